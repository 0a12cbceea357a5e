/*
 * Wraps a fleet instant-message operation request in a model and sends it unchanged when executed.
 * Every constructor turns JSON format off.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.ReqFleetIMOperationModel;

public class FleetIMOperationAction extends BaseProtocolAction {
    private ReqFleetIMOperationModel operationModel = new ReqFleetIMOperationModel();

    public FleetIMOperationAction() {
        setJsonFormat(false);
    }

    public FleetIMOperationAction(Intent intent) {
        setJsonFormat(false);
        // A missing operationType extra yields -1, which goes into the model unchanged.
        int operationType = intent.getIntExtra("operationType", -1);
        this.operationModel = new ReqFleetIMOperationModel();
        this.operationModel.setOperationType(operationType);
    }


    public FleetIMOperationAction(ReqFleetIMOperationModel model) {
        setJsonFormat(false);
        operationModel = model;
    }

    @Override
    public boolean isEnabled() {
        // Reports the action as not enabled; execute does not check this value itself.
        return false;
    }

    @Override
    public void execute() {
        sendModel(this.operationModel);
    }
}
