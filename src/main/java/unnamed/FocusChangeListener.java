/*
 * Stops TTS speech when audio focus is lost, whether transient, permanent or duckable, but only
 * while the native option is enabled.
 */
package unnamed;

import android.media.AudioManager;

import com.autonavi.amapauto.utils.Logger;

public class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "if";

    public void onAudioFocusChange(int focusChange) {
        Logger.d(TAG, "onAudioFocusChange: focusChange={?}", Integer.valueOf(focusChange));
        if ((focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) && VoiceTtsManager.getInstance().isNativeOptionEnabled()) {
            VoiceTtsManager.getInstance().stopSpeak();
        }
    }
}
