/*
 * Decodes H.264 frames with MediaCodec and hands each decoded Image to a listener. addVideoBuffer
 * copies incoming frames into a queue, guarded by the queue's own monitor, and wakes the input
 * loop through a lock and condition. initDecoder must run first: it starts the codec and submits
 * the input loop to one executor. After each pass over the queue, the input loop starts the output
 * loop on a second executor if it is not already running, and the output loop blocks for decoded
 * buffers. uninitDecoder clears the run flags, shuts both executors down, stops and releases the
 * codec, and empties the queue.
 */
package com.autonavi.amapauto.alink;

import android.annotation.SuppressLint;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskExector;
import com.autonavi.amapauto.utils.task.TaskManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * H264解码
 * */
public class H264Decoder {

    private static final String DECODER_H264 = "video/avc";
    private static final String TAG = "DecoderHandler";

    public static final int MSG_DECODE = 0x88;

    /**
     * Defaults kept when initDecoder receives a non-positive width or height, so initDecoder(0,
     * 720) still configures 854x480.
     */
    private int videoWidth = 854;
    private int videoHeight = 480;
    private MediaCodec mDecoder;
    /**
     * Shared between the producer addVideoBuffer and the consumer input loop; every structural
     * change happens while synchronized on the list itself.
     */
    private LinkedList<VideoFrame> mVideoFrames = new LinkedList<>();
    /**
     * Used only for the wait and signal between addVideoBuffer and the input loop, not to guard
     * the queue.
     */
    private final Lock mLock = new ReentrantLock();
    private final Condition mCondition = mLock.newCondition();
    private volatile boolean mInputStart = true;
    private volatile boolean mOutputStart = false;
    private InputDecoderRunnable mInputDecoderRunnable;
    private OutputDecoderRunnable mOutputDecoderRunnable;

    private MediaCodec.BufferInfo mBufferinfo;
    private IAlinkAVListener mAvListener;
    /**
     * Set by uninitDecoder so the input loop cannot start the output loop again after teardown.
     */
    private volatile boolean mUninitDecoder = false;
    /**
     * Gate checked by addVideoBuffer; frames arriving after uninitDecoder are dropped until
     * initDecoder reopens it.
     */
    private volatile boolean mAddFrameOpen = true;


    static class VideoFrame {
        byte[] data;
        int videoSize;

        private VideoFrame() {}
    }

    public static class HandlerParam {

        public byte[] srcBuffer;

        /**
         * 数据长度
         */
        public int size;

        /**
         * 时间戳
         */
        public int timeStamp;

        public boolean marker;
    }

    /**
     * 设置接收音视频数据监听器
     */
    public void setAlinkAVListener(IAlinkAVListener listener) {
        mAvListener = listener;
    }

