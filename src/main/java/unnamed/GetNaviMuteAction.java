/*
 * Queries the navigation mute state and turns the reply into a status model. execute sends an
 * empty request model on newer versions, or otherwise calls the native getter with the sequence
 * id. Once a response is stored, parseToAidlModel reads it in one of two ways. JSON replies are
 * deserialized directly into the status model. Older replies are cast to MuteStateData, and their
 * type is mapped onto a status code. isJsonFormat is fixed to true.
 */
package unnamed;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.MuteStateData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.GetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolAutoStatusModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class GetNaviMuteAction extends BaseProtocolAction implements ProtocolModelProvider {
    public GetNaviMuteAction() {
    }

    /**
     * The model argument is ignored; execute always builds a new empty GetNaviMuteModel.
     */
    public GetNaviMuteAction(GetNaviMuteModel getNaviMuteModel) {
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast460()) {
            sendModel(new GetNaviMuteModel());
        } else {
            AndroidProtocolExe.nativeGetMuteState(getSequenceId());
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        int muteState;
        ALResponeData response = getResponse();
        if (response == null) {
            return null;
        }
        ProtocolAutoStatusModel protocolAutoStatusModel = new ProtocolAutoStatusModel();
        if (response.isNewJsonResult) {
            return parseAutoStatus();
        }
        // The cast relies on every non-JSON reply being a MuteStateData. Type 0 gives 40, types 1,
        // 3 and 5 give 41, and type 2 gives 42. Any other type returns the model with no status
        // set.
        switch (((MuteStateData) response).muteStateType) {
            case 0:
                muteState = 40;
                break;
            case 1:
            case 3:
            case 5:
                muteState = 41;
                break;
            case 2:
                muteState = 42;
                break;
            default:
                return protocolAutoStatusModel;
        }

        protocolAutoStatusModel.setStatus(muteState);
        return protocolAutoStatusModel;
    }

    /**
     * If JsonLube throws, the error is logged and the empty model built first is returned, so the
     * caller never gets null from this path.
     */
    private ProtocolAutoStatusModel parseAutoStatus() {
        ProtocolAutoStatusModel endModel = new ProtocolAutoStatusModel();
        JSONObject json = JsonHeader.parseJsonToJsonObj(getResponse().jsonString);
        try {
            endModel = JsonLube.fromJson(json, ProtocolAutoStatusModel.class);
        } catch (Exception e) {
            Logger.e("MuteStateAction", e.getMessage(), e);
        }
        return endModel;
    }

    @Override
    public boolean isJsonFormat() {
        return true;
    }
}
