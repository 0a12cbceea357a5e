package unnamed;

import android.media.AudioManager;

import com.autonavi.amapauto.utils.Logger;

/**
 * Audio focus listener of group voice (AimMediaManager.requestFocus). When focus is lost, a
 * recording stops as lost to focus (state 10) and a playback stops (state 1).
 */
public class FocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.d("AIMMediaManager", "onAudioFocusChange focusChange:{?}", focusChange);
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            return;
        }
        AimMediaManager manager = AimMediaManager.getInstance();
        if (AudioRecorder.getInstance().isRecording()) {
            manager.onRecord(false, true);
        }
        if (manager.isPlaying()) {
            manager.onPlay(false, null);
        }
    }
}
