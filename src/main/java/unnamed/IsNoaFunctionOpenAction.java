/*
 * Carries a ReqIsNOAFunctionOpenModel for the model path and an Intent holding only key type
 * 60031. The Intent takes nothing from the model, and parseToAidlModel returns the model
 * unchanged.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqIsNOAFunctionOpenModel;
import com.autonavi.amapauto.utils.Logger;

public class IsNoaFunctionOpenAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    private ReqIsNOAFunctionOpenModel noaOpenModel;

    public IsNoaFunctionOpenAction() {
        // Supplies a fresh default model so that parseToAidlModel has one to return.
        this.noaOpenModel = new ReqIsNOAFunctionOpenModel();
    }

    public IsNoaFunctionOpenAction(ReqIsNOAFunctionOpenModel model) {
        this.noaOpenModel = model;
    }

    @Override
    public Intent toIntent() {
        Logger.d("IsNOAFunctionOpenAction", "pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60031);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("IsNOAFunctionOpenAction", "parseToAidlModel");
        return noaOpenModel;
    }
}
