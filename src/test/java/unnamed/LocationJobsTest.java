package unnamed;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.location.gps.locator.core.GpsSystemApiFactory;
import com.amap.location.locator.LocationFacade;
import com.amap.location.sdk.fusion.LocationManagerProxy;
import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.amapauto.location.model.LocGnss;
import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.location.model.LocSignData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.util.List;

import standin.location.ShadowPosService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The locator the start creates, fed as the platform and the car feed it, up to the engine. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {
    private ShadowLocationManager system;

    @Before
    public void setUp() throws Exception {
        clear(LocationFacade.class, "instance", null);
        clear(GpsSystemApiFactory.class, "instance", null);
        clear(LocationManagerProxy.class, "context", LocationManagerProxy.getInstance());
        AppContextHolder.getInstance().setLocator(null);
        ShadowPosService.clear();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setApplication(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        system = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        system.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationStarter.start(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        LocationStarter.stop();
    }

    private static void clear(Class<?> type, String name, Object owner) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }

    @Test
    public void gpsFixReachesTheEngineAsItsPosition() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setSpeed(10f);
        fix.setTime(System.currentTimeMillis());
        system.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        List<LocSignData> fixes = ShadowPosService.of(0);
        assertEquals(1, fixes.size());
        LocGnss gnss = fixes.get(0).gnss;
        assertEquals(116.4, gnss.lon, 1e-9);
        assertEquals(39.9, gnss.lat, 1e-9);
        assertEquals(36f, gnss.speed, 1e-4);
    }

    @Test
    public void startGivesTheSdkItsParameters() {
        LocationManagerProxy proxy = LocationManagerProxy.getInstance();

        assertTrue(proxy.getParams(3).has("adamt"));
        assertTrue(proxy.getParams(1).has("dip"));
    }

    @Test
    public void satelliteStatusReachesTheEngine() {
        GnssStatus status = new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 30f, 40f, 120f, true, true, true, false, 0f, false, 0f)
                .build();
        system.simulateGnssStatus(status);
        shadowOf(Looper.getMainLooper()).idle();

        boolean found = false;
        for (LocSignData data : ShadowPosService.SIGNALS) {
            if (data.gpgsv != null && data.gpgsv.num == 1 && data.gpgsv.prn[0] == 5) {
                found = true;
            }
        }
        assertTrue(found);
    }

    @Test
    public void carGyroLineReachesTheEngineInBackFusion() throws Exception {
        LocationStarter.stop();
        AppContextHolder.getInstance().setLocator(null);
        java.io.File dir = new java.io.File(com.autonavi.amapauto.utils.PathUtils.getAutoCppPath());
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, "location_debug.properties").toPath(), "location_mode=1\n".getBytes("UTF-8"));
        LocationStarter.start(RuntimeEnvironment.getApplication());
        assertTrue(AppContextHolder.getInstance().getLocator() instanceof LocationFusionHandler);

        AmapAutoService.getInstance().sendData(0x4000000e,
                "{\"axis\":7,\"valueYaw\":1.5,\"valuePitch\":0.5,\"valueRoll\":0.25,\"temperature\":20}");

        List<LocSignData> gyro = ShadowPosService.of(4);
        assertEquals(1, gyro.size());
    }

    @Test
    public void frontEndReplayLineReachesTheEngineAsDrPosition() throws Exception {
        LocationStarter.stop();
        AppContextHolder.getInstance().setLocator(null);
        java.io.File dir = new java.io.File(com.autonavi.amapauto.utils.PathUtils.getAutoCppPath());
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, "location_debug.properties").toPath(), "playback=front\n".getBytes("UTF-8"));
        LocationStarter.start(RuntimeEnvironment.getApplication());

        AmapAutoService.getInstance().sendData(0x40000005,
                "{\"lon\":116.4,\"lat\":39.9,\"course\":90,\"slopeValue\":2,\"speed\":12,\"time\":1000}");

        List<LocSignData> positions = ShadowPosService.of(512);
        assertEquals(1, positions.size());
        assertEquals(116.4, positions.get(0).drPos.stLon, 1e-9);
        assertEquals(90f, positions.get(0).drPos.course, 1e-6);
    }

    @Test
    public void mountAngleIsTheOneTheCarHolds() {
        AmapAutoService.getInstance().setData(0x4000000a,
                "{\"hasMountAngle\":true,\"yawMountAngle\":1.0,\"pitchMountAngle\":2.0,\"rollMountAngle\":3.0}");

        LocMountAngle angle = DrDataHandler.getInstance().getMountAngle();

        assertTrue(angle.isValid);
        assertEquals(2.0, angle.pitch, 1e-9);
        AmapAutoService.getInstance().setData(0x4000000a, null);
    }
}
