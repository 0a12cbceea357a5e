/*
 * Checks what the locator passes to the recorded engine side, ShadowPosService, for Android and
 * car input. Each test puts a positioning mode in the function config, restarts the location part
 * through LocationProcess, and then feeds fixes, NMEA or car satellite data. It then reads the
 * per-number lists that ShadowPosService keeps. tearDown ends the location part so its statics do
 * not reach the next test.
 */
package unnamed;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.amapauto.location.model.LocSignData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.List;

import standin.engine.ShadowTurboConfig;
import standin.location.ShadowPosService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The locator's rules between Android's or the car's input and the engine. */
@RunWith(RobolectricTestRunner.class)
public class LocationRulesTest {
    private Application app;
    private ShadowLocationManager system;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        system = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        system.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        system.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    @After
    public void tearDown() {
        LocationProcess.end();
    }

    /**
     * The mode has to be in the function config before restart, because restart builds the locator
     * for the mode the config names.
     */
    private void start(String mode) {
        ShadowTurboConfig.putFuncConfig(FuncConfig.posTypeKey, mode);
        LocationProcess.restart(app);
        idle();
    }

    private static void idle() {
        // Idling also moves the looper clock on, so fixes fed one after another are 1.1 s apart in
        // elapsed realtime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private void feed(String provider) {
        feed(new Location(provider));
    }

    /**
     * Every fed fix gets the same position and time 1; only the provider and the elapsed realtime,
     * taken from the advancing clock, differ.
     */
    private void feed(Location location) {
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        location.setTime(1L);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        system.simulateLocation(location);
        idle();
    }

    @Test
    public void firstGpsFixDropsNetworkUpdates() {
        ShadowTurboConfig.putFuncConfig(FuncConfig.networkLocationKey, "1");
        start("0");

        // The input is network, GPS, network. The asserts expect only the first two in list 0: the
        // network fix with sourType 1 and the GPS fix with 0. So the network fix after the first
        // GPS fix is not passed.
        feed(LocationManager.NETWORK_PROVIDER);
        feed(LocationManager.GPS_PROVIDER);
        feed(LocationManager.NETWORK_PROVIDER);

        List<LocSignData> fixes = ShadowPosService.of(0);
        assertEquals(2, fixes.size());
        assertEquals(1, fixes.get(0).gnss.sourType);
        assertEquals(0, fixes.get(1).gnss.sourType);
    }

    @Test
    public void stoppedLocatorPassesNoFixOrNmea() {
        // NMEA passing is switched on, so an empty NMEA list below comes from the stop and not
        // from the config.
        ShadowTurboConfig.putFuncConfig(FuncConfig.nmeaPosKey, "1");
        start("0");

        LocationStarter.stop();
        feed(LocationManager.GPS_PROVIDER);
        system.simulateNmeaMessage("$GPGGA,1", 42L);
        idle();

        assertTrue(ShadowPosService.of(0).isEmpty());
        assertTrue(ShadowPosService.NMEA.isEmpty());
    }

    @Test
    public void frontEndFixGoesWithTheCarsDrSpeedAndCalibration() {
        LocationProcess.handChannel("C04010353001");
        ShadowTurboConfig.putFuncConfig(FuncConfig.networkLocationKey, "1");
        start("2");

        Location network = new Location(LocationManager.NETWORK_PROVIDER);
        // The network fix carries an empty extras bundle; the GPS fix carries the DR JSON under
        // AmapAutoDRPos.
        network.setExtras(new Bundle());
        feed(network);
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        Bundle extras = new Bundle();
        extras.putString("AmapAutoDRPos", "{\"speed\":20,\"DRStatus\":1}");
        gps.setExtras(extras);
        feed(gps);

        // Only one of the two fixes reaches list 0. The DR speed 20 from the JSON appears in list
        // 512, and the calibrations record 1 and then 0.
        assertEquals(1, ShadowPosService.of(0).size());
        assertEquals(20f, ShadowPosService.of(512).get(0).drPos.speed, 1e-6);
        assertEquals("[1, 0]", ShadowPosService.CALIBRATIONS.toString());
    }

    @Test
    public void carSatellitesPassOnlyAsSixteenWithUseAboveSnr20() throws Exception {
        start("1");

        // A 15-satellite message is sent first and a 16-satellite one second. Only one entry,
        // holding 16 PRNs, is expected in list 64.
        AmapAutoService.getInstance().sendData(0x4000000c, gsv(15));
        AmapAutoService.getInstance().sendData(0x4000000c, gsv(16));

        List<LocSignData> sats = ShadowPosService.of(64);
        assertEquals(1, sats.size());
        assertEquals(16, sats.get(0).gpgsv.prn.length);
        // Satellite 1 has SNR 20 and is not marked used; satellite 2 has SNR 21 and is marked
        // used.
        assertEquals(0, sats.get(0).gpgsv.isUsed[0]);
        assertEquals(1, sats.get(0).gpgsv.isUsed[1]);
    }

    /**
     * Builds the satellite JSON with count entries: PNR 1 to count, fixed elevation 30 and azimuth
     * 90, and SNR 20 plus the index, so gsv(16) spans SNR 20 to 35.
     */
    private static String gsv(int count) throws Exception {
        JSONArray sats = new JSONArray();
        for (int i = 0; i < count; i++) {
            sats.put(new JSONObject().put("PNR", i + 1).put("elevation", 30).put("azimuth", 90).put("SNR", 20 + i));
        }
        return new JSONObject().put("num", count).put("GsvArray", sats).toString();
    }
}
