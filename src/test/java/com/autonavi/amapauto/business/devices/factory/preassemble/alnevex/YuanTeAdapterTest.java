package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.autonavi.amapauto.business.factory.AdapterChannel;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.user.UserPhone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import standin.car.ContactsProviderStandIn;
import standin.car.NaviCanServiceStandIn;
import standin.car.TboxServiceStandIn;
import standin.engine.EngineLog;

/** The S111 Plus and S201 PLUS head units (Build.ID S1.11, CS.55): the YuanTe adapters read the "com.car" CAN service and the t-box. */
@RunWith(RobolectricTestRunner.class)
public class YuanTeAdapterTest {

    private TboxServiceStandIn tbox;

    @Before
    public void setUp() throws ClassNotFoundException {
        AdapterChannel.newCarClients();
        NaviCanServiceStandIn car = new NaviCanServiceStandIn();
        car.powerStatus = 2;
        car.speed = 61.5f;
        car.fuelLevel = 1;
        car.fuelLowState = 1;
        car.ecoValue = 45;
        car.publish("car_navi_service");
        tbox = new TboxServiceStandIn();
        tbox.mobileState = 1;
        tbox.mobileNetworkState = 1;
        tbox.wanLevel = 3;
        tbox.wanInfo = "3";
        EngineLog.clear();
    }

    private static void start(String buildId) {
        ShadowBuild.setId(buildId);
        AdapterChannel.handOver("C04010001039");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        AdapterChannel.clear();
    }

    /** Speed and low fuel from the CAN service, 4G and its level from the t-box reach the engine. */
    @Test
    public void carAndTboxValuesReachTheEngine() {
        tbox.publish("coagent.tbox");
        start("S1.11.0");
        assertTrue(EngineLog.calls().toString(), EngineLog.has("protocol nativeOilStatusNotify 2 45.0 -1.0"));
        assertEquals(61.5f, AndroidAdapterConfiger.jniGetFloatValue(50000), 0f);
        assertTrue(EngineLog.calls().toString(), EngineLog.has("GAdaAndroid.nativeSetNetWorkState 3"));
        assertTrue(EngineLog.has("GAdaAndroid.nativeSetSignalLevel 3"));
        assertEquals(3, AndroidAdapterConfiger.jniGetIntValue(30010));
        assertTrue(AndroidAdapterConfiger.jniGetBooleanValue(10022));
    }

    /** Trip sharing gets the phone book the car synced from the phone. */
    @Test
    public void engineGetsTheCarsPhoneBook() {
        ContactsProviderStandIn.CONTACTS.clear();
        ContactsProviderStandIn.CONTACTS.add(new String[] {"Han Meimei", "13900000000"});
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsProviderStandIn.CAR_AUTHORITY);
        tbox.publish("coagent.tbox");
        start("S1.11.0");
        UserPhone[] phones = GAdaAndroid.getTravelSharePhoneAddress();
        assertEquals("Han Meimei", phones[0].getName());
        assertEquals("13900000000", phones[0].getPhone());
    }

    /** On the S201 PLUS the engine's night mode reaches the car's widgets; the engine learns the mobile switch is off. */
    @Test
    public void nightModeReachesTheCarAndMobileSwitchReachesTheEngine() {
        tbox.mobileState = 0;
        tbox.publish("coagent.tbox");
        start("CS.55.0");
        GAdaAndroid.onNaviStatusChange(38);
        assertEquals(1, Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(), "navi_widget_style", -1));
        assertTrue(AndroidAdapterConfiger.jniGetBooleanValue(10031));
    }
}
