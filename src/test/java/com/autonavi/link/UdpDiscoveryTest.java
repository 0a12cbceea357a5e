package com.autonavi.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.autonavi.link.connect.listener.Connection;
import com.autonavi.link.connect.model.DiscoverInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * J15 Wi-Fi discovery: the phone on this machine (the Wi-Fi network is 127.0.0.1/32, so its
 * broadcast address is 127.0.0.1) hears the car's discovery, answers and later leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class UdpDiscoveryTest {

    @Test
    public void phoneAnswersDiscoveryThenLeaves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DhcpInfo dhcpInfo = new DhcpInfo();
        dhcpInfo.ipAddress = 0x0100007f;
        dhcpInfo.netmask = 0xffffffff;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcpInfo);
        LinkSDK.getInstance().init(app, false);
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();

        try (DatagramSocket phone = new DatagramSocket(8722, InetAddress.getLoopbackAddress())) {
            phone.setSoTimeout(10000);
            LinkSDK.getInstance().getWifiInstance().startBroadcast(new Connection.OnUdpBroadcastListener() {
                @Override
                public void onBroadcastEnd(DiscoverInfo info) {
                    events.add("linked " + info.deviceName + " " + info.sdkVersion + " " + info.httpPort);
                }

                @Override
                public void onFindDevice(List<DiscoverInfo> devices) {
                    events.add("found " + devices.size());
                }

                @Override
                public void onDisconnect() {
                    events.add("disconnect");
                }
            });
            DatagramPacket discover = new DatagramPacket(new byte[2048], 2048);
            phone.receive(discover);
            assertTrue(new String(discover.getData(), 0, discover.getLength(), StandardCharsets.UTF_8)
                    .contains("\"httpPort\":8721"));

            send(phone, discover, "{\"type\":\"answer\",\"deviceName\":\"Phone\",\"sdkVersion\":\"2.0\",\"httpPort\":8080}");
            assertEquals("found 1", events.poll(5, TimeUnit.SECONDS));
            assertEquals("linked Phone 2.0 8080", events.poll(5, TimeUnit.SECONDS));
            send(phone, discover, "{\"type\":\"bye\"}");
            assertEquals("disconnect", events.poll(5, TimeUnit.SECONDS));
        } finally {
            LinkSDK.getInstance().getWifiInstance().stopBroadcast();
        }
    }

    private static void send(DatagramSocket phone, DatagramPacket to, String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        phone.send(new DatagramPacket(bytes, bytes.length, to.getSocketAddress()));
    }
}
