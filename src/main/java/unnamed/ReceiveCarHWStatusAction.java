/*
 * Passes the car's hardware status (wiper, gear, turn light, steering wheel) to the navigation
 * side. At or above the version gate it sends the received model through sendModel; below it, it
 * sends CarHWStatusData through a native call.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.CarHWStatusData;
import com.autonavi.amapauto.jni.protocol.data.SteeringWheelInfo;
import com.autonavi.amapauto.protocol.model.client.ResponseCarHWStatusModel;
import com.autonavi.amapauto.protocol.model.item.SteeringWheelData;
import com.autonavi.amapauto.utils.Logger;

public class ReceiveCarHWStatusAction extends BaseProtocolAction {

    ResponseCarHWStatusModel responseModel;
    private CarHWStatusData carHWStatusData;

    public ReceiveCarHWStatusAction() {
    }

    /**
     * Both representations are built up front so execute can pick one by version. A null model
     * leaves both fields null. steeringWheelInfo is filled only when the model has steering wheel
     * data.
     */
    public ReceiveCarHWStatusAction(ResponseCarHWStatusModel model) {
        responseModel = model;
        if (model == null) {
            return;
        }
        carHWStatusData = new CarHWStatusData();
        carHWStatusData.wipeState = model.getWipeState();
        carHWStatusData.gear = model.getGear();
        carHWStatusData.turnLight = model.getTurnLight();
        Logger.d("ReceiveCarHWStatusAction", "model data wipeState={?},gear={?},turnLight={?}", carHWStatusData.wipeState, carHWStatusData.gear, carHWStatusData.turnLight);
        SteeringWheelData steeringWheelModel = model.getSteeringWheel();
        if (steeringWheelModel != null) {
            SteeringWheelInfo steeringWheelInfo = new SteeringWheelInfo();
            steeringWheelInfo.steerAngle = steeringWheelModel.getSteerAngle();
            steeringWheelInfo.angularSpeed = steeringWheelModel.getAngularSpeed();
            carHWStatusData.steeringWheelInfo = steeringWheelInfo;
            Logger.d("ReceiveCarHWStatusAction", "model data steerAngle={?},angularSpeed={?}", carHWStatusData.steeringWheelInfo.steerAngle, carHWStatusData.steeringWheelInfo.angularSpeed);
        }

    }

    @Override
    public void execute() {
        // The JSON path sends responseModel even if it is null, while the native path skips the
        // call when no CarHWStatusData was built. No setJsonFormat call is made, so the base
        // default of false applies.
        if (AutoVersionGate.isVersionAtLeast470()) {
            sendModel(responseModel);
        } else {
            Logger.d("ReceiveCarHWStatusAction", "doAction mCarHWStatusData={?}", carHWStatusData);
            if (this.carHWStatusData != null) {
                AndroidProtocolExe.nativeNotifyCarHWStatus(this.getSequenceId(), this.carHWStatusData);
            }
        }
    }
}
