/*
 * Checks the switch, satellite and NMEA reports of the location-link monitor, read from the call
 * log that ShadowLocationLinkMonitorNative keeps. setUp restarts the location part, builds a fresh
 * monitor and sends status 315 by reflection. It then waits for switchState 5 1 and clears the
 * log, so each test sees only the calls its own input caused. tearDown stops the monitor before it
 * ends the location part.
 */
package unnamed;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import standin.engine.EngineUpCalls;
import standin.location.ShadowLocationLinkMonitorNative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the location-link monitor tells the engine once the engine started it (protocol 315). */
@RunWith(RobolectricTestRunner.class)
public class LocationStateMonitorTest {
    /**
     * Class that the reflective sendAutoStatus up-call is sent to.
     */
    private static final String PROTOCOL = "com.autonavi.amapauto.jni.protocol.AndroidProtocolExe";

    private Application app;
    private ShadowLocationManager system;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        system = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        system.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationProcess.restart(app);
        LocationProcess.newMonitor();
        ShadowLocationLinkMonitorNative.CALLS.clear();
        EngineUpCalls.callStatic(PROTOCOL, "sendAutoStatus", new Class<?>[]{int.class}, 315);
        // Polls for up to 5 s of wall time. Each round idles the main looper 20 ms and sleeps 20
        // ms, so the report can come from posted work or from another thread.
        long end = System.currentTimeMillis() + 5000;
        while (!ShadowLocationLinkMonitorNative.CALLS.contains("switchState 5 1") && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        // setUp fails if the start report never came; otherwise the log is cleared for the test.
        assertTrue(ShadowLocationLinkMonitorNative.CALLS.contains("switchState 5 1"));
        ShadowLocationLinkMonitorNative.CALLS.clear();
    }

    @After
    public void tearDown() {
        // The monitor singleton outlives the test, so it is stopped here before teardown.
        LocationStateMonitor.getInstance().stopMonitor();
        LocationProcess.end();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void networkTypeAndAirplaneModeGoOutAsSwitchStates() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // Android answers this moved key from the global table; the host keeps the table it is read from.
        Settings.System.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        idle();

        assertEquals("[switchState 4 0, switchState 3 1, switchState 4 1, switchState 3 0, switchState 4 0, switchState 3 0, switchState 1 1]",
                ShadowLocationLinkMonitorNative.CALLS.toString());
    }

    @Test
    public void satelliteCountsPassAndNmeaIsThrottledToOneIn500Ms() {
        // One GPS satellite has ephemeris, almanac and usedInFix set, and one BeiDou satellite has
        // all three clear. The report carries 2 and 1.
        system.simulateGnssStatus(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 30f, 40f, 120f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_BEIDOU, 12, 20f, 20f, 200f, false, false, false, false, 0f, false, 0f)
                .build());
        // The two NMEA timestamps are 1 ms apart. Only the first, 41, reaches the monitor, because
        // the second falls inside the 500 ms window.
        system.simulateNmeaMessage("$GPGGA,1", 41L);
        system.simulateNmeaMessage("$GPGSV,1", 42L);
        idle();

        assertEquals("[statelliteMonitor 2 1, nmeaMonitor 41]", ShadowLocationLinkMonitorNative.CALLS.toString());
    }
}
