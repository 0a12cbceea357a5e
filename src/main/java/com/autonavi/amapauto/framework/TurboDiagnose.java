/*
 * Keeps a crash budget for a native runtime detector in a small "count.txt" file, which holds
 * "current/max" under the config path. setConfigPath, and optionally debug, must come before init.
 * init passes the paths to native code, loads the count, and enables detection only while current
 * is below max. Each crash call adds one to the count and writes it back, or disables detection
 * and deletes the file once the budget runs out. Debug mode skips the count check entirely.
 */
package com.autonavi.amapauto.framework;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import unnamed.ExceptionReporter;

public class TurboDiagnose {
    private static final String TAG = "turbo";
    private static final String ENCODING = "UTF-8";
    /**
     * Appended straight to _configPath, which setConfigPath ends with "/detect/" when it is
     * non-empty.
     */
    private static final String FILE_COUNT = "count.txt";

    static class InstanceHolder {
        private static final TurboDiagnose INSTANCE = new TurboDiagnose();

        private InstanceHolder() {
        }
    }

    public static TurboDiagnose getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private boolean _enable;
    private boolean _debug;
    private boolean _init;
    private String _configPath;
    /**
     * Loaded from the count file by readCount and saved back by writeCount. Both stay 0 until a
     * count file is read.
     */
    private int _cur_time;
    private int _max_time;

    public TurboDiagnose() {
        _init = false;
        _configPath = null;

        _enable = false;
        _debug = false;
        _cur_time = 0;
        _max_time = 0;
    }

    /**
     * A negative value in either field makes the check fail. For example, 2/5 passes, while 5/5
     * and -1/5 fail.
     */
    private boolean checkCount() {
        if (_cur_time < 0 || _max_time < 0) {
            return false;
        }
        return _cur_time < _max_time;
    }

    /**
     * Deleting the file means the next init's readCount finds nothing, so detection stays off
     * until a new count file appears. The return value is always true.
     */
    private boolean disable() {
        _enable = false;

        File f = new File(_configPath + FILE_COUNT);
        if (f.exists()) {
            f.delete();
        }
        return true;
    }

    private String getLogFile() {
        return Environment.getExternalStorageDirectory() + "/amapauto9/detect/" + "runtime_detector_log.txt";
    }

    private String getLogPath() {
        return Environment.getExternalStorageDirectory() + "/amapauto9/detect/";
    }

    private static native void nativeDebug();

    private static native boolean nativeInit();

    private static native void nativeSetConfigPath(String path);

    private static native void nativeSetLogPath(String path);

    /**
     * Content "2/5" sets cur=2, max=5 and returns true. "5", or "2/5/7", splits into a part count
     * other than 2 and returns false with the fields unchanged.
     */
    private boolean readCount() {
        String content = readFile(_configPath + FILE_COUNT, false);
        if (content == null) {
            return false;
        }

        String[] nums = content.split("/");
        if (nums.length == 2) {
            try {
                // If nums[1] fails to parse, _cur_time has already been overwritten, which is why
                // the warning logs the mixed values.
                _cur_time = Integer.parseInt(nums[0]);
                _max_time = Integer.parseInt(nums[1]);
            } catch (NumberFormatException e) {
                ExceptionReporter.report(e);
                Log.w(TAG, "content=" + content + ",count=" + _cur_time + " / " + _max_time);
                return false;
            }
            Log.i(TAG, "count=" + _cur_time + " / " + _max_time);
            return true;
        }
        return false;
    }

    /**
     * Returns null when the file is missing or any read fails, and an empty file yields "".
     * readLine strips line endings, so with line false "2/5\n" reads as "2/5".
     */
    private String readFile(String sPath, boolean line) {
        File file = new File(sPath);
        if (!file.exists()) {
            return null;
        }
        boolean bException = false;
        StringBuilder sb = new StringBuilder();
        InputStreamReader reader = null;
        FileInputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = new FileInputStream(file);
            reader = new InputStreamReader(inputStream, ENCODING);
            bufferedReader = new BufferedReader(reader);

            String str = null;
            // Joins all lines; with line set, each one is followed by "\n".
            while ((str = bufferedReader.readLine()) != null) {
                sb.append(str);
                if (line) {
                    sb.append("\n");
                }
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
            bException = true;
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                // noop
            }
        }

        if (!bException) {
            return sb.toString();
        }

        return null;
    }

    private boolean writeCount() {
        StringBuilder sb = new StringBuilder();
        sb.append(_cur_time);
        sb.append("/");
        sb.append(_max_time);
        return writeFile(_configPath, _configPath + FILE_COUNT, sb.toString());
    }

    /**
     * Creates the directory chain if needed and reports any failure as false.
     */
    private boolean writeFile(String sDir, String sPath, String content) {
        File dir = new File(sDir);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return false;
            }
        }
        File file = new File(sPath);
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                boolean b = file.createNewFile();
                if (!b) {
                    return false;
                }
            }

            // Opened without append, so each write replaces the whole file, which keeps only the
            // latest count.
            fos = new FileOutputStream(file);
            fos.write(content.getBytes());
        } catch (FileNotFoundException e) {
            ExceptionReporter.report(e);
            return false;
        } catch (IOException e) {
            ExceptionReporter.report(e);
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    ExceptionReporter.report(e);
                }
            }
        }
        return true;
    }

    /**
     * With 1/3 loaded, a crash makes it 2/3, logs "remain 1" and saves. The next crash makes it
     * 3/3, fails checkCount, and disables detection and deletes the file. Nothing happens while
     * disabled.
     */
    public void crash() {
        if (!_enable) {
            return;
        }

        _cur_time++;
        if (checkCount()) {
            StringBuilder sb = new StringBuilder();
            sb.append("crash, remain ");
            sb.append(Integer.toString(_max_time - _cur_time));
            Log.w(TAG, sb.toString());
            writeCount();
        } else {
            Log.w(TAG, "crash, disable");
            disable();
        }
    }

    /**
     * Must come before init to have effect there, because init reads _debug to decide whether to
     * skip the count file.
     */
    public void debug() {
        _debug = true;
        nativeDebug();
    }

    public String getLogContent() {
        return readFile(getLogFile(), true);
    }

    /**
     * Runs once only: a later call returns at once even if the first call left detection disabled.
     */
    public void init() {
        if (_init) {
            return;
        }
        _init = true;

        // The native side gets both paths before the count check, so they are set even when
        // detection stays disabled.
        nativeSetConfigPath(_configPath);
        nativeSetLogPath(getLogPath());

        if (!_debug) {
            // A missing or malformed count file leaves detection off without deleting anything.
            if (!readCount()) {
                return;
            }
            if (!checkCount()) {
                Log.w(TAG, "checkCount fail");
                disable();
                return;
            }
        }
        _enable = true;
        nativeInit();
    }

    public boolean isEnable() {
        return _enable;
    }

    /**
     * A null path throws on length(). An empty path stays "", which makes the count file the
     * relative path "count.txt".
     */
    public void setConfigPath(String path) {
        _configPath = path;
        if (_configPath.length() != 0) {
            _configPath = _configPath + "/detect/";
        }
    }

}
