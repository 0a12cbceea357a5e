/*
 * Drives voice-message playback through MediaPlayer, recording through AudioRecorder and audio
 * focus through AudioManager, reporting each outcome to native code via
 * AIMGroupMediaNative.notifyPlayeStatus. onPlay stores playFileName and starts asynchronous
 * preparation. The prepared, completion and error listeners then report status tagged with that
 * same field, so it has to stay set while playback runs. onRecord hands start and stop to a
 * TaskManager task that may ask ChannelManager for focus before recording. A focus request made
 * through requestFocus keeps its AudioFocusRequest in focusRequest, so abandonFocus can release
 * the same object.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.agroup.AIMGroupMediaNative;
import com.autonavi.amapauto.jni.config.AudioConfigData;
import com.autonavi.amapauto.jni.constant.AdaptorTypeDef;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;

public class AimMediaManager {
    /**
     * modeDefault is 0 by Java's default for ints, while modeMixTts and modeShared both hold 1.
     * None of them is final, so other code can reassign them.
     */
    public static int modeDefault;
    public static int modeMixTts = 1;
    public static int modeShared = 1;
    /**
     * Created eagerly, and the private constructor leaves getInstance as the only way to reach it.
     */
    private static final AimMediaManager instance = new AimMediaManager();
    /**
     * Cached by requestFocusByOrigin on first use; abandonFocusByOrigin looks the service up again
     * each time instead.
     */
    private AudioManager audioManager;
    /**
     * Set only when the newer focus API is used, and handed back by abandonFocus. Abandoning does
     * not clear it.
     */
    private AudioFocusRequest focusRequest;
    /**
     * Starts as modeDefault (0). isMixModeTtsPause compares it against modeMixTts.
     */
    private int mixMode = modeDefault;
    /**
     * Read by all three player listeners, so it names the file in every status report for the
     * current playback.
     */
    private String playFileName = null;
    private MediaPlayer player = null;
    private String recordDir = null;
    private String recordFileName = null;
    /**
     * Set true only after AudioRecorder.start returns, and cleared at the top of stopRecording.
     * Both writes happen inside the TaskManager task.
     */
    private boolean isRecording;
    private AudioManager.OnAudioFocusChangeListener focusListener = new FocusListener();
    /**
     * Reports status 9 with the current playFileName once playback finishes.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            Logger.d("AIMMediaManager", "onCompletion ", new Object[0]);
            AIMGroupMediaNative.notifyPlayeStatus(9, AimMediaManager.this.playFileName);
        }
    };
    /**
     * Playback begins only here, after prepareAsync completes. Status 0 is reported before start
     * is called.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mediaPlayer) {
            Logger.d("AIMMediaManager", "onPreparedListener ", new Object[0]);
            AIMGroupMediaNative.notifyPlayeStatus(0, AimMediaManager.this.playFileName);
            mediaPlayer.start();
        }
    };
    /**
     * stopPlaying releases the player and reports status 1 first, so native code sees 1 before 5.
     * Returning false leaves the error marked as not handled.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            Logger.d("AIMMediaManager", "onPlayerErrorListener onError what:{?}", Integer.valueOf(what));
            AimMediaManager.this.stopPlaying();
            AIMGroupMediaNative.notifyPlayeStatus(5, AimMediaManager.this.playFileName);
            return false;
        }
    };

    private AimMediaManager() {}

    public static AimMediaManager getInstance() {
        return instance;
    }

    /**
     * Returns 0 while a player exists and is playing, and 1 in every other state.
     */
    @AdaptorTypeDef.EAgroupAudioState
    public int getAudioState(int type) {
        if (this.player != null && this.player.isPlaying()) {
            return 0;
        }
        return 1;
    }

    public void setRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    /**
     * Always passes lossFocus false, so a stop made through here reports the non-loss status.
     */
    public void setRecording(boolean start) {
        onRecord(start, false);
    }

    /**
     * On stop, stopPlaying runs before playFileName is cleared, so its status 1 report still
     * carries the file name. On start, the new name is stored before startPlaying reads it as the
     * data source.
     */
    public void onPlay(boolean start, String fileName) {
        Logger.d("AIMMediaManager", "onPlay start:{?} fileName:{?}", Boolean.valueOf(start), fileName);
        if (start) {
            this.playFileName = fileName;
            startPlaying();
        } else {
            stopPlaying();
            this.playFileName = null;
        }
        Logger.d("AIMMediaManager", "End onPlay start:{?} fileName:{?}", Boolean.valueOf(start), fileName);
    }

    /**
     * Work runs on TaskManager, so this returns before recording starts or stops. lossFocus chooses
     * status 10 or 3 on stop. Any exception reports 8.
     */
    public void onRecord(final boolean start, final boolean lossFocus) {
        Logger.d("AIMMediaManager", "onRecord start:{?} lossFocus:{?}", Boolean.valueOf(start), Boolean.valueOf(lossFocus));
        TaskManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    // The setting is read on every call, so a change takes effect on the next
                    // start or stop.
                    boolean needFocus = FuncConfig.getInstance().getBooleanConfig(FuncConfig.groupVoiceFocusKey, false);
                    Logger.d("AIMMediaManager", "onRecord isStart:{?} isNeedRequestFocus:{?} lossFocus:{?}", Boolean.valueOf(start), Boolean.valueOf(needFocus), Boolean.valueOf(lossFocus));
                    if (start) {
                        // Posted before any focus or recording attempt, so it is sent even when
                        // focus is later refused.
                        ProtocolManager.getInstance().addAction(new AutoStatusAction(3007));
                        AudioConfigData audioConfig = AutoAudioManager.getInstance().getAudioConfig();
                        // Starts true, so recording proceeds when focus is not configured or when
                        // no audio config exists.
                        boolean requestSuccess = true;
                        if (needFocus && audioConfig != null) {
                            int streamType = audioConfig.getStreamType();
                            int audioMode = audioConfig.audioMode;
                            requestSuccess = ChannelManager.getInstance().requestFocusByScene(streamType, audioMode, 1);
                            Logger.d("AIMMediaManager", "onRecord isNeedRequestFocus streamType:{?} audioMode:{?} requestSucess:{?}", Integer.valueOf(streamType), Integer.valueOf(audioMode), Boolean.valueOf(requestSuccess));
                        }
                        if (requestSuccess) {
                            AimMediaManager.this.startRecording();
                        } else {
                            // A refused focus request reports 10 with no file name, and
                            // isRecording stays unchanged.
                            AIMGroupMediaNative.notifyPlayeStatus(10);
                        }
                    } else {
                        AimMediaManager.this.stopRecording(lossFocus);
                        // Focus for scene 1 is abandoned after every stop, whether or not it was
                        // requested at start.
                        ChannelManager.getInstance().abandomFocusByScene(1);
                    }
                } catch (Exception e) {
                    AIMGroupMediaNative.notifyPlayeStatus(8);
                    Logger.e("AIMMediaManager", "onRecord: ", e);
                }
            }
        });
    }

    /**
     * Only type 2 is forwarded to AudioRecorder. Any other type returns true without changing
     * anything.
     */
    public boolean setRecordMode(int type, int mode) {
        if (2 == type) {
            return AudioRecorder.getInstance().setMode(mode);
        }
        return true;
    }

    private boolean supportsFocusRequest() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * The AudioFocusRequest path is taken only on Android O or later and only when the audio
     * config enables it. The built request is then kept in focusRequest for later release;
     * otherwise the legacy call receives the listener, streamType and audioMode. Any Exception or
     * other Throwable is caught and yields false.
     */
    public boolean requestFocusByOrigin(int streamType, int audioMode, AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
        try {
            if (this.audioManager == null) {
                this.audioManager = (AudioManager) AppContextHolder.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
            }
            AudioManager manager = this.audioManager;
            if (manager == null) {
                Logger.d("AIMMediaManager", "requestAdudioFocus get AUDIO_SERVICE Service null", new Object[0]);
                Object[] args = new Object[1];
                args[0] = false;
                Logger.d("AIMMediaManager", "requestAdudioFocus isRequestGranted:{?}", args);
                return false;
            }
            // A null audio config throws here and is caught below, so the method returns false.
            boolean useHighVersionApi = AutoAudioManager.getInstance().getAudioConfig().isUserHighVersionAudioApi;
            int focusResult;
            if (supportsFocusRequest() && useHighVersionApi) {
                this.focusRequest = AutoAudioManager.getInstance().buildFocusRequest(onAudioFocusChangeListener);
                focusResult = manager.requestAudioFocus(this.focusRequest);
            } else {
                focusResult = manager.requestAudioFocus(onAudioFocusChangeListener, streamType, audioMode);
            }
            boolean granted = true;
            Logger.d("AIMMediaManager", "requestByOrigin obtainCode:{?} hasOreo:{?} isUserHighVersionAudioApi:{?} streamtype:{?} audiomode:{?}", Integer.valueOf(focusResult), Boolean.valueOf(supportsFocusRequest()), Boolean.valueOf(useHighVersionApi), Integer.valueOf(streamType), Integer.valueOf(audioMode));
            // Only AUDIOFOCUS_REQUEST_GRANTED counts as success; a delayed or failed result
            // returns false.
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED != focusResult) {
                granted = false;
            }
            Logger.d("AIMMediaManager", "requestAdudioFocus isRequestGranted:{?}", Boolean.valueOf(granted));
            return granted;
        } catch (Exception e) {
            Logger.e("AIMMediaManager", "requestAudioFocus exception:", e);
            Object[] args = new Object[1];
            args[0] = false;
            Logger.d("AIMMediaManager", "requestAdudioFocus isRequestGranted:{?}", args);
            return false;
        } catch (Throwable throwable) {
            Object[] args = new Object[1];
            args[0] = false;
            Logger.d("AIMMediaManager", "requestAdudioFocus isRequestGranted:{?}", args);
            return false;
        }
    }

    /**
     * On O and later a non-null request object is used; otherwise the listener is used. If both
     * are null, nothing is abandoned and true is still returned. Any throwable returns false.
     */
    public boolean abandonFocusByOrigin(AudioFocusRequest audioFocusRequest, AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
        try {
            AudioManager manager = (AudioManager) AppContextHolder.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
            if (supportsFocusRequest() && audioFocusRequest != null) {
                manager.abandonAudioFocusRequest(audioFocusRequest);
            } else if (onAudioFocusChangeListener != null) {
                manager.abandonAudioFocus(onAudioFocusChangeListener);
            }
        } catch (Exception e) {
            Logger.e("AIMMediaManager", "abandomAudioFocus exception:{?}", e);
            Logger.d("AIMMediaManager", "abandonByOrigin isAbandon:{?}", false);
            return false;
        } catch (Throwable throwable) {
            Logger.d("AIMMediaManager", "abandonByOrigin isAbandon:{?}", false);
            return false;
        }
        Logger.d("AIMMediaManager", "abandonByOrigin isAbandon:{?}", true);
        return true;
    }

    public void setMixMode(int mixMode) {
        this.mixMode = mixMode;
    }

    public boolean isPlaying() {
        return this.player != null && this.player.isPlaying();
    }

    /**
     * Passes the shared focusListener, so abandonFocus can release a legacy request with the same
     * listener.
     */
    public boolean requestFocus(int streamType, int audioMode) {
        return requestFocusByOrigin(streamType, audioMode, this.focusListener);
    }

    /**
     * True while recording, or while playing with mixMode equal to modeMixTts. Example: not
     * recording, playing and mixMode 0 gives false; the same state with mixMode 1 gives true.
     */
    public boolean isMixModeTtsPause() {
        boolean isPlaying = isPlaying();
        boolean playingInMixMode = isPlaying && this.mixMode == modeMixTts;
        Logger.d("AIMMediaManager", "getMixModeTtsPause isRecording:{?} isPlaying:{?} mMixMode:{?}", Boolean.valueOf(this.isRecording), Boolean.valueOf(isPlaying), Integer.valueOf(this.mixMode));
        if (this.isRecording || playingInMixMode) {
            return true;
        }
        return false;
    }

    public boolean abandonFocus() {
        return abandonFocusByOrigin(this.focusRequest, this.focusListener);
    }

    /**
     * Status 1 is reported after release in every case: when release succeeded, when it threw an
     * Exception (which is logged), or when it threw another Throwable (which is rethrown after the
     * report). It is reported even when no player existed.
     */
    private void stopPlaying() {
        try {
            if (this.player != null) {
                this.player.release();
                this.player = null;
            }
        } catch (Exception e) {
            Logger.e("AIMMediaManager", "stopPlaying release() failed", e);
        } catch (Throwable throwable) {
            AIMGroupMediaNative.notifyPlayeStatus(1, this.playFileName);
            throw throwable;
        }
        AIMGroupMediaNative.notifyPlayeStatus(1, this.playFileName);
    }

    private void startRecording() {
        Logger.d("AIMMediaManager", "start startRecording ", new Object[0]);
        try {
            // Without a directory nothing is recorded: status 8 is reported and isRecording is
            // left unchanged.
            if (TextUtils.isEmpty(this.recordDir)) {
                Logger.d("AIMMediaManager", "start startRecording has not set ditpath", new Object[0]);
                AIMGroupMediaNative.notifyPlayeStatus(8);
                Logger.d("AIMMediaManager", "end startRecording ", new Object[0]);
                return;
            }
            // Names the file by the current time in milliseconds. For example, recordDir "rec" at
            // 12345 ms gives "rec/12345.amr". The path is kept for the status that stopRecording
            // sends.
            this.recordFileName = this.recordDir + "/" + System.currentTimeMillis() + ".amr";
            AudioRecorder.getInstance().start(this.recordFileName);
            Logger.d("AIMMediaManager", "startRecording outFileName:{?}", this.recordFileName);
            this.isRecording = true;
            Logger.d("AIMMediaManager", "end startRecording ", new Object[0]);
        } catch (Exception e) {
            Logger.e("AIMMediaManager", "startRecording prepare() failed", e);
            AIMGroupMediaNative.notifyPlayeStatus(8);
            Logger.d("AIMMediaManager", "end startRecording ", new Object[0]);
        } catch (Throwable throwable) {
            Logger.d("AIMMediaManager", "end startRecording ", new Object[0]);
            throw throwable;
        }
    }

    private void stopRecording(boolean lossFocus) {
        Logger.d("AIMMediaManager", "stopRecording mRecordFileName:{?}", this.recordFileName);
        try {
            // Cleared before stop is called, so a failing stop still leaves the flag false.
            this.isRecording = false;
            AudioRecorder.getInstance().stop();
        } catch (Exception e) {
            Logger.e("AIMMediaManager", "stopRecording failed", e);
        } finally {
            Logger.d("AIMMediaManager", "stopRecording notifyPlayeStatus ", new Object[0]);
            // The finally block reports with the recorded path before clearing it, so native code
            // receives the path even when stop threw.
            if (lossFocus) {
                AIMGroupMediaNative.notifyPlayeStatus(10, this.recordFileName);
            } else {
                AIMGroupMediaNative.notifyPlayeStatus(3, this.recordFileName);
            }
            this.recordFileName = null;
            Logger.d("AIMMediaManager", "end stopRecording ", new Object[0]);
        }
    }

    private void startPlaying() {
        Logger.d("AIMMediaManager", "startPlaying init", new Object[0]);
        try {
            // Any earlier player is released, without a status report, before a new one is made,
            // so only one player is held at a time.
            if (this.player != null) {
                this.player.release();
            }
            this.player = new MediaPlayer();
            this.player.setAudioStreamType(AutoAudioManager.getInstance().getStreamType());
            this.player.setOnErrorListener(this.errorListener);
            this.player.setOnCompletionListener(this.completionListener);
            this.player.setOnPreparedListener(this.preparedListener);
            this.player.setDataSource(this.playFileName);
            Logger.d("AIMMediaManager", "startPlaying start prepareAsync", new Object[0]);
            // Returns before the file is ready, and preparedListener starts playback later. If any
            // setup step throws, status 5 is reported, and stopPlaying then releases the player
            // and reports 1.
            this.player.prepareAsync();
        } catch (Exception e) {
            Logger.e("AIMMediaManager", "startPlaying prepare() failed", e);
            AIMGroupMediaNative.notifyPlayeStatus(5, this.playFileName);
            stopPlaying();
        } catch (Throwable throwable) {
            Logger.d("AIMMediaManager", "startPlaying end", new Object[0]);
            throw throwable;
        }
        Logger.d("AIMMediaManager", "startPlaying end", new Object[0]);
    }
}
