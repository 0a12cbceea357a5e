package unnamed;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.location.gps.locator.core.GpsSystemApiFactory;
import com.amap.location.locator.LocationFacade;
import com.amap.location.sdk.fusion.LocationManagerProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;

import standin.location.ShadowLocationLinkMonitorNative;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The location-link monitor (protocol 315) reports NMEA arrival and airplane mode to the engine. */
@RunWith(RobolectricTestRunner.class)
public class LocationStateMonitorTest {
    private static void clear(Class<?> type, String name, Object owner) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }

    @Test
    public void nmeaAndAirplaneModeReachTheEngineMonitor() throws Exception {
        clear(LocationFacade.class, "instance", null);
        clear(GpsSystemApiFactory.class, "instance", null);
        clear(LocationManagerProxy.class, "context", LocationManagerProxy.getInstance());
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setApplication(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager system = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        system.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationManagerProxy.getInstance().init(app);
        ShadowLocationLinkMonitorNative.CALLS.clear();

        LocationStateMonitor.getInstance().startMonitor();
        system.simulateNmeaMessage("$GPRMC,1", 77L);
        app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        LocationStateMonitor.getInstance().stopMonitor();

        assertTrue(ShadowLocationLinkMonitorNative.CALLS.toString(), ShadowLocationLinkMonitorNative.CALLS.contains("nmeaMonitor 77"));
        assertTrue(ShadowLocationLinkMonitorNative.CALLS.toString(), ShadowLocationLinkMonitorNative.CALLS.contains("switchState 1 0"));
    }
}
