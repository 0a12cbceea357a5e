/*
 * Checks that LocationManagerProxy routes platform location fixes to a listener according to the
 * provider mask given with each request. Before each test, reflection clears the SDK's
 * process-wide instances and the proxy's bound context. init then binds to the new Robolectric
 * application, with fine location granted and both the GPS and network providers enabled.
 */
package com.amap.location.sdk.fusion;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.location.gps.locator.core.GpsSystemApiFactory;
import com.amap.location.locator.LocationFacade;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The location SDK entry the locators use, fed through the platform LocationManager. */
@RunWith(RobolectricTestRunner.class)
public class LocationManagerProxyTest {
    private LocationManagerProxy proxy;
    private ShadowLocationManager system;

    @Before
    public void setUp() throws Exception {
        // The SDK keeps one facade per process; each test has a new application, so bind anew.
        clear(LocationFacade.class, "instance", null);
        clear(GpsSystemApiFactory.class, "instance", null);
        proxy = LocationManagerProxy.getInstance();
        clear(LocationManagerProxy.class, "context", proxy);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        system = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        system.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        system.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        proxy.init(app);
    }

    /**
     * Sets the named field to null: owner is null for a static field and the object for an
     * instance field. setAccessible lets it reach fields that are not public.
     */
    private static void clear(Class<?> type, String name, Object owner) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }

    private static Location fix(String provider, double lat, double lon) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // Stamps the fix with the current time.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static class Recorder implements LocationListener {
        final List<Location> fixes = new ArrayList<>();

        @Override
        public void onLocationChanged(Location location) {
            fixes.add(location);
        }
    }

    @Test
    public void narrowingTheMaskDropsTheNetworkProvider() {
        Recorder listener = new Recorder();
        // First request uses mask 3. The network fix that follows reaches the listener once the
        // main looper runs the delivery.
        proxy.requestLocationUpdates(3, 1000, 0, listener);
        system.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 31.2, 121.5));
        shadowOf(Looper.getMainLooper()).idle();

        // The same listener is requested again with the GPS mask alone. The next network fix must
        // not arrive, so exactly one fix, the first network one, is recorded.
        proxy.requestLocationUpdates(LocationManagerProxy.AN_LOCATION_GPS, 1000, 0, listener);
        system.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 31.3, 121.6));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, listener.fixes.size());
        assertEquals(LocationManager.NETWORK_PROVIDER, listener.fixes.get(0).getProvider());
    }
}
