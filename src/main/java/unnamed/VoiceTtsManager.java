/*
 * Singleton that speaks text through a TtsServiceAgent and coordinates background audio with
 * AutoAudioManager. speak creates the agent on first use through initTtsAgent. It speaks only if
 * pausing the background sounds succeeds, and otherwise resumes them and drops the text. The
 * listener given to the agent resumes background sounds when playback completes or is interrupted,
 * which pairs each pause with a resume. The two feature flags are read once when the singleton is
 * built.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.utils.Logger;
import com.iflytek.adapter.ttsservice.ITtsClientListener;
import com.iflytek.adapter.ttsservice.TtsServiceAgent;

public class VoiceTtsManager {
    private TtsServiceAgent ttsAgent;
    private boolean featureEnabled;
    private boolean nativeOptionEnabled;

    /**
     * Both flags are fixed for the life of the singleton because nothing shown writes them again.
     */
    private VoiceTtsManager() {
        this.featureEnabled = false;
        this.nativeOptionEnabled = false;
        this.featureEnabled = FuncConfig.getInstance().isSpeakByTts();
        this.nativeOptionEnabled = AndroidAdapterConfiger.nativeGetBooleanValue(1015);
    }

    /**
     * The holder class is initialised on the first getInstance call, so the instance is built
     * lazily and once under the JVM's class-initialisation locking.
     */
    static class InstanceHolder{
        private static final VoiceTtsManager INSTANCE
                = new VoiceTtsManager();
    }
    public static VoiceTtsManager getInstance(){
        return InstanceHolder.INSTANCE;
    }



    /**
     * Both branches use the same pause-then-speak logic and differ only in whether the agent must
     * be created first.
     */
    public void speak(final String text) {
        try {
            Logger.d("", " [VoiceRecognition] AmapAutoAdapter speakByTTS txt = {?}", text);

            if (this.ttsAgent != null) {
                Logger.d("NaviVoice speakByTTS mAgent != null=={?}", text);
                Logger.d("", " [VoiceRecognition] AmapAutoAdapter speakByTTS mAgent != null");
                // The text is spoken only when pausing the background sounds succeeds.
                if (AutoAudioManager.getInstance().pauseBackgroundNoises()) {
                    Logger.d("NaviVoice speakByTTS mAgent != null=={?} pauseBackgroundNoisesForTTS", text);
                    Logger.d("", " [VoiceRecognition] AmapAutoAdapter speakByTTS mAgent != null SoundPlayer.getInstance().pauseBackgroundNoisesForTTS()");
                    this.ttsAgent.startSpeak(text);
                } else {
                    Logger.d("NaviVoice speakByTTS mAgent != null=={?} resumeBackgroundNoisesForTTS", text);
                    Logger.d("", " [VoiceRecognition] AmapAutoAdapter speakByTTS mAgent != null ! SoundPlayer.getInstance().pauseBackgroundNoisesForTTS()");
                    // When the pause fails, nothing is spoken and the background sounds are
                    // resumed.
                    AutoAudioManager.getInstance().resumeBackgroundNoises();
                }
                return;
            }
            Logger.d("NaviVoice speakByTTS mAgent == null=={?}", text);
            Logger.d("",
                    " [VoiceRecognition] AmapAutoAdapter speakByTTS mAgent == null");
            // ttsAgent is assigned inside initTtsAgent before initService is called, so the field
            // is set when startSpeak runs below. Readiness is only reported later through
            // onTtsInited.
            initTtsAgent();
             if (AutoAudioManager.getInstance().pauseBackgroundNoises()) {
                Logger.d("NaviVoice speakByTTS mAgent == null=={?} pauseBackgroundNoisesForTTS", text);
                Logger.d("", " [VoiceRecognition] AmapAutoAdapter speakByTTS mAgent == null SoundPlayer.getInstance().pauseBackgroundNoisesForTTS()");
                 this.ttsAgent.startSpeak(text);
             } else {
                Logger.d("NaviVoice speakByTTS mAgent == null=={?} resumeBackgroundNoisesForTTS", text);
                Logger.d("", " [VoiceRecognition] AmapAutoAdapter speakByTTS mAgent == null ! SoundPlayer.getInstance().pauseBackgroundNoisesForTTS()");
                AutoAudioManager.getInstance().resumeBackgroundNoises();
             }
             return;
        } catch (Exception e) {
            ExceptionReporter.report(e);
            Logger.d("NaviVoice speakByTTS Exception = {?}", e.toString());
            AutoAudioManager.getInstance().resumeBackgroundNoises();
            return;
        }
    }


   public  boolean isNativeOptionEnabled() {
        return this.nativeOptionEnabled;
    }

   public  boolean isFeatureEnabled() {
        return this.featureEnabled;
    }

    /**
     * Only the first call creates and initialises the agent, and later calls only log.
     */
    public void initTtsAgent() {
        Logger.d("", " [VoiceRecognition] AmapAutoAdapter initTTSAgent");
        if (this.ttsAgent == null) {
            Logger.d("",
                    " [VoiceRecognition] AmapAutoAdapter initTTSAgent mAgent == null");
            // The voice line setting is passed to initService together with the application
            // context.
            int voiceLine = FuncConfig.getInstance().getXunfeiVoiceLine();
            this.ttsAgent = TtsServiceAgent.getInstance();
            this.ttsAgent.initService(new ITtsClientListener() {
                @Override
                public void onTtsInited(boolean b, int i) {
                    Logger.d("",
                            " [VoiceRecognition] AmapAutoAdapter initTTSAgent mAgent == null mAgent.initService onTtsInited b = {?} i = {?}",
                            Boolean.valueOf(b), Integer.valueOf(i));
                }

                @Override
                public void onProgressReturn(int i, int i1) {
                    Logger.d("",
                            " [VoiceRecognition] AmapAutoAdapter initTTSAgent mAgent == null mAgent.initService onProgressReturn i = {?} i1 = {?}",
                            Integer.valueOf(i), Integer.valueOf(i1));
                }

                @Override
                public void onPlayBegin() {
                    Logger.d("",
                            " [VoiceRecognition] AmapAutoAdapter initTTSAgent mAgent == null mAgent.initService onPlayBegin");
                }

                @Override
                public void onPlayCompleted() {
                    Logger.d("TAG_ADAPTER", "NaviVoice ITtsClientListener onPlayCompleted");
                    Logger.d("",
                            " [VoiceRecognition] AmapAutoAdapter initTTSAgent mAgent == null mAgent.initService onPlayCompleted");
                    // Resumes the background sounds that speak paused before starting playback.
                    AutoAudioManager.getInstance().resumeBackgroundNoises();
                }

                @Override
                public void onPlayInterrupted() {
                    Logger.d("TAG_ADAPTER", "NaviVoice ITtsClientListener onPlayInterrupted");
                    Logger.d("",
                            " [VoiceRecognition] AmapAutoAdapter initTTSAgent mAgent == null mAgent.initService onPlayInterrupted");
                    // An interrupted playback restores background sounds in the same way as a
                    // completed one.
                    AutoAudioManager.getInstance().resumeBackgroundNoises();
                }
            }, AppContextHolder.getInstance().getContext().getApplicationContext(), voiceLine);
        }
    }



    public void stopSpeak() {
        // Logs the stack trace of a new Throwable to record who asked to stop.
        Logger.d("NaviVoice", "NaviVoice stopByTTS " + Log.getStackTraceString(new Throwable()));
        try {
            if (this.ttsAgent != null) {
                Logger.d("NaviVoice", "NaviVoice stopByTTS mAgent != null");
                // stopSpeak can throw RemoteException, which is reported and logged instead of
                // thrown.
                this.ttsAgent.stopSpeak();
            } else {
                Logger.d("NaviVoice", "NaviVoice stopByTTS mAgent == null");
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Logger.d("NaviVoice", "NaviVoice stopByTTS RemoteException");
        }
    }


}
