/*
 * Plays synthesized PCM speech through an AudioTrack that is created lazily on the first chunk of
 * each utterance. initCacheBuffer must run first: it sizes the shared direct buffer that the
 * caller fills, and writePcm is then called with the number of valid bytes, where a size of 0 ends
 * the utterance and tears everything down. stop() instead fades the volume out on a single-thread
 * scheduler and stops the track when the volume reaches zero. Track writes and teardown lock on
 * this, while the fade future is guarded by locking on the scheduler. After any stop, writes are
 * refused until setTtsEngineStatus is called again.
 */
package unnamed;

import android.media.AudioTrack;

import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.jni.config.AudioConfigData;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.Logger;

import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Tts 音频播放管理类
 */
public class TtsAudioPlayer implements PlayStateProvider {
    private static final String TAG = "[Audio] AutoTTSPlayer";
    private final int fadeOutDuration = 250;
    private final int fadeOutStepMs = 20;
    /**
     * Integer division gives 250 / 20 = 12 steps.
     */
    private int fadeOutSteps = fadeOutDuration / fadeOutStepMs;
    private float audioTrackVolume = 1.0f;
    private ByteBuffer byteBuffer;
    private int cacheSize, miniBufferSize, sampleRate;
    /**
     * Volatile because the fade thread reads it while writePcm creates it and stopAudioTrack or a
     * failed write sets it back to null.
     */
    private volatile AudioTrack audioTrack = null;
    private AudioBlockHelper audioPacer;
    /**
     * Stays true between utterances. The first chunk of an utterance sets it to false, and the
     * stop paths set it back to true, which makes a running fade tick abort.
     */
    private boolean isFinish = true;
    private byte[] delayAfterBuffer = null;
    private byte[] delayBeforeBuffer = null;
    private boolean isNeedPlayMute;
    /**
     * This is 0 at construction because sampleRate is still 0; initCacheBuffer recomputes it as 2
     * bytes per sample, so 16000 Hz gives 32 bytes per ms.
     */
    private int bytesPerMs = sampleRate * 2 / 1000;
    /**
     * Fixed at construction from the initial values, so it is 1 / 12 ≈ 0.083 and a full fade takes
     * about twelve 20 ms ticks.
     */
    private final float deltaVolume = audioTrackVolume / fadeOutSteps;
    /**
     * The single thread runs the fade ticks, and the executor object also serves as the lock for
     * scheduledFuture.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    /**
     * 当前TTS引擎状态
     */
    public static int STATE_READY = 1;
    public static int STATE_UNUSABLE = 2;
    /**
     * Starts at 0, which matches neither constant, so writes proceed until the first stop sets it
     * to STATE_UNUSABLE.
     */
    private volatile int ttsEngineStatus;
    private byte[] silenceBuffer;

    /**
     * Non-null only while a fade is scheduled, which keeps a second fade from being started.
     */
    private ScheduledFuture scheduledFuture;

    /**
     * Writes blocking and, for writes of at least one minimum buffer, reports how long the write
     * blocked and how long it was since the previous reported write.
     */
    private int writeToTrack(AudioTrack audio, ByteBuffer byteBuffer, int writeDataSize) {
        Logger.d(TAG, "miniBufSize：{?}, sizeInBytes:{?} by AudioTrack.write(ByteBuffer, int, int)", miniBufferSize, writeDataSize);
        TextPlayTracker.UploadRecord record = new TextPlayTracker.UploadRecord();
        long beforeWriteTime = System.currentTimeMillis();
        // Zero on the first write after a reset of the shared tracker time.
        if (TextPlayTracker.lastTtsTime > 0) {
            record.delayMs = beforeWriteTime - TextPlayTracker.lastTtsTime;
        } else {
            record.delayMs = 0L;
        }
        int byteTmp = audio.write(byteBuffer, writeDataSize, AudioTrack.WRITE_BLOCKING);
        if (writeDataSize >= miniBufferSize) {
            long durationMs;
            //发送数据耗时
            TextPlayTracker.lastTtsTime = System.currentTimeMillis();
            record.count = miniBufferSize;
            // Milliseconds of audio in this write; for example, 8192 bytes at 32 bytes/ms gives
            // 256.
            record.threshold = writeDataSize / bytesPerMs;
            durationMs = TextPlayTracker.lastTtsTime - beforeWriteTime;
            record.durationMs = durationMs;
            record.content = "";
            TextPlayTracker.checkAndUpload(record);
        }
        return byteTmp;
    }

