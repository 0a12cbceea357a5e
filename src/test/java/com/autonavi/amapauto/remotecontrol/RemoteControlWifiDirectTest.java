/*
 * Exercises the Wi-Fi Direct link through RemoteControlManager.operate with the radio simulated by
 * Robolectric. Invitations and connection changes are sent as system P2P broadcasts, and the main
 * looper is idled so receivers run before the test goes on. The phone side is a real
 * HeartbeatServer whose callbacks land in PhoneObserver's queue. setUp enables the feature, stores
 * an earlier check result and writes this car's code file before init (7), and tearDown stops the
 * phone server and calls operate(7) with false. Results meant for the engine are read as event
 * strings from ShadowAndroidRemoteControl, and connect targets and discovery counts from
 * ShadowLinkWifiP2pManager.
 */
package com.autonavi.amapauto.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Looper;

import com.amap.location.sdk.fusion.LocationManagerProxy;
import com.autonavi.amapauto.utils.PathUtils;
import com.autonavi.link.connect.direct.heartbeat.DirectHandshakeObserver;
import com.autonavi.link.connect.direct.heartbeat.HeartbeatServer;
import com.autonavi.link.connect.direct.model.WifiDirectDevice;
import com.autonavi.link.connect.direct.utils.WifiDirectClientSharePreference;
import com.autonavi.link.connect.direct.utils.WifiDirectConnectUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiP2pManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.engine.ShadowAndroidRemoteControl;
import standin.engine.ShadowTurboConfig;
import standin.link.ShadowLinkWifiP2pManager;
import unnamed.AppContextHolder;
import unnamed.RemoteControlLinkManager;

