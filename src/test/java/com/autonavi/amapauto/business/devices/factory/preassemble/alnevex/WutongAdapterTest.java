package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;

import com.autonavi.amapauto.business.factory.AdapterChannel;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.amapauto.offline.model.StorageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.car.ContactsProviderStandIn;
import standin.car.WtTboxServiceStandIn;
import standin.engine.EngineLog;

/** The WT S111 MCA head unit (Build.ID 8X.S1): the Wutong adapter reads the WT car API and the WT t-box. */
@RunWith(RobolectricTestRunner.class)
public class WutongAdapterTest {
    private Application app;

    @Before
    public void setUp() throws ClassNotFoundException {
        app = RuntimeEnvironment.getApplication();
        AdapterChannel.newCarClients();
        ShadowBuild.setId("8X.S1.0");
        new WtTboxServiceStandIn().install(app);
        android.wt.car.Car.statistics().setFloatProperty(291504647, 0, 70f);
        android.wt.car.Car.statistics().setFloatProperty(291504904, 0, 200f);
        android.wt.car.Car.fuel().setIntProperty(557845123, 0, 2);
        android.wt.car.Car.sensors().setSensorValue(289408009, 4);
        EngineLog.clear();
        AdapterChannel.handOver("C04010229001");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        AdapterChannel.clear();
    }

    /** The engine reads the speed; the minute's fuel check tells the engine of low fuel and the range. */
    @Test
    public void speedAndTheMinutesFuelCheckReachTheEngine() {
        assertEquals(70f, AndroidAdapterConfiger.jniGetFloatValue(50000), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(EngineLog.calls().toString(), EngineLog.has("protocol nativeOilStatusNotify 1 200.0 -1.0"));
    }

    /** The car switches the t-box's mobile data off: the engine is told there is no signal. */
    @Test
    public void tboxDataSwitchedOffReachesTheEngine() throws InterruptedException {
        Settings.Global.putInt(app.getContentResolver(), "tbox_usb_status", 0);
        long end = System.currentTimeMillis() + 5000;
        while (!EngineLog.has("GAdaAndroid.nativeSetSignalLevel 0") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(EngineLog.calls().toString(), EngineLog.has("GAdaAndroid.nativeSetSignalLevel 0"));
    }

    /** With the phone connected to the WT head unit the engine gets the car's phone book for trip sharing. */
    @Test
    public void engineGetsThePhoneBookOfTheConnectedPhone() {
        Settings.Global.putInt(app.getContentResolver(), "S311RBT_CONN_STATE", 2);
        ContactsProviderStandIn.CONTACTS.clear();
        ContactsProviderStandIn.CONTACTS.add(new String[] {"Han Meimei", "13900000000"});
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsProviderStandIn.AUTHORITY);

        UserPhone[] phones = GAdaAndroid.getTravelSharePhoneAddress();
        assertEquals(1, phones.length);
        assertEquals("Han Meimei", phones[0].getName());
        assertEquals("13900000000", phones[0].getPhone());
    }

    /** The engine's list of USB disks holds the disk mounted on the WT head unit. */
    @Test
    public void engineFindsTheMountedUsbDisk() throws Exception {
        File disk = Files.createTempDirectory("udisk").toFile();
        disk.deleteOnExit();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("usb", disk, "USB",
                Process.myUserHandle(), "mounted").setIsRemovable(true).setInternalPath(disk).build());
        ShadowStatFs.registerStats(disk, 1000, 500, 500);

        StorageInfo[] disks = GAdaAndroid.getDiskInfoList(2);
        assertEquals(1, disks.length);
        assertEquals(disk.getAbsolutePath(), disks[0].path);
    }
}