    private void stopAudioTrack() {
        // Resets the volume so that the next fade starts from full volume.
        audioTrackVolume = 1.0f;
        boolean isNeedStopAudioTrack = AutoAudioManager.getInstance().getAudioConfig().isNeedStopAudioTrack;
        Logger.d(TAG, "stopAudioTrack isNeedStopAudioTrack:{?}", isNeedStopAudioTrack);
        this.isFinish = true;
        // Makes later writePcm calls return early until setTtsEngineStatus changes the status
        // again.
        ttsEngineStatus = STATE_UNUSABLE;
        TextPlayTracker.resetTracking();
        // Uses the same lock as writePcm, so teardown waits for a blocking write in progress; the
        // lock is reentrant when this runs from writePcm's finally block.
        synchronized (this) {
            try {
                if (isNeedStopAudioTrack && audioTrack != null) {
                    audioTrack.pause();
                    audioTrack.flush();
                    audioTrack.stop();
                    audioTrack.release();
                    Logger.d(TAG, "stopAudioTrack mAudio = null");
                } else if (audioTrack != null) {
                    audioTrack.release();
                }
            } catch (Exception e) {
                TextPlayTracker.uploadAudioSilent(10, e.getMessage());
                Logger.e(TAG, e.getMessage(), e);
            } finally {
                // The field is cleared even when release throws, so the next writePcm builds a new
                // track.
                audioTrack = null;
            }
        }
        // Status 14 pairs with status 13, which is sent when playback starts.
        AndroidProtocolExe.sendAutoStatus(14);
        TextPlayTracker.finishLogData();
    }

    private void cancelThreadPool() {
        Logger.d(TAG, "cancelThreadPool");
        synchronized (scheduler) {
            try {
                Logger.d(TAG, "start synchronized cancelThreadPool");
                // cancel(false) lets a tick that is already running finish. When no fade is
                // scheduled, the exception from the null future is caught, and clearing the field
                // allows a later fade to be scheduled.
                scheduledFuture.cancel(false);
            } catch (Exception e) {
                Logger.d(TAG, "cancelThreadPool", e);
            } finally {
                scheduledFuture = null;
                Logger.d(TAG, "end synchronized cancelThreadPool");
            }
        }

    }

    private void startScheduleFadeOut() {
        Logger.d(TAG, "startScheduleFadeOut startScheduleFadeOut");
        synchronized (scheduler) {
            Logger.d(TAG, "startScheduleFadeOut synchronized");
            // There is nothing to fade when no track exists, a fade is already running or no
            // utterance is in progress, so the stopped state is reported directly.
            if (audioTrack == null || scheduledFuture != null || isFinish) {
                Logger.d(TAG, "end startScheduleFadeOut scheduledFuture no null");
                AndroidAudioControl.notifyPlayStateChange(1);
                return;
            }
            // The first tick runs immediately and then one runs every 20 ms.
            scheduledFuture = scheduler.scheduleAtFixedRate(fadeOutTask, 0, fadeOutStepMs, TimeUnit.MILLISECONDS);
            Logger.d(TAG, "end synchronized startScheduleFadeOut");
        }
    }

    private void fadeOutStep() {
        Logger.d(TAG, "fadeOutStep mAudio:{?} mAudioTrackVolume:{?}", audioTrack, audioTrackVolume);
        try {
            if (audioTrack != null) {
                audioTrack.setStereoVolume(audioTrackVolume, audioTrackVolume);
            } else {
                // The track was torn down elsewhere, so the ticks stop.
                cancelThreadPool();
            }
        } catch (Exception e) {
            Logger.d(TAG, "[fadeOutStep]", e);
        }
    }

