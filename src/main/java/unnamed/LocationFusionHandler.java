/*
 * Forwards location and inertial sensor data from the LocationFusionBase callbacks to the
 * GnssLocationReporter singleton. sendLocation records the bearing and reports the location.
 * sendAccel and sendGyro cache their readings in reordered arrays, and each gyro sample also sends
 * a drive signal built from the latest bearing, accel and gyro caches. When backFusion is set,
 * system location callbacks and update requests are suppressed.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.autonavi.amapauto.location.model.LocGpgsv;
import com.autonavi.amapauto.utils.Logger;

/**
 * 定位融合管理
 */

public class LocationFusionHandler extends LocationFusionBase {


    public LocationFusionHandler(Context context) {
        super(context);
    }

    /**
     * Stores the location as both current and last, reports it, then copies its provider onto
     * gpsLocation when the base class holds one.
     */
    private void updateLocation(Location location) {
        currentLocation = location;
        location.getProvider().equals(LocationManager.GPS_PROVIDER);
        lastLocation = location;

        GnssLocationReporter.getInstance().reportLocation(location);

        if (gpsLocation != null) {
            gpsLocation.setProvider(lastLocation.getProvider());
        }

    }

    @Override
    public void start() {
        super.start();
    }

    /**
     * Narrows the doubles to float and reorders the arguments for the reporter: SensorOr moves
     * ahead of temp and time.
     */
    @Override
    public void sendW4m(double accelX, double accelY, double accelZ, double gyroX, double gyroY, double gyroZ, double temp, double time, int SensorOr, int SensorNum, long timestamp) {
        GnssLocationReporter.getInstance().sendW4M((float) accelX, (float) accelY, (float) accelZ, (float) gyroX, (float) gyroY, (float) gyroZ, SensorOr, (float) temp, (float) time, SensorNum, timestamp);

    }

    @Override
    public void sendPulse(double speed, int quality, long timestamp) {
        GnssLocationReporter.getInstance().sendPulse(speed, quality, timestamp);

    }

    /**
     * Updated only by sendLocation and read by sendGyro; stays 0 until the first non-null
     * location.
     */
    private double bearing = 0;
    /**
     * These arrays are reused on every sample and hold axes in y, z, x order; for example accel
     * x=1, y=2, z=3 is stored as {2, 3, 1}. magValues is never written here and stays at zeros.
     */
    private double[] accelValues = {0, 0, 0};
    private double[] gyroValues = {0, 0, 0};
    private double[] magValues = {0, 0, 0};

    @Override
    public void sendAccel(int err, double x, double y, double z, int accuracy, long timestamp) {

        accelValues[0] = y;
        accelValues[1] = z;
        accelValues[2] = x;
        // The reporter still receives the accel axes in their original x, y, z order.
        GnssLocationReporter.getInstance().sendAcce3D(err, (float) x, (float) y, (float) z, accuracy, timestamp);
    }

    @Override
    public void sendGyro(int err, float x, float y, float z, double temp, int accuracy, long timestamp) {
        gyroValues[0] = y;
        gyroValues[1] = z;
        gyroValues[2] = x;
        // Passes the axes as x, z, y after a leading 0. The drive signal then reuses whatever
        // sendAccel last cached, which is zeros before the first accel sample.
        GnssLocationReporter.getInstance().sendGyro(0, err, x, z, y, (float) temp, accuracy, timestamp);
        GnssLocationReporter.getInstance().sendDriveSig(bearing, timestamp, accelValues, gyroValues, magValues);
    }

    /**
     * Returns without requesting anything, and without telling the caller, when backFusion is set
     * or start has not run. When networkLocationKey is false (also the default when it is absent),
     * the fixed provider value 1 is used whatever provider was passed; otherwise the caller's
     * provider is used.
     */
    @Override
    protected void requestLocationUpdates(int provider, long interval, float dis, LocationListener listener) {
        if (backFusion) {
            Logger.d("LocationbackFusion", "LocationbackFusion isModeFrontEndFusionPlayback");
            return;
        }
        if (!started) {
            return;
        }
        Logger.d("LocationbackFusion", "LocationbackFusion requestLocationUpdates,provider={?}", provider);
        if (!FuncConfig.getInstance().getBooleanConfig(FuncConfig.networkLocationKey, false)) {
            locationManager.requestLocationUpdates(1, interval, dis, listener);

        } else {
            Logger.d("LocationbackFusion", "LocationbackFusion,provider={?}", provider);
            locationManager.requestLocationUpdates(provider, interval, dis, listener);
        }
    }

    /**
     * Null locations are ignored. The bearing is captured before updateLocation, so the next gyro
     * sample's drive signal carries it.
     */
    @Override
    public void sendLocation(Location location) {
        if (location != null) {
            bearing = location.getBearing();
            updateLocation(location);
        }

    }

    @Override
    public void sendGpgsv(LocGpgsv gpgsv) {
        GnssLocationReporter.getInstance().sendGpgsv(gpgsv);
    }

    @Override
    public void sendNmea(String provider) {

    }

    /**
     * During backFusion, system fixes are dropped before the base class sees them.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (backFusion) {
            return;
        }
        super.onLocationChanged(location);
    }

}
