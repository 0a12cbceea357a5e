/*
 * Forwards a lane-departure reading to the HMI as a non-JSON protocol message. The fields come
 * from Intent extras or a ready model, or stay at the model's defaults, and execute hands the
 * model to the base class's sendModel.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.ReqArNavigationLDWInfoModel;
import com.autonavi.amapauto.utils.Logger;

public class ArNavigationLDWInfoAction extends BaseProtocolAction {
    private ReqArNavigationLDWInfoModel requestModel = new ReqArNavigationLDWInfoModel();

    public ArNavigationLDWInfoAction() {
        this.setJsonFormat(false);
    }

    public ArNavigationLDWInfoAction(Intent intent) {
        this.setJsonFormat(false);
        // Each missing extra falls back to -1. For the double this becomes -1.0, so an absent
        // value and a sent -1 look the same.
        int laneLineViolation = intent.getIntExtra("laneLineViolation", -1);
        double laneDistanceFusion = intent.getDoubleExtra("laneDistanceFusion", -1);
        int lane = intent.getIntExtra("lane", -1);
        int laneMarkerType = intent.getIntExtra("laneMarkerType", -1);
        requestModel.setLaneLineViolation(laneLineViolation);
        requestModel.setLaneDistanceFusion(laneDistanceFusion);
        requestModel.setLane(lane);
        requestModel.setLaneMarkerType(laneMarkerType);
        Logger.d("ArNavigationLDWInfoAction", "[onReceive] receiveClientRequest ArNavigationLDWInfoAction Intent laneLineViolation = {?},laneDistanceFusion = {?},lane = {?},laneMarkerType = {?}", laneLineViolation, laneDistanceFusion, lane, laneMarkerType);
    }

    public ArNavigationLDWInfoAction(ReqArNavigationLDWInfoModel model) {
        this.setJsonFormat(false);
        requestModel = model;
    }

    /**
     * Always false, so any flag given to setPersistent has no effect for this action.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void execute() {
        sendModel(requestModel);
    }
}
