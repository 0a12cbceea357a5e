/*
 * Checks the locator jobs from the app's start to the engine for each positioning mode. start()
 * writes the mode into the config and restarts LocationProcess; the test then feeds location
 * events, car data or engine up-calls and reads back what ShadowPosService, EngineLog, the link
 * monitor or the location SDK recorded. setUp grants fine location and enables GPS for every test.
 * tearDown ends the location process, clears the mount angle, and closes the activity when a test
 * opened one. idle() advances the main looper's clock, while await() also waits in real time for
 * work done on other threads.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.Time;

import com.amap.location.sdk.fusion.LocationManagerProxy;
import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.amapauto.location.model.LocSignData;
import com.autonavi.amapauto.service.Locator;
import com.autonavi.amapauto.utils.PathUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import standin.engine.EngineLog;
import standin.engine.EngineUpCalls;
import standin.engine.ShadowTurboConfig;
import standin.location.ShadowLocationLinkMonitorNative;
import standin.location.ShadowPosService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The locator jobs, from the app's start (the locator for the configured mode) to the engine. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {
    /**
     * Class whose static methods the engine calls up into; the tests call them through
     * EngineUpCalls.
     */
    private static final String PROTOCOL = "com.autonavi.amapauto.jni.protocol.AndroidProtocolExe";
    /**
     * Data key that engineReadsTheCarsMountAngle sets and tearDown clears.
     */
    private static final int MOUNT_ANGLE = 0x4000000a;

    private Application app;
    private ShadowLocationManager system;
    /**
     * Only anotherAppSwitchesNetworkPositioningOff opens an activity; tearDown closes it when it
     * is set.
     */
    private ActivityController<? extends Activity> screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        system = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        system.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        LocationProcess.end();
        // The mount angle is set on a singleton service, so it is cleared here to keep later tests
        // from reading it.
        AmapAutoService.getInstance().setData(MOUNT_ANGLE, null);
    }

    /**
     * The mode is written before restart because restart reads it to pick the locator; the idle
     * runs the work the start posts.
     */
    private Locator start(String mode) {
        ShadowTurboConfig.putFuncConfig(FuncConfig.posTypeKey, mode);
        Locator locator = LocationProcess.restart(app);
        idle(0);
        return locator;
    }

    /**
     * Runs due main-looper tasks and advances the clock, so tasks delayed up to millis also run; 0
     * runs only what is due now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls for about 5 real seconds. Each round advances the looper 20 ms and sleeps 20 ms so
     * background threads can progress. The condition is checked once more at the end, so a
     * condition met in the last round still counts.
     */
    private static boolean await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            idle(20);
            Thread.sleep(20);
        }
        return condition.call();
    }

    private static Location fix(String provider, double lat, double lon, float speed, long time) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setSpeed(speed);
        location.setTime(time);
        // Stamped with the current elapsed time, so the fix is as recent as the clock.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The launch intent names its activity by class name; an unknown name is rethrown as
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static LocSignData last(int dataType) {
        List<LocSignData> all = ShadowPosService.of(dataType);
        // Returns null when nothing of that type has been recorded, which await() in the pulse
        // test polls for.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    @Test
    public void gpsFixReachesTheEngineShiftedByTheConfiguredHours() {
        // With a time-offset setting of 8, a fix at time 0 reaches the engine shifted by 8 hours.
        ShadowTurboConfig.putFuncConfig(FuncConfig.gpsTimeOffsetKey, "8");
        start("0");

        system.simulateLocation(fix(LocationManager.GPS_PROVIDER, 39.9, 116.4, 10f, 0L));
        idle(0);

        List<LocSignData> fixes = ShadowPosService.of(0);
        assertEquals(1, fixes.size());
        assertEquals(116.4, fixes.get(0).gnss.lon, 1e-9);
        assertEquals(39.9, fixes.get(0).gnss.lat, 1e-9);
        // The fix's 10 m/s reaches the engine as 36, which is 10 × 3.6 in km/h.
        assertEquals(36f, fixes.get(0).gnss.speed, 1e-3);
        Time shifted = new Time();
        // The expected hour comes from 8 × 3,600,000 ms after time 0, in the same time zone the
        // conversion uses.
        shifted.set(8 * 3600000L);
        assertEquals(shifted.hour, fixes.get(0).gnss.hour);
    }

    @Test
    public void satellitesReachTheEngineUsedFirstAndClearAfterThreeSeconds() {
        start("0");

        // BeiDou 12 is added first and unused; GPS 5 is added second and used in the fix.
        system.simulateGnssStatus(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_BEIDOU, 12, 20f, 20f, 200f, false, false, false, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 30f, 40f, 120f, true, true, true, false, 0f, false, 0f)
                .build());
        idle(0);

        LocSignData sats = last(1);
        assertEquals(2, sats.gpgsv.num);
        // The used satellite comes first even though it was added second.
        assertEquals(5, sats.gpgsv.prn[0]);
        assertEquals(1, sats.gpgsv.isUsed[0]);
        assertEquals(12, sats.gpgsv.prn[1]);
        assertEquals(0, sats.gpgsv.isUsed[1]);
        // With no new status for 3000 ms, an empty satellite list is sent.
        idle(3000);
        assertEquals(0, last(1).gpgsv.num);
    }

    @Test
    public void nmeaReachesTheEngineWhenConfigured() {
        // NMEA is passed on only when this setting is 1.
        ShadowTurboConfig.putFuncConfig(FuncConfig.nmeaPosKey, "1");
        start("0");

        system.simulateNmeaMessage("$GPGGA,1", 42L);
        idle(0);

        assertEquals("[$GPGGA,1]", ShadowPosService.NMEA.toString());
    }

    @Test
    public void carGyroReachesTheEngineInBackFusion() {
        start("1");

        // The car's yaw reaches the engine as Z, pitch as X and roll as Y.
        AmapAutoService.getInstance().sendData(0x40000006, "{\"valueYaw\":1.5,\"valuePitch\":2.5,\"valueRoll\":3.5}");

        LocSignData gyro = last(4);
        assertEquals(1.5f, gyro.gyro.valueZ, 1e-6);
        assertEquals(2.5f, gyro.gyro.valueX, 1e-6);
        assertEquals(3.5f, gyro.gyro.valueY, 1e-6);
    }

    @Test
    public void engineReadsTheCarsMountAngle() {
        ShadowTurboConfig.putFuncConfig(FuncConfig.posTypeKey, "1");
        // The channel is handed over without a restart; the engine's getDrInfo reads the mount
        // angle directly.
        LocationProcess.handChannel("C04010241010");
        AmapAutoService.getInstance().setData(MOUNT_ANGLE,
                "{\"hasMountAngle\":true,\"yawMountAngle\":1.5,\"pitchMountAngle\":-0.5,\"rollMountAngle\":90}");

        Object info = EngineUpCalls.callStatic("com.autonavi.amapauto.jni.GAdaAndroid", "getDrInfo", new Class<?>[0]);

        // The three angles are joined with semicolons in yaw, pitch, roll order; roll 90 shows as
        // 90.0 because it is a float.
        assertEquals("1.5;-0.5;90.0", ReflectionHelpers.getField(info, "mountAngleInfo"));
    }

    @Test
    public void drCommandsOfTheEngineReachTheCar() {
        // Statuses 317 and 318 each lead to one request to the car, 0x40000012 and 0x40000013, in
        // that order.
        EngineUpCalls.callStatic(PROTOCOL, "sendAutoStatus", new Class<?>[]{int.class}, 317);
        EngineUpCalls.callStatic(PROTOCOL, "sendAutoStatus", new Class<?>[]{int.class}, 318);

        List<Integer> asked = AmapAutoService.getInstance().getRequests();
        // Only the two newest requests are checked, since others may come before them.
        assertEquals(Integer.valueOf(0x40000012), asked.get(asked.size() - 2));
        assertEquals(Integer.valueOf(0x40000013), asked.get(asked.size() - 1));
    }

    @Test
    public void frontEndReplayLineReachesTheEngineAsDrPosition() throws IOException {
        File dir = new File(PathUtils.getAutoCppPath());
        dir.mkdirs();
        // playback=front in this debug file must be in place before the start, which reads it.
        try (FileWriter out = new FileWriter(new File(dir, "location_debug.properties"))) {
            out.write("playback=front\n");
        }
        start("2");

        AmapAutoService.getInstance().sendData(0x40000005,
                "{\"lon\":116.4,\"lat\":39.9,\"course\":90,\"speed\":12,\"time\":0,\"slopeValue\":2}");

        // In this setup the replay line reaches the engine as a DR position, data type 512.
        LocSignData pos = last(512);
        assertEquals(116.4, pos.drPos.stLon, 1e-9);
        assertEquals(90f, pos.drPos.course, 1e-6);
        assertEquals(12f, pos.drPos.speed, 1e-6);
    }

    @Test
    public void carSpeedPulsesReachTheEngineEverySecondInPulseMode() throws Exception {
        start("3");

        // Pulses come from a timer, so the test waits for the first one instead of idling a fixed
        // time.
        assertTrue(await(() -> last(8) != null));
        assertEquals(1000, last(8).pulse.interval);
        // Interval 1000 means one pulse a second; the value is 0 because no car speed has been
        // sent.
        assertEquals(0f, last(8).pulse.value, 1e-6);
    }

    @Test
    public void engineStartsAndStopsTheLinkMonitor() throws Exception {
        // Network provider off, so the link monitor's switch states come only from the GPS side.
        system.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        start("0");
        // A new monitor is made and its recorded calls cleared, so only calls caused by the engine
        // are counted.
        LocationProcess.newMonitor();
        ShadowLocationLinkMonitorNative.CALLS.clear();

        // Status 315 starts the monitor, which reports switch states 6 0 and 7 1.
        EngineUpCalls.callStatic(PROTOCOL, "sendAutoStatus", new Class<?>[]{int.class}, 315);
        assertTrue(await(() -> ShadowLocationLinkMonitorNative.CALLS.contains("switchState 6 0")));
        assertTrue(ShadowLocationLinkMonitorNative.CALLS.contains("switchState 7 1"));
        system.simulateLocation(fix(LocationManager.GPS_PROVIDER, 39.9, 116.4, 0f, 1L));
        idle(0);
        assertTrue(ShadowLocationLinkMonitorNative.CALLS.contains("sysGpsMonitor"));

        // Status 316 stops it; after that, an airplane-mode broadcast must cause no monitor call.
        EngineUpCalls.callStatic(PROTOCOL, "sendAutoStatus", new Class<?>[]{int.class}, 316);
        idle(100);
        ShadowLocationLinkMonitorNative.CALLS.clear();
        app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        idle(0);
        assertEquals("[]", ShadowLocationLinkMonitorNative.CALLS.toString());
    }

    @Test
    public void firstFixDelayIsCollectedForTheEngine() {
        start("0");

        system.simulateLocation(fix(LocationManager.GPS_PROVIDER, 39.9, 116.4, 0f, 1L));
        idle(0);

        // The first fix sends two collection records to the engine.
        assertTrue(EngineLog.has("GAdaAndroid.nativeCollectionDataEx mod_pos 10040003 [10040003][11][1]"));
        assertTrue(EngineLog.has("GAdaAndroid.nativeCollectionDataEx mod_pos 10040004 [10040004][3][1][1][0]"));
    }

    @Test
    public void startHandsTheRequestParamsToTheLocationSdk() {
        // The storage permission is also granted, which the params handed to the location SDK
        // need.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start("0");
        // The params are handed over after the start, so the clock is advanced one second.
        idle(1000);

        LocationManagerProxy sdk = LocationManagerProxy.getInstance();
        assertTrue(sdk.getParams(1).has("channel"));
        assertTrue(sdk.getParams(1).has("stepid"));
        assertTrue(sdk.getParams(3).has("adamt"));
        assertTrue(sdk.getParams(8).has("ca"));
    }

    @Test
    public void anotherAppSwitchesNetworkPositioningOff() {
        system.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ShadowTurboConfig.putFuncConfig(FuncConfig.networkLocationKey, "true");
        start("0");
        // An activity is set up because the network-positioning broadcast is handled while the
        // app's screen is open.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        screen = Robolectric.buildActivity(activityClass(launch), launch).setup();
        system.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 31.2, 121.5, 0f, 1L));
        idle(0);
        // With network positioning on, one network fix reaches the engine.
        assertEquals(1, ShadowPosService.of(0).size());

        // Broadcast 13001 with false switches network positioning off.
        app.sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 13001)
                .putExtra("EXTRA_AUTO_IS_OPEN_NETWORK_LOCATION", false));
        // Two seconds are enough for the switch to take effect before the second fix arrives.
        idle(2000);
        system.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 31.3, 121.6, 0f, 2L));
        idle(0);

        // Still 1: the second network fix did not reach the engine.
        assertEquals(1, ShadowPosService.of(0).size());
    }
}
