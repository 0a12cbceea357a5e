/*
 * Buffers log calls into a queue and runs them on one low-priority background thread, so callers
 * never format or touch disk themselves. d() turns arguments into strings on the caller's thread
 * and then queues one task per enabled sink. When logcat output is on, the task writes to logcat
 * and the external console; when file logging is on, FileLogger collects lines and flushes them to
 * autologLoc.log. Messages mark argument slots with "{?}". init must run first, because file
 * writes need applicationContext. setIsWriteFile broadcasts the file-logging switch, and non-main
 * processes listen for it through writeLogBroadcastReceiver.
 */
package com.autonavi.amapauto.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.autonavi.amapauto.utils.console.ExternalConsole;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ExceptionReporter;

public class ALLog {
    public static final String ACTION_CLOSE_LOG = "com.autonavi.amapauto.action_close_log";
    public static final String ACTION_OPEN_LOG = "com.autonavi.amapauto.action_open_log";
    private static final String CHARSETNAME_UTF8 = "UTF-8";
    /**
     * Zero means the process has not been looked up yet. Once isMainProcess() sets it, the cached
     * isMainProcess result is returned.
     */
    private static int PID = 0;
    /**
     * Placeholder that splitParams cuts messages on; each occurrence is replaced by the next
     * argument.
     */
    private static final String SEPARATOR = "{?}";
    private static Context applicationContext = null;
    /**
     * Created lazily and reused by formatDate, which runs only inside FileLogger.write on the
     * logger thread.
     */
    private static Calendar calendar = null;
    private static FileLogger fileLogger = new FileLogger();
    private static boolean isLogcat = true;
    private static boolean isMainProcess = false;
    private static boolean isWriteFile = false;
    /**
     * The open action turns file logging on and re-checks the directory. Any other action it
     * receives, in practice the close action, turns file logging off.
     */
    public static BroadcastReceiver writeLogBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.autonavi.amapauto.action_open_log".equals(intent.getAction())) {
                ALLog.isWriteFile = true;
                ALLog.fileLogger.checkLogFile();
                return;
            }
            ALLog.isWriteFile = false;
        }
    };

    /**
     * Collects formatted lines in memory and writes them to the log directory in batches. All its
     * methods run on the logger thread, except isLogFile and checkLogFile, which the caller or the
     * receiver may invoke.
     */
    static class FileLogger {
        private static final String FILE_NAME = "autologLoc.log";
        /**
         * 20 × 1024 × 1024 bytes; a file larger than this is rotated before the next flush.
         */
        private static final long MAX_FILE_SIZE = 20971520;
        /**
         * Rotation drops ".9" and shifts ".8" to ".9", so with 8 here up to nine numbered backups
         * can exist alongside the live file.
         */
        public static int MAX_LOG_NUMBER = 8;
        /**
         * Character count of the buffer, 200 × 1024, at which a flush is forced regardless of
         * time.
         */
        private final int MAX_CACHE_SIZE = 204800;
        private StringBuilder buffer = new StringBuilder();
        private String filePath = null;
        public boolean isCheckedLogDir = false;
        private boolean isLogFileExist = false;
        /**
         * elapsedRealtime of the last flush. Starting at 0 lets the first write flush at once, as
         * long as uptime is over 2 seconds.
         */
        private long lastSaveLogTime = 0;
        private File mCurrentLogFile;

        /**
         * Nothing happens without applicationContext, and isCheckedLogDir then stays false so
         * isLogFile retries later. A plain file sitting at the directory path is deleted, but the
         * directory is not created here. isLogFileExist is only set to true, and only when writing
         * is enabled and the directory already exists.
         */
        private void checkLogFile() {
            if (ALLog.applicationContext != null) {
                this.filePath = ALLog.getLogFileDir(ALLog.applicationContext);
                File logDir = new File(this.filePath);
                if (logDir.exists() && !logDir.isDirectory()) {
                    logDir.delete();
                }
                this.isCheckedLogDir = true;
                if (ALLog.isWriteFile) {
                    File logDir1 = new File(this.filePath);
                    if (logDir1.exists() && logDir1.isDirectory()) {
                        this.isLogFileExist = true;
                    }
                }
            }
        }

        /**
         * Runs before every flush. The log file is created only if its parent directory exists;
         * otherwise writeFile fails and returns false.
         */
        private void checkFile() {
            if (this.mCurrentLogFile == null) {
                this.mCurrentLogFile = new File(this.filePath, FILE_NAME);
            }
            try {
                if (!this.mCurrentLogFile.exists()) {
                    if (this.mCurrentLogFile.getParentFile().exists()) {
                        this.mCurrentLogFile.createNewFile();
                    }
                } else if (this.mCurrentLogFile.length() > 20971520) {
                    resetLogFiles();
                }
            } catch (IOException e) {
                ExceptionReporter.report(e);
            }
        }

        /**
         * Example: .9 is deleted, then .8→.9 down to .1→.2, then the live file becomes .1 and an
         * empty live file is created. The timing note it appends is picked up by the flush that
         * triggered rotation, because write reads the buffer after checkFile returns.
         */
        private void resetLogFiles() throws IOException {
            long time = System.currentTimeMillis();
            String filParent = this.mCurrentLogFile.getParent();
            String fileName = this.mCurrentLogFile.getName();
            File lastFile = new File(filParent, this.mCurrentLogFile.getName() + "." + (MAX_LOG_NUMBER + 1));
            if (lastFile.exists()) {
                lastFile.delete();
            }
            for (int i = MAX_LOG_NUMBER; i > 0; i--) {
                File oldFile = new File(filParent, this.mCurrentLogFile.getName() + "." + i);
                if (oldFile.exists()) {
                    oldFile.renameTo(new File(filParent, this.mCurrentLogFile.getName() + "." + (i + 1)));
                }
            }
            this.mCurrentLogFile.renameTo(new File(filParent, this.mCurrentLogFile.getName() + "." + 1));
            this.mCurrentLogFile = new File(filParent, fileName);
            this.mCurrentLogFile.createNewFile();
            this.buffer.append("-------resetLogFiles花了" + (System.currentTimeMillis() - time) + "毫秒-------\r\n");
        }

        /**
         * Appends the bytes to the current file and reports success. It returns false if there is
         * no context or the open or write throws an Exception. Errors other than Exceptions are
         * re-thrown after the stream is closed. Close failures are ignored.
         */
        private boolean writeFile(byte[] data, boolean append) {
            if (ALLog.applicationContext == null) {
                return false;
            }
            OutputStream fileOutputStream = null;
            try {
                OutputStream stream = new FileOutputStream(this.mCurrentLogFile, append);
                try {
                    stream.write(data);
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException closeError) {
                        }
                    }
                    return true;
                } catch (Exception writeError) {
                    fileOutputStream = stream;
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException closeError) {
                        }
                    }
                    return false;
                } catch (Throwable writeThrowable) {
                    fileOutputStream = stream;
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException closeError) {
                        }
                    }
                    throw writeThrowable;
                }
            } catch (Exception openError) {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException closeError) {
                    }
                }
                return false;
            } catch (Throwable openThrowable) {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException closeError) {
                    }
                }
                throw openThrowable;
            }
        }

        /**
         * Checks the directory lazily on first use. File logging counts as active only when it is
         * checked, switched on and the directory was found.
         */
        public boolean isLogFile() {
            if (!this.isCheckedLogDir) {
                checkLogFile();
            }
            if (!this.isCheckedLogDir || !ALLog.isWriteFile || !this.isLogFileExist) {
                return false;
            }
            return true;
        }

        /**
         * Builds one line per call. Example: tag "Map", thread "main", msg "a={?}", args ["1"]
         * gives "<date> ##/Map:[main]a=1\r\n".
         */
        public void write(String tag, long time, String threadName, String msg, Object... args) {
            ALLog.formatDate(this.buffer, time);
            this.buffer.append("##");
            this.buffer.append("/").append(tag).append(":");
            this.buffer.append("[").append(threadName).append("]");
            ALLog.msgFromParams(this.buffer, msg, args);
            this.buffer.append("\r\n");
            boolean isWrite = false;
            // Lines stay in memory until a later write call either fills the buffer or comes more
            // than 2000 ms after the last flush. No timer flushes a quiet buffer.
            if (this.buffer.length() >= 204800) {
                this.buffer.append("-------------！！！！警告！！！！警告 【log输出太频繁，请检查2秒内的log输出情况】-------------\r\n");
                isWrite = true;
            } else if (SystemClock.elapsedRealtime() - this.lastSaveLogTime > 2000) {
                isWrite = true;
            }
            if (isWrite) {
                long startSaveTime = System.currentTimeMillis();
                try {
                    ALLog.fileLogger.checkFile();
                    writeFile(this.buffer.toString().getBytes("UTF-8"), true);
                } catch (UnsupportedEncodingException e) {
                    ExceptionReporter.report(e);
                }
                long diff = System.currentTimeMillis() - startSaveTime;
                long bufferSize = (long) this.buffer.length();
                // The flush time and buffer reset happen even if writeFile returned false, so a
                // failed batch is dropped rather than retried.
                this.lastSaveLogTime = SystemClock.elapsedRealtime();
                this.buffer.setLength(0);
                // A flush slower than one second seeds the emptied buffer with a note. The note
                // gives the queue length, characters written and milliseconds taken, and goes out
                // with the next batch.
                if (diff > 1000) {
                    this.buffer.append("-------写Log文件超时，").append("当前队列个数：").append(LoggerThread.getInstance().taskLogList.size()).append(",当前写").append(bufferSize).append("个字符,耗时").append(diff).append("毫秒-------\r\n");
                }
            }
        }
    }

    /**
     * Singleton created lazily through the holder class. Creating it starts the one
     * "ALLoggerThread" that runs queued tasks in order.
     */
    static class LoggerThread {
        private static LoggerThread instance;
        private boolean isRunning;
        private final Object locker;
        private List<Runnable> taskLogList;

        static class LoggerThreadHodler {
            private static final LoggerThread INSTANCE = new LoggerThread();

            private LoggerThreadHodler() {
            }
        }

        private LoggerThread() {
            this.locker = new Object();
            // Synchronized because any thread may add tasks while the logger thread removes them.
            this.taskLogList = Collections.synchronizedList(new LinkedList());
            initThread();
        }

        private static LoggerThread getInstance() {
            return LoggerThreadHodler.INSTANCE;
        }

        public void destory() {
        }

        private void initThread() {
            this.isRunning = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Any InterruptedException from waiting is reported and the loop continues.
                    LoggerThread.this.setLowThreadPriority();
                    while (LoggerThread.this.isRunning) {
                        try {
                            LoggerThread.this.excuteTask();
                        } catch (InterruptedException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }
            }, "ALLoggerThread").start();
        }

        private void setLowThreadPriority() {
            try {
                // 19 is the lowest Linux nice level and 1 is Thread.MIN_PRIORITY. Failures are
                // ignored, so logging works at default priority.
                Process.setThreadPriority(19);
                Thread.currentThread().setPriority(1);
            } catch (Throwable th) {
            }
        }

        /**
         * Runs at most one task per call and swallows anything it throws, so one bad task cannot
         * stop the thread. When the list is empty, it waits; the empty check is made while holding
         * locker. Producers add before taking locker to notify, so a task added after the check
         * still wakes this wait.
         */
        private void excuteTask() throws InterruptedException {
            if (this.taskLogList.size() > 0) {
                try {
                    this.taskLogList.remove(0).run();
                } catch (Throwable th) {
                }
            } else {
                synchronized (this.locker) {
                    while (this.taskLogList.isEmpty()) {
                        this.locker.wait();
                    }
                }
            }
        }

        private void notifyLock() {
            try {
                synchronized (this.locker) {
                    this.locker.notify();
                }
            } catch (Throwable th) {
            }
        }

        /**
         * Time and thread name are captured on the caller's thread so the console shows the real
         * origin. Placeholder substitution and logcat output happen later on the logger thread.
         */
        public void d(final String tag, final String msg, final Object... args) {
            final long now = System.currentTimeMillis();
            final String currentThreadName = Thread.currentThread().getName();
            this.taskLogList.add(new Runnable() {
                @Override
                public void run() {
                    StringBuilder logMsg = new StringBuilder();
                    ALLog.msgFromParams(logMsg, msg, args);
                    Log.d(tag, logMsg.toString());
                    ExternalConsole.getInstance().write(tag, now, currentThreadName, logMsg.toString());
                }
            });
            notifyLock();
        }

        /**
         * Queues a logcat error with the throwable; unlike d, nothing goes to the external
         * console.
         */
        public void e(final String tag, final String msg, final Throwable tr, final Object... args) {
            this.taskLogList.add(new Runnable() {
                @Override
                public void run() {
                    StringBuilder logMsg = new StringBuilder();
                    ALLog.msgFromParams(logMsg, msg, args);
                    Log.e(tag, logMsg.toString(), tr);
                }
            });
            notifyLock();
        }

        /**
         * Queues the file write and the console enqueue as one task, both stamped with the
         * caller's time and thread name.
         */
        public void write(final String tag, final String msg, final Object... args) {
            final long now = System.currentTimeMillis();
            final String currentThreadName = Thread.currentThread().getName();
            this.taskLogList.add(new Runnable() {
                @Override
                public void run() {
                    ALLog.fileLogger.write(tag, now, currentThreadName, msg, args);
                    ExternalConsole.getInstance().enqueue(tag, now, currentThreadName, msg, args);
                }
            });
            notifyLock();
        }
    }

    /**
     * Arguments are converted with String.valueOf before queuing, so later changes to the argument
     * objects do not alter the text. Logcat and file each get their own task, and both share the
     * same params array.
     */
    public static void d(String tag, String msg, Object... args) {
        Object[] params = null;
        if (isLog()) {
            params = toParamsString(args);
        }
        if (isLogcat) {
            LoggerThread.getInstance().d(tag, msg, params);
        }
        if (fileLogger.isLogFile()) {
            LoggerThread.getInstance().write(tag, msg, params);
        }
    }

    public static void e(String tag, String msg, Throwable tr, Object... args) {
    }

    /**
     * Calendar fields 1, 2, 5, 11, 12, 13, 14 are year, zero-based month (hence +1), day, hour,
     * minute, second and millisecond. Nothing is zero-padded, so 09:05:03.007 prints as "9:5:3.7".
     */
    private static void formatDate(StringBuilder buffer, long time) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(time);
        buffer.append(calendar.get(1));
        buffer.append("-");
        buffer.append(calendar.get(2) + 1);
        buffer.append("-");
        buffer.append(calendar.get(5));
        buffer.append(" ");
        buffer.append(calendar.get(11));
        buffer.append(":");
        buffer.append(calendar.get(12));
        buffer.append(":");
        buffer.append(calendar.get(13));
        buffer.append(".");
        buffer.append(calendar.get(14));
        buffer.append(" ");
    }

    /**
     * The path depends only on PathUtils, so callers such as getLogStateTab can pass null.
     */
    public static String getLogFileDir(Context context) {
        StringBuilder b = new StringBuilder();
        b.append(PathUtils.getAutoLogRootPath()).append("/autolog/");
        return b.toString();
    }

    public static String getLogStateTab() {
        StringBuilder b = new StringBuilder();
        b.append(getLogFileDir(null)).append("openSdkLog");
        return b.toString();
    }

    /**
     * Must run before file logging can work. Only non-main processes register the receiver; the
     * main process changes the flags directly through setIsWriteFile.
     */
    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
        if (!isMainProcess()) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.autonavi.amapauto.action_open_log");
            intentFilter.addAction("com.autonavi.amapauto.action_close_log");
            AppContextHolder.getInstance().getApplication().registerReceiver(writeLogBroadcastReceiver, intentFilter);
        }
    }

    public static boolean isLog() {
        return isLogcat || fileLogger.isLogFile();
    }

    /**
     * PID is assigned before the lookup, so the result is cached even if the lookup throws or
     * finds no ActivityManager. Later calls return that first answer. The process counts as main
     * when its name equals the package name.
     */
    public static boolean isMainProcess() {
        String processName = "";
        if (PID != 0) {
            return isMainProcess;
        }
        try {
            PID = Process.myPid();
            Context context = AppContextHolder.getInstance().getApplication().getApplicationContext();
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (!(activityManager == null || activityManager.getRunningAppProcesses() == null)) {
                for (RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                    if (processInfo.pid == PID) {
                        processName = processInfo.processName;
                    }
                }
                isMainProcess = context.getPackageName().equals(processName);
            }
        } catch (Exception e) {
            isMainProcess = false;
        }
        return isMainProcess;
    }

    /**
     * Example: "x={?}, y={?}" with ["1","2"] splits into ["x=", ", y="] and yields "x=1, y=2".
     * Extra arguments are dropped. With fewer arguments, the remaining pieces are appended with
     * their placeholders removed. A null message appends nothing, and null args append the message
     * unchanged.
     */
    private static void msgFromParams(StringBuilder buffer, String msg, Object... args) {
        if (msg != null) {
            if (args == null) {
                buffer.append(msg);
                return;
            }
            String[] parts = splitParams(msg);
            int lastIndex = Math.min(parts.length, args.length);
            for (int index = 0; index < lastIndex; index++) {
                Object value = args[index];
                buffer.append(parts[index]);
                buffer.append(value);
            }
            for (int index2 = lastIndex; index2 < parts.length; index2++) {
                buffer.append(parts[index2]);
            }
        }
    }

    /**
     * The broadcast lets other processes' receivers follow the switch, while this process updates
     * its own flag first. Enabling also re-checks the directory, so isLogFileExist can become
     * true.
     */
    public static void setIsWriteFile(boolean bIsWriteFile) {
        isWriteFile = bIsWriteFile;
        if (isWriteFile) {
            fileLogger.checkLogFile();
            AppContextHolder.getInstance().getApplication().sendBroadcast(new Intent("com.autonavi.amapauto.action_open_log"));
            return;
        }
        AppContextHolder.getInstance().getApplication().sendBroadcast(new Intent("com.autonavi.amapauto.action_close_log"));
    }

    public static void setLog(boolean islog) {
        isLogcat = islog;
    }

    /**
     * Example: "{?}b" gives ["", "b"]. A trailing "{?}" adds no empty last piece, because text
     * after the final separator is kept only if it is non-empty.
     */
    private static String[] splitParams(String msg) {
        List<String> items = new ArrayList<>();
        int sepLength = SEPARATOR.length();
        int sepIndex = msg.indexOf(SEPARATOR);
        int offset = 0;
        while (sepIndex >= 0) {
            items.add(msg.substring(offset, sepIndex));
            offset = sepIndex + sepLength;
            sepIndex = msg.indexOf(SEPARATOR, offset);
        }
        if (offset < msg.length()) {
            items.add(msg.substring(offset));
        }
        return (String[]) items.toArray(new String[0]);
    }

    /**
     * Returns null for no arguments, which msgFromParams treats as "print the message as is". Null
     * elements become the text "null".
     */
    private static Object[] toParamsString(Object... args) {
        if (args == null || args.length <= 0) {
            return null;
        }
        int length = args.length;
        Object[] params = new Object[length];
        for (int i = 0; i < length; i++) {
            params[i] = String.valueOf(args[i]);
        }
        return params;
    }
}
