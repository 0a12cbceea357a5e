/*
 * Sends a low-oil reminder operation, choosing between a JSON model and a native call by the
 * version gate, and turns the search-result reply into an AIDL model.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.OilLowRemindOperaModel;

public class OilLowRemindOperaAction extends BaseProtocolAction<SearchResultData> implements ProtocolModelProvider {
    private int operaType;

    /**
     * Leaves operaType at 0, which execute will then send.
     */
    public OilLowRemindOperaAction() {
        this.setJsonFormat(true);
    }

    public OilLowRemindOperaAction(OilLowRemindOperaModel model) {
        this.setJsonFormat(true);
        operaType = model.getOperaType();
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast470()) {
            OilLowRemindOperaModel param = new OilLowRemindOperaModel();
            param.setOperaType(operaType);
            sendModel(param);

        } else {
            // Below the version gate, the native call takes the sequence id and operaType, with -1
            // for the last two arguments.
            AndroidProtocolExe.nativeOilLowRemindOpera(this.getSequenceId(), this.operaType, -1, -1);
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData data = this.getResponse();
        if (data == null) {
            return null;
        } else {
            ProtocolBaseModel model = null;

            // JSON replies are parsed together with the base class's resultCode. Older replies go
            // through parseSearchResultWithType with type 3.
            if (data.isNewJsonResult) {
                model = ProtocolModelUtils.parseSearchResultJson(data.jsonString, resultCode);
            } else {
                model = ProtocolModelUtils.parseSearchResultWithType(this.getResponse(), 3);
            }

            return model;
        }
    }

}
