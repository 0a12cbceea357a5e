/*
 * Toggles traffic-jam avoidance on the navigation side, taking the request either from a boolean
 * intent extra or from an AvoidJamOperaModel select value. The two fields are kept in step:
 * operaSelect 1 means avoidJam is true, and any other value means false. execute sends a model
 * carrying operaSelect when the 470 gate holds, or passes avoidJam to the native call otherwise.
 * It finishes with 10018 when the native side is not ready.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.AvoidJamOperaModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public class AvoidJamControlAction extends BaseProtocolAction implements ProtocolModelProvider {
    private boolean avoidJam;
    private int operaSelect = 0;

    /**
     * Leaves avoidJam false and operaSelect 0.
     */
    public AvoidJamControlAction() {
    }

    public AvoidJamControlAction(Intent intent) {
        this.avoidJam = intent.getBooleanExtra("EXTRA_AVOID_TRAFFIC_JAM_CONTROL", false);
        this.operaSelect = this.avoidJam ? 1 : 0;
    }

    public AvoidJamControlAction(AvoidJamOperaModel avoidJamOperaModel) {
        this.operaSelect = avoidJamOperaModel.getOperaSelect();
        boolean z = true;
        // A select other than 1, for example 2, keeps operaSelect as given but sets avoidJam
        // false.
        if (avoidJamOperaModel.getOperaSelect() != 1) {
            z = false;
        }
        this.avoidJam = z;
    }

    @Override
    public void execute() {
        if (AndroidProtocolExe.getReadyStatus()) {
            if (AutoVersionGate.isVersionAtLeast470()) {
                AvoidJamOperaModel avoidJamOperaModel = new AvoidJamOperaModel();
                avoidJamOperaModel.setOperaSelect(this.operaSelect);
                sendModel(avoidJamOperaModel);
                return;
            }
            AndroidProtocolExe.nativeAvoidJam(getSequenceId(), this.avoidJam);
            return;
        }
        finishWithCode(10018);
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        if (this.succeeded) {
            AvoidJamOperaModel avoidJamOperaModel = new AvoidJamOperaModel();
            // The reply is rebuilt from avoidJam rather than operaSelect, so a request with select
            // 2 is reported back as 0.
            avoidJamOperaModel.setOperaSelect(this.avoidJam ? 1 : 0);
            return avoidJamOperaModel;
        }
        return new ProtocolErrorModel(this.resultCode);
    }

    @Override
    public boolean isJsonFormat() {
        return true;
    }
}
