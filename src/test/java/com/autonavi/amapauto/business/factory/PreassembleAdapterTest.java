package com.autonavi.amapauto.business.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import standin.engine.EngineLog;
import standin.engine.ShadowTurboConfig;

/** Pre-assembled head units of the Chery and JiangHuai channels. */
@RunWith(RobolectricTestRunner.class)
public class PreassembleAdapterTest {
    private ActivityController<? extends Activity> activity;

    @After
    public void tearDown() {
        if (activity != null) {
            activity.pause().stop().destroy();
        }
        AdapterChannel.clear();
    }

    /** The engine asks to show the network settings: the Chery FX11 head unit's Wi-Fi page opens. */
    @Test
    public void engineOpensTheHeadUnitsWifiSettings() {
        ShadowBuild.setDevice("FX11");
        AdapterChannel.handOver("C04010241010");
        assertTrue(AndroidAdapterConfiger.jniGetBooleanValue(10001));
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("android.intent.action.autoai.settings", started.getAction());
        assertEquals("wifi", started.getStringExtra("gosettings"));
    }

    /** The Chery FX11's t-box network, published in the car's settings, reaches the engine. */
    @Test
    public void tboxNetworkFromTheCarsSettingsReachesTheEngine() {
        ShadowBuild.setDevice("FX11");
        AdapterChannel.handOver("C04010241010");
        EngineLog.clear();
        ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Global.putString(settings, "net_type", "4G");
        Settings.Global.putInt(settings, "signal_sum", 20);
        Settings.Global.putString(settings, "data_connection", "1");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(EngineLog.calls().toString(), EngineLog.has("GAdaAndroid.nativeSetNetWorkState 3"));
        assertEquals(3, AndroidAdapterConfiger.jniGetIntValue(30011));
    }

    /** In car-sensor location mode the engine's dead reckoning gets the Chery GS11's mount angle. */
    @Test
    public void engineGetsTheMountAngleForDeadReckoning() {
        ShadowBuild.setDevice("GS11");
        AdapterChannel.handOver("C04010241010");
        ShadowTurboConfig.putFuncConfig("Pos_Type", "1");
        assertEquals("0.0;52.65;0.0", GAdaAndroid.getDrInfo().mountAngleInfo);
    }

    /** On the JiangHuai S811 the navigation bar hides when an activity resumes. */
    @Test
    public void resumedActivityHidesTheNavigationBar() {
        ShadowBuild.setId("J.V.0S811.1");
        AdapterChannel.handOver("C04010268004");
        activity = Robolectric.buildActivity(Activity.class).setup();
        int flags = activity.get().getWindow().getDecorView().getSystemUiVisibility();
        assertNotEquals(0, flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /** With day/night following the car, the engine's day mode lightens the Chery FX11 map screen's status bar. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void engineDayModeLightensTheMapScreensStatusBar() throws Exception {
        ShadowBuild.setDevice("FX11");
        AdapterChannel.handOver("C04010241010");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity((Class) Class.forName(launch.getComponent().getClassName()), launch).setup();
        View decor = activity.get().getWindow().getDecorView();

        assertTrue(GAdaAndroid.jniSetSystemUiLightMode(0, true));
        assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertTrue(GAdaAndroid.jniSetSystemUiLightMode(0, false));
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The Kaiwo BE11's USB mount reaches the engine; the engine reads its lamp mode for day/night. */
    @Test
    public void kaiwoUsbMountAndLampModeReachTheEngine() {
        Application app = RuntimeEnvironment.getApplication();
        AdapterChannel.handOver("C04010353001");
        app.sendBroadcast(new Intent("sky.car.action.usb.device.mounted").putExtra("path", "/mnt/media_rw/usb0"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(EngineLog.has("GAdaAndroid.nativeStorageActionChange 1 /mnt/media_rw/usb0"));
        Settings.System.putInt(app.getContentResolver(), "light_mode", 1);
        assertEquals(1, AndroidAdapterConfiger.jniGetIntValue(10012));
    }
}
