/*
 * Sends a show-or-hide request for the continue-navigation tip to the HMI as a non-JSON protocol
 * message. operationType comes from an Intent extra or a given model, and execute passes the model
 * to sendModel.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.ReqControlContinueNaviTipShowOrNotModel;
import com.autonavi.amapauto.utils.Logger;

public class ControlContinueNaviTipShowOrNotAction extends BaseProtocolAction {
    private ReqControlContinueNaviTipShowOrNotModel requestModel = new ReqControlContinueNaviTipShowOrNotModel();

    public ControlContinueNaviTipShowOrNotAction() {
        this.setJsonFormat(false);
    }

    public ControlContinueNaviTipShowOrNotAction(Intent intent) {
        this.setJsonFormat(false);
        // Without the extra, operationType is -1, and the value is sent as is with no range check.
        int operationType = intent.getIntExtra("operationType", -1);
        requestModel.setOperationType(operationType);
        Logger.d("ControlContinueNaviTipShowOrNotAction", "[onReceive] receiveClientRequest ControlContinueNaviTipShowOrNotAction Intent operationType = {?}", operationType);
    }

    public ControlContinueNaviTipShowOrNotAction(ReqControlContinueNaviTipShowOrNotModel model) {
        this.setJsonFormat(false);
        requestModel = model;
    }

    /**
     * Returns false whatever setPersistent was given.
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
