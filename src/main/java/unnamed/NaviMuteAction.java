/*
 * Switches navigation mute on or off for one of two mute kinds. The constructors normalize their
 * input into muteType (0 or 1, or -1 when unrecognised) and muteStatus. execute then takes one of
 * three routes. It sends a SetNaviMuteModel on newer versions. It reports failure 10001 straight
 * to ProtocolManager for an unrecognised type. Otherwise it calls the native setter.
 * parseToAidlModel echoes the requested setting on success, or wraps resultCode on failure.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.SetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.StatisticsLogManager;

public class NaviMuteAction extends BaseProtocolAction implements ProtocolModelProvider {
    private boolean muteStatus;
    /**
     * -1 marks an unrecognised request; execute answers it with a failure instead of forwarding
     * it.
     */
    private int muteType = -1;

    public NaviMuteAction() {
        setJsonFormat(true);
    }

    public NaviMuteAction(SetNaviMuteModel setNaviMuteModel) {
        int actionType = setNaviMuteModel.getActionType();
        int operaType = setNaviMuteModel.getOperaType();
        Logger.d("NaviMuteAction", " init getActionType:{?} getOperaType:{?}", actionType, operaType);
        // operaType 1 means kind 0 on, 2 means kind 1 on, 3 means kind 0 off, and 4 means kind 1
        // off. execute and parseToAidlModel use the inverse encoding.
        switch (operaType) {
            case 1:
                this.muteType = 0;
                this.muteStatus = true;
                break;
            case 2:
                this.muteType = 1;
                this.muteStatus = true;
                break;
            case 3:
                this.muteType = 0;
                this.muteStatus = false;
                break;
            case 4:
                this.muteType = 1;
                this.muteStatus = false;
                break;
            default:
                this.muteType = -1;
                break;
        }
        setJsonFormat(true);
    }

    public NaviMuteAction(Intent intent) {
        // EXTRA_MUTE takes priority when both extras are present. With neither, muteType stays -1.
        // Any nonzero value means muted.
        if (intent.hasExtra("EXTRA_MUTE")) {
            this.muteType = 0;
            this.muteStatus = intent.getIntExtra("EXTRA_MUTE", 0) != 0;
        } else if (intent.hasExtra("EXTRA_CASUAL_MUTE")) {
            this.muteType = 1;
            this.muteStatus = intent.getIntExtra("EXTRA_CASUAL_MUTE", 0) != 0;
        }
        // The logged status is inverted: 0 when muted, 1 when not.
        StatisticsLogManager.addBroadcastParamLog(10047, this.muteType, this.muteStatus ? 0 : 1);
    }

    @Override
    public void execute() {
        Logger.d("NaviMuteAction", "doAction operaType:{?} muteStatus:{?}", Integer.valueOf(this.muteType), Boolean.valueOf(this.muteStatus));
        if (AutoVersionGate.isVersionAtLeast460() && this.muteType != -1) {
            // Encodes back to operaType. Kind 0 muted gives 1 and unmuted gives 3; kind 1 muted
            // gives 2 and unmuted gives 4. The action type is fixed at 3.
            sendModel(new SetNaviMuteModel(3, this.muteType == 0 ? this.muteStatus ? 1 : 3 : this.muteStatus ? 2 : 4));
        } else if (this.muteType == -1) {
            ALResponeData data = new ALResponeData();
            data.isSuccessed = false;
            data.requestALId = getSequenceId();
            data.resultCode = 10001;
            ProtocolManager.getInstance().onResponse(data);
        } else {
            AndroidProtocolExe.setNaviMuteModel(getSequenceId(), this.muteType, this.muteStatus);
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData response = getResponse();
        if (response == null) {
            return null;
        }
        if (response.isSuccessed) {
            // The reply is rebuilt from the fields, not from the response, so it mirrors the
            // request.
            return new SetNaviMuteModel(3, this.muteType == 0 ? this.muteStatus ? 1 : 3 : this.muteStatus ? 2 : 4);
        }
        return new ProtocolErrorModel(this.resultCode);
    }
}
