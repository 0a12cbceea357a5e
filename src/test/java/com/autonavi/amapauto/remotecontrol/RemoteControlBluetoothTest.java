/*
 * Each test starts with a fresh RemoteControlLinkManager and an emptied event log in
 * ShadowAndroidRemoteControl, where engine callbacks land as strings such as "bluetooth 10" or
 * "linkBluetooth 100 null". Broadcast delivery and the open timeout run on the main looper and
 * advance only when the test idles it. SPP link results are instead awaited in real time through
 * awaitEvent. tearDown stops any Bluetooth link a test opened, so the link does not outlive the
 * test.
 */
package com.autonavi.amapauto.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import standin.engine.ShadowAndroidRemoteControl;
import unnamed.AppContextHolder;
import unnamed.RemoteControlLinkManager;

/**
 * Bluetooth: system Bluetooth events reach the engine; the engine asks for the paired devices and
 * the adapter address; its SPP link to the phone, or the adapter off; opening Bluetooth reports "off"
 * when the adapter has not come on within 5 s.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlBluetoothTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setApplication(app);
        // Destroying the singleton makes the next getInstance build a new one, so no link state
        // carries over from an earlier test.
        RemoteControlLinkManager.destroyInstance();
        ShadowAndroidRemoteControl.reset();
    }

    @After
    public void tearDown() {
        RemoteControlManager.getInstance().stopBluetoothLink();
    }

    @Test
    public void adapterAndConnectionEventsReachEngine() {
        RemoteControlManager manager = RemoteControlManager.getInstance();
        manager.registerBluetoothReceiver();
        // Lets pending main-looper work run first, so any events it emits fall before the index
        // taken next.
        shadowOf(Looper.getMainLooper()).idle();
        // Events already present are skipped; only the three after this index are compared.
        int before = ShadowAndroidRemoteControl.getEvents().size();
        BluetoothDevice phone = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");

        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, phone));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, phone));
        // Broadcasts are delivered on the main looper, so nothing reaches the engine until this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        manager.unRegisterBluetoothReceiver();

        // The events follow the broadcast order: ACL connect, adapter STATE_OFF, ACL disconnect.
        assertEquals(Arrays.asList("bluetooth 2", "bluetooth 10", "bluetooth 0"),
                ShadowAndroidRemoteControl.getEvents().subList(before, before + 3));
    }

    @Test
    public void pairedDevicesAndAdapterAddressAnswerTheEngine() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(adapter.getRemoteDevice("00:11:22:33:44:55"))));
        // no address in the car's config: the system setting's
        Settings.Secure.putString(app.getContentResolver(), "bluetooth_address", "AA:BB:CC:DD:EE:FF");
        RemoteControlManager manager = RemoteControlManager.getInstance();

        assertArrayEquals(new String[] {"00:11:22:33:44:55"}, manager.getPairedDeviceAddresses());
        assertTrue(manager.isContainedInPairedBluetooth("00:11:22:33:44:55"));
        // Same prefix, different last byte: this address is not in the bonded set, so the result
        // is false.
        assertFalse(manager.isContainedInPairedBluetooth("00:11:22:33:44:66"));
        assertEquals("AA:BB:CC:DD:EE:FF", manager.getBluetoothAdapterAddress());
    }

    @Test
    public void sppLinkToThePhoneReachesTheEngine() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        RemoteControlManager.getInstance().activeConnectBluetooth("00:11:22:33:44:55");
        // The link result arrives asynchronously; awaitEvent waits up to 5000 ms for this exact
        // string.
        assertTrue(ShadowAndroidRemoteControl.awaitEvent("linkBluetooth 100 null", 5000));
    }

    @Test
    public void sppServerWithTheAdapterOffReportsItUnavailable() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        RemoteControlManager.getInstance().initBluetoothServer();
        // With the adapter off, the server reports 102 instead of the 100 seen when linking with
        // the adapter on.
        assertTrue(ShadowAndroidRemoteControl.awaitEvent("linkBluetooth 102 null", 5000));
    }

    @Test
    public void openBluetoothTimesOutAsOff() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        AndroidRemoteControl.openBluetooth();
        // At 4900 ms the timeout has not fired yet; 100 ms more reaches exactly 5000 ms, where it
        // must have fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(ShadowAndroidRemoteControl.getEvents().contains("bluetooth 10"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(ShadowAndroidRemoteControl.getEvents().contains("bluetooth 10"));
    }

    @Test
    public void openBluetoothWhileAlreadyOnNeverReportsOff() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        AndroidRemoteControl.openBluetooth();
        // Six seconds is past the 5 s point at which the off report fires when the adapter stays
        // off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertFalse(ShadowAndroidRemoteControl.getEvents().contains("bluetooth 10"));
    }
}
