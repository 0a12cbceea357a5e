// Stand-in for: the engine's side of the audio bridge (AndroidAudioControl natives). Records the
// play states, focus changes, volume notices and block notices the Java side sends; answers
// jniGetUseAudioTrack with the player the engine is set to use (AudioTrack unless set otherwise).
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(className = "com.autonavi.amapauto.jni.AndroidAudioControl", isInAndroidSdk = false)
public class ShadowAndroidAudioControl {
    public static final List<Integer> playStates = new CopyOnWriteArrayList<>();
    public static final List<Integer> focusChanges = new CopyOnWriteArrayList<>();
    public static final List<Integer> volumes = new CopyOnWriteArrayList<>();
    public static volatile int blockNotices;
    public static volatile boolean useAudioTrack = true;

    @Resetter
    public static void reset() {
        playStates.clear();
        focusChanges.clear();
        volumes.clear();
        blockNotices = 0;
        useAudioTrack = true;
    }

    @Implementation
    protected static boolean jniGetUseAudioTrack() {
        return useAudioTrack;
    }

    @Implementation
    protected static void notifyPlayStateChange(int state) {
        playStates.add(state);
    }

    @Implementation
    protected static void updateAudioFocusChange(int focusChange) {
        focusChanges.add(focusChange);
    }

    @Implementation
    protected static void onStreamVolumeChange(int volume) {
        volumes.add(volume);
    }

    @Implementation
    protected static void nativeNotifyVoiceBlockDynamic() {
        blockNotices++;
    }
}