    /**
     * 淡出定时任务：每步降低音量，降到0后停止播放
     */
    private final Runnable fadeOutTask = new Runnable() {
        @Override
        public void run() {
            Logger.d(TAG, "{?} timerTask run isFinish:{?} mAudioTrackVolume:{?} deltaVolume:{?}", Thread.currentThread(), isFinish, audioTrackVolume, deltaVolume);
            // The utterance was already ended elsewhere, for example by writePcm's end call.
            if (isFinish) {
                cancelThreadPool();
                return;
            }
            audioTrackVolume -= deltaVolume;
            // The ticks are cancelled before the teardown so that no further tick touches the
            // track; stopAudioTrack then puts the volume back to 1.
            if (audioTrackVolume <= 0.0f) {
                cancelThreadPool();
                AndroidAudioControl.notifyPlayStateChange(1);
                stopAudioTrack();
                release();
            } else {
                fadeOutStep();
            }
        }
    };

    private void reportStopEvent() {
        TextPlayTracker.uploadAudioSilent(99, "");
    }

    /**
     * 获取音频的buffer用于后续放音数据的填充。
     *
     * @param sampleRate 采样率
     * @return 用于填充音频数据的buffer
     */
    public ByteBuffer initCacheBuffer(int sampleRate) {
        this.sampleRate = sampleRate;
        // Together with miniBufferSize and cacheSize this must be set before writePcm, which
        // depends on all three.
        bytesPerMs = this.sampleRate * 2 / 1000;
        //用户配置组件配置的audioTrackBuffersize值
        int audioTrackBuffersize = AutoAudioManager.getInstance().getAudioConfig().audioTrackBuffersize;
        //android系统返回的值
        int systemValue = AudioTrack.getMinBufferSize(this.sampleRate, 2, 2);
        if (audioTrackBuffersize != 0) {
            //默认使用组件配置的音频buffer大小
            miniBufferSize = audioTrackBuffersize;
        } else {
            // getMinBufferSize returns negative error codes, so 5120 is the fallback. With the
            // config at 0 and a system value of 4096, the buffer is 4096 and cacheSize becomes
            // 8192.
            miniBufferSize = systemValue < 1 ? 5120 : systemValue;
        }
        cacheSize = 2 * miniBufferSize;
        byteBuffer = ByteBuffer.allocateDirect(cacheSize);
        // Zero-filled buffer of cacheSize bytes, used for mute playback and for the trailing
        // silence.
        silenceBuffer = new byte[cacheSize];
        TtsLogHelper.logTtsPlay(TAG, "getCacheBuffer: configBufSize={?},getMinBufSize={?},miniBufSize={?},byteBuffer.capacity={?}", audioTrackBuffersize, systemValue, miniBufferSize, byteBuffer.capacity());
        return byteBuffer;
    }

    /**
     * 初始化audio
     */
    public void initAudioTrack() {
        Logger.d(TAG, "initAudioTrack");
        try {
            Logger.d(TAG, "init audioTrackBuffersize:{?}", miniBufferSize);
            // Built once with the first buffer size and reused afterward.
            if (audioPacer == null) {
                audioPacer = new AudioBlockHelper(miniBufferSize);
            }
            // The block check brackets track creation so that a hang inside createAudioTrack can
            // be detected.
            audioPacer.startBlockCheck(miniBufferSize);
            audioTrack = AudioTrackFactory.createAudioTrack(1, getStreamType(), sampleRate, 2, miniBufferSize);
            audioPacer.cancelBlockCheck();
        } catch (Throwable e) {
            TextPlayTracker.uploadAudioSilent(9, e.getMessage());
            Logger.e(TAG, e.getMessage(), e);
            // On failure the track stays null, and writePcm reports the 201005002 event.
            AndroidAudioControl.notifyPlayStateChange(4);
        }
        TextPlayTracker.startTracking();
    }

    /**
     * 播放静音包的开关
     */
    public void setNeedPlayMute(boolean isNeedPlayMute) {
        this.isNeedPlayMute = isNeedPlayMute;
    }

    public void stop() {
        stopPlayback(true);
    }

