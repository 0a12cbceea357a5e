/*
 * Sends a voice assistant command holding a name type and the avoid-jam and park flags. Version
 * 490 and later send the model; older versions pass the three values to the native call.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.RspVoiceAssistantControlModel;

/**
 * 发送语音助手指令协议action
 */
public class VoiceControlAction extends BaseProtocolAction {
    private RspVoiceAssistantControlModel voiceControlModel = new RspVoiceAssistantControlModel();
    int voiceNameType;
    boolean avoidTrafficJam;
    boolean park;

    public VoiceControlAction() {
    }

    /**
     * Only the model is set here, so the pre-500 path would send type 0 and false flags.
     */
    public VoiceControlAction(RspVoiceAssistantControlModel model) {
        setJsonFormat(false);
        this.voiceControlModel = model;
    }

    /**
     * Missing extras give type 0 and false flags. They are copied into the model so both send
     * paths carry the same values.
     */
    public VoiceControlAction(Intent intent) {
        voiceNameType = intent.getIntExtra("EXTRA_VOICE_CONTROL_NAME_TYPE", 0);
        avoidTrafficJam = intent.getBooleanExtra("EXTRA_VOICE_CONTROL_AVOID_TRAFFIC_JAM", false);
        park = intent.getBooleanExtra("EXTRA_VOICE_CONTROL_PARK", false);
        voiceControlModel.setVoiceControlNameType(voiceNameType);
        voiceControlModel.setVoiceControlAvoidTrafficJam(avoidTrafficJam);
        voiceControlModel.setVoiceControlPark(park);
    }

    /**
     * Always reports itself as disabled.
     */
    public boolean isEnabled() {
        return false;
    }

    public void execute() {
        if (AutoVersionGate.isVersionAtLeast490()) {
            sendModel(voiceControlModel);
        } else {
            AndroidProtocolExe.nativeVoiceControlReq(voiceNameType, avoidTrafficJam, park);
        }
    }
}
