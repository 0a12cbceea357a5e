/*
 * Runs the adapter for Build.ID S3.11 against a navi proxy service, a t-box service and a contacts
 * provider, all published before handOver. setUp fixes the values the tests read back: speed, BT
 * connect status, t-box link and level, and one contact. Tests then query the engine-facing
 * config, fire car broadcasts, launch the map activity or dispatch a guide update, and inspect
 * EngineLog or the broadcasts the app sent. tearDown destroys the activity if one was started,
 * then clears the channel.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.autonavi.amapauto.business.factory.AdapterChannel;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.user.UserPhone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import standin.car.ContactsProviderStandIn;
import standin.car.NaviProxyServiceStandIn;
import standin.car.TboxServiceStandIn;
import standin.engine.EngineLog;
import unnamed.AppContextHolder;

/** The S311 head unit (Build.ID S3.11): the Incall adapter reads the navi proxy, the t-box and the BT phone book, and feeds the cluster. */
@RunWith(RobolectricTestRunner.class)
public class IncallAdapterTest {
    private Application app;
    /**
     * Set only by mapScreenTakesTheCarsMapSlot; tearDown runs the activity down when it is
     * non-null.
     */
    private ActivityController<? extends Activity> map;

    @Before
    public void setUp() throws ClassNotFoundException {
        app = RuntimeEnvironment.getApplication();
        // Resets the client singletons before the services are published, so the adapter binds to
        // these services and not to clients left from earlier tests.
        AdapterChannel.newCarClients();
        ShadowBuild.setId("S3.11.0");
        NaviProxyServiceStandIn car = new NaviProxyServiceStandIn(app);
        // Status 2 stands for the phone connection the phone-book test relies on; speed 48 is what
        // key 50000 returns.
        car.btConnectStatus = 2;
        car.speed = 48f;
        car.publish("coagent.navi.poxy");
        TboxServiceStandIn tbox = new TboxServiceStandIn();
        tbox.mobileState = 1;
        tbox.mobileNetworkState = 1;
        // wanLevel 2 comes back as int 2 under 30010, and wanInfo "4" as int 4 under 30011, so the
        // string is parsed to a number.
        tbox.wanLevel = 2;
        tbox.wanInfo = "4";
        tbox.publish("coagent.tbox");
        // CONTACTS is static, so it is emptied before the single contact is added.
        ContactsProviderStandIn.CONTACTS.clear();
        ContactsProviderStandIn.CONTACTS.add(new String[] {"Li Lei", "13800000000"});
        // The provider is registered before handOver, so the adapter can query it from the start.
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsProviderStandIn.AUTHORITY);
        EngineLog.clear();
        AdapterChannel.handOver("C04010001039");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        if (map != null) {
            // Walks the activity through pause, stop and destroy, so it doesn't outlive the test.
            map.pause().stop().destroy();
        }
        AdapterChannel.clear();
    }

    /** The engine asks the speed and the t-box's 3G link and level. */
    @Test
    public void engineReadsSpeedAndTboxNetwork() {
        assertEquals(48f, AndroidAdapterConfiger.jniGetFloatValue(50000), 0f);
        assertTrue(AndroidAdapterConfiger.jniGetBooleanValue(10022));
        assertEquals(2, AndroidAdapterConfiger.jniGetIntValue(30010));
        assertEquals(4, AndroidAdapterConfiger.jniGetIntValue(30011));
    }

    /** With the phone connected the engine gets the car's phone book for trip sharing. */
    @Test
    public void engineGetsThePhoneBook() {
        UserPhone[] phones = GAdaAndroid.getTravelSharePhoneAddress();
        assertEquals(1, phones.length);
        assertEquals("Li Lei", phones[0].getName());
        assertEquals("13800000000", phones[0].getPhone());
    }

    /** The car's power, lamp and version broadcasts reach the engine; the engine's guidance reaches the car. */
    @Test
    public void carBroadcastsReachTheEngineAndGuidanceReachesTheCar() {
        // POWER_OFF must reach the engine as nativeAccOn with false, and car_mode 1 as head-lamp
        // status 1.
        app.sendBroadcast(new Intent("android.intent.action.POWER_OFF"));
        app.sendBroadcast(new Intent("com.beltenor.action.carmodechange").putExtra("car_mode", 1));
        app.sendBroadcast(new Intent("com.autonavi.action.REQUEST_VERSION"));
        // These two status changes are expected to yield an activation broadcast and a
        // navigation-stopped broadcast.
        GAdaAndroid.onNaviStatusChange(3);
        GAdaAndroid.onNaviStatusChange(9);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(EngineLog.has("protocol nativeAccOn 0 false"));
        assertTrue(EngineLog.has("protocol setHeadLampStatus 0 1"));
        List<String> sent = new ArrayList<>();
        String version = null;
        // Records every sent action and takes the software_version extra from the NAVI_VERSION
        // reply.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            sent.add(intent.getAction());
            if ("com.autonavi.action.NAVI_VERSION".equals(intent.getAction())) {
                version = intent.getStringExtra("software_version");
            }
        }
        assertTrue(sent.toString(), sent.contains("gaode_navigation_activated"));
        assertTrue(sent.contains("com.autonavi.navigation.NAVIGATION_STOPPED"));
        // The version reply is the app's versionName prefixed with "V ".
        assertEquals("V " + AppContextHolder.getInstance().getVersionName(), version);
    }

    /** The map screen coming up takes the car's map slot from the other map app. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void mapScreenTakesTheCarsMapSlot() throws Exception {
        // navi_app starts at 1; bringing up the map activity must set it to 0.
        Settings.System.putInt(app.getContentResolver(), "navi_app", 1);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the package manager's launch intent; setup() takes it
        // through create, start and resume.
        map = Robolectric.buildActivity((Class) Class.forName(launch.getComponent().getClassName()), launch).setup();
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "navi_app", -1));
    }

    /** The engine's guidance reaches the car's cluster as its turn id and distance, with the remaining time in words. */
    @Test
    public void guidanceFromTheEngineReachesTheCluster() throws InterruptedException {
        GuideInfoProtocolData guide = new GuideInfoProtocolData();
        guide.setIcon(2);
        // 1200 m must reach the cluster as "1.2,km".
        guide.setSegRemainDis(1200);
        // 3690 s is 61.5 min, and the expected text is "1h2min", so the half minute is rounded up.
        guide.setRouteRemainTime(3690);
        AndroidProtocolExe.dispatchGuideInfo(guide);
        Intent cluster = null;
        Intent standard = null;
        long end = System.currentTimeMillis() + 5000;
        while ((cluster == null || standard == null) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Scans a copy of the list on each pass; when several intents match, the last one
            // wins.
            for (Intent intent : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
                if ("com.autonavi.navigation.NAVIGATION_UPDATES".equals(intent.getAction())) {
                    cluster = intent;
                } else if (intent.getIntExtra("KEY_TYPE", 0) == 10001) {
                    standard = intent;
                }
            }
        }
        // Icon 2 must map to cluster navigation id 27.
        assertEquals(27, cluster.getIntExtra("navigation_id", -1));
        assertEquals("1.2,km", cluster.getStringExtra("navigation_dis"));
        assertEquals("1h2min", standard.getStringExtra("ROUTE_REMAIN_TIME_STRING"));
    }
}
