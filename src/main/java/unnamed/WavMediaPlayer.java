/*
 * Plays queued audio files one at a time through a single MediaPlayer, driven by callbacks rather
 * than a loop. addPlayFile appends a path and, when nothing is under way, sets playing and calls
 * playNext, which resets the player and hands the queue head to playByMediaPlayer. That method
 * sets the data source, prepares asynchronously and starts in onPrepared. The completion and error
 * listeners both call playNext again, so the queue advances until it is empty and release tears
 * the player down. With playMode 1, each completion or error is also reported through
 * AndroidAudioControl.notifyPlayStateChange.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Build;

import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;

public class WavMediaPlayer implements WavPlayer {

    /**
     * Created lazily by playByMediaPlayer, reused across files through reset, and set to null by
     * release.
     */
    private MediaPlayer mediaPlayer;
    private int volumePercent = 100;
    /**
     * Only the value 1 is checked, to send play-state notifications from the listeners.
     */
    private int playMode = 0;
    /**
     * Head is the next file to play; addPlayFile adds under synchronized(this), while playNext
     * removes entries from listener callbacks.
     */
    private ArrayList<String> playList = new ArrayList();
    /**
     * True from the first addPlayFile until release; it keeps addPlayFile from starting a second
     * chain while a file is still preparing and isPlaying is false.
     */
    private boolean playing;

    public WavMediaPlayer() {
    }

    public WavMediaPlayer( int playMode) {
        this.playMode = playMode;
    }

    private void playNext() {
        Logger.d("AutoWavMediaPlayer", "playAndSetData mPlayMode:{?}", new Object[]{ this.playMode });
        try {
            // Empty queue ends the chain: release frees the player and clears playing so the next
            // addPlayFile starts afresh.
            if (this.playList.size() == 0) {
                release();
            } else {
                if (this.mediaPlayer != null) {
                    // reset returns the reused player to the idle state, which setDataSource
                    // requires.
                    this.mediaPlayer.reset();
                }
                playByMediaPlayer(this.playList.get(0));
                // Removal follows the call, which returns once preparation is queued, so the head
                // stays in the list while its source is set.
                this.playList.remove(0);
            }
        } catch (Exception e) {
            Logger.e("AutoWavMediaPlayer", "playAndSetData:exception :", e);
            release();
        }
    }

    @Override
    public void release() {
        // Cleared even when no player exists, so addPlayFile can always start a new chain
        // afterwards.
        this.playing = false;
        Logger.d("AutoWavMediaPlayer", "enter releaseMediaPlayer!, mediaPlayer:{?}", new Object[]{ this.mediaPlayer });
        if ( this.mediaPlayer != null) {
            try {
                // The queue is emptied only when a player exists.
                this.playList.clear();
                // Detaches the completion listener so teardown does not trigger playNext.
                this.mediaPlayer.setOnCompletionListener(null);
                try {
                    // stop throws IllegalStateException in states such as idle or initialized;
                    // catching it here lets reset and release still run.
                    this.mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    Logger.d("AutoWavMediaPlayer", e.getMessage(), e);
                }
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
            } catch ( Throwable th) {
                Logger.d("AutoWavMediaPlayer", th.getMessage(), th);
            } finally {
                // Nulled even when teardown fails, so the next file creates a new player.
                this.mediaPlayer = null;
            }
        }
    }

    public void setVolume(int volume) {
        // Gain comes from volumePercent: 50 gives 0.5 on both channels; the player must exist,
        // which playByMediaPlayer ensures before calling.
        float gain = ((float) this.volumePercent) / 100.0f;
        Logger.d("AutoWavMediaPlayer", "setVolume:{?} wavVolumePercent:{?}", new Object[]{ Float.valueOf(gain), Integer.valueOf( this.volumePercent) });
        this.mediaPlayer.setVolume(gain, gain);
    }

    public void playByMediaPlayer(String filePath) {
        Logger.d("AutoWavMediaPlayer", "playByMediaPlayer filepaht:{?}", new Object[]{ filePath });
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
            // Before API 21, or with the newer-API option off, only the legacy stream type is set;
            // otherwise AudioAttributes are built.
            if (Build.VERSION.SDK_INT < 21 || !AutoAudioManager.getInstance().getAudioConfig().isUserHighVersionAudioApi) {
                int streamType = getStreamType();
                Logger.d("AutoWavMediaPlayer", "playByMediaPlayer streamtype={?}", new Object[]{ Integer.valueOf(streamType) });
                this.mediaPlayer.setAudioStreamType(streamType);
            } else {
                Logger.d("AutoWavMediaPlayer", "create MediaPlayer isUserHighVersionAudioApi ");
                AudioAttributes.Builder builder = new AudioAttributes.Builder();
                // -1 marks an attribute as unset.
                int usage = -1;
                int contentType;
                if (AutoVersionGate.isVersionAtLeast470()) {
                    contentType = AutoAudioManager.getInstance().getAudioConfig().audioContentType;
                    usage = AutoAudioManager.getInstance().getAudioConfig().audioAttrUsage;
                } else {
                    contentType = -1;
                }
                // Fall back to the configured usage when either attribute is not set
                if (contentType == -1 || usage == -1) {
                    contentType = AudioAttributes.CONTENT_TYPE_SPEECH;
                    usage = ChannelManager.getInstance().getIntValue(30012);
                }
                builder.setContentType(contentType);
                builder.setUsage(usage);
                Logger.d("AutoWavMediaPlayer", "audioAttributeType:{?}, audioAttributeUsage:{?}", Integer.valueOf(contentType), Integer.valueOf(usage));
                // The built attributes pass through ChannelManager before being applied.
                this.mediaPlayer.setAudioAttributes(ChannelManager.getInstance().getCustomAudioAttribute( 2, builder.build()));
            }
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // Reapplied for every file, so the percent from the latest addPlayFile takes effect on the
        // next file started.
        setVolume(this.volumePercent);
        try {
            if (filePath.contains("android_assets")) {
                // Keeps the path from its first "res": .../android_assets/res/a.wav opens asset
                // res/a.wav.
                String assetPath = filePath.substring(filePath.indexOf("res"));
                AssetManager assets = AppContextHolder.getInstance().getContext().getAssets();
                AssetFileDescriptor assetFd = assets.openFd(assetPath);
                try {
                    mediaPlayer.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
                } finally {
                    // MediaPlayer keeps its own reference to the descriptor, so it can be closed
                    // once setDataSource returns.
                    assetFd.close();
                }
            } else {
                mediaPlayer.setDataSource(filePath);
            }
            // Returns before the file is ready; start runs in onPrepared, so getPlayState reports
            // stopped until then.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Logger.d("AutoWavMediaPlayer", "playByMediaPlayer :onPrepared");
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Logger.d("AutoWavMediaPlayer", "playByMediaPlayer :onCompletion mPlayMode:{?}", Integer.valueOf( WavMediaPlayer.this.playMode));
                    // Advances the queue before notifying, so the next file is already being
                    // prepared.
                    WavMediaPlayer.this.playNext();
                    if (1 == WavMediaPlayer.this.playMode) {
                        AndroidAudioControl.notifyPlayStateChange(6);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    String name;
                    Logger.d("AutoWavMediaPlayer", "playByMediaPlayer :onError what:{?} mPlayMode:{?}", Integer.valueOf(what), Integer.valueOf( WavMediaPlayer.this.playMode));
                    // The queue also advances on error, so one bad file does not stall the rest.
                    // Returning true keeps MediaPlayer from calling the completion listener as well.
                    WavMediaPlayer.this.playNext();
                    if (1 == WavMediaPlayer.this.playMode) {
                        AndroidAudioControl.notifyPlayStateChange(7);
                    }
                    // Only the listed what codes are named in the log.
                    switch (what) {
                        case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                            name = "MEDIA_ERROR_UNKNOWN";
                            Logger.d("AutoWavMediaPlayer", name);
                            break;
                        case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                            name = "MEDIA_ERROR_SERVER_DIED";
                            Logger.d("AutoWavMediaPlayer", name);
                            break;
                        case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                            name = "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
                            Logger.d("AutoWavMediaPlayer", name);
                            break;
                        case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                            name = "MEDIA_ERROR_UNSUPPORTED";
                            Logger.d("AutoWavMediaPlayer", name);
                            break;
                        case MediaPlayer.MEDIA_ERROR_MALFORMED:
                            name = "MEDIA_ERROR_MALFORMED";
                            Logger.d("AutoWavMediaPlayer", name);
                            break;
                        case MediaPlayer.MEDIA_ERROR_IO:
                            name = "MEDIA_ERROR_IO";
                            Logger.d("AutoWavMediaPlayer", name);
                            break;
                        case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                            name = "MEDIA_ERROR_TIMED_OUT";
                            Logger.d("AutoWavMediaPlayer", name);
                            break;
                    }
                    // Unlisted extra values return without logging a name.
                    switch (extra) {
                        case MediaPlayer.MEDIA_INFO_UNKNOWN:
                            name = "MEDIA_INFO_UNKNOWN";
                            break;
                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            name = "MEDIA_INFO_VIDEO_RENDERING_START";
                            break;
                        case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                            name = "MEDIA_INFO_VIDEO_TRACK_LAGGING";
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                            name = "MEDIA_INFO_METADATA_UPDATE";
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            name = "MEDIA_INFO_BUFFERING_END";
                            break;
                        case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                            name = "MEDIA_INFO_BAD_INTERLEAVING";
                            break;
                        case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                            name = "MEDIA_INFO_NOT_SEEKABLE";
                            break;
                        default:
                            return true;
                    }
                    Logger.d("AutoWavMediaPlayer", name);
                    return true;
                }
            });
        } catch (Exception e) {
            // A source that fails to set or prepare releases the player and drops the whole queue.
            Logger.e("AutoWavMediaPlayer", "playByMediaPlayer:exception :", e);
            release();
        } finally {
            Logger.d("AutoWavMediaPlayer", "playByMediaPlayer finally:");
        }
    }

    @Override
    public void addPlayFile(String filePath, int volumePercent) {
        Boolean isPlaying = null;
        // Locks on this so concurrent adds see a consistent player and playing flag.
        synchronized (this) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                isPlaying = mediaPlayer.isPlaying();
            }
            Logger.d("AutoWavMediaPlayer", "addPlayMediaFile filePath:{?} mMediaPlayer:{?}", filePath, isPlaying);
            this.playList.add(filePath);
            this.volumePercent = volumePercent;
            // Starts a chain only when no file is playing and none is pending; otherwise the path
            // waits in the queue for the completion listener.
            if ((this.mediaPlayer == null || !this.mediaPlayer.isPlaying())) {
                if (!this.playing) {
                    this.playing = true;
                    playNext();
                }
            }
        }
    }

    public int getStreamType() {
        // Fetched from the shared audio config each time a player is created.
        return AutoAudioManager.getInstance().getAudioConfig().getStreamType();
    }

    @Override
    public int getPlayState() {
        boolean isPlaying;
        // Local copy so a release on another thread cannot null the field between the check and
        // isPlaying.
        MediaPlayer mediaPlayer = this.mediaPlayer;
        isPlaying = false;
        if (mediaPlayer != null) {
            isPlaying = mediaPlayer.isPlaying() ? true : false;
        }
        // 3 = playing, 1 = stopped
        int state = isPlaying ? AudioTrack.PLAYSTATE_PLAYING : AudioTrack.PLAYSTATE_STOPPED;
        Logger.d("AutoWavMediaPlayer", "getFilePlayStates fileAudioState={?} mPlayMode:{?}", Integer.valueOf(state), Integer.valueOf(this.playMode));
        return state;
    }
}
