/*
 * Asks the HMI for the commuting status as a JSON request and converts the stored JSON reply into
 * an Intent or an AIDL model. The Intent constructor reads no extras, so the default request model
 * is sent. The reply reaches getResponse through the base class's onResponse.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqCommutingStatusModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspCommutingStatusModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class CommutingStatusAction extends BaseProtocolAction implements ProtocolModelProvider, IntentProvider {
    private ReqCommutingStatusModel requestModel = new ReqCommutingStatusModel();

    public CommutingStatusAction() {
        this.setJsonFormat(true);
    }

    public CommutingStatusAction(Intent intent) {
        this.setJsonFormat(true);

    }

    public CommutingStatusAction(ReqCommutingStatusModel model) {
        this.setJsonFormat(true);
        requestModel = model;
    }

    /**
     * If JsonLube throws, the error is logged and the empty model created above is returned. A
     * null result therefore means only that no reply was stored.
     */
    private RspCommutingStatusModel parseCommutingStatusResponse() {
        ALResponeData data = this.getResponse();
        if (data == null) {
            return null;
        } else {
            RspCommutingStatusModel commutingStatusModel = new RspCommutingStatusModel();
            JSONObject obj = JsonHeader.parseJsonToJsonObj(data.jsonString);

            try {

                commutingStatusModel = JsonLube.fromJson(obj, RspCommutingStatusModel.class);
            } catch (Exception exception) {
                Logger.e("CommutingStatusAction", exception.getMessage(), exception);
            }

            return commutingStatusModel;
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
        RspCommutingStatusModel model = this.parseCommutingStatusResponse();
        Logger.d("CommutingStatusAction", "pareseToIntent:{?}", model);
        // With no stored reply this returns null rather than an empty Intent, so callers must
        // handle null.
        if (model == null) {
            return null;
        } else {
            Intent intent = new Intent();
            intent.putExtra("KEY_TYPE", 60033);
            intent.putExtra("commutingStatus", model.getCommutingStatus());
            return intent;
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("CommutingStatusAction", "parseToAidlModel");
        ALResponeData data = this.getResponse();
        int code = 10032;
        // The parsed model is returned only after success with a stored reply. Otherwise the
        // result is an error model with the reply's resultCode, or 10032 when there is no reply.
        // Example: a failed reply with resultCode 10003 gives ProtocolErrorModel(10003).
        return this.succeeded && data != null ? this.parseCommutingStatusResponse() : new ProtocolErrorModel(data != null ? data.resultCode : code);
    }

}
