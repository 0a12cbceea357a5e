/*
 * Turns a fatigue-driving broadcast request into either a protocol model send or a native
 * navigation operation, depending on the running version. The action type comes from an Intent
 * extra or arrives inside a ready-made model, and execute picks the path at call time.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqFatigueDrivingBroadcastModel;
import com.autonavi.amapauto.utils.Logger;

public class FatigueDrivingAction extends BaseProtocolAction {
    int actionType = 0;
    private ReqFatigueDrivingBroadcastModel fatigueModel;

    public FatigueDrivingAction() {
        this.fatigueModel = new ReqFatigueDrivingBroadcastModel();
    }

    public FatigueDrivingAction(Intent intent) {
        this.fatigueModel = new ReqFatigueDrivingBroadcastModel();
        this.actionType = intent.getIntExtra("EXTRA_ACTIONTYPE", 0);
        this.fatigueModel.setActionType(this.actionType);
    }

    public FatigueDrivingAction(ReqFatigueDrivingBroadcastModel fatigueModel) {
        this.fatigueModel = new ReqFatigueDrivingBroadcastModel();
        setJsonFormat(false);
        this.fatigueModel = fatigueModel;
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast490()) {
            sendModel(this.fatigueModel);
            return;
        }
        Logger.d("FatigueDrivingAction", "BroadcastDataHandle FatigueDrivingAction actionType={?}", Integer.valueOf(this.actionType));
        // On the legacy path, actionType 0 maps to native operation 6 and any other value maps to
        // 8. Of the constructors, only the Intent one sets actionType, so an action built from a
        // model keeps the default of 0 here.
        if (this.actionType == 0) {
            AndroidProtocolExe.nativeNaviOpera(getSequenceId(), 6);
        } else {
            AndroidProtocolExe.nativeNaviOpera(getSequenceId(), 8);
        }
    }
}
