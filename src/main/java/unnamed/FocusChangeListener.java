package unnamed;

import android.media.AudioManager;

import com.autonavi.amapauto.utils.Logger;

public class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "if";

    public void onAudioFocusChange(int i) {
        Logger.d(TAG, "onAudioFocusChange: focusChange={?}", Integer.valueOf(i));
        // -1, -2 and -3 are AUDIOFOCUS_LOSS, LOSS_TRANSIENT and LOSS_TRANSIENT_CAN_DUCK. Any loss
        // stops speech, and gains are ignored.
        if ((i == -2 || i == -1 || i == -3) && VoiceTtsManager.getInstance().isNativeOptionEnabled()) {
            VoiceTtsManager.getInstance().stopSpeak();
        }
    }
}
