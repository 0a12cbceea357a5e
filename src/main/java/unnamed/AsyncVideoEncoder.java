/*
 * Runs the encoder in MediaCodec's callback mode. A dedicated HandlerThread receives codec events,
 * and each finished output buffer is copied out, passed to the test-mode dump and handed to the
 * listener. The base constructor calls prepareEnvironment, which here starts the thread and builds
 * its Handler before the base computes size and bit rate. startEncoding binds the callback to that
 * Handler and starts the codec, so prepareSurface must already have created codec. stopEncoding
 * unbinds the callback, and release frees the codec before ending the thread.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.autonavi.amapauto.utils.Logger;

import java.nio.ByteBuffer;

public class AsyncVideoEncoder extends BaseVideoEncoder {
    private Handler handler;
    /**
     * Set inside prepareEnvironment while the base constructor is running; having no initializer,
     * it is not reset when this class's field initializers run afterwards.
     */
    private HandlerThread handlerThread;
    /**
     * Assigned only after the base constructor returns, which is after prepareEnvironment has run;
     * startEncoding is its first user. Input arrives through the codec's surface, so only output
     * buffers do work here, while error, input and format events are just logged.
     */
    private MediaCodec.Callback callback = new MediaCodec.Callback() {
        @Override
        public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
            if (DebugConfig.logEnabled) {
                StringBuilder sb = new StringBuilder();
                sb.append("onError CodecException = ").append(e.toString());
                Logger.d("AsnycEncodeHandler", sb.toString());
            }
        }

        @TargetApi(21)
        @Override
        public void onInputBufferAvailable(MediaCodec mediaCodec, int id) {
            if (DebugConfig.logEnabled) {
                StringBuilder sb = new StringBuilder();
                sb.append("onInputBufferAvailable id = ").append(id);
                Logger.d("AsnycEncodeHandler", sb.toString());
            }
        }

        @TargetApi(21)
        @Override
        public void onOutputBufferAvailable(MediaCodec mediaCodec, int id, MediaCodec.BufferInfo bufferInfo) {
            if (DebugConfig.logEnabled) {
                StringBuilder sb = new StringBuilder();
                sb.append("onOutputBufferAvailable id = ").append(id);
                Logger.d("AsnycEncodeHandler", sb.toString());
            }
            // Reads through the codec field rather than the mediaCodec argument; both are the same
            // encoder because startEncoding registered this callback on codec.
            ByteBuffer output = codec.getOutputBuffer(id);
            if (output != null && bufferInfo.size > 0) {
                // The array holds the bytes between the buffer's position and limit, so the data
                // is copied out before the buffer goes back to the codec.
                byte[] result = new byte[output.remaining()];
                output.get(result);
                saveToFile(result);
                if (result != null && result.length > 0) {
                    listener.onEncodedData(result);
                }
            }
            // Runs whether or not data was copied, so every output buffer is handed back to the
            // codec.
            codec.releaseOutputBuffer(id, true);
        }

        @Override
        public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
            if (DebugConfig.logEnabled) {
                Logger.d("AsnycEncodeHandler", "onOutputFormatChanged");
            }
        }
    };

    public AsyncVideoEncoder(Context con, int encWidth, int encHeight,
                             EncodeOptions encListener) {
        super(con, encWidth, encHeight, encListener);
    }

    @TargetApi(18)
    @Override
    public Surface prepareSurface() {
        return super.prepareSurface();
    }

    @Override
    public void prepareEnvironment(int encWidth, int encHeight) {
        if (DebugConfig.logEnabled) {
            StringBuilder sb = new StringBuilder();
            sb.append("prepareEncodeEenvironment width = ").append(encWidth).append(" height = ").append(encHeight);
            Logger.d("AsnycEncodeHandler", sb.toString());
        }

        // getLooper returns null for a thread that has not been started, so start must come before
        // the Handler is built on that looper.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("AsyncVideoEncoder");
        }

        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        super.prepareEnvironment(encWidth, encHeight);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void startEncoding() {
        // Codec events are delivered on the handler's thread, not on the caller's.
        codec.setCallback(callback, handler);
        codec.start();
    }

    @Override
    public void pauseEncoding() {
        super.pauseEncoding();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void stopEncoding() {
        codec.stop();
        // Detaches this callback after stopping; the codec object itself is kept until release.
        codec.setCallback(null);
    }

    @Override
    public void resumeEncoding() {
        super.resumeEncoding();
    }

    @Override
    public void release() {
        // The base frees the codec first; quit then ends the looper and drops any messages still
        // queued on it.
        super.release();
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

}
