/*
 * Robolectric tests for the push path from process start to handling each incoming message. setUp
 * clears the PushManager and PushServer singletons and the recorded events, signs a user into
 * UserProviderStandIn, registers PushService's binder for bindService and creates
 * AutoBackgroundService. It then drains the main looper for up to 10 s, until PushServer reports
 * it has started and a broadcast with KEY_TYPE 10019 and EXTRA_STATE 1 has been seen. Each test
 * then pushes messages through PushServer.deliverMessage and checks its return code, the events
 * ShadowPushManager recorded and the broadcasts sent.
 */
package com.autonavi.mqtt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.amapauto.background.AutoBackgroundService;
import com.autonavi.mqtt.manager.PushManager;
import com.autonavi.mqtt.service.PushService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.engine.ShadowEagletStartUp;

/**
 * From the start: the background services start, the engine reports its push service, PushManager
 * binds PushService and starts MQTT with the engine's parameters; then each incoming topic/bizType.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * The topic used for the bizType messages; other topics are passed on without being read.
     */
    private static final String SEND2CAR = "amapauto/send2car";
    /**
     * The action used when a message is passed on as it is, with its topic and body (team,
     * location).
     */
    private static final String HANDLE_PUSH_MSG = "com.autonavi.amapauto.controller.action.HANDLE_PUSH_MSG";
    /**
     * The action used when a message becomes a user-facing entry with a title, text and actionUri
     * (aimline, autopush, aimpoi).
     */
    private static final String USER_PUSH_MSG = "com.autonavi.amapauto.user.al.action.HANDLE_PUSH_MSG";

    private Application app;
    private PushServer server;
    /**
     * Set only by the foreground test; tearDown takes the activity down so later tests do not
     * start with the app in front.
     */
    private ActivityController<Activity> onScreen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // what a new process would not hold: the last test's binding and client library
        PushManager manager = PushManager.getInstance();
        // These fields would keep the binding and start parameters from an earlier test, which
        // would let startup skip the bind that setUp waits for.
        ReflectionHelpers.setField(manager, "mPushService", null);
        ReflectionHelpers.setField(manager, "mBinding", false);
        ReflectionHelpers.setField(manager, "mInitParams", null);
        ReflectionHelpers.setStaticField(PushServer.class, "sInstance", null);
        // Broadcasts are switched back on because one test turns them off.
        ReflectionHelpers.setStaticField(PushService.class, "sNeedShowBroadCast", true);
        ShadowPushManager.clear();
        // The user is signed in before the provider is registered; "u42" matches the userId in the
        // aimpoi test.
        UserProviderStandIn.signIn("u42", "s1");
        Robolectric.setupContentProvider(UserProviderStandIn.class, UserProviderStandIn.AUTHORITY);

        // Android: binding PushService (own process) and starting the background service
        PushService service = Robolectric.buildService(PushService.class).create().get();
        // Maps the PushService component to its binder, so PushManager's bindService gets this
        // service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class),
            service.onBind(new Intent(app, PushService.class)));
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE");
        // Creating the background service starts the startup chain; nothing is asserted on it
        // directly.
        Robolectric.buildService(AutoBackgroundService.class).create();

        server = PushServer.getInstance();
        long end = System.currentTimeMillis() + 10000;
        // A timeout here does not fail setUp; the assertions in the tests fail instead. The sleep
        // lets background threads move on between idles.
        while (!(server.isStarted() && backgroundLoadedTold()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @After
    public void tearDown() {
        if (onScreen != null) {
            onScreen.pause().stop().destroy();
        }
    }

    /** After the push start (step 4) the engine reports its background loaded, which other apps are told (10019, state 1). */
    private boolean backgroundLoadedTold() {
        // Iterates over a copy, so broadcasts added during the scan cannot disturb the loop.
        for (Intent intent : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
            if (intent.getIntExtra("KEY_TYPE", 0) == 10019 && intent.getIntExtra("EXTRA_STATE", -1) == 1) {
                return true;
            }
        }
        return false;
    }

    private Intent lastBroadcast() {
        List<Intent> intents = shadowOf(app).getBroadcastIntents();
        // Null when nothing has been broadcast yet.
        return intents.isEmpty() ? null : intents.get(intents.size() - 1);
    }

    @Test
    public void serviceIsBoundAndStartedWithEngineParameters() {
        // The engine's parameters must reach the server in this order: tid, key, url, info.
        assertArrayEquals(new String[] {ShadowEagletStartUp.PUSH_TID, ShadowEagletStartUp.PUSH_KEY,
            ShadowEagletStartUp.pushUrl(), ShadowEagletStartUp.PUSH_INFO}, server.getParams());
        assertTrue(server.isStarted());
        // A publish that succeeds returns 0, and the server records the topic as the first element
        // of each published entry.
        assertEquals(0, PushManager.getInstance().mqttPublishMessage("amapauto/up", "{}"));
        assertEquals("amapauto/up", server.getPublished().get(0)[0]);
    }

    @Test
    public void engineUninitStopsTheClientInThePushProcess() {
        // Uninit in the engine's process must also stop the client held by the server.
        PushManager.getInstance().mqttUninit();
        assertFalse(server.isStarted());
    }

    @Test
    public void connectionEventsReachTheEngine() {
        server.deliverConnectionSuccess();
        server.deliverConnectionLost();
        // The events are recorded in the order they were delivered.
        assertEquals(List.of("connectionSuccess", "connectionLost"), ShadowPushManager.getEvents());
    }

    @Test
    public void aimlineIsHandedToTheAppAsARouteMessage() {
        String route = "<route><destination Name='Airport'/></route>";
        // content is itself a JSON string that carries the route as XML in route_param.
        String msg = "{\"bizType\":\"aimline\",\"title\":\"Route\",\"messageId\":7,\"createTime\":\"2026-12-18 10:00:00\","
            + "\"content\":\"{\\\"route_param\\\":\\\"" + route + "\\\"}\"}";
        assertEquals(0, server.deliverMessage(SEND2CAR, msg));
        Intent intent = lastBroadcast();
        assertEquals(USER_PUSH_MSG, intent.getAction());
        assertEquals("Route", intent.getStringExtra("title"));
        // The text shown ends with the route's destination name, read from the XML.
        assertTrue(intent.getStringExtra("message").endsWith("Airport"));
        // aimline is shown as bizType=route in the actionUri, with the messageId carried over.
        assertTrue(intent.getStringExtra("actionUri").contains("bizType=route&messageId=7"));
        // The engine's first event is the raw message in the form "message <topic> <body>".
        assertEquals("message " + SEND2CAR + " " + msg, ShadowPushManager.getEvents().get(0));
    }

    @Test
    public void aimlineWithoutContentIsAnsweredLikeAnyOther() {
        // A missing content field still returns 0, the same code as a full message.
        assertEquals(0, server.deliverMessage(SEND2CAR, "{\"bizType\":\"aimline\",\"title\":\"Route\",\"messageId\":7}"));
    }

    @Test
    public void autopushIsHandedToTheAppFromItsContent() {
        // For autopush the title, text and actionUri come from inside content, not from the outer
        // fields.
        String msg = "{\"bizType\":\"autopush\",\"messageId\":8,\"createTime\":\"2026-12-18 10:00:00\","
            + "\"content\":\"{\\\"title\\\":\\\"News\\\",\\\"text\\\":\\\"Hello\\\",\\\"actionUri\\\":\\\"androidauto://x\\\"}\"}";
        server.deliverMessage(SEND2CAR, msg);
        Intent intent = lastBroadcast();
        assertEquals(USER_PUSH_MSG, intent.getAction());
        assertEquals("News", intent.getStringExtra("title"));
        assertEquals("Hello", intent.getStringExtra("message"));
        assertEquals("androidauto://x", intent.getStringExtra("actionUri"));
    }

    @Test
    public void aimpoiReadsTheUserAndIsHandedToTheAppAsAPlace() {
        String msg = "{\"bizType\":\"aimpoi\",\"title\":\"Place\",\"messageId\":9,\"userId\":\"u42\","
            + "\"content\":\"{\\\"name\\\":\\\"Museum\\\",\\\"address\\\":\\\"Main St\\\",\\\"lon\\\":116.3,\\\"lat\\\":39.9}\"}";
        server.deliverMessage(SEND2CAR, msg);
        // Exactly one query to the user provider is made for the message's userId.
        assertEquals(1, UserProviderStandIn.getQueries());
        Intent intent = lastBroadcast();
        assertEquals(USER_PUSH_MSG, intent.getAction());
        assertEquals("Place", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("message").endsWith("Museum"));
        assertEquals("9", intent.getStringExtra("messageId"));
        // The address "Main St" is encoded with %20 for the space in the actionUri.
        assertTrue(intent.getStringExtra("actionUri").contains("bizType=poi&name=Museum&addr=Main%20St"));
    }

    @Test
    public void parkTeamAndLocationAreBroadcast() {
        String park = "{\"bizType\":\"park\"}";
        server.deliverMessage(SEND2CAR, park);
        // A park message is broadcast with its body unchanged as the message extra.
        assertEquals(park, lastBroadcast().getStringExtra("message"));
        String team = "{\"bizType\":\"team\",\"title\":\"Team\",\"content\":\"{\\\"type\\\":\\\"join\\\"}\"}";
        server.deliverMessage(SEND2CAR, team);
        Intent intent = lastBroadcast();
        assertEquals(HANDLE_PUSH_MSG, intent.getAction());
        assertEquals(SEND2CAR, intent.getStringExtra("topic"));
        assertEquals(team, intent.getStringExtra("message"));
        // Any topic other than send2car is passed on with its topic, without reading bizType.
        server.deliverMessage("amapauto/location", "{\"lon\":1}");
        intent = lastBroadcast();
        assertEquals(HANDLE_PUSH_MSG, intent.getAction());
        assertEquals("amapauto/location", intent.getStringExtra("topic"));
    }

    @Test
    public void malformedBodyIsRejected() {
        int before = shadowOf(app).getBroadcastIntents().size();
        // A body that is not JSON returns -1, and the unchanged count shows that nothing was
        // broadcast.
        assertEquals(-1, server.deliverMessage(SEND2CAR, "not json"));
        assertEquals(before, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void inFrontOnlyTheEngineGetsTheMessage() {
        // A resumed activity puts the app in front for this test.
        onScreen = Robolectric.buildActivity(Activity.class).setup();
        int before = shadowOf(app).getBroadcastIntents().size();
        server.deliverMessage(SEND2CAR, "{\"bizType\":\"park\"}");
        // Only the engine's raw-message event is recorded, and no broadcast goes out.
        assertEquals(1, ShadowPushManager.getEvents().size());
        assertEquals(before, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void broadcastMsgSwitchOffSuppressesAutopush() {
        // With broadcasts turned off, autopush gets no broadcast even though its content is valid
        // JSON.
        PushManager.getInstance().setIsNeedShowBroadcastMsg(false);
        int before = shadowOf(app).getBroadcastIntents().size();
        server.deliverMessage(SEND2CAR, "{\"bizType\":\"autopush\",\"content\":\"{}\"}");
        assertEquals(before, shadowOf(app).getBroadcastIntents().size());
    }
}