    /**
     *
     * 初始化解码器
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initDecoder(int width,int height) {

        Logger.d(TAG, "initDecoder");

        try {
            mDecoder = MediaCodec.createDecoderByType(DECODER_H264);
        } catch (IOException e) {
            Logger.e(TAG, "initDecoder Exception : ", e);
        }

        // The dimensions are updated even if codec creation failed and the method returns just
        // below.
        if (width>0 && height>0){
            videoWidth = width;
            videoHeight = height;
        }

        if (mDecoder == null) {
            Logger.d(TAG, "mDecoder is null!");
            return;
        }

        MediaFormat mediaFormat = MediaFormat.createVideoFormat(DECODER_H264, videoWidth, videoHeight);
        mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE,
                MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
        mediaFormat.setInteger(MediaFormat.KEY_COMPLEXITY, 2);
        // No output surface is given, so decoded frames are read back as Images through
        // getOutputImage in getDecodeData.
        mDecoder.configure(mediaFormat, null, null, 0);
        mDecoder.start();

        // These are reset so that a later init runs the input loop again and accepts frames.
        mUninitDecoder = false;
        mAddFrameOpen = true;
        mInputStart = true;

        // The same runnable instance is reused across repeated initDecoder calls.
        if (mInputDecoderRunnable == null) {
            mInputDecoderRunnable = new InputDecoderRunnable();
        }

        TaskManager.getExecute(TaskExector.DECODER_HANDLER).execute(mInputDecoderRunnable);
    }

    /**
     * 添加H264
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void addVideoBuffer(byte[] srcBuffer, int size, int timeStamp, boolean marker) {
        Logger.d(TAG, "decodeH264Loop start size={?},timeStamp={?}", size, timeStamp);

        // A size larger than srcBuffer makes the arraycopy below throw; a null buffer or zero size
        // is silently ignored.
        if (srcBuffer == null || size == 0) {
            return;
        }

        if (!mAddFrameOpen){
            Logger.d(TAG, "mAddFrameOpen is false");
            return;
        }

        // The bytes are copied, so the caller may reuse srcBuffer once this returns; timeStamp and
        // marker are not stored with the frame.
        VideoFrame frame = new VideoFrame();
        frame.data = new byte[size];
        System.arraycopy(srcBuffer, 0, frame.data, 0, size);
        frame.videoSize = size;

        synchronized (mVideoFrames) {
            mVideoFrames.addLast(frame);
        }

        // Signalling while holding mLock pairs with the await in the input loop, which checks the
        // queue under the same lock.
        mLock.lock();
        try {
            mCondition.signal();
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 反初始化解码器
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void uninitDecoder() {
        Logger.d(TAG, "uninitDecoder");

        // Flags are cleared before the executors shut down so both loops fail their while checks
        // on their next pass.
        mUninitDecoder = true;

        mInputStart = false;
        mOutputStart = false;
        mAddFrameOpen = false;

        TaskManager.shutDown(TaskExector.DECODER_HANDLER);
        TaskManager.shutDown(TaskExector.DECODER_HANDLER_OUT);

        if (mDecoder != null) {
            mDecoder.stop();
            mDecoder.release();
        }

        if (mVideoFrames != null) {
            synchronized (mVideoFrames) {
                mVideoFrames.clear();
            }
        }
    }

    class OutputDecoderRunnable implements Runnable{

        @Override
        @SuppressLint("WrongConstant")
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void run() {
            Logger.d(TAG, "OutputDecoderRunnable mOutputStart:{?} ", mOutputStart);
            // Each call blocks in dequeueOutputBuffer until the codec produces a buffer or an info
            // code.
            while (mOutputStart) {
                getDecodeData();
            }
        }
    }

    class InputDecoderRunnable implements Runnable {

        @Override
        public void run() {

            Logger.d(TAG, "InputDecoderRunnable mInputStart:{?} ", mInputStart);

            while (mInputStart) {


                if (Build.VERSION.SDK_INT >= 16) {
                    Logger.d(TAG, "start onInputBufferAvailable: mVideoFrames.size()=" + mVideoFrames.size());
                    // The queue is checked under mLock so a signal cannot slip in before the wait,
                    // and a wake-up with an empty queue goes back to the loop check before any
                    // input buffer is taken.
                    mLock.lock();
                    try {
                        if (mVideoFrames.size() < 1) {
                            mCondition.await();
                        }
                    } catch (InterruptedException ex) {
                        Logger.e(TAG, "InputDecoderRunnable mCondition.await Exception : ", ex);
                    } finally {
                        mLock.unlock();
                    }
                    // The queue size is read here without its monitor; it is checked again under
                    // the monitor before a frame is taken.
                    if (mVideoFrames.size() < 1) {
                        continue;
                    }

                    Logger.d(TAG, "onInputBufferAvailable: mVideoFrames.size()=" + mVideoFrames.size());
                    try {
                        // A timeout of -1 waits indefinitely for a free input buffer, and a
                        // negative index ends run entirely rather than retrying.
                        int inputBufferIndex = mDecoder.dequeueInputBuffer(-1);
                        if (inputBufferIndex < 0) {
                            Logger.d(TAG, "No input buffer and inputBufferIndex ={?}", inputBufferIndex);
                            return;
                        }

                        Logger.d(TAG, "before queueInputBuffer");
                        synchronized (mVideoFrames) {
                            if (mVideoFrames.size() > 0) {
                                final VideoFrame frame = mVideoFrames.pollFirst();
                                // The returned index selects which of the codec's input
                                // ByteBuffers to fill.
                                ByteBuffer inputBuffer = mDecoder.getInputBuffers()[inputBufferIndex];
                                if (inputBuffer != null) {
                                    inputBuffer.clear();
                                    if (frame != null) {
                                        inputBuffer.put(frame.data, 0, frame.data.length);
                                        // The presentation time passed is the current wall-clock
                                        // time in milliseconds, not the caller's timeStamp.
                                        mDecoder.queueInputBuffer(inputBufferIndex, 0, frame.data.length,
                                                System.currentTimeMillis(), 0);
                                    } else {
                                        Logger.d(TAG, "frame is null!");
                                    }
                                } else {
                                    Logger.d(TAG, "inputBuffer is null!");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure is logged and the loop carries on, so a single bad frame does
                        // not stop input.
                        Logger.e(TAG, "InputDecoderRunnable  Exception : ", e);
                    }

                    // The output loop is started only once per run, after the first input attempt,
                    // and never once uninitDecoder has set mUninitDecoder.
                    if (mOutputStart == false && mUninitDecoder == false){
                        mOutputStart = true;
                        if (mOutputDecoderRunnable == null){
                            mOutputDecoderRunnable = new OutputDecoderRunnable();
                        }

                        TaskManager.getExecute(TaskExector.DECODER_HANDLER_OUT).execute(mOutputDecoderRunnable);
                    }
                }
            }
        }
    }

    /**
     * Fallback table for the pattern 00 00 00 01: after matching j bytes, a mismatch resumes at
     * next[j-1]. Example: for 00 00 00 00 01, at the fourth byte j=3 and 00 differs from 01, so j
     * becomes next[2]=2; the zero then matches and j=3, and the 01 completes the match.
     */
    private static int[] next =  new int[]{0, 1, 2, 0};

