package com.amap.location.common.log;

import android.content.Context;
import android.util.Log;

import com.amap.location.common.io.FileUtil;
import com.amap.location.common.log.report.ReportConfig;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The SDK's report log. Before init, exceptions only go to the console; after init they go where
 * the config says: console, a file in its log directory, and the upload callback.
 */
public class Logger {
    private static final String TAG = "locsdk";
    private static volatile ReportConfig config;

    public static void init(Context context, ReportConfig reportConfig) {
        config = reportConfig;
    }

    public static void logException(Throwable e) {
        if (e == null) {
            return;
        }
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        report(sw.toString());
    }

    static void report(String text) {
        ReportConfig cfg = config;
        if (cfg == null || cfg.isConsoleEnabled()) {
            Log.e(TAG, text);
        }
        if (cfg == null) {
            return;
        }
        if (cfg.isFileEnabled() && cfg.getLogDir() != null) {
            cfg.getLogDir().mkdirs();
            FileUtil.write(System.currentTimeMillis() + " " + text + "\n",
                    new File(cfg.getLogDir(), (cfg.getType() != null ? cfg.getType().name().toLowerCase() : "sdk") + ".log"), true);
        }
        if (cfg.isUploadEnabled()) {
            cfg.getCallback().onReport(text);
        }
    }
}
