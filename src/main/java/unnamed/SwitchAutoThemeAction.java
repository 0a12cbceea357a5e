/*
 * Requests an engine theme switch from a SwitchAutoThemeModel and reports the outcome. execute
 * sends the model when AutoVersionGate.isVersionAtLeast470 holds, and otherwise passes its theme
 * type with the sequence id to the native call. parseToAidlModel wraps the same model in a success
 * model. On failure it builds an error model from the response result code and the model's
 * protocol id, callback id, package name and timestamp.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.SwitchAutoThemeModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolSuccessModel;

public class SwitchAutoThemeAction extends BaseProtocolAction implements ProtocolModelProvider {
    private SwitchAutoThemeModel mModel;

    public SwitchAutoThemeAction(SwitchAutoThemeModel switchAutoThemeModel) {
        this.mModel = switchAutoThemeModel;
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast470()) {
            sendModel(this.mModel);
        } else {
            AndroidProtocolExe.nativeSwitchAutoTheme(getSequenceId(), this.mModel.getThemeType());
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData response = getResponse();
        ProtocolErrorModel protocolErrorModel = null;
        // When no response is stored, the method returns null.
        if (response != null) {
            if (response.isSuccessed) {
                return new ProtocolSuccessModel(this.mModel);
            }
            protocolErrorModel = new ProtocolErrorModel(response.resultCode, this.mModel.getProtocolID(), this.mModel.getCallbackId(), this.mModel.getPackageName(), this.mModel.getTimeStamp());
        }
        return protocolErrorModel;
    }

    @Override
    public boolean isJsonFormat() {
        return true;
    }
}
