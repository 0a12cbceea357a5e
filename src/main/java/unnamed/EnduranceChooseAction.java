/*
 * Passes the user's choice about continuing an interrupted navigation to the engine, and builds
 * the reply model once the engine has answered. The choice is stored as 0 or 1. An intent maps a
 * boolean extra to 0 or 1, while a model's value is copied as is and checked in execute. From
 * version 4.6.0 the choice is sent as a model; before that it goes through a native call.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ContinueNaviOperaModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.StatisticsLogManager;

public class EnduranceChooseAction extends BaseProtocolAction implements ProtocolModelProvider {
    /**
     * Only 0 and 1 are accepted by execute. isEnabled reports true only for 0.
     */
    private int enduranceChoice;

    public EnduranceChooseAction() {
        this.setJsonFormat(true);
    }

    public EnduranceChooseAction(Intent intent) {
        byte choice;
        // A missing extra defaults to true, which gives choice 0.
        if (intent.getBooleanExtra("EXTRA_ENDURANCE_DATA", true)) {
            choice = 0;
        } else {
            choice = 1;
        }

        this.enduranceChoice = choice;
        StatisticsLogManager.addBroadcastParamLog(10049, -1, this.enduranceChoice);
    }

    public EnduranceChooseAction(ContinueNaviOperaModel model) {
        this.enduranceChoice = model.getOperaSelect();
        // JSON format is switched on only for a valid choice. Any other value leaves the format as
        // it was and is rejected in execute.
        if (this.enduranceChoice == 0 || this.enduranceChoice == 1) {
            this.setJsonFormat(true);
        }

    }

    @Override
    public boolean isEnabled() {
        boolean enabled;
        if (this.enduranceChoice == 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        return enabled;
    }

    @Override
    public void execute() {
        // Any value other than 0 or 1 ends the action with code 10001, and nothing is sent.
        if (this.enduranceChoice != 0 && this.enduranceChoice != 1) {
            this.finishWithCode(10001);
        } else {
            Logger.d("EnduranceChooseAction", "doAction enduranceResult:{?}", this.enduranceChoice);
            if (AutoVersionGate.isVersionAtLeast460()) {
                ContinueNaviOperaModel model = new ContinueNaviOperaModel();
                model.setOperaSelect(this.enduranceChoice);
                this.sendModel(model);
            } else {
                // The native call takes a boolean, which is true exactly when the choice is 0.
                AndroidProtocolExe.nativeEnduranceChoose(this.getSequenceId(), this.enduranceChoice == 0);
            }

        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        // A successful response echoes the choice back in a new model. A missing or failed
        // response yields an error model that carries resultCode.
        ALResponeData data = this.getResponse();
        ProtocolBaseModel result;
        if (data != null && data.isSuccessed) {
            ContinueNaviOperaModel model = new ContinueNaviOperaModel();
            model.setOperaSelect(this.enduranceChoice);
            result = model;
        } else {
            result = new ProtocolErrorModel(this.resultCode);
        }

        return result;
    }
}
