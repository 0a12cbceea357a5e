/*
 * Requests the device activation state and turns the reply into an Intent or a protocol model.
 * execute picks the transport: when AutoVersionGate passes, the request model is sent, and
 * otherwise a native call carries only the sequence id. The reply arrives through the inherited
 * response, either as new JSON or as a legacy ActiveStateData. toIntent copies the state and
 * device id into extras, and parseToAidlModel returns the parsed model or an error model.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.ActiveStateData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqActivateStatusModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspActivateStatusModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class ActivateStatusAction extends BaseProtocolAction implements ProtocolModelProvider , IntentProvider {

    private ReqActivateStatusModel request;
    public ActivateStatusAction() {
        request = new ReqActivateStatusModel();
        // JSON format makes ProtocolManager.dispatchAction give this action a sequence id and
        // register it for the reply before execute runs.
        setJsonFormat(true);
    }

    public ActivateStatusAction(ReqActivateStatusModel request) {
        setJsonFormat(true);
        this.request = request;
    }


    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast490()) {
            sendModel(request);
        } else {
            AndroidProtocolExe.nativeGetActiveState(getSequenceId());
        }
    }

    @Override
    public boolean isEnabled() {
        // Returning false sends this action down the not-enabled path of
        // ProtocolManager.addAction: it runs at once when the app is launched, and otherwise it
        // waits until the background service finishes loading.
        return false;
    }

    @Override
    public Intent toIntent() {
        ALResponeData response = getResponse();
        // Null before any reply arrives, so callers must handle a null Intent as well as an empty
        // one.
        if (response == null) {
            return null;
        }

        if (response.isNewJsonResult) {
            Intent i = new Intent();

            RspActivateStatusModel model = parseResponseModel();
            if (model == null) {
                return i;
            }

            i.putExtra("EXTRA_ACTIVATE_STATE", model.getActivateState());
            i.putExtra("EXTRA_DEVICE_ID", model.getDeviceId());
            return i;

        } else {
            // The legacy branch relies on the reply being an ActiveStateData; any other type makes
            // the cast throw.
            ActiveStateData activeStateResult = (ActiveStateData) getResponse();
            Logger.d("ActivateStatusAction", "pareseToIntent");
            Intent i = new Intent();
            if (activeStateResult == null) {
                return i;
            }

            Logger.d("ActivateStatusAction", "mActiveState:{?} mDeviceId:{?}", activeStateResult.mActiveState, activeStateResult.mDeviceId);
            i.putExtra("EXTRA_ACTIVATE_STATE", activeStateResult.mActiveState);
            i.putExtra("EXTRA_DEVICE_ID", activeStateResult.mDeviceId);
            return i;
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("ActivateStatusAction", "parseToAidlModel");
        ALResponeData response = getResponse();
        if (!succeeded || response == null) {
            // No reply maps to code 10032, and a failed reply keeps its own resultCode.
            return new ProtocolErrorModel(response == null ? 10032 : response.resultCode);
        }
        return parseResponseModel();
    }

    private RspActivateStatusModel parseResponseModel() {
        ALResponeData response = getResponse();
        if (response == null) {
            return null;
        }

        RspActivateStatusModel model = new RspActivateStatusModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(response.jsonString);
        try {
            // If JsonLube throws, the empty model built above is returned instead of null, so
            // callers get a model with default fields.
            model = JsonLube.fromJson(jsonObject, RspActivateStatusModel.class);
        } catch (Exception e) {
            Logger.e("ActivateStatusAction", e.getMessage(), e);
        }
        return model;
    }
}
