/*
 * Queries one piece of map state. The request model is either built from an Intent's stateType or
 * passed in, and execute sends it. The JSON reply, stored as the response, is later parsed into an
 * RspMapStateInfoQueryModel that feeds both the broadcast Intent from toIntent and the protocol
 * model from parseToAidlModel.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapStateInfoQueryModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspMapStateInfoQueryModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class MapStateInfoQueryAction extends BaseProtocolAction implements ProtocolModelProvider, IntentProvider {
    private ReqMapStateInfoQueryModel requestModel;

    public MapStateInfoQueryAction() {
        this.setJsonFormat(true);
    }

    public MapStateInfoQueryAction(Intent data) {
        this.setJsonFormat(true);
        this.requestModel = new ReqMapStateInfoQueryModel();
        // A missing stateType extra becomes -1.
        this.requestModel.setStateType(data.getIntExtra("stateType", -1));
    }

    public MapStateInfoQueryAction(ReqMapStateInfoQueryModel model) {
        this.setJsonFormat(true);
        this.requestModel = model;
    }

    /**
     * Returns null only when no response has arrived; if JsonLube throws, the error is logged and
     * an empty RspMapStateInfoQueryModel is returned instead of null.
     */
    private RspMapStateInfoQueryModel parseResponse() {
        ALResponeData response = this.getResponse();
        if (null == response) {
            return null;
        } else {
            RspMapStateInfoQueryModel model = new RspMapStateInfoQueryModel();
            JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(response.jsonString);

            try {
                model = JsonLube.fromJson(jsonObject, RspMapStateInfoQueryModel.class);
            } catch (Exception e) {
                Logger.e("MapStateInfoQueryAction", e.getMessage(), e);
            }

            return model;
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void execute() {
        this.sendModel(this.requestModel);
    }

    @Override
    public Intent toIntent() {
        RspMapStateInfoQueryModel model = this.parseResponse();
        // No response yields no Intent; otherwise the Intent carries key 60026 plus the state type
        // and value.
        if (model == null) {
            return null;
        } else {
            Intent intent = new Intent();
            intent.putExtra("KEY_TYPE", 60026);
            intent.putExtra("stateType", model.getStateType());
            intent.putExtra("stateValue", model.getStateValue());
            return intent;
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("MapStateInfoQueryAction", "parseToAidlModel");
        ALResponeData mResponse = this.getResponse();
        // Success needs both the success flag and a stored response; on failure the error code is
        // the response's own resultCode, or 10032 when there is no response at all.
        boolean success = this.succeeded && mResponse != null;
        return (ProtocolBaseModel)(success ? this.parseResponse() : new ProtocolErrorModel( mResponse != null ? mResponse.resultCode : 10032));
    }
}
