/*
 * Runs a MediaCodec encoder from a background loop and passes its encoded output on.
 * prepareSurface creates the BufferInfo that draining uses, startEncoding starts the codec, and
 * pauseEncoding launches EncodeRunnable, which shares the volatile isRunning flag with the calling
 * thread. Each pass may draw a tiny frame onto the input surface, then drains encoded bytes to
 * saveToFile and, unless the video type is HAMAN_VEDIO, to the listener. resumeEncoding clears the
 * flag; the loop then ends, and releaseEncoder stops and releases the codec and closes the test
 * output file.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaCodec.BufferInfo;
import android.os.Environment;
import android.view.Surface;

import com.autonavi.amapauto.multiscreen.video.config.VedioType;
import com.autonavi.amapauto.utils.FileUtils;
import com.autonavi.amapauto.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.SoftReference;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class CommonEncodeHandler extends BaseVideoEncoder {

    /**
     * EncodeRunnable's constructor sets this and resumeEncoding clears it from the caller's
     * thread; it is volatile so the loop and drainEncoder on the encode thread see the change and
     * exit.
     */
    private volatile boolean isRunning; // 是否在编码中
    private EncodeRunnable encodeRunnable; // 编码线程
    /**
     * Receives offset and size from each dequeueOutputBuffer call; it is created only in
     * prepareSurface, so that must run before the loop drains.
     */
    private BufferInfo bufferInfo; // 编码的buffer

    // 下面属于测试代码===========================================
    private int colorIndex = 0;
    private boolean isDrawingDebugImage = false; // is drawing debug image, default false.
    private int debugImageIndex = 0;
    // 上面属于测试代码===========================================

    private int timeoutUs = 500;

    public CommonEncodeHandler(Context context, int width, int height, EncodeOptions options) {
        super(context, width, height, options);
    }

    @Override
    @TargetApi(18)
    public Surface prepareSurface() {
        bufferInfo = new BufferInfo();
        return super.prepareSurface();
    }

    @Override
    public void prepareEnvironment(int width, int height) {
        if (DebugConfig.debug)Logger.d("CommonEncodeHandler", "prepareEncodeEenvironment width = " + width + " height = " + height);

        // Calls the base setup only when no loop exists or its flag is cleared, so a call while
        // the loop runs is ignored.
        if(encodeRunnable == null || !encodeRunnable.isRunning()){
            super.prepareEnvironment(width, height);
        }
    }

    @Override
    @TargetApi(16)
    public void startEncoding() {
        super.startEncoding();
        // The base step runs first and then the codec is started; dequeuing output in drainEncoder
        // depends on this start.
        codec.start();
    }

    @Override
    public void pauseEncoding(){
        super.pauseEncoding();
        // Starts the encode loop on a new thread. The constructor sets isRunning before the thread
        // starts, so a resumeEncoding that follows at once still stops the loop.
        encodeRunnable = new EncodeRunnable();
        new Thread(encodeRunnable).start();
    }

    @Override
    @TargetApi(16)
    public void stopEncoding() {
        super.stopEncoding();
        codec.stop();
    }

    @Override
    public void resumeEncoding(){
        super.resumeEncoding();
        // This only clears the shared flag: the loop finishes its current pass and the encode
        // thread then calls releaseEncoder. pauseEncoding must have run since the last
        // releaseEncoder, which sets encodeRunnable to null.
        encodeRunnable.stopRunning();
    }

    @Override
    @TargetApi(16)
    public void release(){
        if (codec != null) {
            codec.release();
        }

        if(this.listener != null){
            this.listener.onRelease();
        }
    }

    /**
     * Posts one frame to the input surface by locking and redrawing only a 1x1 region at the
     * origin. The color int goes up on every call, so each posted frame differs from the last.
     * Returns true in every case, including a null surface, so the loop drains after every pass.
     */
    private boolean drawFrame() {
        Rect frame = new Rect(0, 0, 1, 1);
        if (inputSurface != null) {
            Canvas canvas = inputSurface.lockCanvas(frame);
            if (!isDrawingDebugImage) {
                colorIndex++;
                canvas.drawColor(colorIndex);
                isDrawingDebugImage = false;
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(Environment.getExternalStorageDirectory().getPath());
                builder.append("/amapauto8/data/saved_images/debugSaveIndex_");
                builder.append(this.debugImageIndex);
                builder.append(".jpg");

                String debugImgPath = builder.toString();
                Bitmap debugBitmap = loadBitmap(debugImgPath);
                canvas.drawBitmap(debugBitmap, 0, 0, null);
                this.debugImageIndex++;
                if(this.debugImageIndex > 2) {
                    this.debugImageIndex = 0;
                }

                isDrawingDebugImage = false;
            }
            inputSurface.unlockCanvasAndPost(canvas);
        }
        return true;
    }

    @TargetApi(16)
    private void releaseEncoder() {
        // Cleared first so that a later prepareEnvironment sees no runnable and runs the base
        // setup again.
        this.encodeRunnable = null;
        if (codec != null) {
            // If stop throws, the catch still tries release, and on both paths codec ends up null,
            // so any later drainEncoder returns at once.
            try {
                codec.stop();
                codec.release();
                codec = null;
            } catch (Exception e) {
                try {
                    codec.release();
                } catch (Exception ignored) {
                }
                codec = null;
            }
        }

        //结束编码后释放文件流
        if (outputFile != null) {
            try {
                // Closes the file that EncodeRunnable opened in test mode; the field keeps its
                // reference.
                outputFile.close();
            } catch (IOException e) {
                ExceptionLogger.log(e);
            }
        }
    }

    /**
     * Copies each ready encoded buffer out of the codec and hands it on. It returns when no output
     * arrives within timeoutUs (500 µs), when isRunning is cleared, or on any of the caught
     * exceptions; the loop calls it again on its next pass.
     */
    @TargetApi(16)
    private void drainEncoder() {
        if (codec == null) {
            return;
        }

        ByteBuffer[] outputBuffers = null ;
        try {
            // This array is indexed by the dequeued index below; a failure here is only logged.
            outputBuffers = codec.getOutputBuffers();
        } catch (IllegalStateException ex) {
            //被捕获IllegalStateException错误
            if(DebugConfig.debug)Logger.d("CommonEncodeHandler", "getOutputBuffers IllegalStateException  =  " + ex.toString());
        }

        while (this.isRunning) {
            try {
                //取得编码器的输出Buffer
                int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, timeoutUs);

                if (DebugConfig.debug)Logger.d("CommonEncodeHandler", "outputBufferIndex=" + outputBufferIndex);

                // With no output ready the pass ends instead of waiting; the loop's sleep does the
                // waiting.
                if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {//未成功输出

                    // no output available yet
                    break;
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {//输出的缓存buffers发生变化
                    // The earlier array is stale after this signal, so it is fetched again before
                    // the next index is used.
                    outputBuffers = codec.getOutputBuffers();
                    continue;
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {//输出格式发生变化
                    continue;
                } else if (outputBufferIndex >= 0) {//成功编码,存在将要输出的buffer
                    byte[] outData = null;
                    // Zero-size buffers carry no payload; they are only released back to the
                    // codec.
                    if (bufferInfo.size != 0) {//里面有数据需要输出
                        outData = new byte[bufferInfo.size];

                        ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];

                        // Limits the shared buffer to exactly this output. For example, offset 0
                        // and size 1200 copy bytes 0 to 1199 into a 1200-byte array.
                        outputBuffer.position(bufferInfo.offset);
                        outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                        outputBuffer.get(outData, 0, bufferInfo.size);

                        this.saveToFile(outData);
                        int mode = EncodeModeConfig.videoType;
                        // In HAMAN_VEDIO mode the data goes only to saveToFile; in other modes,
                        // non-empty output also goes to the listener.
                        if (VedioType.HAMAN_VEDIO.ordinal() == mode){
                            // 此模式下不通过listener发送数据
                            if (outData != null) {
                                int length = outData.length;
                            }
                        }else {
                            //成功的话，传送出去
                            if (listener != null) {
                                if (null != outData && outData.length > 0) {
                                    listener.onEncodedData(outData);
                                }
                            }
                        }
                    }
                    // The buffer goes back to the codec only after its bytes are copied, because
                    // the codec reuses it; false means nothing is rendered.
                    codec.releaseOutputBuffer(outputBufferIndex, false);
                }
            } catch (IllegalStateException e) {
                //被捕获IllegalStateException错误
                if(DebugConfig.debug)Logger.d("CommonEncodeHandler", "IllegalStateException  =  " + e.toString());
                // Each caught exception ends only this pass; the outer loop keeps calling until
                // isRunning is cleared.
                break;
            } catch (IllegalArgumentException ex) {
                if(DebugConfig.debug)Logger.d("CommonEncodeHandler", "IllegalArgumentException  =  " + ex.toString());
                break;
            } catch (IndexOutOfBoundsException ex) {
                //被捕获IndexOutOfBoundsException错误
                if(DebugConfig.debug)Logger.d("CommonEncodeHandler", "IndexOutOfBoundsException  =  " + ex.toString());
                break;
            } catch (BufferUnderflowException ex) {
                if(DebugConfig.debug)Logger.d("CommonEncodeHandler", "BufferUnderflowException  =  " + ex.toString());
                break;
            }
        }

    }

    /**
     * One runnable per pauseEncoding call. Each pass may draw, then drains and sleeps, until the
     * shared flag clears; the runnable then releases the encoder on its own thread.
     */
    class EncodeRunnable implements Runnable {

        public EncodeRunnable() {
            // Set here and not in run, so a stopRunning called before the thread starts is not
            // overwritten.
            CommonEncodeHandler.this.isRunning = true;
        }

        public boolean isRunning(){
            return CommonEncodeHandler.this.isRunning;
        }

        public void stopRunning(){
            CommonEncodeHandler.this.isRunning = false;
        }

        @Override
        public void run() {

            if (DebugConfig.debug)Logger.d("CommonEncodeHandler", "EncodeRunnable 0 mIsWriteToFile = " + CommonEncodeHandler.this.testMode);

            // In test mode the file is deleted and created again empty, then opened read-write as
            // outputFile, which releaseEncoder closes; any failure is only logged.
            if (CommonEncodeHandler.this.testMode) {
                StringBuilder filePath = new StringBuilder();
                filePath.append(Environment.getExternalStorageDirectory().getPath());
                filePath.append("/amapautolink.264");
                File f = new File(filePath.toString());
                try {
                    if (f.exists()) {
                        f.delete();
                    }
                    if (!f.exists()) {
                        f.createNewFile();
                    }
                    CommonEncodeHandler.this.outputFile = new RandomAccessFile(f, "rw"); //访问模式

                } catch (Exception e) {
                    if (DebugConfig.debug)Logger.d("CommonEncodeHandler", "Exception = " + e.toString());
                }
            }



            if (DebugConfig.debug)Logger.d("CommonEncodeHandler", "EncodeRunnable 1 mIsRunning = " + CommonEncodeHandler.this.isRunning);

            while (CommonEncodeHandler.this.isRunning) {
                if (DebugConfig.debug)Logger.d("CommonEncodeHandler", "EncodeRunnable 2 mIsRunning = " + CommonEncodeHandler.this.isRunning);

                long tStart1 = System.currentTimeMillis();

                boolean isDrawSuc = true;
                if (DebugConfig.debug)
                    Logger.d("CommonEncodeHandler", "EncodeRunnable 4 mIsForTest = " + CommonEncodeHandler.this.running);

                // When the inherited running flag is false, no frame is drawn but isDrawSuc stays
                // true, so output is still drained.
                if (CommonEncodeHandler.this.running) {
                    isDrawSuc = CommonEncodeHandler.this.drawFrame();
                } else {
                    long isDrawSucTime_1 = System.currentTimeMillis();
                    if (DebugConfig.debug)
                        Logger.d("CommonEncodeHandler", "EncodeRunnable 5 isDrawSucTime_1 = " + isDrawSucTime_1);
                    if (DebugConfig.debug)
                        Logger.d("CommonEncodeHandler", "EncodeRunnable 6 mSurfaceRenderer.onDrawFrame = " + (System.currentTimeMillis() - isDrawSucTime_1));
                }

                if (DebugConfig.debug)
                    Logger.d("CommonEncodeHandler", "EncodeRunnable 7 isDrawSuc = " + isDrawSuc);

                if (isDrawSuc) {
                    long isDrawSucTime_2 = System.currentTimeMillis();
                    if (DebugConfig.debug)
                        Logger.d("CommonEncodeHandler", "EncodeRunnable 8 isDrawSucTime_2 = " + isDrawSucTime_2);
                    CommonEncodeHandler.this.drainEncoder();
                    if (DebugConfig.debug)
                        Logger.d("CommonEncodeHandler", "EncodeRunnable 9 drainEncoder = " + (System.currentTimeMillis() - isDrawSucTime_2));
                }

                // Sets the pace: a pass under 100 ms sleeps 50 ms and a longer one sleeps 20 ms. A
                // 30 ms pass therefore takes about 80 ms in all, and a 120 ms pass about 140 ms.
                // Interrupts are ignored and do not end the loop.
                if (System.currentTimeMillis() - tStart1 < 100) {
                    if (DebugConfig.debug)
                        Logger.d("CommonEncodeHandler", "EncodeRunnable 10 tStart2 - tStart1 < 100");
                    try {
                        Thread.sleep(50);

                    } catch (InterruptedException e) {
                        // 忽略中断
                    }
                } else {
                    if (DebugConfig.debug)
                        Logger.d("CommonEncodeHandler", "EncodeRunnable 11 tStart2 - tStart1 >= 100");
                    try {
                        Thread.sleep(20);

                    } catch (Exception e) {

                    }
                }
            }

            // Runs on the encode thread once the flag clears, so stop and release come after the
            // last drain.
            CommonEncodeHandler.this.releaseEncoder();
        }
    }

    /**
     * Decodes a file into a full-size RGB_565 bitmap (sample size 1). Any Throwable from opening
     * or decoding is logged and the result is null. The stream is closed on every path.
     */
    public static Bitmap loadBitmap(String pathToBitmap) {
        long t0 = System.currentTimeMillis();

        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            pathToBitmap = FileUtils.replaceIllegalChar(pathToBitmap);
            fis = new FileInputStream(pathToBitmap);

            Options options = new Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inSampleSize = 1;

            // The reference is read back at once; the result is null when decodeStream cannot
            // decode the data.
            SoftReference softRef = new SoftReference(BitmapFactory.decodeStream(fis, null,
                    options));

            bitmap = (Bitmap) softRef.get();

        } catch (IOException e) {
            ExceptionLogger.log(e);
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                ExceptionLogger.log(e);
            } catch (Throwable e) {
                ExceptionLogger.log(e);
            }
        }
        if (DebugConfig.debug)Logger.d("MapManager", "AutoWidgetProvider onReceive action_auto_bitmap pathToBitmap time = " + (System.currentTimeMillis() - t0));
        return bitmap;
    }

}
