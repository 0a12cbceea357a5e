/*
 * Holds the shared setup of an H.264 encoder fed through an input Surface. The constructor runs
 * prepareEnvironment, which fixes the encode width, height and bit rate and checks for a test-mode
 * marker file. prepareSurface then chooses an AVC encoder, builds a baseline-profile format from
 * those fields, configures the codec and returns its input surface. codec stays null until
 * prepareSurface succeeds, so a subclass's start and stop calls depend on it having run first.
 * saveToFile dumps encoded output only in test mode, the lifecycle methods are empty hooks here,
 * and release frees the codec if one exists.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Environment;
import android.view.Surface;

import com.autonavi.amapauto.utils.IOUtils;
import com.autonavi.amapauto.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BaseVideoEncoder implements EncodeSurfaceSource
{

    /**
     * Created by prepareSurface; null before that or when no AVC encoder is found, which release
     * checks for.
     */
    MediaCodec codec;
    int width = 0;
    int height = 0;
    int bitRate = 0;
    Surface inputSurface = null;
    Context context = null;

    EncodeOptions listener;

    /**
     * Frames per second written into the format; iFrameInterval is the key-frame spacing in
     * seconds.
     */
    int frameRate = 5;

    int iFrameInterval = 1;

    /**
     * True when the marker file existed at prepareEnvironment time, and it gates all work in
     * saveToFile; sendEnabled additionally makes saveToFile write each chunk to its own file.
     */
    boolean testMode = false;
    boolean sendEnabled = false;

    boolean running = false;
    /**
     * Number appended to the next per-chunk dump file name, starting at 1.
     */
    int sendIndex = 1;
    RandomAccessFile outputFile = null;

    public BaseVideoEncoder(Context con, int encWidth, int encHeight,
                            EncodeOptions encListener) {
        context = con;
        listener = encListener;
        // This call can reach a subclass override, which then runs before that subclass's own
        // field initializers.
        prepareEnvironment(encWidth, encHeight);
    }

    @TargetApi(18)
    @Override
    public Surface prepareSurface() {
        Surface result = null;
        if (DebugConfig.logEnabled) {
            Logger.d("AbstractEncodeHandler", "prepareEncoderSurface before selectCodec");
        }


        // When no video/avc encoder is found, the method returns null without touching codec or
        // inputSurface.
        MediaCodecInfo codecInfo = CodecSelector.selectCodec("video/avc");

        if (DebugConfig.logEnabled) {
            Logger.d("AbstractEncodeHandler", "prepareEncoderSurface after selectCodec");
        }

        if (codecInfo == null) {
            if (DebugConfig.logEnabled) {
                Logger.d("AbstractEncodeHandler", "prepareEncoderSurface codecInfo == null");
            }

            return null;
        }

        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType("video/avc");
        MediaCodecInfo.CodecProfileLevel[] profileLevels = capabilities.profileLevels;

        if (DebugConfig.logEnabled) {
            Logger.d("AbstractEncodeHandler", "prepareEncoderSurface before new MediaCodec.BufferInfo");
        }

        if (DebugConfig.logEnabled) {
            StringBuilder sb = new StringBuilder();
            sb.append("prepareEncoderSurface width = ").append(width).append(" height=").append(height)
                    .append(" bitRate=").append(bitRate).append(" MIME_TYPE=").append("video/avc");
            Logger.d("AbstractEncodeHandler", sb.toString());
        }

        MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/avc", width, height);
        if (DebugConfig.logEnabled) {
            Logger.d("AbstractEncodeHandler", "prepareEncoderSurface after createVideoFormat");
        }

        // COLOR_FormatSurface makes the codec take frames from createInputSurface instead of from
        // queued byte buffers.
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
        mediaFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);

        if (DebugConfig.logEnabled) {
            Logger.d("AbstractEncodeHandler", "prepareEncoderSurface after profile");
        }

        // Scans the encoder's advertised profile/level pairs and keeps the highest level paired
        // with Baseline, starting from Level1 if none is listed. The AVC level constants grow with
        // the level, so a numeric comparison picks the higher one.
        int maxCodecProfileLevel = MediaCodecInfo.CodecProfileLevel.AVCLevel1;
        for (int i = 0; i < profileLevels.length; i++) {
            if (DebugConfig.logEnabled) {
                StringBuilder sb = new StringBuilder();
                sb.append("prepareEncoderSurface profileLevels i=").append(i);
                Logger.d("AbstractEncodeHandler", sb.toString());
            }

            if (profileLevels[i].profile != MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline) {
                if (DebugConfig.logEnabled) {
                    Logger.d("AbstractEncodeHandler", "prepareEncoderSurface profileLevels[i].profile != CodecProfileLevel.AVCProfileBaseline");
                }

                continue;
            }

            if (profileLevels[i].level > maxCodecProfileLevel) {
                if (DebugConfig.logEnabled) {
                    Logger.d("AbstractEncodeHandler", "prepareEncoderSurface profileLevels[i].level > maxCodecProfileLevel");
                }

                maxCodecProfileLevel = profileLevels[i].level;
            }
        }

        if (DebugConfig.logEnabled) {
            StringBuilder sb = new StringBuilder();
            sb.append("prepareEncoderSurface maxCodecProfileLevel = ").append(maxCodecProfileLevel);
            Logger.d("AbstractEncodeHandler", sb.toString());
        }

        // Caps the level at Level4. For example, an encoder listing Baseline at Level31 and
        // Level51 first yields Level51, which becomes Level4 here.
        if (maxCodecProfileLevel > MediaCodecInfo.CodecProfileLevel.AVCLevel4) {
            maxCodecProfileLevel = MediaCodecInfo.CodecProfileLevel.AVCLevel4;
            if (DebugConfig.logEnabled) {
                Logger.d("AbstractEncodeHandler", "prepareEncoderSurface maxCodecProfileLevel > CodecProfileLevel.AVCLevel4");
            }
        }

        mediaFormat.setInteger(MediaFormat.KEY_LEVEL, maxCodecProfileLevel);

        if (DebugConfig.logEnabled) {
            StringBuilder sb = new StringBuilder();
            sb.append("prepareEncoderSurface after level maxCodecProfileLevel = ").append(maxCodecProfileLevel);
            Logger.d("AbstractEncodeHandler", sb.toString());
        }
        // createInputSurface must follow configure and come before start; start is left to the
        // subclass's startEncoding.
        try {
            this.codec = MediaCodec.createByCodecName(codecInfo.getName());
            codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            this.inputSurface = codec.createInputSurface();
            if (DebugConfig.logEnabled) {
                Logger.d("AbstractEncodeHandler", "prepareEncoderSurface create MediaCodec encoder surface");
            }

            if (DebugConfig.logEnabled) {
                Logger.d("AbstractEncodeHandler", "prepareEncoderSurface mInputSurface.createWindowSurface");
            }


            if (DebugConfig.logEnabled) {
                Logger.d("AbstractEncodeHandler", "prepareEncoderSurface mEncoder.start");
            }
        } catch (IOException e) {
            if (DebugConfig.logEnabled) {
                StringBuilder sb = new StringBuilder();
                sb.append("prepareEncoderSurface IOException e=").append(e.toString());
                Logger.d("AbstractEncodeHandler", sb.toString());
            }
        } catch (Exception e) {
            if (DebugConfig.logEnabled) {
                StringBuilder sb = new StringBuilder();
                sb.append("prepareEncoderSurface Exception e=").append(e.toString());
                Logger.d("AbstractEncodeHandler", sb.toString());
            }
        } catch (Error e) {
            if (DebugConfig.logEnabled) {
                StringBuilder sb = new StringBuilder();
                sb.append("prepareEncoderSurface Error e=").append(e.toString());
                Logger.d("AbstractEncodeHandler", sb.toString());
            }

            ExceptionLogger.log(e);
        }
        result = inputSurface;

        return result;
    }

    public void prepareEnvironment(int encWidth, int encHeight) {
        if (DebugConfig.logEnabled) {
            StringBuilder sb = new StringBuilder();
            sb.append("prepareEncodeEenvironment width = ").append(encWidth).append(" height = ").append(encHeight);
            Logger.d("AbstractEncodeHandler", sb.toString());
        }

        // Keeps the requested size when width is a multiple of 16 and height is even. Otherwise
        // width is rounded down to a multiple of 16, and height is rescaled to the original aspect
        // ratio and rounded down to even. Example: 1000x600 gives width 992, ratio about 1.667,
        // 992/1.667 = 595.2, truncated to 595 and then to 594. A width below 16 gives 0 by 0.
        if (encWidth % 16 == 0 && encHeight % 2 == 0) {
            width = encWidth;
            height = encHeight;
        } else {
            width = (encWidth / 16) * 16;
            float screenRadio = (float) encWidth / (float) encHeight;
            height = (((int)(width / screenRadio)) / 2) * 2;
        }

        switch (DisplayUtils.getDensityDpi(context)) {
            case 160:
            case 240:
            case 120:
                bitRate = 2000000;
                break;
            case 320:
            case 480:
                bitRate = 4000000;
                break;
            default:
                bitRate = 3000000;
        }
        // A fixed bit rate replaces the density-based choice above
        bitRate = 2000000;

        if (DebugConfig.logEnabled) {
            StringBuilder sb = new StringBuilder();
            sb.append("prepareEncodeEenvironment mEncWidth = ").append(width).append(" mEncHeight = ").append(height);
            Logger.d("AbstractEncodeHandler", sb.toString());
        }

        // Test mode is switched on by the presence of autotestvideo.txt in the external storage
        // root, checked on each prepareEnvironment call.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Environment.getExternalStorageDirectory().getPath());
        stringBuilder.append("/autotestvideo.txt");
        File file = new File(stringBuilder.toString());
        this.testMode = file.exists();
    }


    /**
     * Does nothing unless testMode is set. Errors are logged and never rethrown, so the caller
     * carries on after a failed dump.
     */
    void saveToFile(byte[] dataToWrite) {
        if(testMode){
            RandomAccessFile write = null;
            try {
                if(DebugConfig.logEnabled){
                    Logger.d("AbstractEncodeHandler", "dataToWrite.length=" + dataToWrite.length);
                    Logger.d("AbstractEncodeHandler", "saveH264DataToFile data[]:" + H264NalUtils.hexDump(dataToWrite, 0));
                }
                // Appends to outputFile only when it is non-null.
                if (outputFile != null) {
                    outputFile.write(dataToWrite, 0, dataToWrite.length);
                }
                if(sendEnabled){
                    // Each chunk goes to its own file sendVideo/beforeSendN, for example
                    // beforeSend1 then beforeSend2, with parent directories created as needed.
                    String path =  Environment.getExternalStorageDirectory().getPath() + "/sendVideo/beforeSend";
                    StringBuilder fileName = new StringBuilder();
                    fileName.append(path).append(Integer.toString(sendIndex));
                    File file = new File(fileName.toString());
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // The index advances before the write, so a failed write still uses up its
                    // number.
                    sendIndex++;
                    write = new RandomAccessFile(file, "rw");
                    // Truncates any existing file of the same name, so it holds only this chunk.
                    write.setLength(0);
                    write.write(dataToWrite, 0, dataToWrite.length);
                    write.close();
                }
            } catch (FileNotFoundException e) {
                if(DebugConfig.logEnabled){
                    Logger.d("AbstractEncodeHandler", "FileNotFoundException = " + e.toString());
                }
            } catch (IOException e) {
                if(DebugConfig.logEnabled){
                    Logger.d("AbstractEncodeHandler", "IOException = " + e.toString());
                }
            } catch (IndexOutOfBoundsException e) {
                if(DebugConfig.logEnabled){
                    Logger.d("AbstractEncodeHandler", "IndexOutOfBoundsException = " + e.toString());
                }
            } catch (Exception e) {
                if(DebugConfig.logEnabled){
                    Logger.d("AbstractEncodeHandler", "Exception = " + e.toString());
                }
            } finally {
                // Closes the per-chunk file when an exception skipped the close above; after a
                // normal close this second close is quiet.
                IOUtils.closeQuietly(write);

            }
        }
    }
    /**
     * Empty hooks; subclasses supply the lifecycle behaviour.
     */
    @Override
    public void startEncoding() {

    }

    @Override
    public void pauseEncoding() {

    }

    @Override
    public void stopEncoding() {

    }

    @Override
    public void resumeEncoding() {

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void release() {
        // Releasing does not clear the field, so codec must not be used again afterwards.
        if (codec != null) {
            codec.release();
        }
    }

}