    // Finds the first 00 00 00 01 start code in data[start, end), or -1.
    private static int kmpMatch(byte[] data,int start,int end) {
        byte[] pattern = new byte[]{0x00, 0x00, 0x00, 0x01};
        int j = 0;
        for (int i = start; i < end ; ++i) {
            while (j > 0 && data[i] != pattern[j]) {
                j = next[j - 1];
            }
            if (data[i] == pattern[j]) {
                ++j;
            }
            if (j == pattern.length) {
                // Returns the index of the first zero byte of the match; for the example above
                // that is 4-3=1.
                return i - (j -1);
            }
        }

        return -1;
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void getDecodeData(){

        try {

            // Created once and reused, and only the output thread touches it.
            if (mBufferinfo == null) {
                mBufferinfo = new MediaCodec.BufferInfo();
            }

            if (mDecoder == null) {
                Logger.d(TAG, "mDecoder is null!");
                return;
            }

            String yuvFormatStr = "IMAGE_FORMAT";
            // A timeout of -1 blocks until the codec returns something.
            int indexOutputbuffer = mDecoder.dequeueOutputBuffer(mBufferinfo,-1);

            // Negative results, which include the codec's info codes, return here without being
            // logged.
            if (indexOutputbuffer < 0){
                return;
            }

            Logger.d(TAG, "dequeueOutputBuffer indexOutputbuffer:{?} ", indexOutputbuffer);
            switch (indexOutputbuffer) {
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                    yuvFormatStr = " buffer changed : " + indexOutputbuffer;
                    break;
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    yuvFormatStr = " format changed : " + indexOutputbuffer;
                    break;
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    yuvFormatStr = " try again later : " + indexOutputbuffer;
                    break;
                default:
                    // The image is closed right after the callback, so the listener must copy any
                    // pixel data it needs inside onAVDataReceived.
                    Image image = mDecoder.getOutputImage(indexOutputbuffer);
                    if (image != null) {
                        if (mAvListener != null) {
                            int imageFormat = image.getFormat();
                            Logger.d(TAG, "dequeueOutputBuffer getFormat: "+imageFormat);
                            mAvListener.onAVDataReceived(image);
                        }
                        image.close();
                    }
                    // Nothing is rendered because no surface was configured; releasing the buffer
                    // hands it back to the codec for reuse.
                    mDecoder.releaseOutputBuffer(indexOutputbuffer, false);
                    return;
            }

            Logger.d(TAG, yuvFormatStr);
        }catch (Exception e){
            // Exceptions are only logged, so the output loop keeps polling while mOutputStart is
            // true.
            Logger.e(TAG, "OutputDecoderRunnable  Exception : ", e);
        }
    }
}
