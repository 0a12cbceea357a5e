/*
 * Checks that the Kaiwo BE11 adapter turns one GPS fix carrying a DR record in its extras into one
 * DR position for the engine. The test enables GPS, hands over the channel, sets the positioning
 * mode and restarts the location process, then simulates the fix and reads what ShadowPosService
 * recorded. tearDown stops the locator and clears the channel so later tests start without them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.autonavi.amapauto.business.factory.AdapterChannel;
import com.autonavi.amapauto.location.model.LocDrPos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;

import standin.engine.ShadowTurboConfig;
import standin.location.ShadowPosService;

/** In front-end fusion the Kaiwo BE11 adapter turns the car's fix and its DR record into the engine's DR position. */
@RunWith(RobolectricTestRunner.class)
public class AdapterDrPositionTest {

    @After
    public void tearDown() {
        LocationStarter.stop();
        AdapterChannel.clear();
    }

    @Test
    public void carsFixWithItsDrRecordReachesTheEngine() {
        Application app = RuntimeEnvironment.getApplication();
        // Without the fine-location permission the locator does not register for GPS updates, and
        // no fix would arrive.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager system = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        system.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The channel is handed over before the restart, so the restart builds the adapter for it.
        AdapterChannel.handOver("C04010353001");
        // Mode "2" has to be in the config before restart, because restart reads it.
        ShadowTurboConfig.putFuncConfig(FuncConfig.posTypeKey, "2");
        LocationProcess.restart(app);
        shadowOf(Looper.getMainLooper()).idle();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setSpeed(3f);
        Bundle extras = new Bundle();
        // The DR record comes as JSON under the "AmapAutoDRPos" extra; its fields fill the DR
        // position, not those of the Location.
        extras.putString("AmapAutoDRPos", "{\"speed\":12.5,\"satnum\":7,\"ns\":\"S\",\"DRStatus\":1}");
        fix.setExtras(extras);
        system.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // Positions are recorded by data type; 512 holds the DR positions.
        LocDrPos pos = ShadowPosService.of(512).get(0).drPos;
        assertEquals(116.4, pos.stLon, 1e-9);
        // 12.5 comes from the JSON; the Location's own speed, 3, is not used.
        assertEquals(12.5f, pos.speed, 1e-6);
        assertEquals(7, pos.satNum);
        assertEquals('S', pos.NS);
        // Exactly one calibration call, with value 0, was sent for the fix.
        assertEquals(Collections.singletonList(0), ShadowPosService.CALIBRATIONS);
    }
}
