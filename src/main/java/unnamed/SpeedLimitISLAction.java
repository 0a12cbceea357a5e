/*
 * Sets the ISL speed-limit switch, sending the model on newer versions and otherwise passing its
 * boolean state to the native drive-navigation setter.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.AndroidDriveNavigation;
import com.autonavi.amapauto.protocol.model.client.RspSpeedLimitSwitchStateNotifyModel;

/**
 * ISL限速开关设置
 */
public class SpeedLimitISLAction extends BaseProtocolAction {
    private RspSpeedLimitSwitchStateNotifyModel speedLimitModel = new RspSpeedLimitSwitchStateNotifyModel();

    public SpeedLimitISLAction() {
    }

    public SpeedLimitISLAction(Intent intent) {
        // A missing EXTRA_ADAS_SPEEDLIMIT_STATE extra is read as false. Unlike the model
        // constructor, this one leaves the JSON format flag unchanged.
        boolean open = intent.getBooleanExtra("EXTRA_ADAS_SPEEDLIMIT_STATE", false);
        speedLimitModel.setAdasSpeedlimitState(open);
    }

    public SpeedLimitISLAction(RspSpeedLimitSwitchStateNotifyModel speedLimitModel) {
        setJsonFormat(false);
        this.speedLimitModel = speedLimitModel;
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast490()) {
            sendModel(speedLimitModel);
            return;
        }
        AndroidDriveNavigation.nativeSetISLState(speedLimitModel.getAdasSpeedlimitState());
    }
}
