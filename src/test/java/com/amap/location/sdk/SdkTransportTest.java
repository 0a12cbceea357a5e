/*
 * Drives the SDK's HTTP adapter and its exception upload against a LoopbackServer that is started
 * before each test and stopped after it. The first test checks a blocking post and a callback
 * post. The second checks that Logger.logException ends up as an upload through UpTunnel, whose
 * worker tearDown stops.
 */
package com.amap.location.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.location.common.ConfigStore;
import com.amap.location.common.log.Logger;
import com.amap.location.common.network.HttpRequest;
import com.amap.location.common.network.HttpResponse;
import com.amap.location.sdk.control.AsyncHttpClientImpl;
import com.amap.location.sdk.util.LogManager;
import com.amap.location.uptunnel.UpTunnel;

import locsdk.LoopbackServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SdkTransportTest {
    private LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        server = new LoopbackServer().start();
    }

    @After
    public void tearDown() {
        UpTunnel.stop();
        server.stop();
    }

    /**
     * A request with a UTF-8 body and a timeout of 5000.
     */
    private static HttpRequest request(String url, String body) {
        HttpRequest r = new HttpRequest();
        r.url = url;
        r.body = body.getBytes(StandardCharsets.UTF_8);
        r.timeout = 5000;
        return r;
    }

    /** Post and postAsync reach the server; a 404 reaches the async caller as null. */
    @Test
    public void httpAdapterPostsAndReportsFailure() throws Exception {
        server.serve("/echo", "pong".getBytes(StandardCharsets.UTF_8));
        HttpResponse response = AsyncHttpClientImpl.getInstance().post(request(server.baseUrl() + "/echo", "ping"));
        assertEquals(200, response.statusCode);
        assertEquals("pong", new String(response.body, StandardCharsets.UTF_8));
        // The server records each request body per path, so the test checks the body it sent as
        // well as the answer.
        assertEquals("ping", new String(server.received("/echo").get(0), StandardCharsets.UTF_8));

        final CountDownLatch done = new CountDownLatch(1);
        // Starting from a non-null response lets the null check below show that the callback
        // stored null. The latch already proves the callback ran.
        final AtomicReference<HttpResponse> async = new AtomicReference<>(new HttpResponse());
        // /missing has no served answer, and the callback must receive a null response for it.
        AsyncHttpClientImpl.getInstance().postAsync(request(server.baseUrl() + "/missing", "x"), (r, req) -> {
            async.set(r);
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNull(async.get());
    }

    /** After initLogging, a logged exception is uploaded through the tunnel as type 104. */
    @Test
    public void loggedExceptionIsUploaded() throws Exception {
        // /uptunnel gets an empty answer. The state and app key are set before initLogging, as the
        // tunnel tests also set them.
        server.serve("/uptunnel", new byte[0]);
        ConfigStore.setState((byte) 0);
        ConfigStore.setAppKey("testkey");
        LogManager.initLogging(RuntimeEnvironment.getApplication());
        Logger.logException(new IllegalStateException("sdk-failure"));
        // Up to ten rounds. Each moves the clock 31 s, idles the tunnel worker's looper so its due
        // messages run, then waits up to 300 ms for a request to land.
        for (int i = 0; i < 10 && server.received("/uptunnel").isEmpty(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if ("UpTunnelWorkThread".equals(looper.getThread().getName())) {
                    shadowOf(looper).idle();
                }
            }
            server.await("/uptunnel", 1, 300);
        }
        assertEquals(1, server.received("/uptunnel").size());
        // ISO-8859-1 maps every byte to one character, so the binary payload decodes without error
        // and the ASCII message can be found inside it.
        assertTrue(new String(server.received("/uptunnel").get(0), StandardCharsets.ISO_8859_1).contains("sdk-failure"));
    }
}
