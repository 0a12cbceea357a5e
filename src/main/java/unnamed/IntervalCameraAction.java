/*
 * Carries an interval camera record in two forms, a RspCameraSpeedInfoModel and an
 * IntervalCameraData. The Intent under key type 12110 is built from the data form only. The model
 * constructor copies each model value into a new data object. The data constructor keeps the
 * default model made by the field initializer, so parseToAidlModel then returns that default.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.IntervalCameraData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspCameraSpeedInfoModel;
import com.autonavi.amapauto.utils.Logger;

public class IntervalCameraAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    /**
     * The model constructor replaces this, even with null. The data constructor keeps this fresh
     * default.
     */
    private RspCameraSpeedInfoModel cameraSpeedModel = new RspCameraSpeedInfoModel();
    private IntervalCameraData cameraData;

    public IntervalCameraAction(RspCameraSpeedInfoModel model) {
        this.cameraSpeedModel = model;
        // A null model leaves cameraData null, and toIntent reads cameraData fields without a
        // check.
        if (cameraSpeedModel != null) {
            cameraData = new IntervalCameraData();
            cameraData.state = cameraSpeedModel.getState();
            cameraData.startLat = cameraSpeedModel.getSlat();
            cameraData.startLon = cameraSpeedModel.getSlon();
            cameraData.endLat = cameraSpeedModel.getDlat();
            cameraData.endLon = cameraSpeedModel.getDlon();
            // The distances are narrowed to float by a cast, so a wider source value can lose
            // precision.
            cameraData.intervalDistance = (float) cameraSpeedModel.getIntervalDistance();
            cameraData.intervalDistanceText = cameraSpeedModel.getIntervalDistanceText();
            cameraData.cameraType = cameraSpeedModel.getCameraType();
            cameraData.limitSpeed = cameraSpeedModel.getLimitedSpeed();
            cameraData.averageSpeed = cameraSpeedModel.getAverageSpeed();
            cameraData.startDistance = (float) cameraSpeedModel.getStartDistance();
            cameraData.startDistanceText = cameraSpeedModel.getStartDistanceText();
            cameraData.endDistance = (float) cameraSpeedModel.getEndDistance();
            cameraData.endDistanceText = cameraSpeedModel.getEndDistanceText();
        }
    }

    public IntervalCameraAction(IntervalCameraData data) {
        this.cameraData = data;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12110);
        // State and coordinates use EXTRA_ prefixed keys, while the other values use bare keys.
        // Readers look them up by these exact strings.
        intent.putExtra("EXTRA_STATE", cameraData.state);
        intent.putExtra("EXTRA_SLAT", cameraData.startLat);
        intent.putExtra("EXTRA_SLON", cameraData.startLon);
        intent.putExtra("EXTRA_DLAT", cameraData.endLat);
        intent.putExtra("EXTRA_DLON", cameraData.endLon);
        intent.putExtra("INTERVAL_DISTANCE", cameraData.intervalDistance);
        intent.putExtra("INTERVAL_DISTANCE_TEXT", cameraData.intervalDistanceText);
        intent.putExtra("CAMERA_TYPE", cameraData.cameraType);
        intent.putExtra("LIMITED_SPEED", cameraData.limitSpeed);
        intent.putExtra("AVERAGE_SPEED", cameraData.averageSpeed);
        intent.putExtra("START_DISTANCE", cameraData.startDistance);
        intent.putExtra("START_DISTANCE_TEXT", cameraData.startDistanceText);
        intent.putExtra("END_DISTANCE", cameraData.endDistance);
        intent.putExtra("END_DISTANCE_TEXT", cameraData.endDistanceText);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("IntervalCameraInfoDisAction", "parseToAidlModel");
        return cameraSpeedModel;
    }
}
