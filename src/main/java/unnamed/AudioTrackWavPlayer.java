/*
 * Plays queued WAV files one after another by streaming their PCM data into a new AudioTrack at
 * 44100 Hz. addPlayFile appends a path and calls playFile on the same thread. playFile takes the
 * head of the queue, may request audio focus, and parses the header from the first buffer. It then
 * writes the data chunk in buffer-sized pieces, tears the track down and calls itself for the next
 * path. clear, which another thread can call, shares the playing flag and queue to end the write
 * loop, while the lock serialises access to the track between playFile, stopPlayback and release.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.utils.IOUtils;
import com.autonavi.amapauto.utils.Logger;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class AudioTrackWavPlayer implements WavPlayer {

    /**
     * Synchronized because addPlayFile and clear may touch the queue from threads other than the
     * one running playFile; each file is removed from the head as it starts.
     */
    private List<String> playList = Collections.synchronizedList(new LinkedList<String>());

    private AudioTrack audioTrack;
    /**
     * Computed on first play and kept; it sizes the read buffer, and each track gets twice this.
     */
    private int bufferSize;
    /**
     * Volatile so a clear() on another thread is seen by the write loop in playFile, which checks
     * it after every read.
     */
    private volatile boolean playing;
    private int volumePercent = 100;
    /**
     * Held by playFile for the whole time it creates and writes a track, so stopPlayback and
     * release on another thread wait until that loop ends.
     */
    private final ReentrantLock lock = new ReentrantLock();

    /**
     * Result of parseWavHeader: dataOffset is where audio bytes start in the first buffer,
     * dataLength the byte count declared by the data chunk, left 0 when no chunk is found.
     */
    public static class WavDataInfo {
        public int dataLength;
        public int dataOffset;
    }

    public AudioTrackWavPlayer() {
        audioTrack = null;
    }

    /**
     * Masks sign extension, so (byte) 0xF0 becomes 240 rather than -16 when the little-endian
     * length is assembled.
     */
    private int toUnsigned( byte b) {
        return b & 0xff;
    }

    // Locates the "data" chunk; falls back to a plain 44-byte header
    private WavDataInfo parseWavHeader( byte[] data) {
        WavDataInfo wavDataInfo = new WavDataInfo();
        int length = data.length;
        wavDataInfo.dataOffset = 44;
        // Scans for the first 'd' followed by "ata"; the check dataStart <= length keeps the four
        // size bytes at i+4..i+7 inside the array.
        for (int i = 0; i < length; i++) {
            if (((char) data[i]) == 'd') {
                Logger.d("[Audio] AutoWavPlayer", "getDataIndex first dchar index:{?} ", Integer.valueOf(i));
                int dataStart = i + 8;
                if (dataStart <= length && ((char) data[i + 1]) == 'a' && ((char) data[i + 2]) == 't' && ((char) data[i + 3]) == 'a') {
                    wavDataInfo.dataOffset = dataStart;
                    // Little-endian size field: with "data" at index 36 the offset is 44, and size
                    // bytes 28 00 01 00 give 40 + 65536 = 65576.
                    wavDataInfo.dataLength = ((toUnsigned(data[i + 4]) | (toUnsigned(data[i + 5]) << 8)) | (toUnsigned(data[i + 6]) << 16)) | (toUnsigned(data[i + 7]) << 24);
                    Logger.d("[Audio] AutoWavPlayer", "getDataIndex dataLen:{?} last data index:{?} len:{?} ", Integer.valueOf(data.length), Integer.valueOf(wavDataInfo.dataOffset), Integer.valueOf(wavDataInfo.dataLength));
                    break;
                }
            }
        }
        return wavDataInfo;
    }

    @Override
    public void release() {
        // clear comes first so a playFile loop on another thread exits and drops the lock;
        // otherwise stopPlayback would wait for the whole file to be written.
        clear();
        stopPlayback();
        this.lock.lock();
        try {
            if (this.audioTrack != null) {
                this.audioTrack.release();
                this.audioTrack = null;
            }
        } finally {
            this.lock.unlock();
        }
    }

    public void setVolume(int i) {
        // Gain comes from volumePercent, set by addPlayFile; 80 gives 0.8 on both channels.
        // audioTrack must already exist.
        float volume = ((float) this.volumePercent) / 100.0f;
        Logger.d("[Audio] AutoWavPlayer", "setVolume:{?} wavVolumePercent:{?}", Float.valueOf(volume), Integer.valueOf(this.volumePercent));
        this.audioTrack.setStereoVolume(volume, volume);
    }

    @Override
    public void addPlayFile(String filePath, int volumePercent) {
        Logger.d("[Audio] AutoWavPlayer", "addPlayMediaFile filePath:{?}", filePath);
        this.volumePercent = volumePercent;
        // playing is set before playFile runs, since playFile does nothing while it is false;
        // playFile then runs on this thread until the queue drains, clear is called, or it returns
        // early.
        this.playing = true;
        this.playList.add(filePath);
        playFile();
    }

    public void stopPlayback() {
        try {
            this.lock.lock();
            Logger.d("[Audio] AutoWavPlayer", "strat stop");
            if (this.audioTrack != null) {
                // pause then flush discards data still queued in the track before stop, so sound
                // ends at once; the track object is kept for playFile or release to free.
                this.audioTrack.pause();
                this.audioTrack.flush();
                this.audioTrack.stop();
            }
        } catch (Throwable e) {
            Logger.e("[Audio] AutoWavPlayer", "stopFileAudioTrack exception :", e);
        } finally {
            this.lock.unlock();
            Logger.d("[Audio] AutoWavPlayer", "end stop");
        }
    }

    public void clear() {
        Logger.d("[Audio] AutoWavPlayer", "clear");
        // Resetting playing ends the write loop in playFile after its current chunk, and the
        // emptied queue ends its recursive calls.
        this.playing = false;
        this.playList.clear();
    }

    public int getStreamType() {
        return AutoAudioManager.getInstance().getAudioConfig().getStreamType();
    }

    public void playFile() {
        FileInputStream fileInputStream;
        InputStream inputStream = null;
        Logger.d("[Audio] AutoWavPlayer", "playFileByAudioTrack mediaPlayRes.size:{?}", Integer.valueOf(this.playList.size()));
        // Empty queue: clear resets playing, ending the chain of recursive calls.
        if (this.playList.size() == 0) {
            clear();
        } else if (this.playing) {
            if (this.bufferSize == 0) {
                // Sized for 44100 Hz mono 16-bit; getMinBufferSize returns a negative error code
                // for unsupported settings, which the next line replaces with 5120.
                this.bufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            }
            this.bufferSize = this.bufferSize >= 1 ? this.bufferSize : 5120;
            byte[] buffer = new byte[this.bufferSize];
            int read;
            // 3 and 2 are the legacy CHANNEL_CONFIGURATION_STEREO and CHANNEL_CONFIGURATION_MONO
            // values; stereo is the default unless the header check below picks mono.
            int channelConfig = 3;
            WavDataInfo parseWavHeader;
            try {
                String filePath = this.playList.get(0);
                Logger.d("[Audio] AutoWavPlayer", "playFileByAudioTrack wavVolumePercent:{?} filePath:{?} mBuffSize:{?}", new Object[]{Integer.valueOf(this.volumePercent), filePath, Integer.valueOf(this.bufferSize)});
                // Removed before the focus request, so a file refused focus or failing to open is
                // dropped, not retried.
                this.playList.remove(0);
                boolean needFocus = AutoAudioManager.getInstance().getAudioConfig().isPlayWarningSoundNeedRequestFocus;
                Logger.d("[Audio] AutoWavPlayer", "playFileByAudioTrack isPlayWarningSoundNeedRequestFocus:{?}", Boolean.valueOf(needFocus));
                if (needFocus) {
                    boolean granted = AndroidAudioControl.requestFocusSystem(AutoAudioManager.getInstance().getAudioConfig().audioMode) == 1;
                    if (!granted) {
                        Logger.d("[Audio] AutoWavPlayer", "exit playFileByAudioTrack  isRequestFocusGranted:{?}", Boolean.valueOf(granted));
                        // This and the other returns in this block skip the recursive playFile
                        // call, so paths still queued wait for the next addPlayFile.
                        return;
                    }
                }
                if (filePath.contains("android_assets")) {
                    // Keeps the path from its first "res": .../android_assets/res/a.wav opens
                    // asset res/a.wav; with no "res", substring throws and the catch below
                    // returns.
                    filePath = filePath.substring(filePath.indexOf("res"));
                    inputStream = AppContextHolder.getInstance().getContext().getAssets().open(filePath);
                } else {
                    fileInputStream = new FileInputStream(filePath);
                    inputStream = new BufferedInputStream(fileInputStream);
                }
                // The first buffer holds the header plus the first audio bytes; parseWavHeader
                // sees only this buffer, so a data chunk beyond it is not found and the 44-byte
                // default applies.
                read = inputStream.read(buffer);
                if (read < 0) {
                    Logger.d("[Audio] AutoWavPlayer", "playFileByAudioTrack:exception read header < 0");
                    if (inputStream != null) {
                        IOUtils.closeQuietly(inputStream);
                        return;
                    }
                    return;
                }
                // Byte 22 of the WAV header holds the channel count
                if (buffer[22] != (byte) 2) {
                    channelConfig = 2;
                }
                parseWavHeader = parseWavHeader(buffer);
            } catch (Exception readException) {
                Logger.e("[Audio] AutoWavPlayer", "playFileByAudioTrack:exception :", readException);
                if (inputStream != null) {
                    IOUtils.closeQuietly(inputStream);
                }
                return;
            }
            // Turns read into the count of audio bytes in the first buffer: 3840 bytes read with
            // offset 44 leaves 3796 to write from index 44.
            read -= parseWavHeader.dataOffset;
            try {
                this.lock.lock();
                Logger.d("[Audio] AutoWavPlayer", "playFileByAudioTrack start play");
                if (this.audioTrack != null) {
                    // The previous track survives stopPlayback and is released here or in release().
                    this.audioTrack.release();
                }
                // Each file gets a new track with a buffer twice the read buffer; channelConfig
                // comes from the header check above.
                this.audioTrack = AudioTrackFactory.createAudioTrack(2, getStreamType(), 44100, channelConfig, this.bufferSize * 2);
                setVolume(this.volumePercent);
                // play precedes the first write, so data is rendered as it streams in.
                this.audioTrack.play();
                this.audioTrack.write(buffer, parseWavHeader.dataOffset, read);
                // Stop at the end of the data chunk, ignoring any trailing chunks
                while (true) {
                    int chunkSize = inputStream.read(buffer);
                    // Ends on end of stream, or once clear() on another thread has reset playing.
                    if (chunkSize <= 0 || !this.playing) {
                        break;
                    }
                    // read is the running total of audio bytes written. With dataLength 10000,
                    // read 9000 and chunkSize 2048, only 1000 bytes go out.
                    int total = read + chunkSize;
                    if (total > parseWavHeader.dataLength) {
                        this.audioTrack.write(buffer, 0, parseWavHeader.dataLength - read);
                        break;
                    } else {
                        this.audioTrack.write(buffer, 0, chunkSize);
                        read = total;
                    }
                }
            } catch (Throwable e) {
                // On any failure the track is stopped and released here, so the finally block
                // below finds no track to stop.
                Logger.e("[Audio] AutoWavPlayer", "playFileByAudioTrack:exception :", e);
                try {
                    if (this.audioTrack != null) {
                        this.audioTrack.pause();
                        this.audioTrack.flush();
                        this.audioTrack.stop();
                        this.audioTrack.release();
                    }
                } catch (Throwable th) {
                    Logger.e("[Audio] AutoWavPlayer", "throwable playFileByAudioTrack:exception :", th);
                } finally {
                    // Nulled so getPlayState reports 1 and the next file builds a new track.
                    this.audioTrack = null;
                }
            } finally {
                this.lock.unlock();
                Logger.d("[Audio] AutoWavPlayer", "playFileByAudioTrack end play");
                try {
                    // Gives the track 300 ms to play out the last written data before stopPlayback
                    // pauses and flushes it.
                    Thread.sleep(300);
                } catch (InterruptedException e2) {
                    ExceptionReporter.report(e2);
                }
                if (inputStream != null) {
                    IOUtils.closeQuietly(inputStream);
                }
                stopPlayback();
                if (AutoAudioManager.getInstance().getAudioConfig().isPlayWarningSoundNeedRequestFocus) {
                    Logger.d("[Audio] AutoWavPlayer", "playFileByAudioTrack abandomFocusSystem");
                    AndroidAudioControl.abandomFocusSystem();
                }
                // Recurses for the next queued path; each file adds a stack frame until the queue
                // is empty or clear runs.
                playFile();
            }
        }
    }

    @Override
    public int getPlayState() {
        // Read without the lock; with no track, it reports PLAYSTATE_STOPPED (1).
        int state = this.audioTrack != null ? this.audioTrack.getPlayState() : AudioTrack.PLAYSTATE_STOPPED;
        Logger.d("[Audio] AutoWavPlayer", "getFilePlayStates fileAudioState={?}", Integer.valueOf(state));
        return state;
    }
}
