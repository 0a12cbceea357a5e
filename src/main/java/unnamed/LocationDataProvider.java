package unnamed;

import android.location.Location;

import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocMountAngle;

import org.json.JSONObject;

/**
 * Satellite display values looked up by PRN, dead-reckoning JSON handlers that return a
 * JSONObject, and speedometer and mount angle access.
 */
public interface LocationDataProvider {
    int getSatellitePrnForShow(int prn);

    int getSatelliteType(int prn);

    int getSNRForShow(int prn, float snr);

    JSONObject handleDrA3d(JSONObject json);

    JSONObject handleDrGyr(JSONObject json);

    JSONObject handleDrPulse(JSONObject json);

    LocDrPos getLocationInfo(Location location);

    LocMountAngle getMountAngleInfo();

    float getSpeedoMeter(float speed);

    boolean setSpeedoMeter(float speed);

    String getMapMatchFeedbackInfo(LocMMFeedbackInfo locMMFeedbackInfo);
}
