package unnamed;

import android.content.Context;
import android.util.Log;

import com.autonavi.amapauto.utils.MD5Generator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's crash dumps. Once a data source is set (MapApplication), uncaught Java exceptions are
 * reported to it and, while dumps are enabled (after the engine's first frame), written with the
 * engine's library paths to a crash file in its log folder; engine thread hangs are written as ANR
 * files. Once dumps are enabled and the data source reports a connection, the files waiting there are
 * sent to the data source's upload address (signed when it gives an upload key) and deleted when
 * the server takes them; the data source also says whether uploads trust only its CA file.
 */
public class CrashDumpController {
    private static final String TAG = "CrashDumpController";
    private static final List<String> LIB_PATHS = new CopyOnWriteArrayList<>();
    private static volatile CrashReportConfig sDataSource;
    private static volatile boolean sDumpEnabled;
    private static Thread.UncaughtExceptionHandler sPreviousHandler;
    private static boolean sInstalled;

    public static void registerLibPath(String path) {
        if (path != null && !path.isEmpty() && !LIB_PATHS.contains(path)) {
            LIB_PATHS.add(path);
        }
    }

    public static synchronized void setDumpDataSource(CrashReportConfig dataSource) {
        sDataSource = dataSource;
        if (!sInstalled) {
            sInstalled = true;
            sPreviousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    onUncaughtException(thread, throwable);
                }
            });
        }
    }

    public static void setDumpEnabled(boolean enabled) {
        sDumpEnabled = enabled;
        if (enabled && sDataSource != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadPendingDumps();
                }
            }, "CrashUpload").start();
        }
    }

    /**
     * Sends each crash/ANR file of the data source's folder with HttpUploader; the data source
     * names the address per file. Returns how many the server took (HTTP 200); those are deleted.
     */
    public static int uploadPendingDumps() {
        final CrashReportConfig dataSource = sDataSource;
        // The data source's connection check (isAnrEnabled reads the active network).
        if (dataSource == null || !dataSource.isAnrEnabled()) {
            return 0;
        }
        File dir = dataSource.getLogDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        HttpUploader uploader = new HttpUploader();
        final int[] taken = new int[1];
        for (final File file : files) {
            String name = file.getName();
            if (!name.startsWith("crash_") && !name.startsWith("anr_")) {
                continue;
            }
            String url = dataSource.getFileDigest(file);
            CrashUploadCallback callback = new CrashUploadCallback() {
                @Override
                public void onUploadSuccess(HttpURLConnection connection) {
                    try {
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK && file.delete()) {
                            taken[0]++;
                        }
                    } catch (IOException e) {
                        Log.w(TAG, "upload answer " + file, e);
                    }
                }

                @Override
                public void onUploadError(Throwable error) {
                    Log.w(TAG, "upload " + file + " failed", error);
                }
            };
            // getChannel is the data source's upload key.
            String key = dataSource.getChannel();
            if (key == null || key.isEmpty()) {
                uploader.uploadFile(url, file, callback);
            } else {
                long timeStamp = System.currentTimeMillis();
                uploader.uploadSigned(url, timeStamp, key, sign(key, timeStamp), file, callback);
            }
        }
        return taken[0];
    }

    /** Uppercase MD5 of "key@timestamp". */
    static String sign(String key, long timeStamp) {
        return MD5Generator.generateTokenString((key + "@" + timeStamp).getBytes(StandardCharsets.UTF_8)).toUpperCase();
    }

    public static void handleGframeAnr(String threadId, String threadName, String message) {
        CrashReportConfig dataSource = sDataSource;
        if (dataSource == null || !sDumpEnabled) {
            return;
        }
        write(dataSource.getLogDir(), "anr_", "ANR thread " + threadId + " (" + threadName + "): " + message + "\n" + libPaths());
    }

    /** Result of the storage permission asked for a USB device (vendor, product, interface). */
    public static void onPermissionResult(int vendorId, int productId, int usbInterface, Context context) {
        Log.d(TAG, "onPermissionResult vendor=" + vendorId + " product=" + productId + " interface=" + usbInterface);
    }

    /** Whether uploads trust only the data source's CA file (its certificate-authority switch). */
    public static boolean isCustomTrustEnabled() {
        CrashReportConfig dataSource = sDataSource;
        return dataSource != null && dataSource.isCheckEnabled();
    }

    /** The CA file's path (the data source gives it as getDeviceSerial). */
    public static String getTrustKey() {
        CrashReportConfig dataSource = sDataSource;
        return dataSource == null ? null : dataSource.getDeviceSerial();
    }

    private static void onUncaughtException(Thread thread, Throwable throwable) {
        CrashReportConfig dataSource = sDataSource;
        try {
            if (dataSource != null && sDumpEnabled) {
                StringBuilder content = new StringBuilder();
                content.append("thread ").append(thread.getName()).append('\n');
                content.append(Log.getStackTraceString(throwable));
                Map<String, String> custom = dataSource.getCustomInfo();
                if (custom != null) {
                    content.append(custom).append('\n');
                }
                content.append(libPaths());
                if (dataSource.handleCrash(thread, throwable, content.toString())) {
                    write(dataSource.getLogDir(), "crash_", content.toString());
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "crash dump failed", e);
        }
        Thread.UncaughtExceptionHandler previous = sPreviousHandler;
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    private static String libPaths() {
        return "libs " + LIB_PATHS + "\n";
    }

    private static void write(File dir, String prefix, String content) {
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return;
        }
        File file = new File(dir, prefix + System.currentTimeMillis() + ".txt");
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write(content);
        } catch (IOException e) {
            Log.e(TAG, "write " + file + " failed", e);
        }
    }
}
