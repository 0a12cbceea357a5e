/*
 * Sends the page type taken from the incoming GoToHomeOrCopType model. On 4.70 and later it goes
 * as a model; otherwise it goes through a native call with the sequence ID. The reply becomes
 * either a GoToHomeOrCopType or a ProtocolErrorModel carrying the action's resultCode.
 */
package unnamed;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.GoToHomeOrCopType;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class GoToHomeOrCopTypeAction extends BaseProtocolAction implements ProtocolModelProvider {
    private final String logTag = "GoToHomeOrCopTypeAction";
    int pageType;

    public GoToHomeOrCopTypeAction() {
    }

    public GoToHomeOrCopTypeAction(GoToHomeOrCopType goToHomeOrCopType) {
        this.pageType = goToHomeOrCopType.getmGoToPageType();
    }

    /**
     * Returns null without a response. Otherwise it parses the JSON into a GoToHomeOrCopType. If
     * parsing throws, it logs and returns a fallback built with type 0.
     */
    private GoToHomeOrCopType parseGoToType() {
        ALResponeData response = getResponse();
        if (response == null) {
            return null;
        }
        GoToHomeOrCopType goToHomeOrCopType = new GoToHomeOrCopType(0);
        JSONObject json = JsonHeader.parseJsonToJsonObj(response.jsonString);
        try {
            return JsonLube.fromJson(json, GoToHomeOrCopType.class);
        } catch (Exception e) {
            Logger.e(GoToHomeOrCopTypeAction.class.getSimpleName(), e.getMessage(), e);
            return goToHomeOrCopType;
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void execute() {
        Logger.d("GoToHomeOrCopTypeAction", "[doAction] type:{?}", Integer.valueOf(this.pageType));
        if (AutoVersionGate.isVersionAtLeast470()) {
            sendModel(new GoToHomeOrCopType(this.pageType));
        } else {
            AndroidProtocolExe.nativeGoToHomeOrCopType(getSequenceId(), this.pageType);
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData response = getResponse();
        // The reply is resolved in four cases. New JSON with succeeded set gives the parsed model.
        // New JSON without it gives an error with resultCode. A legacy response with isSuccessed
        // set echoes the requested pageType. A legacy failure or null response gives an error with
        // resultCode.
        return (response == null || !response.isNewJsonResult) ? (response == null || !response.isSuccessed) ? new ProtocolErrorModel(this.resultCode) : new GoToHomeOrCopType(this.pageType) : this.succeeded ? parseGoToType() : new ProtocolErrorModel(this.resultCode);
    }

    @Override
    public boolean isJsonFormat() {
        return true;
    }
}
