/*
 * Sends a rollback operation request in JSON format and turns the HMI's JSON reply into either an
 * Intent or an AIDL model. The request comes from an Intent's operationType extra, which is -1 if
 * absent, or from a given model, and execute sends it. The base class stores the reply in
 * onResponse. toIntent and parseToAidlModel then each parse that stored reply afresh through
 * parseRollBackResponse.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqAutoUpdateRollBackModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspAutoUpdateRollBackModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class AutoUpdateRollBackAction extends BaseProtocolAction implements ProtocolModelProvider, IntentProvider {
    private ReqAutoUpdateRollBackModel requestModel = new ReqAutoUpdateRollBackModel();

    public AutoUpdateRollBackAction() {
        this.setJsonFormat(true);
    }

    public AutoUpdateRollBackAction(Intent intent) {
        this.setJsonFormat(true);
        int operationType = intent.getIntExtra("operationType", -1);
        requestModel.setOperationType(operationType);
        Logger.d("AutoUpdateRollBackAction", "[onReceive] receiveClientRequest AutoUpdateRollBackAction Intent operationType = {?}", operationType);
    }

    public AutoUpdateRollBackAction(ReqAutoUpdateRollBackModel model) {
        this.setJsonFormat(true);
        requestModel = model;
    }

    /**
     * Returns null only when no reply was stored. If JsonLube throws, the exception is logged and
     * the empty RspAutoUpdateRollBackModel is returned, so callers get default fields rather than
     * null.
     */
    private RspAutoUpdateRollBackModel parseRollBackResponse() {
        ALResponeData data = this.getResponse();
        if (data == null) {
            return null;
        } else {
            RspAutoUpdateRollBackModel rollBackModel = new RspAutoUpdateRollBackModel();
            JSONObject obj = JsonHeader.parseJsonToJsonObj(data.jsonString);

            try {
                rollBackModel = JsonLube.fromJson(obj, RspAutoUpdateRollBackModel.class);
            } catch (Exception exception) {
                Logger.e("AutoUpdateRollBackAction", exception.getMessage(), exception);
            }

            return rollBackModel;
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void execute() {
        sendModel(requestModel);
    }

    @Override
    public Intent toIntent() {
        Logger.d("AutoUpdateRollBackAction", "pareseToIntent");
        Intent intent = new Intent();
        // Without a stored reply the Intent comes back with no extras at all, not even KEY_TYPE.
        // Each getter call below parses the reply again into a new model.
        if (this.parseRollBackResponse() != null) {
            intent.putExtra("KEY_TYPE", 60035);
            intent.putExtra("operationType", this.parseRollBackResponse().getOperationType());
            intent.putExtra("stateValue", this.parseRollBackResponse().getStateValue());
        }

        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("AutoUpdateRollBackAction", "parseToAidlModel");
        ALResponeData data = this.getResponse();
        int code = 10032;
        // The parsed model is returned only when the base class marked success and a reply exists.
        // A failed reply yields an error carrying its own resultCode, and no reply at all yields
        // 10032.
        return this.succeeded && data != null ? this.parseRollBackResponse() : new ProtocolErrorModel(data != null ? data.resultCode : code);
    }

}
