/*
 * Builds a streaming 16-bit PCM AudioTrack for a play id through one of three constructor paths.
 * If channel flag 10004 is set on API 21 or later, it builds attributes from the audio
 * configuration and uses them unchanged. Otherwise, on API 21 or later with the high-version audio
 * flag, it builds the same attributes but lets ChannelManager replace them for the play id. In
 * every other case it uses the legacy stream-type constructor.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioAttributes.Builder;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build.VERSION;

import com.autonavi.amapauto.utils.Logger;

public final class AudioTrackFactory {
    /**
     * mStreamType is used only by the legacy constructor; in the attribute paths channelConfig is
     * applied as the AudioFormat channel mask.
     */
    public static AudioTrack createAudioTrack(int mPlayId, int mStreamType, int sampleRateInHz, int channelConfig, int bufferSizeInBytes) {
        Logger.d("AudioTrackFactory", "createAudioTrack playId:{?} defaultStreamType:{?} sampleRateInHz:{?} channelConfig:{?} bufferSizeInBytes:{?}", mPlayId, mStreamType, sampleRateInHz, channelConfig, bufferSizeInBytes);
        StringBuilder channelBuilder = new StringBuilder();
        channelBuilder.append("createAudioTrack channel : ");
        channelBuilder.append(ChannelManager.getInstance().getChannel().getClass());
        Logger.d("AudioTrackFactory", channelBuilder.toString());
        int audioContentType;
        int audioAttrUsage;
        Builder attrBuilder;
        int audioAttrType;
        Logger.d("AudioTrackFactory", "createAudioTrack isUserHighVersionApi:{?} hasLollipop:{?}", FuncConfig.getInstance().getBooleanConfig(FuncConfig.highVersionAudioKey, false), isLollipopOrLater());
        // The 10004 path runs only on API 21 or later; without that flag the code falls through to
        // the high-version check.
        if (!ChannelManager.getInstance().getBooleanValue(10004) || !isLollipopOrLater()) {
            if (isLollipopOrLater() && AutoAudioManager.getInstance().getAudioConfig().isUserHighVersionAudioApi) {
                Logger.d("AudioTrackFactory", "createAudioTrack, create Lollipop AudioTrack");
                attrBuilder = new Builder();
                // Builds where isVersionAtLeast470 is false start both values at -1, which forces
                // the fallback below.
                if (AutoVersionGate.isVersionAtLeast470()) {
                    audioContentType = AutoAudioManager.getInstance().getAudioConfig().audioContentType;
                    audioAttrUsage = AutoAudioManager.getInstance().getAudioConfig().audioAttrUsage;
                } else {
                    audioContentType = -1;
                    audioAttrUsage = -1;
                }

                audioAttrType = audioContentType;
                int audioAttrUsage1 = audioAttrUsage;
                // If either value is unset (-1), both take the fallback: usage from channel key
                // 30012 and content type speech. For example, config (2, -1) becomes
                // (CONTENT_TYPE_SPEECH, channel usage).
                if (audioContentType == -1) {
                    audioAttrUsage1 = ChannelManager.getInstance().getIntValue(30012);
                    audioAttrType = AudioAttributes.CONTENT_TYPE_SPEECH;
                } else if (audioAttrUsage == -1) {
                    audioAttrUsage1 = ChannelManager.getInstance().getIntValue(30012);
                    audioAttrType = AudioAttributes.CONTENT_TYPE_SPEECH;
                }

                attrBuilder.setContentType(audioAttrType);
                attrBuilder.setUsage(audioAttrUsage1);
                Logger.d("AudioTrackFactory", "audioAttributeType:{?}, audioAttributeUsage:{?}", Integer.valueOf(audioAttrType), Integer.valueOf(audioAttrUsage1));
                AudioAttributes adsudioAttribute = attrBuilder.build();
                // Only this path lets ChannelManager replace the attributes per play id; the 10004
                // path uses the built attributes unchanged.
                adsudioAttribute = ChannelManager.getInstance().getCustomAudioAttribute(mPlayId, adsudioAttribute);
                AudioFormat.Builder audioFormatBuilder = new AudioFormat.Builder();
                audioFormatBuilder.setChannelMask(channelConfig);
                audioFormatBuilder.setSampleRate(sampleRateInHz);
                audioFormatBuilder.setEncoding(AudioFormat.ENCODING_PCM_16BIT);
                // The final 0 is AudioManager.AUDIO_SESSION_ID_GENERATE, so the track gets a new
                // session id; bufferSizeInBytes is passed through unchanged.
                return new AudioTrack(adsudioAttribute, audioFormatBuilder.build(), bufferSizeInBytes, AudioTrack.MODE_STREAM, 0);
            } else {
                Logger.d("AudioTrackFactory", "createAudioTrack, create normal AudioTrack");
                // Routes by stream type only, with no attributes; this is the only path on devices
                // below API 21.
                return new AudioTrack(mStreamType, sampleRateInHz, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes, AudioTrack.MODE_STREAM);
            }
        } else {
            Logger.d("AudioTrackFactory", "createAudioTrack, create northwind AudioTrack");
            attrBuilder = new Builder();
            if (AutoVersionGate.isVersionAtLeast470()) {
                audioContentType = AutoAudioManager.getInstance().getAudioConfig().audioContentType;
                audioAttrUsage = AutoAudioManager.getInstance().getAudioConfig().audioAttrUsage;
            } else {
                audioContentType = -1;
                audioAttrUsage = -1;
            }

            audioAttrType = audioContentType;
            int audioAttrUsage1 = audioAttrUsage;
            // Same fallback as the high-version path: an unset content type or usage switches both
            // to speech and to the channel usage.
            if (audioContentType == -1) {
                audioAttrUsage1 = ChannelManager.getInstance().getIntValue(30012);
                audioAttrType = AudioAttributes.CONTENT_TYPE_SPEECH;
            } else if (audioAttrUsage == -1) {
                audioAttrUsage1 = ChannelManager.getInstance().getIntValue(30012);
                audioAttrType = AudioAttributes.CONTENT_TYPE_SPEECH;
            }

            attrBuilder.setContentType(audioAttrType);
            attrBuilder.setUsage(audioAttrUsage1);
            Logger.d("AudioTrackFactory", "audioAttributeType:{?}, audioAttributeUsage:{?}", Integer.valueOf(audioAttrType), Integer.valueOf(audioAttrUsage1));
            AudioFormat.Builder audioFormatBuilder = new AudioFormat.Builder();
            audioFormatBuilder.setSampleRate(sampleRateInHz);
            audioFormatBuilder.setChannelMask(channelConfig);
            audioFormatBuilder.setEncoding(AudioFormat.ENCODING_PCM_16BIT);
            // These attributes skip getCustomAudioAttribute, and the track is also created with a
            // generated session id.
            return new AudioTrack(attrBuilder.build(), audioFormatBuilder.build(), bufferSizeInBytes, AudioTrack.MODE_STREAM, 0);
        }
    }

    /**
     * API 21 added AudioAttributes, AudioFormat.Builder and the attribute-based AudioTrack
     * constructor.
     */
    private static boolean isLollipopOrLater() {
        return VERSION.SDK_INT >= 21;
    }
}
