/*
 * Runs the WT adapter's start, InCall.initSDK, against Robolectric's car objects and a t-box
 * service installed in the app. Vehicle values are set on the Car managers before the start, then
 * read back through the adapter's reader classes. After the main looper idles, the car connect
 * callback, the power-status callback, the t-box answers and its change events are all checked.
 * Settings and storage volumes are filled last, and the BT state, car type and USB path are read
 * from them. setUp clears the car clients, so connect listeners from an earlier test are not
 * counted.
 */
package com.beltenor.wt.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.wt.car.Car;

import com.autonavi.amapauto.business.factory.AdapterChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.car.WtTboxServiceStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = unnamed.AttachedApplication.class)
public class WtCarClientsTest {

    @Before
    public void setUp() throws ClassNotFoundException {
        // An earlier test's car clients and their connect listeners stay; a new process holds none.
        AdapterChannel.newCarClients();
    }

    /**
     * From the WT adapter's start (InCall.initSDK): the car service connects, vehicle values
     * come from its managers, power changes reach the callback, the WT t-box answers and tells its
     * changes, and BT state / car type come from Settings and the USB path from the storage volumes.
     */
    @Test
    public void initSdkConnectsTheCarAndTheTbox() {
        // These signal values are what getWanInfo later reports as "4/18"; they are set before
        // install so the service answers with them from the start.
        Application app = RuntimeEnvironment.getApplication();
        WtTboxServiceStandIn tbox = new WtTboxServiceStandIn();
        tbox.signalType = 4;
        tbox.signalLevel = 18;
        tbox.install(app);
        // Values are set before initSDK; the asserts after the start read them back: 62.5 as
        // speed, 350 as DTE, 2 as fuel level.
        Car.statistics().setFloatProperty(291504647, 0, 62.5f);
        Car.statistics().setFloatProperty(291504904, 0, 350f);
        Car.fuel().setIntProperty(557845123, 0, 2);
        // Sensor value 4 reads back as power status 0x02, and the change to 5 further down reads
        // as 0x03.
        Car.sensors().setSensorValue(289408009, 4);
        List<Integer> connects = new ArrayList<>();
        // Collects each connect status the car client reports; exactly one, 1, is expected after
        // the start.
        NativeCar.registerCallback(connects::add);
        // Before initSDK no car manager is connected, so speed reads -1.
        assertEquals(-1f, new VehicleSpeed().getVehicleSpeed(), 0f);

        InCall.getInstance(app).initSDK();
        // Runs the connection work initSDK posts to the main looper; without it the connect
        // callback and the manager values would not be there yet.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(1), connects);
        assertEquals(62.5f, new VehicleSpeed().getVehicleSpeed(), 0f);
        assertEquals(350, VehicleDTE.getVehicleDTE());
        assertEquals(2f, new VehicleFuellevel().getVehicleFuellevel(), 0f);
        // Fuel level 2 gives fuel-low 1.
        assertEquals(1, new VehicleFuelLow().getVehicleFuelLow());
        VehiclePowerStatus power = new VehiclePowerStatus();
        assertEquals(0x02, power.getVehiclePowerStatus());
        List<Byte> powers = new ArrayList<>();
        power.registerVehicleCallBack(powers::add);
        // No idle before the assert, so the power callback has to run synchronously inside
        // setSensorValue.
        Car.sensors().setSensorValue(289408009, 5);
        assertEquals(Arrays.asList((byte) 0x03), powers);

        TboxManager tboxManager = TboxManager.getInstance();
        assertEquals(1, tboxManager.getTboxConnectState());
        String[] wan = new String[1];
        // The answer may come on the main looper; it is checked only after the idle further down.
        tboxManager.getWanInfo(new INetworkCallBack() {
            public void onCompleted(int level, String snr) {
                wan[0] = level + "/" + snr;
            }
        });
        List<String> events = new ArrayList<>();
        tboxManager.addTboxCallBack(new TboxCallBack() {
            public void onTboxMobileSwitchStateChanged(int state) {
            }

            public void onTboxMobileNetworkStateChanged(int state) {
            }

            public void onTboxMobileSignalChanged(int level, int snr, int status) {
                events.add("signal" + level + "/" + snr);
            }

            public void onTboxConnectChanged(int state) {
                events.add("connect" + state);
            }
        });
        // Signal (3, 20) arrives as "signal3/20", and status 3 as connect state 0, in that order.
        tbox.setSignal(3, 20);
        tbox.setStatus(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4/18", wan[0]);
        assertEquals(Arrays.asList("signal3/20", "connect0"), events);

        // BT connect state and car type come straight from Settings, so writing them is enough
        // without restarting anything.
        Settings.Global.putInt(app.getContentResolver(), "S311RBT_CONN_STATE", 2);
        Settings.System.putString(app.getContentResolver(), "CAR_MODEL", "S311_A");
        assertEquals(2, BtPhoneManager.getInstance().getConnectStatus());
        assertEquals("S311_A", IncallOfflineConfig.getCarType("def"));
        StorageManager storage = app.getSystemService(StorageManager.class);
        // The volume has a mount path and an internal path; getUsbStoragePath returns the mount
        // path, /mnt/udisk.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("usb", new File("/mnt/udisk"), "USB",
                Process.myUserHandle(), "mounted").setIsRemovable(true).setInternalPath(new File("/mnt/media_rw/udisk")).build());
        assertEquals("/mnt/udisk", new IncallStorageManager().getUsbStoragePath(storage));
    }
}
