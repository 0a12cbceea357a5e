/*
 * Wraps an AR operation response model and exposes it two ways: as an intent tagged 60028 that
 * carries just the model's type, and as the model itself for the protocol path.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspArOperationInformModel;
import com.autonavi.amapauto.utils.Logger;

public class ArOperationInformAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    /**
     * Starts as an empty model so that an action built with the no-argument constructor still has
     * a model to return. The second constructor replaces it with the caller's instance.
     */
    private RspArOperationInformModel operationInform = new RspArOperationInformModel();

    public ArOperationInformAction() {
    }

    public ArOperationInformAction(RspArOperationInformModel operationInform) {
        this.operationInform = operationInform;
    }

    @Override
    public Intent toIntent() {
        Logger.d("ArOperationInformDisAction", "pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60028);
        // The type is the only model data copied into the intent. Everything else in the model
        // reaches receivers only through parseToAidlModel.
        intent.putExtra("type", this.operationInform.getType());
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("ArOperationInformDisAction", "parseToAidlModel");
        return this.operationInform;
    }
}
