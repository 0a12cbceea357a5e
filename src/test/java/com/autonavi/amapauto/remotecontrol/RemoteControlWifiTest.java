/*
 * Tests RemoteControlManager's plain Wi-Fi path against a UDP socket that plays the phone on
 * loopback port 8722, and the traffic count tied to the phone's proxy state. The discovery test
 * sets DHCP info so the broadcast address is loopback, starts the Wi-Fi server, answers its
 * discover packet and says bye. It then checks the connectivity receiver on its own. Engine-facing
 * results are read from ShadowAndroidRemoteControl's recorded events, which setUp clears.
 */
package com.autonavi.amapauto.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import standin.engine.ShadowAndroidRemoteControl;
import unnamed.AppContextHolder;
import unnamed.RemoteControlLinkManager;

/**
 * Wi-Fi: the UDP discovery finds a phone on this machine (the Wi-Fi network is 127.0.0.1/32,
 * so its broadcast address is 127.0.0.1) and the engine hears of the link and its end; a
 * connectivity change reaches the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlWifiTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setApplication(app);
        RemoteControlLinkManager.destroyInstance();
        ShadowAndroidRemoteControl.reset();
    }

    @Test
    public void phoneAnswersDiscoveryThenLeaves() throws Exception {
        DhcpInfo dhcpInfo = new DhcpInfo();
        dhcpInfo.ipAddress = 0x0100007f;
        dhcpInfo.netmask = 0xffffffff;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcpInfo);
        RemoteControlManager manager = RemoteControlManager.getInstance();
        // The phone's socket is bound before initWifiServer so the first discover is not missed;
        // the 10 s timeout makes receive fail instead of hanging.
        try (DatagramSocket phone = new DatagramSocket(8722, InetAddress.getLoopbackAddress())) {
            phone.setSoTimeout(10000);
            manager.addWifiConnectChangeListener();
            manager.initWifiServer();

            DatagramPacket discover = new DatagramPacket(new byte[2048], 2048);
            phone.receive(discover);
            assertTrue(new String(discover.getData(), 0, discover.getLength(), StandardCharsets.UTF_8)
                    .contains("\"type\":\"discover\""));
            // Replies to the discover packet's source address; the engine then hears "linkWifi 0
            // 100 Phone", and after bye "linkWifi 0 101 null" with no device name.
            send(phone, discover, "{\"type\":\"answer\",\"deviceName\":\"Phone\",\"sdkVersion\":\"2.0\",\"httpPort\":8080}");
            assertTrue(ShadowAndroidRemoteControl.awaitEvent("linkWifi 0 100 Phone", 5000));
            send(phone, discover, "{\"type\":\"bye\"}");
            assertTrue(ShadowAndroidRemoteControl.awaitEvent("linkWifi 0 101 null", 5000));
        } finally {
            // Runs even when an assertion fails, so the link is stopped before the connectivity
            // part and before the next test.
            manager.stopWifiLink();
        }

        // Registers the receiver, delivers a connectivity change on the main looper, then
        // unregisters; the engine must have heard "wifi 1".
        manager.initWifiChangeReceive();
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        manager.uninitWifiChangeReceive();
        assertTrue(ShadowAndroidRemoteControl.getEvents().contains("wifi 1"));
    }

    /** The phone's proxy on (1): device traffic beside the app's is counted for the engine; off (0) freezes it. */
    @Test
    public void proxyStateCountsOtherTrafficUntilSwitchedOff() {
        // Baseline 1000 received and 100 sent. Moving to 1500 and 300 adds 500 + 200 = 700 to type
        // 1. After state 0, even 9000 received changes nothing, and type 3 reads 0.
        ShadowTrafficStats.setTotalRxBytes(1000);
        ShadowTrafficStats.setTotalTxBytes(100);
        RemoteControlManager.setNetProxyState(1);
        long before = RemoteControlManager.getTrafficCount(1);

        ShadowTrafficStats.setTotalRxBytes(1500);
        ShadowTrafficStats.setTotalTxBytes(300);
        assertEquals(before + 700, RemoteControlManager.getTrafficCount(1));

        RemoteControlManager.setNetProxyState(0);
        ShadowTrafficStats.setTotalRxBytes(9000);
        assertEquals(before + 700, RemoteControlManager.getTrafficCount(1));
        assertEquals(0, RemoteControlManager.getTrafficCount(3));
    }

    /**
     * Sends text as UTF-8 to the address and port the discover packet came from.
     */
    private static void send(DatagramSocket phone, DatagramPacket to, String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        phone.send(new DatagramPacket(bytes, bytes.length, to.getSocketAddress()));
    }
}