    /**
     * 播放合成的音频数据
     * @param writeDataSize 需要播放的有效音频数据大小
     */
    public void writePcm(int writeDataSize) {
        // Each call plays the bytes at the front of the shared buffer, and a size of 0 flushes
        // silence and stops.
        synchronized (this) {
            AudioConfigData audioConfig = AutoAudioManager.getInstance().getAudioConfig();
            boolean isPlayEnd = writeDataSize == 0;
            Logger.d(TAG, " [Start] writePcm isNeedPlayMute:{?} isPlayEnd:{?}", isNeedPlayMute, isPlayEnd);
            // The remaining count equals the capacity only while the position is 0; writeToTrack
            // advances the position and rewind restores it.
            if (cacheSize <= byteBuffer.remaining()) {
                try {
                    if (STATE_UNUSABLE == ttsEngineStatus) {
                        AndroidAudioControl.textPlayEventTracking(201005001, "ttsEngineStatus is TTS_PLAYER_UNUSABLE");
                        TtsLogHelper.logTtsPlay(TAG, "【stop】writePcm stop TTS_PLAYER_UNUSABLE");
                        // Returning here still runs the finally block, so an end call still stops
                        // the track and releases focus.
                        return;
                    }
                    if (audioTrack == null) {
                        TextPlayTracker.markStartTime();
                        AndroidAudioControl.textPlayEventTracking(201000011, "start play first valid pcm");
                        initAudioTrack();
                    }
                    AndroidAudioControl.notifyPlayStateChange(3);
                    if (audioTrack != null) {
                        // This is the first chunk of a new utterance on a track that is not
                        // already playing.
                        if (isFinish && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                            AndroidProtocolExe.sendAutoStatus(13);
                            audioTrack.play();
                            TtsLogHelper.logTtsPlay(TAG, "start first audio play");
                        } else {
                            // On later chunks play() is called again unless the config says the
                            // audio data matches the other output.
                            if (!AutoAudioManager.getInstance().getAudioConfig().isAudioDataSameWithAmap) {
                                audioTrack.play();
                                Logger.d(TAG, "playPcmSegmented call android.media.AudioTrack.play");
                            }
                        }
                        if (isNeedPlayMute) {
                            // clear, put and position(0) replace the chunk with zeros of the same
                            // length, so timing is kept but nothing is heard.
                            byteBuffer.clear();
                            byteBuffer.put(silenceBuffer);
                            byteBuffer.position(0);
                        }
                        int ttsDelayBeforePlay = audioConfig.ttsDelayBeforePlay;
                        // This is a one-time lead-in of silence: 200 ms at 32 bytes/ms writes 6400
                        // zero bytes, and the array keeps the size of its first allocation.
                        if (ttsDelayBeforePlay > 0 && isFinish) {
                            isFinish = false;
                            if (delayBeforeBuffer == null) {
                                delayBeforeBuffer = new byte[ttsDelayBeforePlay * bytesPerMs];
                            }
                            audioPacer.startBlockCheck(ttsDelayBeforePlay * bytesPerMs);
                            audioTrack.write(delayBeforeBuffer, 0, delayBeforeBuffer.length);
                            audioPacer.cancelBlockCheck();
                            TtsLogHelper.logTtsPlay(TAG, "do ttsDelayBeforePlay delayTime:{?}ms", ttsDelayBeforePlay);
                            audioPacer.clearBlocked();
                        }
                        // Marks the utterance as started when no lead-in delay is configured.
                        if (isFinish) {
                            isFinish = false;
                            audioPacer.clearBlocked();
                        }
                        if (null == audioTrack) {
                            TtsLogHelper.logTtsPlay(TAG, " end writePcm by null == mAudio");
                            return;
                        }
                        if (!isPlayEnd) {
                            int result = writeToTrack(audioTrack, byteBuffer, writeDataSize);
                            audioPacer.cancelBlockCheck();
                            // Negative results are AudioTrack error codes and are only logged; the
                            // buffer is still rewound.
                            if (result != cacheSize && result < 0) {
                                Logger.d(TAG, "AudioTrack.write failed: " + result);
                            }
                            byteBuffer.rewind();
                        }
                        if (audioTrack != null && isPlayEnd) {
                            int delayTime = audioConfig.ttsDelayAfterPlay;
                            if (delayTime > 0) {
                                delayAfterBuffer = new byte[(bytesPerMs * delayTime)];
                                audioTrack.write(delayAfterBuffer, 0, delayAfterBuffer.length);
                                TtsLogHelper.logTtsPlay(TAG, "do write ttsDelayAfterPlay delayTime:{?}ms", delayTime);
                            }
                            // After the optional tail delay, a further cacheSize of silence is
                            // written behind the real audio before the finally block stops the
                            // track.
                            audioTrack.write(silenceBuffer, 0, silenceBuffer.length);
                            TtsLogHelper.logTtsPlay(TAG, "do write EmptyDataAfter emptyBytes[{?} ]", silenceBuffer.length);
                        }
                    } else {
                        AndroidAudioControl.textPlayEventTracking(201005002, "AudioTrack instance is null after init");
                        Logger.d(TAG, "playPcmSegmented after init Audio is null");
                    }
                } catch (Throwable throwable) {
                    AndroidAudioControl.textPlayEventTracking(201005003, throwable.getMessage());
                    Logger.e(TAG, "playPcmSegmented:", throwable);
                    TextPlayTracker.uploadAudioSilent(10, throwable.getMessage());
                    AndroidAudioControl.notifyPlayStateChange(4);
                    // Any failure drops the track and sets isFinish, so the next chunk builds and
                    // starts a fresh track.
                    if (audioTrack != null) {
                        try {
                            audioTrack.release();
                        } catch (Exception e) {
                            Logger.e(TAG, "playPcmSegmented:", throwable);
                        } finally {
                            audioTrack = null;
                            isFinish = true;
                        }
                    }
                } finally {
                    if (isPlayEnd) {
                        TtsLogHelper.logTtsPlay(TAG, " writePcm [stop_TTS] stop by play Finish");
                        // The end of an utterance stops the track at once without a fade, which
                        // also sets the status to STATE_UNUSABLE.
                        stopPlayback(false);
                        release();
                        reportStopEvent();
                        TtsLogHelper.logTtsPlay(TAG, " [End] writePcm isPlayEnd");
                        AndroidAudioControl.textPlayEventTracking(201000012, "end text play");
                        // No block check ran when no track was ever built.
                        if (audioPacer != null) {
                            audioPacer.recordBlockState();
                        }
                    } else {
                        Logger.d(TAG, " [End] writePcm by finally");
                    }
                }
            } else {
                // In this branch the teardown in the finally block does not run, even for an end
                // call.
                AndroidAudioControl.textPlayEventTracking(201005000, "mWriteDateSize is out of byteBuffer.remaining");
                TtsLogHelper.logTtsPlay(TAG, "end writePcm by byteBuffer.remaining size");
            }
        }
    }

