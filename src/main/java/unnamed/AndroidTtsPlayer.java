/*
 * Speaks text through the Android TextToSpeech engine as a single shared player and can wrap each
 * utterance in an audio focus request. playText gives each request a new utterance id, asks for
 * focus when the configuration wants it, and then calls playTextWithVolume. That method either
 * speaks at once or, if the engine is not built yet, parks the text until onInit plays it. The
 * engine's onDone and onError callbacks and the focus listener release focus again. The callbacks
 * act only when the finished id matches the current one, and audioFocusGain is the state that all
 * of these paths read and write.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioAttributes.Builder;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Build.VERSION;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.ToastHelper;

import java.util.HashMap;
import java.util.Locale;

public class AndroidTtsPlayer extends UtteranceProgressListener implements TextToSpeech.OnInitListener, PlayStateProvider {
    /**
     * Created only by initTts and stays null until that runs; onInit and playTextWithVolume test
     * it before speaking.
     */
    private TextToSpeech textToSpeech;
    /**
     * Set through setVolumePercent; the default -1 means no volume parameter is sent, so the
     * engine uses its own level.
     */
    private int volumePercent = -1;
    private AudioManager audioManager = null;
    private AudioAttributes audioAttributes = null;
    private boolean useSystemTts = false;
    /**
     * Holds either the last requestAudioFocus result (1 means granted, 0 means failed) or the last
     * value given to the focus listener (-1 permanent loss, -2 transient loss). abandonAudioFocus
     * reads -1 as "nothing to release".
     */
    private int audioFocusGain;
    /**
     * Set to "T2SPId_" plus elapsedRealtime milliseconds for each playText call. onDone and
     * onError compare against it, so only the latest utterance releases focus.
     */
    private String autoUtteranceId;
    private Object focusLock = new Object();
    /**
     * Text waiting for engine initialization, with its volume in pendingVolumePercent. Only one is
     * kept, so a second call before onInit replaces the first.
     */
    private String pendingText;
    private int pendingVolumePercent = -1;
    /**
     * Both need flags are read once in the constructor and never change afterwards.
     */
    private final boolean needSystemTts;
    private final boolean needSystemTtsFocus;
    private final OnAudioFocusChangeListener focusChangeListener = new OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            // Recorded first so that, on a permanent loss (-1, AUDIOFOCUS_LOSS), the
            // abandonAudioFocus reached through stopTts does nothing, because focus is already gone.
            AndroidTtsPlayer.this.audioFocusGain = focusChange;
            Logger.d("AndroidTTSPlayer", "onAudioFocusChange :{?}", Integer.valueOf(focusChange));
            // When this player does not manage focus it only records the change and leaves
            // playback running.
            if (!AndroidTtsPlayer.this.needSystemTtsFocus) {
                return;
            }
            boolean isNeedContinueTtsAfterFocusLoss;
            // -1 is AUDIOFOCUS_LOSS and -2 is AUDIOFOCUS_LOSS_TRANSIENT; gains and ducking fall
            // through with no action.
            if (focusChange == -1 || focusChange == -2) {
                isNeedContinueTtsAfterFocusLoss = AutoAudioManager.getInstance().getAudioConfig().isNeedContinueTtsAfterFocusLoss;
                Logger.d("AndroidTTSPlayer", "do onAudioFocusChange isNeedContinueTtsAfterFocusLoss:{?}", Boolean.valueOf(isNeedContinueTtsAfterFocusLoss));
                if (!isNeedContinueTtsAfterFocusLoss) {
                    AndroidTtsPlayer.this.stopTts();
                    // stopTts has already called abandonAudioFocus here, because the focus flag is
                    // set. The extra call for a transient loss returns at once on the API 26 path,
                    // since that first call set audioFocusGain to -1.
                    if (focusChange != -1) {
                        AndroidTtsPlayer.this.abandonAudioFocus();
                    }
                }
            }
        }
    };

    /**
     * Holder-class idiom: INSTANCE is built on the first getInstance call, and JVM class
     * initialization ensures it is built only once even with concurrent callers.
     */
    static class InstanceHolder {
        private static final AndroidTtsPlayer INSTANCE = new AndroidTtsPlayer();
    }

    public static AndroidTtsPlayer getInstance() {
        return AndroidTtsPlayer.InstanceHolder.INSTANCE;
    }

    private AndroidTtsPlayer() {
        super();
        // Placeholder id; playText replaces it before each utterance.
        StringBuilder mAutoBuilder = new StringBuilder();
        mAutoBuilder.append("T2SPId_");
        mAutoBuilder.append(SystemClock.elapsedRealtime());
        this.autoUtteranceId = mAutoBuilder.toString();
        this.needSystemTts = ChannelManager.getInstance().getBooleanValue(10014);
        boolean isNeedSystemTTSFocus;
        // Builds where isVersionAtLeast470 is true take the focus flag from the audio
        // configuration; the others read a channel boolean.
        if (AutoVersionGate.isVersionAtLeast470()) {
            isNeedSystemTTSFocus = AutoAudioManager.getInstance().getAudioConfig().isNeedSystemTTSFocus;
        } else {
            isNeedSystemTTSFocus = ChannelManager.getInstance().getBooleanValue(10036);
        }
        this.needSystemTtsFocus = isNeedSystemTTSFocus;
        Logger.d("AndroidTTSPlayer", "AndroidTTSPlayer() mIsNeedSystemTTS:{?} isNeedSystemTTSFocus:{?}", Boolean.valueOf(this.needSystemTts), Boolean.valueOf(this.needSystemTtsFocus));
        // The engine is built early only when system TTS is both enabled and offered as an option.
        // Otherwise initTts waits for setUseSystemTts(true) or the first playback.
        this.useSystemTts = FuncConfig.getInstance().getBooleanConfig(FuncConfig.playBySystemTtsKey, false);
        boolean isShowSystemTtsOption = FuncConfig.getInstance().getBooleanConfig(FuncConfig.showSysTtsOptionKey, false);
        if (this.useSystemTts && isShowSystemTtsOption) {
            this.initTts();
        }

        this.audioManager = (AudioManager) AppContextHolder.getInstance().getContext().getSystemService("audio");
        // These attributes go into every focus request; below API 21 they stay null.
        if (VERSION.SDK_INT >= 21) {
            Builder attrBuilder = this.createAttrBuilder();
            if (attrBuilder != null) {
                this.audioAttributes = attrBuilder.build();
            }
        }

    }

    private void showToast(final String msg) {
        ToastHelper.showToast(msg, 0, false, false, 4, 0, 0);
    }

    /**
     * Uses the configured content type and usage only when both are set. If either is -1, usage
     * comes from channel key 30012 and content type becomes 1 (CONTENT_TYPE_SPEECH); for example,
     * config (2, -1) becomes (1, channel usage). Returns null below API 21, and callers check for
     * that.
     */
    @NonNull
    private Builder createAttrBuilder() {
        Builder builder = null;
        int audioContentType;
        int audioAttrUsage;
        if (VERSION.SDK_INT >= 21) {
            builder = new Builder();
            if (AutoVersionGate.isVersionAtLeast470()) {
                audioContentType = AutoAudioManager.getInstance().getAudioConfig().audioContentType;
                audioAttrUsage = AutoAudioManager.getInstance().getAudioConfig().audioAttrUsage;
            } else {
                audioContentType = -1;
                audioAttrUsage = -1;
            }

            if (audioContentType == -1) {
                audioAttrUsage = ChannelManager.getInstance().getIntValue(30012);
                audioContentType = 1;
            } else if (audioAttrUsage == -1) {
                audioAttrUsage = ChannelManager.getInstance().getIntValue(30012);
                audioContentType = 1;
            }

            builder.setContentType(audioContentType);
            builder.setUsage(audioAttrUsage);
            Logger.d("AndroidTTSPlayer", "audioAttributeType:{?}, audioAttributeUsage:{?}", Integer.valueOf(audioContentType), Integer.valueOf(audioAttrUsage));
        }

        return builder;
    }

    /**
     * API 26 is the level that added AudioFocusRequest and abandonAudioFocusRequest.
     */
    private static boolean isOreoOrLater() {
        Logger.d("AndroidTTSPlayer", "VERSION.SDK_INT:", Integer.valueOf(VERSION.SDK_INT));
        return VERSION.SDK_INT >= 26;
    }

    /**
     * Locks this and then focusLock, the same order used when onDone and onError call in while
     * already holding this. It does nothing when audioFocusGain is -1. Only the API 26
     * high-version path sends a release and resets audioFocusGain to -1; on other paths the value
     * is left as it is.
     */
    public void abandonAudioFocus() {
        synchronized(this) {
            Logger.d("AndroidTTSPlayer", "abandomAudioFocus  mGain:{?}", Integer.valueOf(this.audioFocusGain));
            if (this.audioFocusGain != -1) {
                if (isOreoOrLater() && AutoAudioManager.getInstance().getAudioConfig().isUserHighVersionAudioApi) {
                    synchronized(this.focusLock) {
                        // A fresh request with the same listener and attributes as the one built
                        // in playText.
                        AudioFocusRequest focusRequest = (new android.media.AudioFocusRequest.Builder(AutoAudioManager.getInstance().getAudioConfig().audioMode)).setOnAudioFocusChangeListener(this.focusChangeListener).setAudioAttributes(this.audioAttributes).setAcceptsDelayedFocusGain(false).build();
                        if (focusRequest != null) {
                            this.audioManager.abandonAudioFocusRequest(focusRequest);
                        }
                    }

                    this.audioFocusGain = -1;
                }
            }

        }
    }

    public void setVolumePercent(int percent) {
        this.volumePercent = percent;
    }

    /**
     * The new id is set before any branch, so the end of an older queued utterance no longer
     * matches and cannot release focus.
     */
    public void playText(String text) {
        Logger.d("AndroidTTSPlayer", "playText() text:{?} isNeedSystemTTSFocus:{?}", text, Boolean.valueOf(this.needSystemTtsFocus));
        StringBuilder mAutoBuilder = new StringBuilder();
        mAutoBuilder.append("T2SPId_");
        mAutoBuilder.append(SystemClock.elapsedRealtime());
        String mPlayError;
        this.autoUtteranceId = mAutoBuilder.toString();
        // With no AudioManager nothing is spoken; the failure is tracked and shown as a toast.
        if (this.audioManager != null) {
            // When focus is not managed, the text is spoken straight away with the stored volume.
            if (!this.needSystemTtsFocus) {
                this.playTextWithVolume(text, this.volumePercent);
                return;
            }

            if (isOreoOrLater() && AutoAudioManager.getInstance().getAudioConfig().isUserHighVersionAudioApi) {
                synchronized(this.focusLock) {
                    // Delayed gain is refused, so the response is either granted (1) or failed
                    // (0). Either value is stored in audioFocusGain.
                    AudioFocusRequest focusRequest = (new android.media.AudioFocusRequest.Builder(AutoAudioManager.getInstance().getAudioConfig().audioMode)).setOnAudioFocusChangeListener(this.focusChangeListener).setAudioAttributes(this.audioAttributes).setAcceptsDelayedFocusGain(false).build();

                    int responseCode = this.audioManager.requestAudioFocus(focusRequest);
                    this.audioFocusGain = responseCode;
                    if (responseCode == 1) {
                        Logger.d("AndroidTTSPlayer", "equals AUDIOFOCUS_REQUEST_GRANTED playText!!");
                        this.playTextWithVolume(text, this.volumePercent);
                    } else {
                        StringBuilder mBuilder = new StringBuilder();
                        mBuilder.append("isUserHighVersionAudioApi:true|responseCode:");
                        mBuilder.append(responseCode);
                        mPlayError = mBuilder.toString();
                        AndroidAudioControl.textPlayEventTracking(201006003, mPlayError);
                    }

                }
            } else {
                // Focus is wanted but the API 26 request path is missing or turned off, so the
                // text is dropped after tracking the failure and showing a toast.
                StringBuilder mBuilder = new StringBuilder();
                mBuilder.append("isUserHighVersionAudioApi:");
                mBuilder.append(AutoAudioManager.getInstance().getAudioConfig().isUserHighVersionAudioApi);
                mBuilder.append("|osVersion:");
                mBuilder.append(VERSION.SDK_INT);
                mPlayError = mBuilder.toString();
                AndroidAudioControl.textPlayEventTracking(201006002, mPlayError);
                this.showToast("TextToSpeech Fail Unspport Version Tag");
                return;
            }
        } else {
            mPlayError = "AudioManager instance is null";
            AndroidAudioControl.textPlayEventTracking(201006000, mPlayError);
            this.showToast("TextToSpeech Fail Unable AudioManager");
        }

    }

    /**
     * Maps volumePercent 0–100 to the engine's 0.0–1.0 volume, so 80 becomes 0.8; a negative value
     * leaves volume out. When system TTS is on but the engine is missing, the text and volume are
     * parked and initTts is started, and onInit replays them.
     */
    public void playTextWithVolume(String text, int volumePercent) {
        Logger.d("AndroidTTSPlayer", "playText() text:{?}, volumPercent:{?} autoUtteranceId:{?} input mIsUseSystemTTS:{?} mIsNeedSystemTTS:{?} isNeedSystemTTSFocus:{?} ", text, Integer.valueOf(volumePercent), this.autoUtteranceId, Boolean.valueOf(this.useSystemTts), Boolean.valueOf(this.needSystemTts), Boolean.valueOf(this.needSystemTtsFocus));
        if (this.useSystemTts && this.textToSpeech == null) {
            this.pendingText = text;
            this.pendingVolumePercent = volumePercent;
            this.initTts();
            return;
        }

        Logger.d("AndroidTTSPlayer", "playText mTextToSpeech:{?}", this.textToSpeech);
        if (VERSION.SDK_INT >= 21) {
            // With focus management the HashMap form of speak is used, passing the id under
            // "utteranceId" and the volume as a string. Otherwise the Bundle form takes the id as
            // an argument. Queue mode 1 is QUEUE_ADD, so new text waits behind any speech already
            // running.
            if (this.needSystemTtsFocus) {
                HashMap params = new HashMap(4);
                params.put("utteranceId", this.autoUtteranceId);
                if (volumePercent >= 0) {
                    params.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, String.valueOf(volumePercent / 100.0F));
                }
                Logger.d("AndroidTTSPlayer", "TextToSpeech.speak() textToSpeechParams");
                this.textToSpeech.speak(text, 1, params);
            } else {
                Logger.d("AndroidTTSPlayer", "TextToSpeech.speak() autoUtteranceId");
                Bundle speakParams = null;
                if (volumePercent >= 0) {
                    speakParams = new Bundle();
                    speakParams.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volumePercent / 100.0F);
                }
                this.textToSpeech.speak(text, 1, speakParams, this.autoUtteranceId);
            }
        } else {
            // Below API 21 no speech is attempted; the failure is tracked and shown as a toast.
            StringBuilder mBuilder = new StringBuilder();
            mBuilder.append("isNeedSystemTTSFocus:");
            mBuilder.append(this.needSystemTtsFocus);
            mBuilder.append("|osVersion:");
            mBuilder.append(VERSION.SDK_INT);
            String mPlayError = mBuilder.toString();
            AndroidAudioControl.textPlayEventTracking(201006001, mPlayError);
            this.showToast("TextToSpeech Fail Unspport OS Version");
        }

    }

    /**
     * Turning system TTS on builds the engine if it is missing; turning it off leaves an existing
     * engine in place.
     */
    public void setUseSystemTts(boolean isUseSystemTTS) {
        Logger.d("AndroidTTSPlayer", "setIsUseSystemTTS() isUseSystemTTS:{?}", Boolean.valueOf(isUseSystemTTS));
        this.useSystemTts = isUseSystemTTS;
        if (this.useSystemTts && this.textToSpeech == null) {
            this.initTts();
        }

    }

    public boolean isUseSystemTts() {
        return this.useSystemTts;
    }

    public boolean isNeedSystemTts() {
        return this.needSystemTts;
    }

    /**
     * Each call builds a new engine, with this object as both the init listener and the progress
     * listener; setup finishes later in onInit. setOnUtteranceProgressListener exists only from
     * API 15.
     */
    public void initTts() {
        Logger.d("AndroidTTSPlayer", "init() start");
        this.textToSpeech = new TextToSpeech(AppContextHolder.getInstance().getContext(), this);
        if (VERSION.SDK_INT >= 15) {
            this.textToSpeech.setOnUtteranceProgressListener(this);
        }

        Logger.d("AndroidTTSPlayer", "init() end");
    }

    /**
     * stop() ends the current utterance and clears the queue; focus is released only when this
     * player manages it.
     */
    public void stopTts() {
        Logger.d("AndroidTTSPlayer", "stop()");
        this.textToSpeech.stop();
        if (this.needSystemTtsFocus) {
            this.abandonAudioFocus();
        }

    }

    /**
     * Returns 3 or 1, matching the AudioTrack PLAYSTATE_PLAYING and PLAYSTATE_STOPPED values named
     * in the logs.
     */
    @Override
    public int getPlayState() {
        if (this.textToSpeech.isSpeaking()) {
            Logger.d("AndroidTTSPlayer", "getPlayState() PLAYSTATE_PLAYING");
            return 3;
        } else {
            Logger.d("AndroidTTSPlayer", "getPlayState() PLAYSTATE_STOPPED");
            return 1;
        }
    }

    /**
     * Every completion is tracked, but focus is released only when the finished id equals the
     * current one. With QUEUE_ADD an earlier utterance can finish while a later one still needs
     * focus.
     */
    public void onDone(String utteranceId) {
        Logger.d("AndroidTTSPlayer", "enter onDone autoUtteranceId:{?}", utteranceId);
        AndroidAudioControl.textPlayEventTracking(201000012, "");
        if (this.needSystemTtsFocus) {
            synchronized(this) {
                if (this.autoUtteranceId.equals(utteranceId)) {
                    Logger.d("AndroidTTSPlayer", "onDone autoUtteranceId:{?}", this.autoUtteranceId);
                    this.abandonAudioFocus();
                }

            }
        }
    }

    /**
     * Same id check as onDone, without event tracking.
     */
    public void onError(String utteranceId) {
        Logger.d("AndroidTTSPlayer", "enter onError autoUtteranceId:{?}", utteranceId);
        if (this.needSystemTtsFocus) {
            synchronized(this) {
                if (this.autoUtteranceId.equals(utteranceId)) {
                    Logger.d("AndroidTTSPlayer", "onError autoUtteranceId:{?}", this.autoUtteranceId);
                    this.abandonAudioFocus();
                }

            }
        }
    }

    /**
     * Status 0 is TextToSpeech.SUCCESS. On failure the pending text is dropped and focus is
     * released if it was managed. On success the engine gets English, normal rate and the
     * attributes from createAttrBuilder before the pending text plays, so that text uses these
     * settings.
     */
    @RequiresApi(
            api = 21
    )
    public void onInit(int status) {
        Logger.d("AndroidTTSPlayer", "onInit() status:{?}", Integer.valueOf(status));
        if (status != 0) {
            this.showToast("TextToSpeech Engine init fail!");
            if (this.pendingText != null) {
                this.pendingText = null;
                if (this.needSystemTtsFocus) {
                    this.abandonAudioFocus();
                }
            }
        } else {
            if (this.textToSpeech == null) {
                this.initTts();
            }

            this.textToSpeech.setLanguage(Locale.ENGLISH);
            this.textToSpeech.setSpeechRate(1.0F);
            Logger.d("AndroidTTSPlayer", "createAttrBuilder, create northwind LOLLIPOP  AudioTrack");
            Builder attrListBuilder = this.createAttrBuilder();
            if (attrListBuilder != null) {
                this.textToSpeech.setAudioAttributes(attrListBuilder.build());
            }
            // pendingText is cleared before the replay so a later onInit does not speak the same
            // text again.
            if (this.pendingText != null) {
                String queuedText = this.pendingText;
                this.pendingText = null;
                this.playTextWithVolume(queuedText, this.pendingVolumePercent);
            }
        }

    }

    /**
     * Only logs; nothing else depends on utterance start.
     */
    public void onStart(String utteranceId) {
        Logger.d("AndroidTTSPlayer", "enter onStart autoUtteranceId:{?}", utteranceId);
        if (this.autoUtteranceId.equals(utteranceId)) {
            Logger.d("AndroidTTSPlayer", "onStart autoUtteranceId:{?}", this.autoUtteranceId);
        }

    }
}
