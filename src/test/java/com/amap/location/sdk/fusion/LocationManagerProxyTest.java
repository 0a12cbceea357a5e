package com.amap.location.sdk.fusion;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.location.gps.locator.core.GpsSystemApiFactory;
import com.amap.location.locator.LocationFacade;
import com.amap.location.sdk.fusion.interfaces.LocationNmeaListener;
import com.amap.location.sdk.fusion.interfaces.LocationSatelliteListener;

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

    private static void clear(Class<?> type, String name, Object owner) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }

    private static Location fix(String provider, double lat, double lon) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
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
    public void gpsFixReachesTheListenerOfTheGpsMask() {
        Recorder listener = new Recorder();
        proxy.requestLocationUpdates(LocationManagerProxy.AN_LOCATION_GPS, 1000, 0, listener);

        system.simulateLocation(fix(LocationManager.GPS_PROVIDER, 39.9, 116.4));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, listener.fixes.size());
        assertEquals(116.4, listener.fixes.get(0).getLongitude(), 1e-9);
    }

    @Test
    public void narrowingTheMaskDropsTheNetworkProvider() {
        Recorder listener = new Recorder();
        proxy.requestLocationUpdates(3, 1000, 0, listener);
        system.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 31.2, 121.5));
        shadowOf(Looper.getMainLooper()).idle();

        proxy.requestLocationUpdates(LocationManagerProxy.AN_LOCATION_GPS, 1000, 0, listener);
        system.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 31.3, 121.6));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, listener.fixes.size());
        assertEquals(LocationManager.NETWORK_PROVIDER, listener.fixes.get(0).getProvider());
    }

    @Test
    public void nmeaSentencesReachTheNmeaListener() {
        final List<String> sentences = new ArrayList<>();
        proxy.addNmeaListener(new LocationNmeaListener() {
            @Override
            public void onNmeaStringReceived(long timestamp, String nmea) {
                sentences.add(timestamp + " " + nmea);
            }
        }, Looper.getMainLooper());

        system.simulateNmeaMessage("$GPGGA,1", 42L);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[42 $GPGGA,1]", sentences.toString());
    }

    @Test
    public void satelliteStatusIsSummedForTheSatelliteListener() {
        final List<String> summaries = new ArrayList<>();
        proxy.addSatelliteListener(new LocationSatelliteListener() {
            @Override
            public void onSatelliteChanged(int total, int used, float snr) {
                summaries.add(total + "/" + used + "/" + snr);
            }

            @Override
            public void onFirstFix(int ttffMillis) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onStopped() {
            }
        }, Looper.getMainLooper());

        GnssStatus status = new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 30f, 40f, 120f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_BEIDOU, 12, 20f, 20f, 200f, false, false, false, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 7, 40f, 60f, 90f, true, true, true, false, 0f, false, 0f)
                .build();
        system.simulateGnssStatus(status);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[3/2/35.0]", summaries.toString());
    }
}
