/*
 * Records microphone audio into an AMR file through one shared instance. start opens the
 * AudioRecord and the output file, writes the header, sets up AmrEncoder with a snapshot of the
 * mode and starts a worker thread running encodeLoop. stop clears the volatile recording flag,
 * waits for the worker and then stops and releases the AudioRecord. The worker runs
 * AmrEncoder.exit and closes the file itself. start, stop and setMode are synchronized, and the
 * worker shares only the recording flag and audioRecord with them.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.autonavi.amapauto.utils.Logger;

import io.kvh.media.amr.AmrEncoder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Records group voice messages: 8 kHz mono PCM from the microphone, encoded frame by frame with
 * AmrEncoder into an AMR-NB file ("#!AMR\n" header, then one frame per 20 ms).
 */
public class AudioRecorder {
    private static final String TAG = "AudioRecorder";
    private static final int SAMPLE_RATE = 8000;
    /**
     * 160 samples at 8000 Hz is 20 ms, one AMR frame.
     */
    private static final int FRAME_SAMPLES = 160;
    private static final byte[] AMR_HEADER = {'#', '!', 'A', 'M', 'R', '\n'};
    private static final AudioRecorder instance = new AudioRecorder();

    private int mode = AmrEncoder.Mode.MR122.ordinal();
    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean recording;

    private AudioRecorder() {
    }

    public static AudioRecorder getInstance() {
        return instance;
    }

    /**
     * Sets the AMR mode (AmrEncoder.Mode ordinal, MR475 to MR122) of the next recordings. Returns
     * false for a value that is no speech mode.
     */
    public synchronized boolean setMode(int mode) {
        // Values outside the MR475 to MR122 ordinals are rejected, and the current mode is kept.
        if (mode < AmrEncoder.Mode.MR475.ordinal() || mode > AmrEncoder.Mode.MR122.ordinal()) {
            Logger.d(TAG, "setMode invalid mode:{?}", mode);
            return false;
        }
        this.mode = mode;
        return true;
    }

    public boolean isRecording() {
        return recording;
    }

    public synchronized void start(String path) throws IOException {
        // A second start stops the running recording first, so its worker ends before a new record
        // is created.
        if (audioRecord != null) {
            stop();
        }
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is at least 160 * 2 * 4 = 1280 bytes, four 16-bit frames or 80 ms, or the
        // platform minimum if that is larger.
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, FRAME_SAMPLES * 2 * 4));
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            // Initialization failure releases the record and throws before any file is opened.
            throw new IOException("AudioRecord not initialized");
        }
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(path);
            stream.write(AMR_HEADER);
        } catch (IOException e) {
            record.release();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    Logger.e(TAG, "close", closeError);
                }
            }
            // On a file error the record is released before rethrowing, and the fields are left as
            // they were.
            throw e;
        }
        final OutputStream out = stream;
        // The mode is copied, so a setMode during recording affects only the next start.
        final int frameMode = mode;
        AmrEncoder.init(frameMode);
        record.startRecording();
        // audioRecord must be set before the thread starts because encodeLoop reads the field.
        audioRecord = record;
        recording = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                encodeLoop(out, frameMode);
            }
        }, TAG);
        thread.start();
        Logger.d(TAG, "start path:{?} mode:{?}", path, frameMode);
    }

    public synchronized void stop() {
        if (audioRecord == null) {
            return;
        }
        recording = false;
        try {
            // Waits up to 2 s for the worker to finish its frame and close the file. After a
            // timeout the record is stopped anyway.
            thread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        thread = null;
        Logger.d(TAG, "stop");
    }

    private void encodeLoop(OutputStream out, int frameMode) {
        short[] pcm = new short[FRAME_SAMPLES];
        byte[] amr = new byte[64];
        try {
            while (recording) {
                int read = 0;
                // Partial reads are accumulated until a full 160-sample frame is filled. A
                // negative read code ends the loop as an error.
                while (recording && read < FRAME_SAMPLES) {
                    int n = audioRecord.read(pcm, read, FRAME_SAMPLES - read);
                    if (n < 0) {
                        throw new IOException("AudioRecord read error " + n);
                    }
                    read += n;
                }
                // Stopping mid-frame drops the partial frame, so the file holds only whole frames.
                if (read < FRAME_SAMPLES) {
                    break;
                }
                int size = AmrEncoder.encode(frameMode, pcm, amr);
                if (size > 0) {
                    out.write(amr, 0, size);
                }
            }
        } catch (IOException e) {
            Logger.e(TAG, "encodeLoop", e);
            // An error clears recording so isRecording reports false. stop is still needed to
            // release the AudioRecord.
            recording = false;
        } finally {
            // The encoder exit and the file close run on every exit path of the loop.
            AmrEncoder.exit();
            try {
                out.close();
            } catch (IOException e) {
                Logger.e(TAG, "close", e);
            }
        }
    }
}
