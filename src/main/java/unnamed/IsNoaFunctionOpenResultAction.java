/*
 * Carries whether NOA information should be shown and forwards it as a protocol model. execute
 * sends the model with no version check, and every constructor turns JSON format off.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.RspIsNOAFunctionOpenModel;
import com.autonavi.amapauto.utils.Logger;

/**
 * 设置是否显示NOA功能
 */
public class IsNoaFunctionOpenResultAction extends BaseProtocolAction {

    private RspIsNOAFunctionOpenModel noaModel = new RspIsNOAFunctionOpenModel();

    public IsNoaFunctionOpenResultAction() {
        setJsonFormat(false);
    }

    public IsNoaFunctionOpenResultAction(Intent intent) {
        setJsonFormat(false);
        // A missing showNOAInfo extra is read as false.
        boolean isShow = intent.getBooleanExtra("showNOAInfo", false);
        noaModel.setShowNOAInfo(isShow);
        Logger.d(TAG, "[onReceive] receiveClientRequest IsNOAFunctionOpenAction Intent showNOAInfo = {?}", isShow);
    }

    public IsNoaFunctionOpenResultAction(RspIsNOAFunctionOpenModel rspIsNOAFunctionOpenModel) {
        setJsonFormat(false);
        this.noaModel = rspIsNOAFunctionOpenModel;
    }

    public static final String TAG = "IsNOAFunctionOpenAction";

    @Override
    public boolean isEnabled() {
        // Reports the action as not enabled; execute does not check this value itself.
        return false;
    }

    @Override
    public void execute() {
        sendModel(noaModel);
    }
}
