/*
 * Callback contract through which location sources push raw positioning data: Location fixes, NMEA
 * sentences, satellite status, gyro readings, pulse readings and a combined W4m record, each as
 * separate primitive arguments.
 */
package unnamed;

import android.location.Location;

import com.autonavi.amapauto.location.model.LocGpgsv;

public interface LocationDataListener {
    void sendLocation(Location location);

    void sendNmea(String nmeaSentence);

    void sendAccel(int gnssStatus, double gnssAzimuth, double gnssDegree, double elevation, int satelliteCount, long satelliteFlag);

    void sendGpgsv(LocGpgsv locGpgsv);

    void sendGyro(int type, float x, float y, float z, double interval,
                   int accuracy, long timestamp);

    void sendPulse(double pressure, int type, long timestamp);

    void sendW4m(double altitude, double latitude, double longitude, double direction, double speed, double accuracy, double extraAccuracy,
                          double extraDirection, int extraMillage, int satelliteCount, long timestamp);
}
