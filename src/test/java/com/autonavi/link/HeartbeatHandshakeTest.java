package com.autonavi.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;

import com.autonavi.link.connect.direct.heartbeat.DirectHandshakeObserver;
import com.autonavi.link.connect.direct.heartbeat.HeartBeatControlInterface;
import com.autonavi.link.connect.direct.model.WifiDirectDevice;
import com.autonavi.link.connect.direct.utils.WifiDirectUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * J17: the heartbeat between the group owner's HeartbeatServer and the HeartbeatClient, both on
 * this machine; the client finds the owner as its Wi-Fi gateway, set to 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatHandshakeTest {

    private HeartBeatControlInterface server;
    private HeartBeatControlInterface client;

    @After
    public void tearDown() {
        if (client != null) {
            client.stopRunning();
        }
        if (server != null) {
            server.stopRunning();
        }
    }

    @Test
    public void handshakeThenConnectRequestAndResponse() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DhcpInfo dhcpInfo = new DhcpInfo();
        dhcpInfo.gateway = 0x0100007f; // 127.0.0.1, low byte first
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcpInfo);
        LinkSDK.getInstance().init(context, false);

        RecordingObserver hostObserver = new RecordingObserver();
        RecordingObserver carObserver = new RecordingObserver();
        server = WifiDirectUtils.startHeartbeatThread(hostObserver, device("Phone", "ph01"), true);
        client = WifiDirectUtils.startHeartbeatThread(carObserver, device("Car", "ca01"), false);

        assertEquals("start 127.0.0.1 Car ca01", hostObserver.next());
        assertEquals("start 127.0.0.1 Phone ph01", carObserver.next());

        client.connectRequest();
        assertEquals("connectRequest Car", hostObserver.next());
        server.connectResponse(0);
        assertEquals("connectResponse 0", carObserver.next());
    }

    private static WifiDirectDevice device(String displayName, String featureCode) {
        WifiDirectDevice device = new WifiDirectDevice();
        device.displayName = displayName;
        device.featureCode = featureCode;
        return device;
    }

    private static class RecordingObserver implements DirectHandshakeObserver {
        private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

        String next() throws InterruptedException {
            String event = events.poll(10, TimeUnit.SECONDS);
            assertTrue("no event", event != null);
            return event;
        }

        @Override
        public void onConnectStart(String ipAddress, WifiDirectDevice device) {
            events.add("start " + ipAddress + " " + device.displayName + " " + device.featureCode);
        }

        @Override
        public void onConnectRequest(WifiDirectDevice device) {
            events.add("connectRequest " + device.displayName);
        }

        @Override
        public void onConnectResponse(int errorCode) {
            events.add("connectResponse " + errorCode);
        }

        @Override
        public void onDisconnect() {
            events.add("disconnect");
        }

        @Override
        public void onNetStateRequest() {
        }

        @Override
        public void onNetStateResponse(boolean netState) {
        }

        @Override
        public void onUnbindRequest(WifiDirectDevice device) {
        }

        @Override
        public void onUnbindResponse(boolean status) {
        }

        @Override
        public void onSendOneKeyNaviMessageRequest(int naviType) {
        }

        @Override
        public void onSendOneKeyNaviMessageResponse() {
        }
    }
}
