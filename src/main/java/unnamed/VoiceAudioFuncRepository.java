/*
 * Provides the voice module's audio pieces, gathered in GROUPS: a WAV player factory, an audio
 * focus controller and three AudioAttributes providers. The focus controller keeps no state and
 * always asks for AUDIOFOCUS_GAIN. The attribute providers differ only in the usage and content
 * type they build. On API levels below 21, each provider returns the caller's attributes
 * unchanged.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.voice.VoiceModuleFuncGroup;

/**
 * Group of voice module
 */
public class VoiceAudioFuncRepository extends BaseFuncGroup {

  private static final FuncItem[] RECOGNIZER_GROUPS = new FuncItem[]{
    new VoiceModuleFuncGroup.WavPlayerProvider() {
      @Override
      public WavPlayer createPlayer() {
        // Returns a new player on each call.
        return new WavMediaPlayer();
      }
    }
  };

  private static final FuncItem[] SOUND_GROUPS = new FuncItem[]{
    new VoiceModuleFuncGroup.VoiceFocusController() {
      @Override
      public void reset() {
      }

      @Override
      public int getFocusGain(final int streamType, final int durationHint) {
        // Ignores streamType and durationHint, so every request gets full gain.
        return AudioManager.AUDIOFOCUS_GAIN;
      }

    }
  };

  private static final FuncItem[] AUDIO_ATTRIBUTE_GROUPS = new FuncItem[]{
    new VoiceModuleFuncGroup.AudioAttributesProvider() {
      @Override
      public AudioAttributes getAttributes(int streamType, AudioAttributes audioAttributes) {
        // At API 21 and above, the caller's attributes are discarded and replaced.
        if (Build.VERSION.SDK_INT >= 21) {
          audioAttributes = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build();
        }
        return audioAttributes;
      }
    }
    , new VoiceModuleFuncGroup.AudioAttributesProvider() {
      @Override
      public AudioAttributes getAttributes(int streamType, AudioAttributes audioAttributes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          audioAttributes = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build();
        }
        return audioAttributes;
      }
    }
    , new VoiceModuleFuncGroup.AudioAttributesProvider() {
      @Override
      public AudioAttributes getAttributes(int streamType, AudioAttributes audioAttributes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          // Stream type 2 gets notification usage with sonification content. Every other stream
          // type gets navigation guidance usage.
          if (streamType == 2) {
            audioAttributes = new AudioAttributes.Builder()
              .setUsage(AudioAttributes.USAGE_NOTIFICATION)
              .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
              .build();
          } else {
            audioAttributes = new AudioAttributes.Builder()
              .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
              .setContentType(20)
              .build();
          }
        }
        return audioAttributes;
      }
    }
  };

  /**
   * Groups the recognizer, sound and attribute providers, in that order.
   */
  public static final FuncItem[][] GROUPS = new FuncItem[][]{RECOGNIZER_GROUPS, SOUND_GROUPS, AUDIO_ATTRIBUTE_GROUPS};
}
