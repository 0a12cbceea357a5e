/*
 * Sends a show-or-hide request for the commute tip to the HMI as a non-JSON protocol message, with
 * operationType taken from an Intent extra or a given model.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.ReqControlCommuteTipShowOrNotModel;
import com.autonavi.amapauto.utils.Logger;

public class ControlCommuteTipShowOrNotAction extends BaseProtocolAction {
    private ReqControlCommuteTipShowOrNotModel requestModel = new ReqControlCommuteTipShowOrNotModel();

    public ControlCommuteTipShowOrNotAction() {
        this.setJsonFormat(false);
    }

    public ControlCommuteTipShowOrNotAction(Intent intent) {
        this.setJsonFormat(false);
        // A missing extra defaults to 1, not -1, so an Intent without operationType still sends
        // operationType 1.
        int operationType = intent.getIntExtra("operationType", 1);
        requestModel.setOperationType(operationType);
        Logger.d("ControlCommuteTipShowOrNotAction", "[onReceive] receiveClientRequest ControlCommuteTipShowOrNotAction Intent operationType = {?}", operationType);
    }

    public ControlCommuteTipShowOrNotAction(ReqControlCommuteTipShowOrNotModel model) {
        this.setJsonFormat(false);
        requestModel = model;
    }

    /**
     * Always false, overriding the persistent flag.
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
