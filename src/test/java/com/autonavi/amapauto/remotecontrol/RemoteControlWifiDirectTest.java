package com.autonavi.amapauto.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;

import com.autonavi.amapauto.utils.PathUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;

import standin.engine.ShadowAndroidRemoteControl;
import standin.engine.ShadowTurboConfig;
import standin.link.ShadowLinkWifiP2pManager;
import unnamed.AppContextHolder;
import unnamed.RemoteControlLinkManager;

/**
 * J15/J17 Wi-Fi Direct operations as the engine calls them: init (7), a host offering this car's
 * feature code invites it, accept (2) connects, stop (1) drops the connect; an unknown code does
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlWifiDirectTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setApplication(app);
        RemoteControlLinkManager.destroyInstance();
        ShadowAndroidRemoteControl.reset();
    }

    @After
    public void tearDown() {
        RemoteControlManager.getInstance().operate(7, null, null, false);
    }

    @Test
    public void invitationAcceptedThenStopped() throws Exception {
        ShadowTurboConfig.putFuncConfig("DIRECT_FEATURE_ENABLE", "true");
        // an earlier check found Wi-Fi Direct usable (state 6), and this car's code is ab12
        app.getSharedPreferences("AUTO_WIFI_DIRECT_SP", Context.MODE_PRIVATE).edit()
                .putInt("WIFI_DIRECT_FEATURE_STATE", 6).commit();
        File configDir = new File(PathUtils.getAutoCppPath() + "/direct/");
        configDir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(configDir, "direct"))) {
            writer.write("ab12\r\n");
        }
        RemoteControlManager manager = RemoteControlManager.getInstance();
        manager.operate(7, null, null, true);

        WifiP2pDevice host = new WifiP2pDevice();
        host.deviceName = "M:Phone:ab12X";
        host.deviceAddress = "02:00:00:00:00:01";
        host.status = WifiP2pDevice.AVAILABLE;
        Intent peers = new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        peers.putExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST, new WifiP2pDeviceList(new ArrayList<>(Arrays.asList(host))));
        app.sendBroadcast(peers);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAndroidRemoteControl.getEvents().contains("linkWifi 1 104 Phone"));

        manager.operate(2, null, null, true);
        assertEquals("02:00:00:00:00:01", ShadowLinkWifiP2pManager.getConnectTarget());
        manager.operate(1, null, null, false);
        assertEquals(null, ShadowLinkWifiP2pManager.getConnectTarget());
        assertTrue(ShadowAndroidRemoteControl.getEvents().contains("linkWifi 1 106 Phone"));
    }

    @Test
    public void unknownOperationDoesNothing() {
        ShadowLinkWifiP2pManager.reset();
        RemoteControlManager.getInstance().operate(9, "1", "ab12", true);

        assertEquals(Arrays.asList(), ShadowAndroidRemoteControl.getEvents());
        assertEquals(null, ShadowLinkWifiP2pManager.getConnectTarget());
    }
}
