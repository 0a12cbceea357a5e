/*
 * Turns finished screenshots into widget images on a Handler thread. MSG_FROM_FILE takes a file
 * path, decodes it, flips it vertically, writes the flipped copy to one of two alternating
 * bakimage files and queues it in BitmapQueue, then broadcasts the path inside the app when
 * WidgetLifeCycleManager reports the 4x3 widget added. MSG_FROM_BITMAP either only broadcasts to
 * the inner widget or, when native key 3006 is 1, pops a queued bitmap, writes it as a JPEG into
 * the native config directory, renames it to one of two alternating backup files and sends that
 * path over the native protocol. Marker files named widget_ plus a minute stamp in that directory
 * turn on extra timestamped debug copies. Both alternating indexes are static, so every handler
 * instance shares them.
 */
package com.autonavi.amapauto.widget.framework.handler;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.FileUtils;
import com.autonavi.amapauto.utils.IOUtils;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.widget.framework.WidgetConfig;
import com.autonavi.amapauto.widget.framework.lifecycle.WidgetLifeCycleManager;
import com.autonavi.amapauto.widget.framework.queue.BitmapQueue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.ExceptionReporter;
import unnamed.AppContextHolder;

/**
 * className：ScreenShotHandler
 */
public class ScreenShotHandler extends Handler {
    /**
     * Values of msg.what read by handleMessage; MSG_FROM_BUFFER is accepted but falls into the
     * default case and does nothing.
     */
    public static final int MSG_FROM_BUFFER = 0;
    public static final int MSG_FROM_BITMAP = 1;
    public static final int MSG_FROM_FILE = 2;
    /**
     * Minute-resolution stamp used to build the widget_ marker file names; held per thread because
     * SimpleDateFormat is not thread-safe and the static helpers may be called from any thread.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMddHHmm");
        }
    };
    /**
     * Millisecond-resolution stamp used only for debug copy names in saveImage, so several copies
     * saved within one minute get distinct names.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_FORMATSSS = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd_HH_mm_ss__SSS");
        }
    };
    private static final String TAG = "ScreenShotHandler";
    private static final SimpleDateFormat sDataFormat = new SimpleDateFormat("yyyyMMddHHmm");
    private static final SimpleDateFormat sDataFormatSSS = new SimpleDateFormat("yyyyMMdd_HH_mm_ss__SSS");
    /**
     * Alternates 0, 1, 0, ... so successive MSG_FROM_FILE screenshots write bakimage0.jpg and
     * bakimage1.jpg in turn.
     */
    private static int imageIndex = 0;
    /**
     * The same 0/1 alternation, used for the backupFile0.jpg and backupFile1.jpg names in
     * backupScreenshotFile.
     */
    private static int backupFileIndex = 0;
    private static long debugSaveIndex = 0;

    /**
     * With no arguments Handler binds to the calling thread's Looper, so handleMessage and all the
     * file and bitmap work it starts run on that thread.
     */
    public ScreenShotHandler() {
    }

    public ScreenShotHandler(Looper looper) {
        super(looper);
    }

    public ScreenShotHandler(Callback callback) {
        super(callback);
    }

