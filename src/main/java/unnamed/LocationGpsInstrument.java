/*
 * Requests live location updates; on GPS fixes it logs the time to the first fix once and drives
 * LocationCollection's timing statistics. If locating stops before any GPS fix arrives, it logs a
 * record with second argument 2 and zero seconds instead.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.SystemClock;

import com.autonavi.amapauto.utils.Logger;

public class LocationGpsInstrument extends LocationProviderBase {
    /**
     * Set by the first GPS fix, so the first-fix log happens once per instance and onLocateStop
     * logs nothing afterwards.
     */
    private boolean reported;

    public LocationGpsInstrument(Context context) {
        super(context);
    }

    @Override
    protected void requestLocationUpdates(int type, long minTime, float minDistance, LocationListener listener) {
        if (!this.started) {
            return;
        }
        Logger.d("LocationInstrument", "LocationGpsInstrument requestLocationUpdates,provider={?}", type);
        // Uses the same choice as the fusion provider: type 1 unless the network option is
        // enabled.
        if (!FuncConfig.getInstance().getBooleanConfig(FuncConfig.networkLocationKey, false)) {
            locationManager.requestLocationUpdates(1, minTime, minDistance, listener);
        } else {
            Logger.d("LocationInstrument", "provider={?}", type);
            locationManager.requestLocationUpdates(type, minTime, minDistance, listener);
        }
    }

    @Override
    public void onLocateStop() {
        if (!this.reported) {
            GpsLocationCollector.logCollectionInfo(1, 2, 0);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            if (!this.reported) {
                this.reported = true;
                // Seconds since the inherited startTime, truncated, so 12,800 ms logs 12.
                GpsLocationCollector.logCollectionInfo(1, 1, (int) ((SystemClock.elapsedRealtime() - this.startTime) / 1000L));
            }

            // Called on every GPS fix, the first included; network fixes do not advance the
            // collection.
            LocationCollection.getInstance().update();
        }

    }
}
