/*
 * Sets the broadcast voice role. On version 490 and later it sends the role model; otherwise it
 * passes the bare role number to the native call.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqSettingBroadcastRolesModel;

public class SetVoiceAction extends BaseProtocolAction {
    int voiceRole = 0;
    private ReqSettingBroadcastRolesModel voiceRoleModel = new ReqSettingBroadcastRolesModel();

    public SetVoiceAction() {
    }

    public SetVoiceAction(ReqSettingBroadcastRolesModel model) {
        // Only this constructor turns JSON replies off; the others keep the base default.
        setJsonFormat(false);
        voiceRoleModel = model;
        voiceRole = voiceRoleModel.getVoiceRole();
    }

    public SetVoiceAction(Intent intent) {
        // A missing VOICE_ROLE extra gives role 0, which is copied into the model so both send
        // paths use the same value.
        voiceRole = intent.getIntExtra("VOICE_ROLE", 0);
        voiceRoleModel.setVoiceRole(voiceRole);
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast490()) {
            sendModel(voiceRoleModel);
        } else {
            AndroidProtocolExe.nativeSetVoice(voiceRole);
        }
    }
}
