/*
 * Checks two paths from engine up-calls into Android, both started through
 * EngineUpCalls.callStatic by class name, method name and parameter types. A home/company dispatch
 * should fill the static fields of HomeCompanyInfoHolder and end with a widget-update broadcast.
 * The float-window permission check should follow the app-ops mode the test sets. The permission
 * request should start the system overlay settings page for this package.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.autonavi.amapauto.jni.protocol.data.HomeCompanyDispatchData;
import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test, so every up-call below finds the Robolectric Application in the
        // AppContextHolder singleton.
        AppContextHolder.getInstance().setApplication(app);
    }

    /** The engine's home/company ETA becomes a traffic bar and the widget is told. */
    @Test
    public void homeCompanyEtaDrawsTrafficBarAndTellsWidget() throws Exception {
        HomeCompanyDispatchData data = new HomeCompanyDispatchData();
        data.type = 1;
        data.eta = 1500;
        data.totaldistance = 3000;
        data.mainroadinfo = "Ring Road";
        // The segment distances add up to the route: 1000 + 2000 = 3000, the value set in
        // totaldistance.
        data.routeTMCSegmentData = new TmcInfoData[] {segment(1, 1000), segment(3, 2000)};

        standin.engine.EngineUpCalls.callStatic("com.autonavi.amapauto.jni.protocol.AndroidProtocolExe",
                "homeCompanyInfoNotify", new Class<?>[] {HomeCompanyDispatchData.class}, data);
        // The handling may finish after the call returns. The test therefore polls up to 200
        // times, about 2 seconds, idling the main looper each round so posted work runs. It stops
        // as soon as trafficBar is set.
        for (int i = 0; i < 200 && HomeCompanyInfoHolder.trafficBar == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(HomeCompanyInfoHolder.hasInfo);
        assertNotNull(HomeCompanyInfoHolder.trafficBar);
        assertEquals("Ring Road", HomeCompanyInfoHolder.mainRoadInfo);
        // The intents are read in the order they were sent, and only the last one is checked, so
        // earlier broadcasts do not matter. An empty list would throw here, not fail an assert.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_HOME_COMPANY_INFO", sent.get(sent.size() - 1).getAction());
    }

    /** The engine's overlay permission check follows the app-ops mode; its ask opens the system overlay page. */
    @Test
    public void floatPermissionFollowsAppOpsAndAsksTheSystem() {
        String nativeClass = "com.autonavi.autofloat.FloatWindowManagerNative";
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(24, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // callStatic returns Object, so the result is cast and unboxed. A null result would throw
        // instead of failing the assert.
        assertFalse((Boolean) standin.engine.EngineUpCalls.callStatic(nativeClass, "checkFloatPermission", new Class<?>[0]));
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(24, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue((Boolean) standin.engine.EngineUpCalls.callStatic(nativeClass, "checkFloatPermission", new Class<?>[0]));

        standin.engine.EngineUpCalls.callStatic(nativeClass, "requestFloatPermission", new Class<?>[0]);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        // The settings page must be opened for this package, given as a "package:<name>" data URI.
        assertEquals("package:" + app.getPackageName(), started.getDataString());
    }

    /**
     * Builds one traffic segment from a status code and a length, for the dispatch data above.
     */
    private static TmcInfoData segment(int status, int distance) {
        TmcInfoData info = new TmcInfoData();
        info.status = status;
        info.distance = distance;
        return info;
    }
}
