package com.autonavi.amapauto.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log. A message holds "{?}" placeholders that are filled from the arguments in order;
 * a placeholder without an argument stays as it is and arguments without a placeholder are left out.
 * Lines go to logcat while {@link #setLog(boolean)} is on, and to the log file under
 * {@link PathUtils#getAutoLogRootPath()} while the "isWriteLog" switch is on and the log directory
 * exists ({@link #checkFile()}, {@link #createLogDir()}).
 */
public class Logger {
    private static final String SEPARATOR = "{?}";
    private static final String DEFAULT_TAG = "Auto";
    private static final String SP_NAME = "SharedPreferences";
    private static final String SP_KEY_WRITE_LOG = "isWriteLog";
    private static final String LOG_FILE_NAME = "auto_java.log";
    private static final long MAX_FILE_SIZE = 20 * 1024 * 1024;
    private static final String ALC_TTS_TAG = "isstts";

    private static Context sContext;
    private static volatile boolean sIsLogcat = false;
    private static volatile boolean sIsWriteFile = false;
    private static volatile boolean sIsALCInit = false;
    private static volatile boolean sIsGadaCloudOpen = false;
    private static volatile boolean sIsTtsCloudOpen = false;
    private static volatile File sLogFile;
    private static final Object FILE_LOCK = new Object();
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private Logger() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        checkFile();
    }

    public static void setLog(boolean isLog) {
        sIsLogcat = isLog;
    }

    public static boolean isLogCat() {
        return sIsLogcat;
    }

    /** The engine's log switch: file logging follows it at once. */
    public static void setIsALLogChecked(boolean checked) {
        sIsWriteFile = checked;
        synchronized (FILE_LOCK) {
            sLogFile = null;
            if (checked) {
                File dir = new File(PathUtils.getAutoLogRootPath());
                if (dir.isDirectory()) {
                    sLogFile = new File(dir, LOG_FILE_NAME);
                }
            }
        }
    }

    /** Set once the engine's log collection is up; {@link #alc_e} writes to the file from then on. */
    public static void setIsALCInit(boolean isInit) {
        sIsALCInit = isInit;
    }

    public static void setIsGadaCloudOpen(boolean isOpen) {
        sIsGadaCloudOpen = isOpen;
    }

    public static void setIsTtsCloudOpen(boolean isOpen) {
        sIsTtsCloudOpen = isOpen;
    }

    /**
     * Reads the stored "isWriteLog" switch and takes the log file when the switch is on and the log
     * directory already exists.
     */
    public static void checkFile() {
        if (sContext != null) {
            SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            sIsWriteFile = sp.getBoolean(SP_KEY_WRITE_LOG, false);
        }
        synchronized (FILE_LOCK) {
            sLogFile = null;
            if (sIsWriteFile) {
                File dir = new File(PathUtils.getAutoLogRootPath());
                if (dir.isDirectory()) {
                    sLogFile = new File(dir, LOG_FILE_NAME);
                }
            }
        }
    }

    /** Creates the log directory and, while the switch is on, starts writing the file. */
    public static void createLogDir() {
        File dir = new File(PathUtils.getAutoLogRootPath());
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(DEFAULT_TAG, "createLogDir failed: " + dir);
            return;
        }
        synchronized (FILE_LOCK) {
            if (sIsWriteFile && dir.isDirectory()) {
                sLogFile = new File(dir, LOG_FILE_NAME);
            }
        }
    }

    public static void d(String tag, String msg, Object... args) {
        if (!sIsLogcat && sLogFile == null) {
            return;
        }
        String text = format(msg, args);
        if (sIsLogcat) {
            Log.d(tag, text);
        }
        writeFile("D", tag, text, null);
    }

    public static void e(String tag, String msg, Throwable tr, Object... args) {
        if (!sIsLogcat && sLogFile == null) {
            return;
        }
        String text = format(msg, args);
        if (sIsLogcat) {
            Log.e(tag, text, tr);
        }
        writeFile("E", tag, text, tr);
    }

    public static void D(String msg, Object... args) {
        d(DEFAULT_TAG, msg, args);
    }

    public static void E(String msg, Throwable tr, Object... args) {
        e(DEFAULT_TAG, msg, tr, args);
    }

    /**
     * An error of a part whose log the engine collects (logTag "isstts" = TTS, else gada). It is
     * logged like {@link #e}; once the collection is up and that part's cloud switch is on, the line
     * also goes to the file under logTag.
     */
    public static void alc_e(String logTag, String tag, String msg, Throwable tr, Object... args) {
        e(tag, msg, tr, args);
        boolean cloudOpen = ALC_TTS_TAG.equals(logTag) ? sIsTtsCloudOpen : sIsGadaCloudOpen;
        if (sIsALCInit && cloudOpen && sLogFile != null) {
            writeFile("E", logTag + "/" + tag, format(msg, args), tr);
        }
    }

    /** Fills each "{?}" of msg with the next argument. */
    static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        if (args == null || args.length == 0 || msg.indexOf(SEPARATOR) < 0) {
            return msg;
        }
        StringBuilder sb = new StringBuilder(msg.length() + 16 * args.length);
        int offset = 0;
        int argIndex = 0;
        int sepIndex = msg.indexOf(SEPARATOR);
        while (sepIndex >= 0 && argIndex < args.length) {
            sb.append(msg, offset, sepIndex).append(args[argIndex++]);
            offset = sepIndex + SEPARATOR.length();
            sepIndex = msg.indexOf(SEPARATOR, offset);
        }
        sb.append(msg, offset, msg.length());
        return sb.toString();
    }

    private static void writeFile(String level, String tag, String text, Throwable tr) {
        synchronized (FILE_LOCK) {
            File file = sLogFile;
            if (file == null) {
                return;
            }
            StringBuilder line = new StringBuilder();
            line.append(DATE_FORMAT.format(new Date())).append(' ').append(level).append('/').append(tag)
                    .append(" [").append(Thread.currentThread().getName()).append("] ").append(text).append("\r\n");
            if (tr != null) {
                line.append(Log.getStackTraceString(tr)).append("\r\n");
            }
            OutputStream out = null;
            try {
                if (file.length() > MAX_FILE_SIZE) {
                    File old = new File(file.getParent(), LOG_FILE_NAME + ".1");
                    old.delete();
                    file.renameTo(old);
                }
                out = new FileOutputStream(file, true);
                out.write(line.toString().getBytes("UTF-8"));
            } catch (IOException e) {
                Log.w(DEFAULT_TAG, "log write failed: " + e);
            } finally {
                IOUtils.closeQuietly(out);
            }
        }
    }
}
