package com.autonavi.link;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;

import com.autonavi.link.connect.direct.client.WifiDirectClientManager;
import com.autonavi.link.connect.direct.model.WifiDirectDevice;

import org.junit.After;
import standin.link.ShadowLinkWifiP2pManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J17: the Wi-Fi Direct client side: a checked device starts, a host offering this car's feature
 * code invites it, accepting connects, stopping drops the connect.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiDirectClientTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        LinkSDK.getInstance().getWifiDirectClientManager().unInitWifiDirect();
    }

    @Test
    public void invitationAcceptedThenStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // an earlier check found Wi-Fi Direct usable (state 6), and this car's code is ab12
        app.getSharedPreferences("AUTO_WIFI_DIRECT_SP", Context.MODE_PRIVATE).edit()
                .putInt("WIFI_DIRECT_FEATURE_STATE", 6).commit();
        final File configDir = folder.newFolder("direct");
        try (FileWriter writer = new FileWriter(new File(configDir, "direct"))) {
            writer.write("ab12\r\n");
        }
        WifiDirectClientManager manager = LinkSDK.getInstance().getWifiDirectClientManager();
        manager.initWifiDirect(app, new RecordingObserver(configDir.getPath()));

        WifiP2pDevice host = new WifiP2pDevice();
        host.deviceName = "M:Phone:ab12X";
        host.deviceAddress = "02:00:00:00:00:01";
        host.status = WifiP2pDevice.AVAILABLE;
        Intent peers = new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        peers.putExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST, new WifiP2pDeviceList(new ArrayList<>(Arrays.asList(host))));
        app.sendBroadcast(peers);
        shadowOf(Looper.getMainLooper()).idle();

        manager.connectInvitationConfirm(null, true, 0);
        assertEquals("02:00:00:00:00:01", ShadowLinkWifiP2pManager.getConnectTarget());
        manager.stopConnectToDevice();
        assertEquals(null, ShadowLinkWifiP2pManager.getConnectTarget());

        assertEquals(Arrays.asList("direct 6", "invited Phone ab12", "state 0 Phone", "state 3 Phone"), events);
    }

    private class RecordingObserver implements WifiDirectClientManager.WifiDirectClientObserver {
        private final String configPath;

        RecordingObserver(String configPath) {
            this.configPath = configPath;
        }

        @Override
        public void onConnectStateChanged(int state, WifiDirectDevice device) {
            events.add("state " + state + " " + device.displayName);
        }

        @Override
        public void onFoundMyAmapDevice(WifiDirectDevice device) {
            events.add("myAmap " + device.displayName);
        }

        @Override
        public void onFoundAvailableDevice(List<WifiDirectDevice> devices) {
            events.add("available " + devices.size());
        }

        @Override
        public void onDirectStateChanged(int directState) {
            events.add("direct " + directState);
        }

        @Override
        public void onInvitedWithDevice(WifiDirectDevice device) {
            events.add("invited " + device.displayName + " " + device.featureCode);
        }

        @Override
        public String getDeviceModel() {
            return "Car";
        }

        @Override
        public String getLoginUserNick() {
            return "";
        }

        @Override
        public String getConfigFilePath() {
            return configPath;
        }
    }
}