/**
 * Wi-Fi Direct operations as the engine calls them (RemoteControlManager.operate): init (7),
 * a phone host offering this car's feature code invites it; accept (2), the P2P group forms and the
 * heartbeat with the phone's HeartbeatServer (group owner, on 127.0.0.1) links; the net proxy state
 * switches positioning to the phone's proxy; one-key navigation (4) and unbind (0) reach the phone; stop (1) drops a pending connect; declines black-list a host until
 * reset on boot (8); an unknown code does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlWifiDirectTest {
    private Application app;
    /**
     * Set only by tests that run the phone's heartbeat end. tearDown stops it when non-null so its
     * port is free for the next test.
     */
    private HeartbeatServer phone;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setApplication(app);
        RemoteControlLinkManager.destroyInstance();
        ShadowAndroidRemoteControl.reset();
        // The direct-connection switch is set before operate(7) below, so init sees it on.
        ShadowTurboConfig.putFuncConfig("DIRECT_FEATURE_ENABLE", "true");
        // the link SDK caches the preferences it first reads for the process; it reads this test's again
        ReflectionHelpers.setStaticField(WifiDirectClientSharePreference.class, "mSharePreference", null);
        // an earlier check found Wi-Fi Direct usable (state 6), and this car's code is ab12
        app.getSharedPreferences("AUTO_WIFI_DIRECT_SP", Context.MODE_PRIVATE).edit()
                .putInt("WIFI_DIRECT_FEATURE_STATE", 6).commit();
        // Writes the code with a CRLF line end into a file named direct in the direct folder under
        // the engine path, creating the folder first. invite builds host names ending in ab12X so
        // they carry this code.
        File configDir = new File(PathUtils.getAutoCppPath() + "/direct/");
        configDir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(configDir, "direct"))) {
            writer.write("ab12\r\n");
        }
        // Init comes last, after the switch, preferences and code file are all in place.
        RemoteControlManager.getInstance().operate(7, null, null, true);
    }

    @After
    public void tearDown() {
        if (phone != null) {
            phone.stopRunning();
        }
        RemoteControlManager.getInstance().operate(7, null, null, false);
    }

    /**
     * A phone host appearing: one peers-changed broadcast listing a single available device named
     * M:<name>:ab12X at a fixed address. The main looper is then idled so the receiver has handled
     * it before the caller goes on.
     */
    private void invite(String name) {
        WifiP2pDevice host = new WifiP2pDevice();
        host.deviceName = "M:" + name + ":ab12X";
        host.deviceAddress = "02:00:00:00:00:01";
        host.status = WifiP2pDevice.AVAILABLE;
        Intent peers = new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        peers.putExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST, new WifiP2pDeviceList(new ArrayList<>(Arrays.asList(host))));
        app.sendBroadcast(peers);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the recorded engine events "linkWifi 1 104 <name>", one for each invitation the car
     * reported for that host; an invite from a black-listed host adds none.
     */
    private static long invitations(String name) {
        return ShadowAndroidRemoteControl.getEvents().stream().filter(("linkWifi 1 104 " + name)::equals).count();
    }

    @Test
    public void acceptedInvitationLinksThroughTheHeartbeat() throws Exception {
        PhoneObserver phoneSide = new PhoneObserver();
        WifiDirectDevice phoneDevice = new WifiDirectDevice();
        phoneDevice.displayName = "Phone";
        phoneDevice.featureCode = "ph01";
        // The phone's display name and feature code are the ones operate(0, "Phone", "ph01") names
        // later to unbind.
        phone = new HeartbeatServer(phoneSide, phoneDevice);
        phone.start();
        RemoteControlManager manager = RemoteControlManager.getInstance();
        invite("Phone");
        assertEquals(1, invitations("Phone"));

        // Accepting connects to the invited host's address set in invite.
        manager.operate(2, null, null, true);
        assertEquals("02:00:00:00:00:01", ShadowLinkWifiP2pManager.getConnectTarget());
        // the radio: the phone owns the group, on this machine
        WifiDirectConnectUtils radio = WifiDirectConnectUtils.getInstance();
        // The channel and manager are read by reflection so the group and connection info are set
        // on the same channel the link code queries.
        WifiP2pManager.Channel channel = ReflectionHelpers.getField(radio, "mChannel");
        ShadowWifiP2pManager p2p = Shadow.extract(ReflectionHelpers.getField(radio, "mWifiP2pManager"));
        p2p.setGroupInfo(channel, new WifiP2pGroup());
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        // A loopback group owner makes the car's heartbeat client connect to the phone's
        // HeartbeatServer on this machine.
        info.groupOwnerAddress = InetAddress.getLoopbackAddress();
        p2p.setConnectionInfo(channel, info);
        // A CONNECTED P2P network state makes the car read the group and connection info set
        // above; idling runs the receiver.
        Intent connected = new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        connected.putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI_P2P, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(connected);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("connectRequest", phoneSide.next());
        // Answering with code 0 ends the handshake; the car's event carries Build.MODEL, and is
        // awaited for up to 10 s because the heartbeat runs off the test thread.
        phone.connectResponse(0);
        assertTrue(ShadowAndroidRemoteControl.awaitEvent("linkWifi 1 105 " + Build.MODEL, 10000));
        // the phone shares its network: positioning goes through the phone's proxy, then stops
        LocationManagerProxy location = ReflectionHelpers.getField(AppContextHolder.getInstance().getLocator(), "locationManager");
        RemoteControlManager.setNetProxyState(2);
        assertEquals("127.0.0.1:8899", location.getParams(8).getString("proxy_host") + ":" + location.getParams(8).getString("proxy_port"));
        RemoteControlManager.setNetProxyState(0);
        assertEquals("false", location.getParams(8).getString("proxy_set"));
        // Sends navigation type "1", which reaches the phone as onSendOneKeyNaviMessageRequest(1).
        manager.operate(4, "1", null, false);
        assertEquals("oneKeyNavi 1", phoneSide.next());
        manager.operate(0, "Phone", "ph01", false);
        assertEquals("unbind", phoneSide.next());
    }

    /** The phone's heartbeat end takes a message whose end mark comes in a later TCP read. */
    @Test
    public void heartbeatTakesAMessageSplitAcrossReads() throws Exception {
        PhoneObserver phoneSide = new PhoneObserver();
        // Connects as the car straight to the phone's heartbeat port 8896, up to 51 tries 100 ms
        // apart (rethrown when i is 50), since the server may not listen yet.
        phone = new HeartbeatServer(phoneSide, new WifiDirectDevice());
        phone.start();
        Socket car = null;
        for (int i = 0; car == null; i++) {
            try {
                car = new Socket(InetAddress.getLoopbackAddress(), 8896);
            } catch (java.io.IOException e) {
                if (i == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        try (Socket link = car) {
            // The name and the first half of its end mark go in one write and the mark's second
            // half in another after 300 ms, so the server sees them in separate reads. The
            // observer must still get exactly one netStateRequest.
            link.getOutputStream().write("MSG_NET_STATE_REQUESTaab".getBytes("UTF-8"));
            Thread.sleep(300);
            link.getOutputStream().write("baa".getBytes("UTF-8"));
            assertEquals("netStateRequest", phoneSide.next());
        }
    }

    @Test
    public void stopDropsThePendingConnect() {
        invite("Phone");
        // Stopping after an accept clears the connect target and reports "linkWifi 1 106 Phone".
        RemoteControlManager.getInstance().operate(2, null, null, true);
        RemoteControlManager.getInstance().operate(1, null, null, false);
        assertEquals(null, ShadowLinkWifiP2pManager.getConnectTarget());
        assertTrue(ShadowAndroidRemoteControl.getEvents().contains("linkWifi 1 106 Phone"));
    }

    @Test
    public void thirdDeclineBlackListsTheHostUntilResetOnBoot() {
        RemoteControlManager manager = RemoteControlManager.getInstance();
        // Each round invites and then declines; a false accept (2) is a counted decline. Two
        // counted declines, one uncounted (5) and a third counted one leave all four invitations
        // reported, and the fifth invite is dropped.
        for (int operate : new int[] {2, 2, 5, 2}) {
            // a decline for another reason (5) does not count
            invite("Phone");
            manager.operate(operate, null, null, false);
        }
        assertEquals(4, invitations("Phone"));
        invite("Phone");
        assertEquals(4, invitations("Phone"));

        // Operation 8 clears the black list, so the next invite is reported again.
        manager.operate(8, null, null, false);
        invite("Phone");
        assertEquals(5, invitations("Phone"));
    }

    @Test
    public void linkInfoNamesThisCarOnlyOnceItsP2pNameCarriesItsCode() {
        RemoteControlManager manager = RemoteControlManager.getInstance();
        // A P2P name not of the form A:<name>:<code> gives empty link info. A matching name gives
        // its display part with the space as "+", and the code as link status.
        thisDevice("Android_1234");
        assertEquals("", manager.getLinkInfo());

        thisDevice("A:Car Unit:ab12");
        assertEquals("Car+Unit", manager.getLinkInfo());
        assertEquals("ab12", manager.getLinkStatus());
    }

    @Test
    public void enteringTheLinkPageSearchesForPhonesUnlessAnInvitationWaits() {
        RemoteControlManager manager = RemoteControlManager.getInstance();
        thisDevice("A:Car Unit:ab12");
        // Baseline discovery count. Entering the page starts one discovery, and entering it again
        // while an invitation is pending starts none.
        int before = ShadowLinkWifiP2pManager.getDiscoveries();
        manager.operate(6, null, null, true);
        assertEquals(before + 1, ShadowLinkWifiP2pManager.getDiscoveries());

        invite("Phone");
        manager.operate(6, null, null, true);
        assertEquals(before + 1, ShadowLinkWifiP2pManager.getDiscoveries());
    }

    /**
     * Broadcasts this device's P2P name and idles the main looper so the link code has read it.
     */
    private void thisDevice(String name) {
        WifiP2pDevice car = new WifiP2pDevice();
        car.deviceName = name;
        car.status = WifiP2pDevice.AVAILABLE;
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE, car));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A first check on a radio that refuses the P2P rename ends once the rename retries run out. */
    @Test
    @Config(shadows = RenameRefusingP2pManager.class)
    public void firstCheckEndsWithState3WhenTheRadioRefusesTheRename() {
        RemoteControlManager manager = RemoteControlManager.getInstance();
        // Uninitializes first, so the next init runs with the removed check result and the
        // declared feature.
        manager.operate(7, null, null, false);
        // no earlier check result: Wi-Fi coming on starts the check
        app.getSharedPreferences("AUTO_WIFI_DIRECT_SP", Context.MODE_PRIVATE).edit()
                .remove("WIFI_DIRECT_FEATURE_STATE").commit();
        // Declares Wi-Fi Direct support on the device.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WIFI_DIRECT, true);
        manager.operate(7, null, null, true);
        // Wi-Fi coming on and then P2P being enabled start the check. Idling 30 s of looper time
        // lets the delayed rename retries run out, leaving state 3.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_ENABLED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertEquals(3, RemoteControlManager.getWifiDirectState());
    }

    /** A radio that refuses every P2P rename. */
    @Implements(WifiP2pManager.class)
    public static class RenameRefusingP2pManager extends ShadowLinkWifiP2pManager {
        @Implementation
        @Override
        protected void setDeviceName(WifiP2pManager.Channel channel, String name, WifiP2pManager.ActionListener listener) {
            // Fails at once with BUSY, so every retry fails as well.
            listener.onFailure(WifiP2pManager.BUSY);
        }
    }

    @Test
    public void unknownOperationDoesNothing() {
        int before = ShadowAndroidRemoteControl.getEvents().size();
        // Code 9 with arguments present must add no engine event and set no connect target.
        RemoteControlManager.getInstance().operate(9, "1", "ab12", true);

        assertEquals(before, ShadowAndroidRemoteControl.getEvents().size());
        assertFalse(ShadowLinkWifiP2pManager.getConnectTarget() != null);
    }

    /**
     * Records the phone-side callbacks the tests check as short strings in a thread-safe queue.
     * The heartbeat server calls them from its own threads while the test thread reads them with
     * next. Callbacks no test checks are left empty.
     */
    private static class PhoneObserver implements DirectHandshakeObserver {
        private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

        /** The phone's next event; the car's main thread runs meanwhile. */
        String next() throws InterruptedException {
            // Waits up to 10 s, idling the main looper and then polling 20 ms per round. It
            // returns "nothing" on timeout, so a failed assertEquals shows a readable value
            // instead of null.
            long end = System.currentTimeMillis() + 10000;
            String event = null;
            while (event == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                event = events.poll(20, TimeUnit.MILLISECONDS);
            }
            return event == null ? "nothing" : event;
        }

        @Override
        public void onConnectStart(String ipAddress, WifiDirectDevice device) {
        }

        @Override
        public void onConnectRequest(WifiDirectDevice device) {
            events.add("connectRequest");
        }

        @Override
        public void onConnectResponse(int errorCode) {
        }

        @Override
        public void onDisconnect() {
        }

        @Override
        public void onNetStateRequest() {
            events.add("netStateRequest");
        }

        @Override
        public void onNetStateResponse(boolean netState) {
        }

        @Override
        public void onUnbindRequest(WifiDirectDevice device) {
            events.add("unbind");
        }

        @Override
        public void onUnbindResponse(boolean status) {
        }

        @Override
        public void onSendOneKeyNaviMessageRequest(int naviType) {
            events.add("oneKeyNavi " + naviType);
        }

        @Override
        public void onSendOneKeyNaviMessageResponse() {
        }
    }
}