    public void stopPlayback(boolean isNeedFaduout) {
        Logger.d(TAG, "stop isNeedFaduout：{?}", isNeedFaduout);
        // True schedules a fade-out, and false stops the track immediately.
        if (isNeedFaduout) {
            startScheduleFadeOut();
        } else {
            stopAudioTrack();
        }
    }



    /**
     * Only gives up audio focus; track teardown happens in stopAudioTrack.
     */
    public void release() {
        Logger.d(TAG, "release");
        abandonAudioFocus();
    }

    /**
     * The only way to clear STATE_UNUSABLE after a stop.
     */
    public void setTtsEngineStatus(int ttsEngineStatus) {
        this.ttsEngineStatus = ttsEngineStatus;
    }

    public boolean abandonAudioFocus() {
        AndroidAudioControl.abandomFocusSystem();
        // Returns true whatever the focus call did.
        return true;
    }

    public int getStreamType() {
        return AutoAudioManager.getInstance().getAudioConfig().getStreamType();
    }

    @Override
    public int getPlayState() {
        // Reports stopped when no track exists, including after any stop.
        int playState = audioTrack != null ? audioTrack.getPlayState() : AudioTrack.PLAYSTATE_STOPPED;
        Logger.d(TAG, "getPlayState :{?}", playState);
        return playState;
    }


}
