/*
 * Asks the engine for the state of one setting, identified by a setting type taken from an Intent
 * extra or a request model. The type is kept both in the request model and in mSettingType. This
 * lets execute either send the model when AutoVersionGate.isVersionAtLeast500 holds, or pass the
 * bare type with the sequence id to the native request.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqQueryBackStageCuriseSwitchStateModel;

public class QueryBackStageCruiseSwitchAction extends BaseProtocolAction {
    private ReqQueryBackStageCuriseSwitchStateModel mModel;
    private int mSettingType;

    /**
     * The no-argument form sends an empty request model with setting type 0.
     */
    public QueryBackStageCruiseSwitchAction() {
        this.mModel = new ReqQueryBackStageCuriseSwitchStateModel();
    }

    public QueryBackStageCruiseSwitchAction(Intent intent) {
        this.mModel = new ReqQueryBackStageCuriseSwitchStateModel();
        // A missing extra gives type 0, which is stored in both places.
        this.mSettingType = intent.getIntExtra("EXTRA_SETTING_TYPE", 0);
        this.mModel.setSettingType(this.mSettingType);
    }

    public QueryBackStageCruiseSwitchAction(ReqQueryBackStageCuriseSwitchStateModel reqQueryBackStageCuriseSwitchStateModel) {
        this.mModel = new ReqQueryBackStageCuriseSwitchStateModel();
        // The passed model replaces the freshly built one, so the native path uses that model's
        // setting type.
        this.mModel = reqQueryBackStageCuriseSwitchStateModel;
        this.mSettingType = reqQueryBackStageCuriseSwitchStateModel.getSettingType();
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast500()) {
            sendModel(this.mModel);
        } else {
            AndroidProtocolExe.nativeRequestSetting(getSequenceId(), this.mSettingType);
        }
    }
}
