package com.autonavi.mqtt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.mqtt.manager.PushManager;
import com.autonavi.mqtt.service.PushService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** J14: the push service bound by PushManager, and each incoming topic/bizType. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private static final String SEND2CAR = "amapauto/send2car";
    private static final String HANDLE_PUSH_MSG = "com.autonavi.amapauto.controller.action.HANDLE_PUSH_MSG";

    private Application app;
    private PushServer server;
    private boolean background = true;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(PushManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(PushServer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(PushService.class, "sNeedShowBroadCast", true);
        ShadowPushManager.clear();
        UserProviderStandIn.signIn("u42", "s1");
        Robolectric.setupContentProvider(UserProviderStandIn.class, UserProviderStandIn.AUTHORITY);

        // the service as Android would bind it
        PushService service = Robolectric.buildService(PushService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class),
            service.onBind(new Intent(app, PushService.class)));

        // the engine reports the push service started, then passes its parameters
        PushManager manager = PushManager.getInstance();
        manager.setMqttALObserver(() -> background);
        manager.startPushService(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.mqttInit("tid1", "key1", "tcp://127.0.0.1:1883", "info1"));
        server = PushServer.getInstance();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Intent lastBroadcast() {
        List<Intent> intents = shadowOf(app).getBroadcastIntents();
        return intents.isEmpty() ? null : intents.get(intents.size() - 1);
    }

    private static String title(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void serviceIsBoundAndStartedWithEngineParameters() {
        assertArrayEquals(new String[] {"tid1", "key1", "tcp://127.0.0.1:1883", "info1"}, server.getParams());
        assertTrue(server.isStarted());
        assertEquals(0, PushManager.getInstance().mqttPublishMessage("amapauto/up", "{}"));
        assertEquals("amapauto/up", server.getPublished().get(0)[0]);
    }

    @Test
    public void connectionEventsReachTheEngine() {
        server.deliverConnectionSuccess();
        server.deliverConnectionLost();
        assertEquals(List.of("connectionSuccess", "connectionLost"), ShadowPushManager.getEvents());
    }

    @Test
    public void aimlineShowsRouteNotification() {
        String route = "<route><destination Name='Airport'/></route>";
        String msg = "{\"bizType\":\"aimline\",\"title\":\"Route\",\"messageId\":7,\"createTime\":\"2026-12-18 10:00:00\","
            + "\"content\":\"{\\\"route_param\\\":\\\"" + route + "\\\"}\"}";
        assertEquals(0, server.deliverMessage(SEND2CAR, msg));
        Notification n = notifications().get(0);
        assertEquals("Route", title(n));
        assertTrue(text(n), text(n).endsWith("Airport"));
        assertEquals("message " + SEND2CAR + " " + msg, ShadowPushManager.getEvents().get(0));
    }

    @Test
    public void autopushShowsNotificationFromContent() {
        String msg = "{\"bizType\":\"autopush\",\"messageId\":8,\"createTime\":\"2026-12-18 10:00:00\","
            + "\"content\":\"{\\\"title\\\":\\\"News\\\",\\\"text\\\":\\\"Hello\\\",\\\"actionUri\\\":\\\"androidauto://x\\\"}\"}";
        server.deliverMessage(SEND2CAR, msg);
        Notification n = notifications().get(0);
        assertEquals("News", title(n));
        assertEquals("Hello", text(n));
    }

    @Test
    public void aimpoiReadsUserAndShowsPlaceNotification() {
        String msg = "{\"bizType\":\"aimpoi\",\"title\":\"Place\",\"messageId\":9,\"userId\":\"u42\","
            + "\"content\":\"{\\\"name\\\":\\\"Museum\\\",\\\"address\\\":\\\"Main St\\\",\\\"lon\\\":116.3,\\\"lat\\\":39.9}\"}";
        server.deliverMessage(SEND2CAR, msg);
        assertEquals(1, UserProviderStandIn.getQueries());
        Notification n = notifications().get(0);
        assertEquals("Place", title(n));
        assertTrue(text(n), text(n).endsWith("Museum"));
    }

    @Test
    public void parkAndTeamAreBroadcast() {
        String park = "{\"bizType\":\"park\"}";
        server.deliverMessage(SEND2CAR, park);
        assertEquals(park, lastBroadcast().getStringExtra("message"));
        String team = "{\"bizType\":\"team\",\"title\":\"Team\",\"content\":\"{\\\"type\\\":\\\"join\\\"}\"}";
        server.deliverMessage(SEND2CAR, team);
        Intent intent = lastBroadcast();
        assertEquals(HANDLE_PUSH_MSG, intent.getAction());
        assertEquals(SEND2CAR, intent.getStringExtra("topic"));
        assertEquals(team, intent.getStringExtra("message"));
    }

    @Test
    public void locationIsBroadcast() {
        server.deliverMessage("amapauto/location", "{\"lon\":1}");
        Intent intent = lastBroadcast();
        assertEquals(HANDLE_PUSH_MSG, intent.getAction());
        assertEquals("amapauto/location", intent.getStringExtra("topic"));
    }

    @Test
    public void malformedBodyIsRejected() {
        assertEquals(-1, server.deliverMessage(SEND2CAR, "not json"));
        assertTrue(notifications().isEmpty());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void inFrontOnlyTheEngineGetsTheMessage() {
        background = false;
        server.deliverMessage(SEND2CAR, "{\"bizType\":\"park\"}");
        assertEquals(1, ShadowPushManager.getEvents().size());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void broadcastMsgSwitchOffSuppressesAutopush() {
        PushManager.getInstance().setIsNeedShowBroadcastMsg(false);
        server.deliverMessage(SEND2CAR, "{\"bizType\":\"autopush\",\"content\":\"{}\"}");
        assertTrue(notifications().isEmpty());
    }
}
