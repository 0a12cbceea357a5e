package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's crash dumps. Once a data source is set (MapApplication), uncaught Java exceptions are
 * reported to it and, while dumps are enabled (after the engine's first frame), written with the
 * engine's library paths to a crash file in its log folder; engine thread hangs are written as ANR
 * files. Uploads use the system's trust store: no pinned key is configured.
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

    public static boolean isCustomTrustEnabled() {
        return false;
    }

    public static String getTrustKey() {
        return null;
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
