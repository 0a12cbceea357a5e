/*
 * Relays a drive-mode change. When the 470 version gate passes, execute sends the driving-mode
 * request model; otherwise it hands the raw state to the native drive-mode hook, unless no state
 * was received.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqDrivingModeChangeNotifyModel;
import com.autonavi.amapauto.utils.Logger;

public class DriveModeAction extends BaseProtocolAction {
    /**
     * -1 marks a missing DRIVEMODE_STATE extra. An action built from a model also keeps -1, so on
     * the legacy path it only logs an error.
     */
    private int driveModeState = -1;
    
    private ReqDrivingModeChangeNotifyModel driveModeModel;
    
    public DriveModeAction() {
    }
    
    /**
     * The model is always created here, and it carries -1 when the extra is missing.
     */
    public DriveModeAction(Intent intent) {
        if (intent.hasExtra("DRIVEMODE_STATE")) {
            this.driveModeState = intent.getIntExtra("DRIVEMODE_STATE", 0);
        }
        this.driveModeModel = new ReqDrivingModeChangeNotifyModel();
        this.driveModeModel.setDrivemodeState(this.driveModeState);
    }
    
    public DriveModeAction(ReqDrivingModeChangeNotifyModel model) {
        this.driveModeModel = model;
    }
    
    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast470()) {
            sendModel(this.driveModeModel);
        } else if (this.driveModeState == -1) {
            Exception cause = new Exception(
                    "Received drive mode from system, but some key parameter is missing.");
            Logger.e("DriveModeAction",
                    "Received drive mode from system, but some key parameter is missing.",
                    cause);
        } else {
            AndroidProtocolExe.onDriveModeChanged(this.driveModeState);
        }
    }
}
