/*
 * Runs the link's HTTP server over real loopback sockets and checks each route end to end. setUp
 * starts the server through the engine's operate call and polls until port 8721 accepts, each test
 * sends requests with HttpURLConnection, and tearDown stops the server again. The engine side
 * records every session it is handed and returns a response the test can set. Assertions therefore
 * check both the JSON reply and the newest recorded session's URL, parameters or body.
 */
package com.autonavi.amapauto.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.engine.ShadowAndroidRemoteControl;
import unnamed.AppContextHolder;
import unnamed.RemoteControlLinkManager;

/**
 * The link HTTP server on port 8721, called by the phone on this machine; each path hands
 * the request to the engine and answers with what the engine gave, and a path no serve has is
 * not found.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlHttpTest {
    /**
     * Host, port and path prefix must match the server that operate(3) starts; tests append only
     * the route and an optional query.
     */
    private static final String BASE = "http://127.0.0.1:8721/autoservice/accept/";

    @Before
    public void setUp() throws Exception {
        // The application context is set before the link manager or engine is touched.
        AppContextHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
        // Drops any link manager and recorded engine sessions left by an earlier test, so the
        // session list and server start fresh.
        RemoteControlLinkManager.destroyInstance();
        ShadowAndroidRemoteControl.reset();
        // the engine's Wi-Fi Direct operation 3: start the link's HTTP server
        RemoteControlManager.getInstance().operate(3, null, null, false);
        // Polls every 50 ms, for at most 10 s, until a TCP connect succeeds, because the server
        // may not accept yet when operate returns.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try (Socket socket = new Socket("127.0.0.1", 8721)) {
                break;
            } catch (Exception e) {
                // Once the deadline passes, setUp fails with "server not up" instead of looping
                // forever.
                assertTrue("server not up", System.currentTimeMillis() < end);
                Thread.sleep(50);
            }
        }
    }

    @After
    public void tearDown() {
        // Frees port 8721 so the next test's setUp can start the server again.
        RemoteControlLinkManager.getInstance().stopHttpServer();
    }

    @Test
    public void eachPathAnswersWithTheEngineResponse() throws Exception {
        JSONObject reply = call("GET", "navi/route_request?sessionid=s1&source=phone&request=%7B%22to%22%3A1%7D", null);
        assertEquals("/autoservice/accept/navi/route_request", reply.getString("request_url"));
        // The engine receives the query parameters as a JSON string in parms, and the sessionid
        // sent in the query is read back from it.
        assertEquals("s1", new JSONObject(lastSession().parms).getString("sessionid"));

        // Four POST routes share one check: the reply's result is "true" and the newest session's
        // raw body equals the bytes sent. The path is passed as the assertion message, so a
        // failure names the route.
        for (String path : new String[]{"navi/route_result?sessionid=s1", "navi/poi_result", "navi/route_restore",
                "onekey/start"}) {
            reply = call("POST", path, "{\"n\":1}");
            assertEquals(path, "true", reply.getString("result"));
            assertEquals(path, "{\"n\":1}", new String(lastSession().rawContent, StandardCharsets.UTF_8));
        }

        // onekey/query answers from the engine's response: with code set to 2, the reply's navi
        // field is 2.
        RemoteControlResponse engine = new RemoteControlResponse();
        engine.code = 2;
        ShadowAndroidRemoteControl.setResponse(engine);
        assertEquals(2, call("GET", "onekey/query", null).getInt("navi"));
        assertEquals("true", call("GET", "onekey/stop", null).getString("result"));
        // The session URL holds the full path from /autoservice on, without host or port.
        assertEquals("/autoservice/accept/onekey/stop", lastSession().url);

        // no Wi-Fi Direct session yet: no local device to exchange
        assertEquals(105, call("POST", "onekey/exchange_peer", "{\"displayName\":\"Phone\",\"featureCode\":\"ph01\"}")
                .getInt("code"));
        assertEquals("true", call("GET", "exchange/tid", null).getString("result"));
    }

    @Test
    public void unknownPathIsNotFound() throws Exception {
        // Opened directly rather than through call, because call asserts status 200.
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + "navi/unknown").openConnection();
        assertEquals(404, connection.getResponseCode());
        connection.disconnect();
    }

    /**
     * Newest session the engine recorded; List.get throws when no session was recorded.
     */
    private static HttpSession lastSession() {
        java.util.List<HttpSession> sessions = ShadowAndroidRemoteControl.getSessions();
        return sessions.get(sessions.size() - 1);
    }

    /**
     * Sends one request and parses the whole reply as a JSON object. A null body sends nothing,
     * and any other body is written as UTF-8 after enabling output. A status other than 200 fails
     * the test, and a reply that is not a JSON object throws.
     */
    private static JSONObject call(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, connection.getResponseCode());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(bytes);
        }
        connection.disconnect();
        return new JSONObject(bytes.toString("UTF-8"));
    }
}
