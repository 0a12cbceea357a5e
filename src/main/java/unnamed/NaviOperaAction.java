/*
 * Runs a navigation operation chosen by actionType (default -1) and reports the outcome. execute
 * first rejects JSON-format requests with 10018 while the native side is not ready. It then sends
 * a NaviOperaModel on newer versions, or picks a native call by actionType. toIntent exposes the
 * response message as route refresh info. parseToAidlModel echoes actionType on success, or wraps
 * resultCode on failure.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.NaviOperaModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public class NaviOperaAction extends BaseProtocolAction implements ProtocolModelProvider, IntentProvider {
    private int actionType;
    private int operaType;

    public NaviOperaAction() {
        this.operaType = 0;
        this.actionType = -1;
    }

    public NaviOperaAction(NaviOperaModel naviOperaModel) {
        this.operaType = 0;
        this.actionType = -1;
        this.operaType = naviOperaModel.getOperaType();
        this.actionType = naviOperaModel.getActionType();
        setJsonFormat(true);
        // Every actionType other than 0 makes the action persistent.
        setPersistent(this.actionType != 0);
    }

    public NaviOperaAction(int actionType) {
        this.operaType = 0;
        this.actionType = -1;
        this.actionType = actionType;
        if (this.actionType == 2) {
            setJsonFormat(true);
        }
        // Only 0 and 2 are non-persistent here, so -1 and 1 stay persistent. Only 2 switches on
        // JSON format, so only it meets the readiness check in execute.
        boolean notPersistent = this.actionType == 2 || this.actionType == 0;
        setPersistent(!notPersistent);
    }

    @Override
    public void execute() {
        // The readiness check runs before the version gate, so it also blocks the model path.
        if (isJsonFormat() && !AndroidProtocolExe.getReadyStatus()) {
            finishWithCode(10018);
        } else if (AutoVersionGate.isVersionAtLeast470()) {
            sendModel(new NaviOperaModel(this.actionType, this.operaType));
        } else {
            // -1 calls nativeNaviOpera with 0. 0 stops guidance. 1 opens the preview. 2 refreshes
            // the route. Any other value makes no native call at all.
            switch (this.actionType) {
                case -1:
                    AndroidProtocolExe.nativeNaviOpera(getSequenceId(), 0);
                    return;
                case 0:
                    AndroidProtocolExe.nativeStopGuide(getSequenceId());
                    return;
                case 1:
                    AndroidProtocolExe.nativeNaviPreview(getSequenceId(), true);
                    return;
                case 2:
                    AndroidProtocolExe.nativeRefreshRoute(getSequenceId());
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public Intent toIntent() {
        String refreshInfo;
        Intent intent = new Intent();
        ALResponeData response = getResponse();
        // A null response or a null message both put a null extra into the intent.
        if (response == null || response.message == null) {
            refreshInfo = null;
        } else {
            refreshInfo = response.message;
        }
        intent.putExtra("EXTRA_ROUTE_REFRESH_INFO", refreshInfo);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        if (this.succeeded) {
            // operaType is reported as 0, whatever was requested.
            return new NaviOperaModel(this.actionType, 0);
        }
        return new ProtocolErrorModel(this.resultCode);
    }
}
