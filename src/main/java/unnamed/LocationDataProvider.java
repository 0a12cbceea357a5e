package unnamed;

import android.location.Location;

import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocMountAngle;

import org.json.JSONObject;

/**
 * Satellite display values looked up by index i, dead-reckoning JSON handlers that return a
 * JSONObject, and speedometer and mount angle access.
 */
public interface LocationDataProvider {
    int getSatellitePrnForShow(int i);

    int getSatelliteType(int i);

    int getSNRForShow(int i, float f);

    JSONObject handleDrA3d(JSONObject json);

    JSONObject handleDrGyr(JSONObject json);

    JSONObject handleDrPulse(JSONObject json);

    LocDrPos getLocationInfo(Location location);

    LocMountAngle getMountAngleInfo();

    float getSpeedoMeter(float f);

    boolean setSpeedoMeter(float f);

    String getMapMatchFeedbackInfo(LocMMFeedbackInfo locMMFeedbackInfo);
}
