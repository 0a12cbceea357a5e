package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqTTStextforAutoModel;

/**
 * Plays text as speech. Both the intent and the model constructors fill playSoundText, so the
 * legacy path receives the text either way.
 */
public class PlaySoundAction extends BaseProtocolAction {
    String playSoundText;
    private ReqTTStextforAutoModel playSoundModel = new ReqTTStextforAutoModel();

    public PlaySoundAction() {
    }

    public PlaySoundAction(Intent intent) {
        this.playSoundText = intent.getStringExtra("EXTRA_PLAY_SOUND_TEXT");
        // The text is stored both in the field and in the model, so either version path can use
        // it.
        this.playSoundModel.setPlaySoundText(playSoundText);
    }

    public PlaySoundAction(ReqTTStextforAutoModel ttsStreamPlayData) {
        setJsonFormat(false);
        playSoundModel = ttsStreamPlayData;
        this.playSoundText = ttsStreamPlayData.getPlaySoundText();
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast490()) {
            sendModel(this.playSoundModel);
        } else {
            AndroidProtocolExe.nativePlaySound(this.playSoundText);
        }
    }
}