    public ScreenShotHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    /**
     * backupScreenshotFile
     * <p/>
     * 只保留： 最新以及最上一次的图片
     *
     * @param path path
     */
    public static String backupScreenshotFile(String path) {
        // The input comes back as given when it is null or empty, when the file does not exist, or
        // when an exception is caught; only after a rename attempt does the result become the
        // backup path.
        String resultStr = path;
        try {
            if (TextUtils.isEmpty(path)) {
                return resultStr;
            }
            path = FileUtils.cleanIllegalString(path);
            final File oldFile = new File(path);
            Logger.D("截图：onScreenShotFinished ScreenShotHandler backupScreenshotFile oldFile.exist ={?}", oldFile.exists());
            if (oldFile.exists()) {
                String parentPath = oldFile.getParent();
                Logger.D("截图：onScreenShotFinished ScreenShotHandler backupScreenshotFile parentPath=" + parentPath + " imageIndex=" + backupFileIndex);
                // Example: for /d/amapauto_screenshot.jpg with backupFileIndex 0 the file is
                // renamed to /d/backupFile0.jpg; the next call uses backupFile1.jpg and the one
                // after reuses backupFile0.jpg, so only two backup names are ever used.
                parentPath = parentPath + "/backupFile" + backupFileIndex + ".jpg";
                resultStr = parentPath;
                Logger.D("截图：onScreenShotFinished ScreenShotHandler backupScreenshotFile parentPath=" + parentPath + " imageIndex=" + backupFileIndex);
                parentPath = FileUtils.replaceIllegalChar(parentPath);
                final File fileNew = new File(parentPath);
                //备份当前图片
                oldFile.renameTo(fileNew);
                //备份截图索引自加
                backupFileIndex = (backupFileIndex + 1) % 2;
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return resultStr;
    }

    /**
     * 发送bitmap值
     */
    public static void handleScreenShotBitamp() {
        // The two modes exclude each other: with the inner widget enabled the bitmap queue is not
        // touched here and only a broadcast goes out; otherwise native key 3006 must equal 1
        // before a queued bitmap is consumed.
        if (WidgetConfig.isUseInnerWidget()) {
            if (WidgetLifeCycleManager.is4x3WidgetAdded()) {
                Logger.D("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_BITMAP useInternalWidget WidgetLifeCycleManager.isWidgetAdded()");
                Intent intentInnerWidget = new Intent("action_internal_widget_auto_bitmap");
                intentInnerWidget.setPackage(AppContextHolder.getInstance().getPackageName());
                intentInnerWidget.putExtra("extra_auto_bitmap_type", 1);//直接通过bitmap的
                intentInnerWidget.putExtra("extra_auto_bitmap", "");//bitmap
                // A RuntimeException from sendBroadcast is logged and swallowed so it does not
                // escape into handleMessage.
                try {
                    AppContextHolder.getInstance().getContext()
                            .getApplicationContext().sendBroadcast(intentInnerWidget);
                } catch (RuntimeException e) {
                    Logger.e(TAG, "handleScreenShotBitamp occur a Exception!!!", e);
                }
                sendAlneVexBitmap();
            }
        } else if (AndroidAdapterConfiger.nativeGetIntValue(3006) == 1) {
            // Takes the bitmap that handleScreenShotPath added with addBitmap; a null pop ends the
            // method without saving or sending anything.
            final Bitmap bitmap = BitmapQueue.popBitmap();
            if (bitmap == null) {
                Logger.d(TAG, "handleScreenShotBitmap popBitmap == null");
                return;
            }
            final String configDir = AndroidAdapterConfiger.nativeGetStringValue(5001);
            final String screenShotPath = configDir + File.separator + "amapauto_screenshot.jpg";
            // Marker for the current minute; if it is absent, isNeedDebugFlag checks the two
            // previous minutes, so a marker created at minute M enables debug copies during M, M+1
            // and M+2.
            final File file = new File(configDir, String.format("widget_%s", DATE_FORMAT.get().format(new Date())));
            boolean isNeedDebug = false;
            if (file != null && file.exists()) {
                isNeedDebug = true;
            }
            Logger.d(TAG, "截图 handleScreenShotBitamp saveScreenShotHook configDir:{?} needDebug:{?}",
                    file.getAbsolutePath(), (file != null && file.exists()));
            if (!isNeedDebug) {
                isNeedDebug = isNeedDebugFlag(configDir);
            }
            // Order matters: the JPEG is written first, the debug copy is then taken from the same
            // in-memory bitmap, and only then does backupScreenshotFile rename
            // amapauto_screenshot.jpg, so the path sent to the native side is the backup file.
            if (saveImage(screenShotPath, bitmap, false)) {
                if (isNeedDebug) {
                    // With isSaveLogImage true, saveImage uses this path's parent, so the copy
                    // lands in configDir/screenshot/screenshot_ plus the millisecond stamp .jpg.
                    saveImage(screenShotPath, bitmap, true);
                }
                String pathBackup = backupScreenshotFile(screenShotPath);
                Logger.d(TAG, "notify external widget bitmap path = {?}", pathBackup);
                AndroidProtocolExe.sendWidgetScreenShowPath(pathBackup);
                // Recycled only after both saves, because compress needs the live pixels; this
                // branch is skipped when the first save fails.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } else {
                Logger.d(TAG, "handleScreenShotBitmap saveImage fail!");
            }
        }
    }

    /**
     * Only a non-empty path to an existing file leads to a queued bitmap and a broadcast; in every
     * other case the call just logs.
     */
    private static void handleScreenShotPath(String filePath, boolean isSendBitmap) {
        Logger.D("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_FILE filePath=" + filePath);
        if (!TextUtils.isEmpty(filePath)) {
            String orginPath = FileUtils.replaceIllegalChar(filePath);
            // 获取原始图片的名称
            File oldFile = new File(orginPath);
            Logger.D("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_FILE oldFile.exist ={?}", oldFile.exists());
            if (oldFile.exists()) {
                String parentPath = oldFile.getParent();
                Logger.D("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_FILE parentPath=" + parentPath + " imageIndex=" + imageIndex);
                // Example: for /d/shot.jpg with imageIndex 1 the target is /d/bakimage1.jpg.
                parentPath = parentPath + "/bakimage" + imageIndex + ".jpg";
                Logger.D("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_FILE parentPath=" + parentPath + " imageIndex=" + imageIndex);
                // With isSendBitmap true, which handleMessage always passes, the original stays in
                // place and a vertically flipped copy is written to the bakimage path; otherwise
                // the original is moved there unflipped and decoded back.
                if (isSendBitmap) {
                    BitmapQueue.addBitmap(rotaingImageFile(orginPath, parentPath));
                } else {
                    File fileNew = new File(FileUtils.replaceIllegalChar(parentPath));
                    oldFile.renameTo(fileNew);
                    BitmapQueue.addBitmap(pathToBitmap(parentPath));
                }
                // Toggled after the bitmap is queued while parentPath still holds the name just
                // written, so the next screenshot goes to the other bakimage file rather than over
                // the one named in this broadcast.
                int index = (imageIndex + 1) % 2;
                imageIndex = index;
                Logger.D("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_FILE imageIndex=" + imageIndex);
                Logger.D("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_FILE UseInternalWidget WidgetLifeCycleManager.isWidgetAdded = " + WidgetLifeCycleManager.is4x3WidgetAdded());

                if (WidgetLifeCycleManager.is4x3WidgetAdded()) {

                    Logger.D("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_FILE UseInternalWidget WidgetLifeCycleManager.isWidgetAdded()");

                    // Same action, package and type as the broadcast in handleScreenShotBitamp,
                    // but this one also carries the written file's path in extra_auto_bitmap_path.
                    Intent intentInnerWidget = new Intent("action_internal_widget_auto_bitmap");
                    intentInnerWidget.setPackage(AppContextHolder.getInstance().getPackageName());
                    intentInnerWidget.putExtra("extra_auto_bitmap_type", 1);//直接通过bitmap的
                    intentInnerWidget.putExtra("extra_auto_bitmap", "");//字节流
                    intentInnerWidget.putExtra("extra_auto_bitmap_path", parentPath);//path
                    AppContextHolder.getInstance().getContext()
                            .getApplicationContext().sendBroadcast(intentInnerWidget);

                    sendAlneVexBitmap();
                }
            }
        }
    }

    /**
     * Checks for marker files stamped with the previous two minute values. Calendar.add carries
     * into the hour when the minute wraps.
     */
    private static boolean isNeedDebugFlag(String configDir) {
        // Example: at 10:00 the two names end in 0959 and 0958, because the second add moves the
        // already adjusted calendar back one more minute.
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, -1);
        final Date fDate = calendar.getTime();
        final File file1 = new File(configDir, String.format("widget_%s", DATE_FORMAT.get().format(fDate)));
        calendar.add(Calendar.MINUTE, -1);
        final Date sDate = calendar.getTime();
        final File file2 = new File(configDir, String.format("widget_%s", DATE_FORMAT.get().format(sDate)));
        boolean isNeedDebug = false;
        if ((file1 != null && file1.exists()) || (file2 != null && file2.exists())) {
            isNeedDebug = true;
        }
        Logger.d(TAG, "截图 saveScreenShotHook configDir1+2:{?} needDebug1+2:{?}",
                file1.getAbsolutePath() + "," + file2.getAbsolutePath(), isNeedDebug);
        return isNeedDebug;
    }

    /**
     * pathToBitmap
     *
     * @param path path
     * @return Bitmap
     */
    public static Bitmap pathToBitmap(String path) {
        FileInputStream inputStream = null;
        Bitmap result = null;

        final long start = System.currentTimeMillis();
        try {
            path = FileUtils.cleanIllegalString(path);
            inputStream = new FileInputStream(path);
            // Decodes at full size (inSampleSize 1) in RGB_565 at two bytes per pixel, so an
            // 800x480 image takes 768000 bytes; any throwable, including OutOfMemoryError or a
            // missing file, is reported and yields null.
            Options options = new Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inSampleSize = 1;
            // The SoftReference is read back at once, so the caller receives an ordinary strong
            // reference, or null if decoding failed.
            SoftReference<Bitmap> bitmap = new SoftReference<>(BitmapFactory.decodeStream(inputStream, null, options));
            result = bitmap.get();
        } catch (IOException e) {
            ExceptionReporter.report(e);
        } catch (Throwable throwable) {
            ExceptionReporter.report(throwable);
        } finally {
            // Closes the stream whether decoding succeeded or failed.
            IOUtils.closeQuietly(inputStream);
        }
        Logger.d("MapManager", "AutoWidgetProvider onReceive action_auto_bitmap pathToBitmap time = "
                + (System.currentTimeMillis() - start));
        return result;
    }

    /**
     * 上下翻转图片
     *
     * @param path1          path1
     * @param bitmap         bitmap
     * @param isdebug        isdebug
     * @param isRecycleParam isRecycleParam
     * @return Bitmap
     */
    public static Bitmap rotaingImageBitmap(String path1, Bitmap bitmap, boolean isdebug, boolean isRecycleParam) {
        // Returns null without saving or recycling when the source is null or already recycled,
        // for example when pathToBitmap failed.
        Bitmap newBitmap = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            Logger.d("MapManager", "AutoWidgetProvider onReceive action_auto_bitmap newBitmap bitmap="
                    + bitmap.getByteCount());
            // 上下翻转
            final Matrix m = new Matrix();
            // Scaling y by -1 mirrors the image top to bottom; createBitmap applies this with
            // filtering and moves the result back into positive coordinates, so width and height
            // stay the same.
            m.postScale(1, -1);
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            Logger.d("MapManager", "AutoWidgetProvider onReceive action_auto_bitmap pathToBitmap newBitmap="
                    + newBitmap.getByteCount());
            // Debug mode and an empty path both go through saveScreenShotHook, which writes only
            // when a marker file exists; otherwise the flipped image is written to path1.
            if (isdebug) {
                saveScreenShotHook(newBitmap);
            } else if (!TextUtils.isEmpty(path1)) {
                saveImage(path1, newBitmap, false);
            } else {
                saveScreenShotHook(newBitmap);
            }
            // The source is recycled only when asked and only after the copy exists, so callers
            // that still need the original pass false; the returned flipped bitmap is never
            // recycled here.
            if (isRecycleParam && bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return newBitmap;
    }

    /**
     * 读取图片并上下翻转
     *
     * @param path1 path1
     * @param path2 path2
     * @return Bitmap
     */
    public static Bitmap rotaingImageFile(String path1, String path2) {
        // Reads path1, flips it, saves the result to path2 and recycles the decoded original,
        // since nothing else holds it.
        return rotaingImageBitmap(path2, pathToBitmap(path1), false, true);
    }

    /**
     * save image
     *
     * @param path path
     * @return 是否成功
     */
    public static boolean saveImage(String path, Bitmap bitmap, boolean isSaveLogImage) {
        // Starts as true, so a null or recycled bitmap writes nothing yet still reports success;
        // false comes only from a caught exception, for example FileOutputStream failing to open
        // the file.
        boolean isSuccess = true;
        OutputStream out = null;
        try {
            path = FileUtils.replaceIllegalChar(path);
            File file = new File(path);
            if (isSaveLogImage) {
                final String date = DATE_FORMATSSS.get().format(new Date());
                // Example: for /d/amapauto_screenshot.jpg the debug copy goes to
                // /d/screenshot/screenshot_ plus the millisecond stamp .jpg, and the given file is
                // left alone.
                path = file.getParent() + "/screenshot/screenshot_" + date + ".jpg";
                path = FileUtils.replaceIllegalChar(path);
                file = new File(path);
                Logger.d(TAG, "saveImage debugSave:{?}", file.getAbsolutePath());
                debugSaveIndex++;
                if (debugSaveIndex > 60) {
                    debugSaveIndex = 0;
                }
            }
            // Creates missing folders, such as screenshot on the first debug save; a path with no
            // parent makes getParentFile return null, which ends in the catch with false.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                out = new FileOutputStream(file);
                // JPEG at quality 80, flushed before the finally block closes the stream.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();
            }
        } catch (Exception e) {
            isSuccess = false;
            Logger.d(TAG, "saveImage Exception {?}", Log.getStackTraceString(e));
        } finally {
            IOUtils.closeQuietly(out);
        }
        return isSuccess;
    }

    private static void saveScreenShotHook(Bitmap bitmap) {
        // Uses the same marker check as handleScreenShotBitamp: the current minute first, then the
        // two previous minutes.
        final String configDir = AndroidAdapterConfiger.nativeGetStringValue(5001);
        final File file = new File(configDir, String.format("widget_%s", DATE_FORMAT.get().format(new Date())));
        boolean isNeedDebug = false;
        if (file != null && file.exists()) {
            isNeedDebug = true;
        }
        Logger.d(TAG, "截图 saveScreenShotHook configDir:{?} needDebug:{?}",
                file.getAbsolutePath(), (file != null && file.exists()));
        if (!isNeedDebug) {
            isNeedDebug = isNeedDebugFlag(configDir);
        }
        if (isNeedDebug) {
            // saveImage takes the parent of the path it is given, so passing configDir itself puts
            // the copy in a screenshot folder beside configDir, not inside it.
            saveImage(configDir, bitmap, true);
        }
    }

    private static void sendAlneVexBitmap() {
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Logger.D("截图：onScreenShotFinished ScreenShotHandler handleMessage msg={?} ", msg);
        // MSG_FROM_FILE expects msg.obj to be the screenshot path as a String; any other type
        // fails the cast.
        switch (msg.what) {
            case MSG_FROM_BITMAP:
                Logger.D("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_BITMAP");
                handleScreenShotBitamp();
                break;
            case MSG_FROM_FILE:
                Logger.D("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_FILE");
                handleScreenShotPath((String) msg.obj, true);
                break;
            case MSG_FROM_BUFFER:
            default:
                break;
        }
    }
}
