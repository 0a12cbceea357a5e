/*
 * Coordinates audio focus, stream volume and call-state handling for the app's TTS and
 * warning-sound playback through one lazily created singleton. Focus is taken either through
 * ChannelManager (requestAudioFocus and abandonFocusSystem, serialized on the sFocusGot lock) or
 * straight from the platform AudioManager (requestFocusByOrigin and abandonByOrigin, which share
 * the focusRequest field). The AudioConfigData is loaded from native code on first use unless
 * updateAudioConfig supplied one. Each valid requestAudioFocus call overwrites its audioMode, so
 * buildFocusRequest and requestFocusByOrigin use the last requested gain. The focus and call-state
 * listeners pass changes to native code and stop TTS through a TaskManager task.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.autonavi.amapauto.audio.TTSOpenslPlayer;
import com.autonavi.amapauto.audio.VolumeChangeReceiver;
import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.config.AudioConfigData;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class AutoAudioManager {
    private static final String TAG = "[Audio] AutoAudioManager";
    public static String httpPrefix = "http:";
    public static String httpsPrefix = "https:";
    /**
     * Set true by AudioFocusListener on a transient loss and reset to false on a full gain. It is
     * volatile, so a write from the focus callback is visible to readers on other threads.
     */
    public static volatile boolean focusLost = false;
    /**
     * Doubles as the lock that serializes requestAudioFocus and abandonFocusSystem. Its value
     * records whether ChannelManager focus is held, and it is only updated while the warning-sound
     * focus check is enabled.
     */
    private static AtomicBoolean sFocusGot = new AtomicBoolean(false);
    /**
     * Used only by pauseBackgroundNoises and resumeBackgroundNoises; the legacy abandon matches by
     * listener, so one shared static instance keeps the two calls paired.
     */
    private static AudioManager.OnAudioFocusChangeListener backgroundFocusListener = new FocusChangeListener();
    private static AudioManager sAudioManager;
    /**
     * Built by the first buildFocusRequest call and reused afterwards, so later config changes to
     * content type or usage are not picked up.
     */
    private static AudioAttributes sAudioAttributes;
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener();
    /**
     * Time of the last abandonFocusSystem that reached ChannelManager. It stays 0 until then, so
     * the interval is huge and the first request never waits.
     */
    private long lastRequestTime = 0;
    private AudioConfigData audioConfig;
    private boolean volumeReceiverRegistered = false;
    private VolumeChangeReceiver volumeChangeReceiver;
    private CallStateListener phoneStateListener;
    private TtsAudioPlayer ttsPlayer;
    private WavPlayer wavPlayer;
    private WavPlayer warningPlayer;
    /**
     * Holds the last AudioFocusRequest built by requestFocusByOrigin on API 26 or later, so
     * abandonByOrigin can release the same object; nothing resets it to null.
     */
    private AudioFocusRequest focusRequest;
    /**
     * Read once from FuncConfig with default true; decides whether a delayed grant from
     * ChannelManager counts as success.
     */
    private boolean delayedPlayAllowed;

    /**
     * Runs once, from InstanceHolder. The warning player is a fresh WavMediaPlayer, while the wav
     * player is the one ChannelManager hands out; neither field is reassigned later.
     */
    private AutoAudioManager() {
        ttsPlayer = new TtsAudioPlayer();
        warningPlayer = new WavMediaPlayer(1);
        wavPlayer = ChannelManager.getInstance().getWavPlayer();
        delayedPlayAllowed = FuncConfig.getInstance().getBooleanConfig(FuncConfig.delayedPlayKey, true);
    }

    public static AutoAudioManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * API 26 is the level that added AudioFocusRequest and abandonAudioFocusRequest.
     */
    private boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /**
     * Requests focus through ChannelManager and returns its result code, with 1 meaning granted. A
     * non-positive hint is rejected with AUDIOFOCUS_REQUEST_FAILED before any state changes. The
     * whole request runs under the sFocusGot lock, so a concurrent abandonFocusSystem waits,
     * including during the throttle sleep.
     */
    public int requestAudioFocus(final int durationHint) {
        if (durationHint > 0) {
            // Stored before any early return, so even a request that is skipped below changes the
            // gain that buildFocusRequest and requestFocusByOrigin use.
            getInstance().getAudioConfig().audioMode = durationHint;
            boolean isUseAudioTrack = getAudioConfig().isUseAudioTrack;
            int streamType = getStreamType();
            TtsLogHelper.logTtsPlay(TAG,
                    "【Start】 streamType：{?}  durationHint:{?} isUseAudioTrack:{?}", streamType,
                    audioConfig.audioMode, isUseAudioTrack);
            synchronized (sFocusGot) {
                if (!isUseAudioTrack) {
                    // 两次请求之间至少间隔300ms
                    try {
                        long interval = System.currentTimeMillis() - lastRequestTime;
                        Logger.d(TAG, " requestAudioFocus requestTimes interval:{?}", interval);
                        // The wait is a full 300 ms, not the remainder: with an interval of 120
                        // the real gap becomes 420 ms. It applies only on the non-AudioTrack path,
                        // and it happens even when the config then says no focus is needed.
                        if (interval < 300) {
                            Thread.sleep(300);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt ends the wait early and is only reported; the request still
                        // goes ahead.
                        ExceptionReporter.report(e);
                    }
                }
                boolean needCheck = false;
                boolean shouldRelease = false;
                int requestRes = 0;
                try {
                    if (!getAudioConfig().isNeedAudioRequestFocus) {
                        Logger.d(TAG, "requestAudioFocus not isNeedAudioRequestFocus");
                        // Returns 1, the value of AUDIOFOCUS_REQUEST_GRANTED, so callers go on to
                        // play without any focus being requested.
                        return 1;
                    }
                    // isFocusCheckNeeded returns false, so only the warning-sound flag turns on
                    // tracking in sFocusGot.
                    if (getAudioConfig().isPlayWarningSoundNeedRequestFocus || isFocusCheckNeeded()) {
                        needCheck = true;
                    }
                    // With tracking on, a repeat request while focus is held answers granted
                    // without calling ChannelManager again. Without tracking, every call reaches
                    // ChannelManager.
                    if (needCheck && sFocusGot.get()) {
                        Logger.d(TAG, "requestAudioFocus needCheck and sFocusGot");
                        return 1;
                    }
                    TtsLogHelper.logTtsPlay(TAG, "requestAudioFocus [start] requestFocus");
                    requestRes = ChannelManager.getInstance().requestFocus(streamType, durationHint);
                    // Result codes other than FAILED, GRANTED and DELAYED leave shouldRelease
                    // false and are returned unchanged.
                    if (requestRes == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                        shouldRelease = true;
                    }
                    if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == requestRes) {
                        shouldRelease = false;
                    }
                    if (AudioManager.AUDIOFOCUS_REQUEST_DELAYED == requestRes) {
                        // With the default true, the delayed result (2) is returned as it is, so
                        // callers must treat it as playable.
                        if (delayedPlayAllowed) {
                            shouldRelease = false; // 允许delay播放
                        } else {
                            TtsLogHelper.logTtsPlay(TAG,
                                    "requestAudioFocus requestFocus AUDIOFOCUS_REQUEST_DELAYED no need play");
                            // The abandon is posted as a task instead of run inline. The caller
                            // sees 0, the failed code, so the pending delayed grant is given up.
                            TaskManager.post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            ChannelManager.getInstance().abandomFocus();
                                        }
                                    }
                            );
                            shouldRelease = true;
                            requestRes = 0;
                        }

                    }
                } catch (Exception e) {
                    // An exception counts as not holding focus. requestRes stays 0 if the throw
                    // came before the ChannelManager call returned; otherwise it keeps that call's
                    // result.
                    Logger.e(TAG, "requestAudioFocus exception:", e);
                    shouldRelease = true;
                }
                // Only tracked requests update the flag: GRANTED sets it true, while FAILED or a
                // refused delay sets it false.
                if (needCheck) {
                    sFocusGot.set(!shouldRelease);
                }
                TtsLogHelper.logTtsPlay(TAG, "【End】requestAudioFocus:{?}", requestRes);
                return requestRes;
            }
        }
        Logger.d(TAG, "requestAudioFocus by invalid code:{?}", durationHint);
        return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
    }

    /**
     * Builds an API 26 focus request whose gain is the current audioMode; the attributes are
     * computed on the first call only. Content type and usage come from the config only when
     * AutoVersionGate allows it. Configured values take effect only when neither is -1. Otherwise
     * both fall back to speech content and the channel value for key 30012; for example, type 2
     * with usage -1 ends as speech plus the channel usage.
     */
    @TargetApi(26)
    public AudioFocusRequest buildFocusRequest(AudioManager.OnAudioFocusChangeListener listener) {
        if (sAudioAttributes == null) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            int audioAttributeType = -1;
            int audioAttributeUsage = -1;
            if (AutoVersionGate.isVersionAtLeast470()) {
                audioAttributeType = getInstance()
                        .getAudioConfig().audioContentType;
                audioAttributeUsage = getInstance()
                        .getAudioConfig().audioAttrUsage;
            }
            if (audioAttributeType == -1) {
                audioAttributeType = AudioAttributes.CONTENT_TYPE_SPEECH;
                audioAttributeUsage = ChannelManager.getInstance()
                        .getIntValue(30012);
            } else {
                if (audioAttributeUsage == -1) {
                    audioAttributeUsage = ChannelManager.getInstance()
                            .getIntValue(30012);
                    audioAttributeType = AudioAttributes.CONTENT_TYPE_SPEECH;
                }
            }
            builder.setContentType(audioAttributeType);
            builder.setUsage(audioAttributeUsage);
            Logger.d(TAG, "audioAttributeType:{?}, audioAttributeUsage:{?}", audioAttributeType, audioAttributeUsage);
            // The cached value is whatever getCustomAudioAttribute returns for USAGE_MEDIA and the
            // built attributes, so the attributes built above may not be the ones used.
            sAudioAttributes = ChannelManager.getInstance()
                    .getCustomAudioAttribute(AudioAttributes.USAGE_MEDIA, builder.build());
        }
        // Delayed gains are refused here, so this path does not get AUDIOFOCUS_REQUEST_DELAYED,
        // unlike the ChannelManager path.
        return new AudioFocusRequest.Builder(audioConfig.audioMode)
                .setAudioAttributes(sAudioAttributes)
                .setAcceptsDelayedFocusGain(false)
                .setOnAudioFocusChangeListener(listener)
                .build();
    }

    /**
     * Writes the volume for the stream type that getStreamType reads from the config on each call,
     * so an earlier setStreamType changes which stream is adjusted.
     */
    public void setStreamVolume(int index, int flags) {
        int streamType = getStreamType();
        ((AudioManager) AppContextHolder.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(streamType, index, flags);
        TtsLogHelper.logAuto2SysVolume(TAG,"android.media.AudioManager.setStreamVolume(streamType:{?},index:{?},flags:{?})", streamType, index, flags);
    }

    /**
     * 更新语音配置信息
     */
    public void updateAudioConfig(AudioConfigData audioConfig) {
        // Replaces the config wholesale, including any audioMode set by earlier focus requests.
        // The argument must be non-null because it is logged at once.
        this.audioConfig = audioConfig;
        Logger.d(TAG, "updateAudioConfigData AudioConfigData:{?}", this.audioConfig.toString());
    }

    /**
     * 停止tts
     */
    public void stopTtsByFocus(final boolean isNeedContinueTtsAfterFocusLoss) {
        // A true argument means the config wants TTS to keep playing after a focus loss, so
        // nothing is stopped. The stop runs as a TaskManager task. The player is chosen by the
        // native AudioTrack flag at that moment, not by the cached config.
        if (!isNeedContinueTtsAfterFocusLoss) {
            TaskManager.run(new Runnable() {
                public void run() {
                    if (AndroidAudioControl.jniGetUseAudioTrack()) {
                        // 通道使用AudioTrack的时候在这里中断AudioTrack的播放
                        TtsLogHelper.logTtsPlay(TAG, "【SystemToAuto】[stop_TTS] stop by AudioFocusChange");
                        AutoAudioManager.getInstance().ttsPlayer.stop();
                        Logger.d(TAG, "stopAudioTrack notifyPlayStateChange AudioTrack.PLAYSTATE_STOPPED)");
                    } else {
                        TTSOpenslPlayer.stopTTS();
                    }
                }
            });
        }
    }

    public TtsAudioPlayer getTtsPlayer() {
        return ttsPlayer;
    }

    public void onVolumeChanged(int streamVolume) {
        TtsLogHelper.logSys2AutoVolume(TAG," set Auto Volume change to:{?}", streamVolume);
        // Only passes the value on to native code; no stream or range check happens here.
        AndroidAudioControl.onStreamVolumeChange(streamVolume);
    }

    public WavPlayer getWavPlayer() {
        return wavPlayer;
    }

    public void updateFocusChange(int focusChange) {
        Logger.d(TAG, "updateAudioFocusChange focusChange={?}", focusChange);
        // Every platform focus change reaches native code here, before AudioFocusListener decides
        // whether to stop TTS.
        AndroidAudioControl.updateAudioFocusChange(focusChange);
    }


    public WavPlayer getWarningPlayer() {
        return warningPlayer;
    }

    public void setStreamType(int streamType) {
        // Changes the config object in place, loading it from native code first if none was set
        // yet.
        getAudioConfig().setStreamType(streamType);
    }

    /**
     * Requests focus straight from the platform AudioManager, bypassing ChannelManager and
     * sFocusGot. Only the two transient gains make a request; any other audioMode returns 1, as if
     * granted, without asking the platform.
     */
    public int requestFocusByOrigin() {
        // The AudioManager is cached in a static after the first successful lookup. A null lookup
        // returns FAILED and is retried on the next call.
        if (sAudioManager == null) {
            sAudioManager =
                    (AudioManager) AppContextHolder.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (sAudioManager == null) {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        boolean isUserHighVersionAudioApi = getAudioConfig().isUserHighVersionAudioApi;
        Logger.d(TAG, "requestByOrigin  isUserHighVersionAudioApi:{?}", isUserHighVersionAudioApi);
        // audioMode is read from the field, which getAudioConfig above has loaded. For example,
        // after requestAudioFocus(3) the mode is AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK and a request
        // is made.
        switch (audioConfig.audioMode) {
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                int ret;
                // The new API is used only on API 26 or later when the config asks for it. The
                // request object is kept in focusRequest for abandonByOrigin.
                if (isOreoOrLater() && isUserHighVersionAudioApi) {
                    focusRequest = buildFocusRequest(focusListener);
                    ret = sAudioManager.requestAudioFocus(focusRequest);

                } else {
                    // Legacy call with the configured stream type. No request object is stored, so
                    // focusRequest keeps any older value.
                    ret = sAudioManager.requestAudioFocus(
                            focusListener,
                            audioConfig.getStreamType(),
                            audioConfig.audioMode);
                }
                return ret;
            default:
                break;
        }
        return 1;
    }

    public boolean isFocusCheckNeeded() {
        // Hardwired false: focus tracking in requestAudioFocus and the playback check in
        // abandonFocusSystem depend only on isPlayWarningSoundNeedRequestFocus.
        return false;
    }

    /**
     * Releases ChannelManager focus unless tracking is on and something is still audible. With
     * tracking on, it checks the wav player and, depending on the AudioTrack config flag, either
     * the TTS player or the OpenSL player. If either reports STATE_PLAYING, focus and sFocusGot
     * are left as they are. It runs under the same lock as requestAudioFocus.
     */
    public void abandonFocusSystem() {
        try {
            synchronized (sFocusGot) {
                boolean abandomFocus = false;
                if (getAudioConfig().isPlayWarningSoundNeedRequestFocus || isFocusCheckNeeded()) {
                    abandomFocus = true;
                }
                boolean isUseAudioTrack = getAudioConfig().isUseAudioTrack;

                Logger.d(TAG, "abandomFocusSystem do isNeedToCheck AbandonFocus:{?} isUseAudioTrack:{?}", abandomFocus, isUseAudioTrack);
                if (abandomFocus) {
                    boolean warningPlaying = wavPlayer.getPlayState() == PlaybackState.STATE_PLAYING;
                    boolean ttsPlaying;
                    if (isUseAudioTrack) {
                        ttsPlaying = ttsPlayer.getPlayState() == PlaybackState.STATE_PLAYING;
                    } else {
                        ttsPlaying = TTSOpenslPlayer.getTTSPlayState() == PlaybackState.STATE_PLAYING;
                    }
                    Logger.d(TAG, "abandomFocusSystem(). warningPlaying={?}, ttsPlaying={?}", warningPlaying, ttsPlaying);
                    if (warningPlaying || ttsPlaying) {
                        TtsLogHelper.logTtsPlay(TAG, "abandonAudioFocus【End】by has audio playing ");
                        // This return skips the time stamp below, so a skipped abandon does not
                        // restart the 300 ms throttle.
                        return;
                    }
                }
                TtsLogHelper.logTtsPlay(TAG, "abandonAudioFocus start channel abandomFocus");
                ChannelManager.getInstance().abandomFocus();
                // Cleared after the abandon, so the next tracked requestAudioFocus calls
                // ChannelManager again instead of answering granted from the flag.
                sFocusGot.set(false);
            }
            // This time stamp feeds the 300 ms gap in requestAudioFocus.
            lastRequestTime = System.currentTimeMillis();
        } catch (Exception e) {
            // Exceptions from the config, players or ChannelManager are logged and swallowed. The
            // time stamp is not updated when the throw comes before it.
            Logger.e(TAG, "abandomAudioFocus exception:{?}", e);
        }
    }

    /**
     * Releases focus taken by requestFocusByOrigin. On API 26 or later it abandons with the stored
     * focusRequest if one exists. Otherwise it uses the listener-based call, which matches the
     * legacy request because both use focusListener.
     */
    public void abandonByOrigin() {
        Logger.d(TAG, "abandonByOrigin");
        AudioManager audioManager =
                (AudioManager) AppContextHolder.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        if (isOreoOrLater() && focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else if (focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /**
     * Registers at most one receiver for the platform volume-change broadcast, unless FuncConfig
     * says to ignore it (default false).
     */
    public void registerVolumeReceiver() {
        boolean ignoreVolumeBroadcast = FuncConfig.getInstance().getBooleanConfig(FuncConfig.ignoreVolumeBroadcastKey, false);
        if (!volumeReceiverRegistered && !ignoreVolumeBroadcast) {
            volumeChangeReceiver = new VolumeChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            try {
                AppContextHolder.getInstance().getContext().registerReceiver(volumeChangeReceiver, intentFilter);
                TtsLogHelper.logAuto2SysVolume(TAG,"registerVolumeChangeReceiver");
                // Set only after registration succeeds, so a failed attempt is retried on the next
                // call.
                volumeReceiverRegistered = true;
            } catch (Exception exception) {
                Logger.e(TAG, "registerVolumeChangeReceiver ocuur an Exception error", exception);
            }
        }
    }

    public void unregisterVolumeReceiver() {
        // Unregistration happens only when ChannelManager reports true for key 10016. Otherwise
        // the receiver stays registered and the flag stays set.
        if (ChannelManager.getInstance().getBooleanValue(10016)) {
            if (volumeReceiverRegistered) {
                try {
                    AppContextHolder.getInstance().getContext().unregisterReceiver(volumeChangeReceiver);
                } catch (Exception exception) {
                    Logger.e(TAG, "unregisterVolumeChangeReceiver ocuur an Exception error", exception);
                }
            }
            // Cleared even when unregisterReceiver threw, so the next registerVolumeReceiver
            // creates a new receiver.
            volumeReceiverRegistered = false;
        }
    }


    /**
     * Reads the current index of the configured stream straight from AudioManager; it lies in that
     * stream's own range, up to getStreamMaxVolume.
     */
    public int getStreamVolume() {
        AudioManager audioManager =
                (AudioManager) AppContextHolder.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        int streamType = getStreamType();
        int retValue = audioManager.getStreamVolume(streamType);
        TtsLogHelper.logAuto2SysVolume(TAG,"android.media.AudioManager.getStreamVolume(streamType:{?}) = {?}",streamType,retValue);
        return retValue;
    }


    /**
     * Upper bound for indexes given to setStreamVolume, for the same configured stream.
     */
    public int getStreamMaxVolume() {
        AudioManager audioManager =
                (AudioManager) AppContextHolder.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        int streamType = getStreamType();
        int retValue = audioManager.getStreamMaxVolume(streamType);
        TtsLogHelper.logAuto2SysVolume(TAG,"android.media.AudioManager.getStreamMaxVolume(streamType:{?}) = {?}",streamType,retValue);
        return retValue;
    }

    /**
     * Loads the config from native code on the first call if updateAudioConfig has not run. Later
     * calls return the same object until updateAudioConfig replaces it.
     */
    public AudioConfigData getAudioConfig() {
        if (audioConfig == null) {
            audioConfig = AndroidAdapterConfiger.nativeVoiceConfiger();
            Logger.d(TAG, "getAudioConfigData nativeVoiceConfiger AudioConfigData:{?}", audioConfig.toString());
        }
        return audioConfig;
    }

    /**
     * @return 获取流ID
     */
    public int getStreamType() {
        // Not cached: each call reads the config, so setStreamType takes effect on the next volume
        // or focus call.
        int streamType = getAudioConfig().getStreamType();
        Logger.d(TAG, "getStreamType streamType:{?}", streamType);
        return streamType;
    }

    /**
     * 请求音频焦点并消除其它音源的影响
     */
    public boolean pauseBackgroundNoises() {
        // Takes legacy platform focus to quiet other audio sources. The value named focusGain sits
        // in the stream-type position, and the configured audioMode is the gain. It returns true
        // for any result other than FAILED, including a delayed grant; an exception yields false.
        int focusGain = FuncConfig.getInstance().getXunfeiVoiceLine();
        try {
            AudioManager audioManager = (AudioManager) AppContextHolder.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
            int requestFocus = audioManager.requestAudioFocus(backgroundFocusListener, focusGain, getAudioConfig().audioMode);
            return requestFocus != AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        } catch (Exception e) {
            Logger.e(TAG, "pauseBackgroundNoisesForTTS:", e);
        }
        return false;
    }

    /**
     * 释放音频焦点，恢复其它音源
     */
    public void resumeBackgroundNoises() {
        // Must be paired with pauseBackgroundNoises, because the abandon matches by the shared
        // backgroundFocusListener. Exceptions are only logged.
        Logger.d(TAG, "resumeBackgroundNoisesForTTS");
        try {
            AudioManager audioManager = (AudioManager) AppContextHolder.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(backgroundFocusListener);
        } catch (Exception e) {
            Logger.e(TAG, "resumeBackgroundNoisesForTTS:", e);
        }
    }

    /**
     * 是否在通话
     */
    public boolean isInCall() {
        // Any non-idle state, ringing or off-hook, counts as a call. A failed lookup leaves the
        // idle default and returns false.
        int state = TelephonyManager.CALL_STATE_IDLE;
        try {
            TelephonyManager tm = (TelephonyManager) AppContextHolder.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            state = tm.getCallState();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return !(state == TelephonyManager.CALL_STATE_IDLE);
    }

    /**
     * 注册电话状态监听器
     */
    public void registerPhoneListener() {
        // Reuses the existing listener object if there is one, so repeated registration registers
        // the same listener again rather than creating another.
        try {
            TelephonyManager tm = (TelephonyManager) AppContextHolder.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneStateListener == null) {
                phoneStateListener = new CallStateListener();
            }
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 去注册电话状态监听
     */
    public void unregisterPhoneListener() {
        try {
            TelephonyManager tm = (TelephonyManager) AppContextHolder.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Returns early when nothing was registered. After a successful unlisten the listener
            // is dropped, so the next registration creates a new one.
            if (phoneStateListener == null) {
                return;
            }
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Created only by registerPhoneListener through its private constructor; it reacts to
     * call-state changes by stopping TTS.
     */
    static final class CallStateListener extends PhoneStateListener {

        private CallStateListener() {

        }

        /**
         * 电话状态
         *
         * @see TelephonyManager#CALL_STATE_IDLE  ：空闲
         * @see TelephonyManager#CALL_STATE_RINGING: 响铃，对电话来说就是来电界面
         * @see TelephonyManager#CALL_STATE_OFFHOOK: 接听，接通界面
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Logger.d(TAG, "onCallStateChanged:{?}", state);
            super.onCallStateChanged(state, incomingNumber);
            // Ringing and off-hook both stop TTS whatever the continue-after-loss setting says,
            // because stopTtsByFocus(false) schedules the stop. Returning to idle restarts
            // nothing.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    AutoAudioManager.getInstance().stopTtsByFocus(false);
                    break;
                }
                case TelephonyManager.CALL_STATE_IDLE: {
                    break;
                }
            }
        }
    }

    /**
     * Listener that requestFocusByOrigin hands to the platform. It reads the audioConfig field
     * directly, so the config must already be loaded when a callback arrives.
     */
    public static final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.d(TAG, "onAudioFocusChange: focusChange={?}", focusChange);
            TtsLogHelper.logTtsPlay(TAG,"【SystemToAuto】onAudioFocusChange: focusChange={?} ", focusChange);
            AutoAudioManager.getInstance().updateFocusChange(focusChange);
            //当失去焦点的时候 需要判断是否需要停止TTS播放
            boolean isNeedContinueTtsAfterFocusLoss = AutoAudioManager.getInstance().audioConfig.isNeedContinueTtsAfterFocusLoss;
            Logger.d(TAG, "do onAudioFocusChange isNeedContinueTtsAfterFocusLoss:{?}", isNeedContinueTtsAfterFocusLoss);
            // Full and duckable losses honour isNeedContinueTtsAfterFocusLoss. A transient loss
            // sets focusLost and stops TTS in every case. Only a full gain clears focusLost, and
            // other values are just forwarded to native code.
            switch (focusChange) {
                //失去焦点
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS: {
                    AutoAudioManager.getInstance().stopTtsByFocus(isNeedContinueTtsAfterFocusLoss);
                    break;
                }
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    focusLost = true;
                    AutoAudioManager.getInstance().stopTtsByFocus(false);
                    break;
                //重新获取焦点
                case AudioManager.AUDIOFOCUS_GAIN: {
                    //这里需要重置一下标志位
                    focusLost = false;
                    break;
                }
                default: {

                }
            }
        }
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call. The constructor reads
     * FuncConfig and ChannelManager at that moment.
     */
    static class InstanceHolder {
        private static final AutoAudioManager instance = new AutoAudioManager();
    }
}
