/*
 * Requests a return to the map view. execute sends the constructor's model when the 460 gate
 * holds, otherwise it makes the native call with argument 1, and then calls getSession because
 * both constructors set JSON format. parseToAidlModel reports BackToMapModel(0) on success or an
 * error model carrying resultCode.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.BackToMapModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;

public class BackToMapAction extends BaseProtocolAction implements ProtocolModelProvider {
    private BackToMapModel model;

    /**
     * Leaves model null, so on the 460 path sendModel receives null.
     */
    public BackToMapAction() {
        setJsonFormat(true);
    }

    public BackToMapAction(BackToMapModel backToMapModel) {
        this.model = backToMapModel;
        setJsonFormat(true);
    }

    @Override
    public boolean isEnabled() {
        // Reports enabled unconditionally.
        return true;
    }

    @Override
    public void execute() {
        Logger.d("BackToMapAction", "nativeBackToMap doAction");
        if (AutoVersionGate.isVersionAtLeast460()) {
            sendModel(this.model);
        } else {
            AndroidProtocolExe.nativeBackToMap(getSequenceId(), 1);
        }
        if (isJsonFormat()) {
            getSession();
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("BackToMapAction", "parseToAidlModel isSuccessed:{?}", Boolean.valueOf(this.succeeded));
        if (this.succeeded) {
            return new BackToMapModel(0);
        }
        return new ProtocolErrorModel(this.resultCode);
    }
}
