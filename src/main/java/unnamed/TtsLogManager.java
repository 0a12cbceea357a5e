/*
 * Copies a slice of TTS log lines around the current time back into the log and remembers where
 * each slice ended, so the next slice starts after it. triggerCut searches every file in the TTS
 * log directory from newest to oldest, skipping debug.log and .pcm files, and triggerMitCut
 * searches only debug.log. Both act only while the persisted status flag is true, and both hand
 * the work to TaskManager.run. cutLogFile finds the last line containing the formatted timestamp
 * and gathers lines backwards from it into ttsLogList, possibly across several files. It then
 * writes them out in file order and persists the end line number, plus the file name for TTS cuts;
 * if nothing matches, it cuts from the last line of the newest file instead.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.PathUtils;
import com.autonavi.amapauto.utils.SharedPreferencesUtil;
import com.autonavi.amapauto.utils.task.TaskManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Tts日志管理类
 */
public class TtsLogManager {
    /**
     * Used as the tag for debug output and as the second argument of every alc_e call.
     */
    private static final String managerName = "AutoIssttsManager";

    /**
     * 单例
     */
    private static TtsLogManager instance = null;

    /**
     * 缓存
     */
    private SharedPreferencesUtil prefs = null;

    /**
     * The format has one-second resolution, and matching is by substring, so only log lines that
     * carry a time in this same format can be found.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yy/MM/dd-HH:mm:ss");

    /**
     * File holding the end line of the current cut; it is set only while ttsLogList is still
     * empty, so it names the first file read.
     */
    private String saveFileName = "";

    /**
     * Zero-based index of that end line in saveFileName, persisted as tts_number or mit_tts_number
     * when the cut is written.
     */
    private int saveNumber = 0;

    /**
     * True while the gathered window is not yet full and the caller should read the next older
     * file; once false, the next pass that gathers lines writes them out.
     */
    private boolean scanContinues = true;

    /**
     * Log标签
     */
    public final String logTag = "isstts";

    /**
     * Lines gathered for the current cut, newest first while collecting and across files; each
     * entry point clears it before scanning.
     */
    private List<String> ttsLogList;

    private TtsLogManager() {
        ttsLogList = new ArrayList<String>();
        prefs = new SharedPreferencesUtil("cloud_status_tts");
    }

    /**
     * Creates the single instance on the first call, with no locking.
     */
    public static TtsLogManager getInstance() {
        if (instance == null) {
            instance = new TtsLogManager();
        }
        return instance;
    }

    /**
     * Stores the end line of the last written TTS cut; cutLogFile reads it back to start the next
     * cut of the same file just after it.
     */
    public void setTtsNumber(int number) {
        if (prefs != null) {
            prefs.putInt("tts_number", number);
        }
    }

    public void setTtsFileName(String filename) {
        if (prefs != null) {
            prefs.put("tts_file_name", filename);
        }
    }

    /**
     * Returns "" when nothing was saved, which never matches a real file name, so the next file is
     * treated as new.
     */
    public String getTtsFileName() {
        String tmpStr = "";
        if (prefs != null) {
            tmpStr = prefs.getString("tts_file_name", "");
        }
        return tmpStr;
    }

    /**
     * This flag gates both triggerCut and triggerMitCut.
     */
    public void setTtsStatus(boolean status) {
        if (prefs != null) {
            prefs.putBoolean("tts_status", status);
        }
    }

    public boolean getTtsStatus() {
        boolean status = false;
        if (prefs != null) {
            status = prefs.getBoolean("tts_status", false);
        }
        return status;
    }

    public int getTtsNumber() {
        int tmpNumber = 0;
        if (prefs != null) {
            tmpNumber = prefs.getInt("tts_number", 0);
        }
        return tmpNumber;
    }

    /**
     * Kept apart from tts_number because debug.log cuts track their own position; a value of 0 or
     * less makes the MIT path treat debug.log as not cut before.
     */
    public void setMitTtsNumber(int number) {
        if (prefs != null) {
            prefs.putInt("mit_tts_number", number);
        }
    }

    public int getMitTtsNumber() {
        int tmpNumber = 0;
        if (prefs != null) {
            tmpNumber = prefs.getInt("mit_tts_number", 0);
        }
        return tmpNumber;
    }

    /**
     * Reads the whole file and copies up to 100 lines, newest line first, into ttsLogList. Returns
     * true only when the collected lines were written to the log and the line number (and, for TTS
     * cuts, the file name) were saved.
     */
    private boolean cutLogFile(String timeStampString, File file, boolean needLastSupplement, boolean isMit) {
        // Stays false on every failure path and whenever lines were gathered but the window is not
        // yet full.
        boolean result = false;
        Logger.d(managerName, "timestamp:{?};file:{?};isLastSupplement:{?}", timeStampString, file.getName(),
                needLastSupplement);
        if (file.exists()) {
            ArrayList<String> logLists = new ArrayList<String>();
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String tempString = null;
                while ((tempString = reader.readLine()) != null) {
                    logLists.add(tempString);
                }

                int size = 0;
                int index = 0;
                // An empty list means this is the first file of the cut, so the end line must be
                // located; otherwise the list is topped up from this older file's tail.
                if (ttsLogList.size() <= 0) {

                    if (!needLastSupplement) {
                        // Searching the reversed copy finds the last line containing the
                        // timestamp. The forward loop below then takes the first line containing
                        // that whole text, so when identical lines repeat, the earliest copy is
                        // used.
                        ArrayList<String> logListsClone = (ArrayList<String>) logLists.clone(); //获取到数组倒转后的值；
                        String timeStampAccurate = "";
                        Collections.reverse(logListsClone);
                        for (int i = 0; i < logListsClone.size(); i++) {
                            if (logListsClone.get(i).contains(timeStampString)) {
                                timeStampAccurate = logListsClone.get(i);
                                break;
                            }
                        }
                        logListsClone.clear();
                        Logger.d(managerName, "timeStampAccurate:{?}", timeStampAccurate);

                        if (!TextUtils.isEmpty(timeStampAccurate)) {
                            for (int i = 0; i < logLists.size(); i++) {
                                if (logLists.get(i).contains(timeStampAccurate)) { //数组顺读；
                                    index = i;  //获取到timeStamp左右的位置;
                                    saveFileName = file.getName(); //获取到文件名字
                                    saveNumber = index;
                                    break;
                                }
                            }
                        }
                    } else {
                        // The fallback uses the file's last line as the end line, whatever its
                        // time.
                        index = logLists.size() - 1;
                        saveFileName = file.getName(); //获取到文件名字
                        saveNumber = index;
                        Logger.d(managerName, "LastSupplement cut last index:{?}", index);
                    }

                    if (index > 0) {
                        /**
                         * 1、一个文件中行数大于100行
                         * 1.1 改行文件为当前文件名
                         * 1.2 改行文件为新的文件名
                         * 2、一个文件中行数小于100行
                         */
                        //裁剪片段
                        int endIndex = 0;
                        // The file counts as new when, for MIT, no end line has been saved, and
                        // for TTS, when the saved file name differs from this file's name.
                        if (isMit ? getMitTtsNumber() <= 0 : !getTtsFileName().equalsIgnoreCase(file.getName())) {
                            //新的文件
                            if (index >= 100) {
                                size = index - 100 + 1;
                                scanContinues = false;
                            } else {
                                size = 0;
                            }
                        } else {
                            //此文件之前读过
                            if (isMit) {
                                //mit
                                size = getMitTtsNumber() + 1;
                                // For a file cut before, copying starts just after the saved end
                                // line and stops scanning regardless of how many lines that gives.
                                endIndex = getMitTtsNumber();
                            } else {
                                //讯飞
                                size = getTtsNumber() + 1;
                                endIndex = getTtsNumber();
                            }
                            scanContinues = false;
                        }
                    } else {
                        size = -1;
                    }
                } else {
                    int endIndex = 0;
                    index = logLists.size() - 1;
                    // size leaves room only for the lines still missing out of 100. With 30 lines
                    // held and a 200-line file, index 199 gives size 130, so 70 lines are added
                    // and scanning stops. With a 50-line file, size is -20 and is clamped to 0, so
                    // the whole file is added and scanning goes on.
                    size = index - (100 - ttsLogList.size()) + 1;
                    if (size >= 0) {
                        scanContinues = false;
                    } else {
                        size = 0;
                    }
                    // Only debug.log can hold a saved MIT position, so the resume check for MIT
                    // applies only to that file.
                    if (isMit) {
                        //mit
                        if (getDebugLogName().equalsIgnoreCase(file.getName())) {
                            // If the saved line from the last cut is at or past the computed start,
                            // start just after it instead, so lines already sent are not sent again.
                            // Scanning then stops.
                            if (getMitTtsNumber() >= size) {
                                size = getMitTtsNumber() + 1;
                                endIndex = ttsLogList.size();
                                scanContinues = false;
                            }
                        }
                    } else {
                        //讯飞
                        if (getTtsFileName().equalsIgnoreCase(file.getName())) {
                            if (getTtsNumber() >= size) {
                                size = getTtsNumber() + 1;
                                endIndex = ttsLogList.size();
                                scanContinues = false;
                            }
                        }
                    }
                }
                Logger.d(managerName, "size:" + size + "；index:" + index);
                // The loop runs when there is at least one line to copy, or when earlier files
                // already supplied lines.
                if (size >= 0 && (index >= size || ttsLogList.size() > 0)) {
                    // Lines are appended from the end line backwards, so the list holds newest
                    // lines first.
                    while (index >= size && index >= 0) {
                        ttsLogList.add(logLists.get(index--));
                    }
                    Logger.d(managerName, "mTtsLogList.size() =" + ttsLogList.size());
                    // The slice is written out only once scanning has stopped; otherwise the lines
                    // stay in ttsLogList for the caller's next file.
                    if (!scanContinues) {
                        Logger.alc_e(logTag, managerName, "tts Logger cut success start\u3002size:{?};mSaveFileName:{?};mSaveNumber:{?}",
                                null, ttsLogList.size(), saveFileName, saveNumber);
                        String log;
                        // Reversing restores file order, oldest first, before each line is logged.
                        Collections.reverse(ttsLogList);
                        for (int j = 0; j < ttsLogList.size(); j++) {
                            log = ttsLogList.get(j);
                            Logger.alc_e(logTag, managerName, log, null);
                        }

                        // Saving the end line, and for TTS cuts the file name, lets the next cut
                        // of the same file start just after it.
                        if (!isMit) {
                            // The saved values are those from the first file read, not from older
                            // files used to top up.
                            setTtsFileName(saveFileName);
                        }
                        if (isMit) {
                            setMitTtsNumber(saveNumber);
                        } else {
                            setTtsNumber(saveNumber);
                        }
                        // Clearing these keeps the next cut from starting with this cut's file and
                        // line.
                        saveFileName = "";
                        saveNumber = 0;
                        Logger.alc_e(logTag, managerName, "tts Logger cut success end", null);
                        result = true;
                    }
                } else {
                    Logger.alc_e(logTag, managerName, "error size = " + size, null);
                }
            } catch (FileNotFoundException e) {
                Logger.alc_e(logTag, managerName, "FileNotFoundException:", e);
            } catch (IOException e) {
                Logger.alc_e(logTag, managerName, "IOException:", e);
            } catch (IndexOutOfBoundsException e) {
                // This also catches a bad index from the gathering loop; the cut is only logged
                // and reported as not written.
                Logger.alc_e(logTag, managerName, "IndexOutOfBoundsException:", e);
            } catch (Exception e) {
                Logger.alc_e(logTag, managerName, "Exception:", e);
            } finally {
                // Closing in finally runs on success and on every caught exception; a failed close
                // is ignored.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else {
            Logger.alc_e(logTag, managerName, "tts Logger no exist,file:" + file.getAbsolutePath(), null);
        }
        return result;
    }

    /**
     * Returns true only when one cut was written, either at the timestamp or from the newest
     * file's last line.
     */
    private boolean cutLogFiles(String timestamp) {
        File logFile = new File(getLogDirPath());
        if (logFile.exists()) {
            File[] files = logFile.listFiles();
            if ((files != null && files.length > 0)) {
                //有文件
                Logger.d(managerName, " files:" + files.toString());
                //进行排序，根据修改时间
                Arrays.sort(files, new Comparator() {
                    // Compares the second file with the first, so the newest file sorts first:
                    // times 200 and 100 give file order 200, 100.
                    public int compare(Object o1, Object o2) {
                        File file1 = (File) o1;
                        File file2 = (File) o2;
                        return Long.compare(file2.lastModified(), file1.lastModified());
                    }
                });

                // After the sort this is the most recently modified file.
                String latestFileName = files[0].getName();
                Logger.alc_e(logTag, managerName, "latestFileName:" + latestFileName, null);

                // Both are reset here because cutLogFile reads them to decide between a new cut
                // and topping up.
                ttsLogList.clear();
                scanContinues = true;
                for (File file : files) {
                    // debug.log belongs to the MIT path and .pcm files are not line logs, so both
                    // are excluded from this scan.
                    if (TextUtils.equals(file.getName(), getDebugLogName()) || file.getName().contains(".pcm")) {
                        Logger.d(managerName, " xunfei tts log exclude mit file");
                        continue;
                    }
                    if (cutLogFile(timestamp, file, false, false)) {
                        //获取到数据
                        return true;
                    } else {
                        // scanContinues false without a written cut means this cut cannot go on,
                        // so older files are not tried.
                        if (!scanContinues) {
                            //跳出执行
                            break;
                        }
                    }
                }

                //没有获取到数据，补偿机制
                if (scanContinues || ttsLogList.size() <= 0) {
                    // Setting scanContinues false first makes the fallback write whatever it
                    // gathers from a single file.
                    ttsLogList.clear();
                    scanContinues = false;
                    Logger.d(managerName, "last cut log");
                    String fileName = files[0].getName();
                    // When the newest file is debug.log, the fallback uses the TTS file saved by
                    // the last cut instead.
                    if (TextUtils.equals(fileName, getDebugLogName())) {
                        fileName = getTtsFileName();
                    } else {
                        fileName = files[0].getName();
                    }

                    // The fallback gives up on a .pcm file, because its contents are not log
                    // lines.
                    if (fileName != null && fileName.contains(".pcm")) {
                        Logger.d(managerName, "xunfei tts log exclude pcm file\u3002tts Logger cut fail\u3002");
                        return false;
                    }

                    // getLogDirPath ends in "/", so appending the name gives a path inside the TTS
                    // directory.
                    File file_last = new File(getLogDirPath() + fileName);
                    if (cutLogFile("", file_last, true, false)) {
                        //获取到数据
                        return true;
                    }
                }

                Logger.alc_e(logTag, managerName, "tts Logger cut fail!", null);
            } else {
                Logger.d(managerName, "no exist,path:" + getLogDirPath());
            }
        } else {
            Logger.alc_e(logTag, managerName, "no exist,path:" + getLogDirPath(), null);
        }
        return false;
    }

    /**
     * Cuts only debug.log. It returns true only when the timestamp cut was written; the fallback
     * cut's result is not returned.
     */
    private boolean runMitCut(String timestamp) {
        Logger.d(managerName, "executeMitProcess");
        File file = new File(getLogDirPath() + getDebugLogName());
        if (file.exists()) {
            ttsLogList.clear();
            scanContinues = true;
            if (cutLogFile(timestamp, file, false, true)) {
                //获取到数据
                return true;
            }
            //没有获取到数据，MIT的补偿机制
            ttsLogList.clear();
            scanContinues = false;
            // The fallback starts from debug.log's last line and stops after this one file.
            cutLogFile("", file, true, true);
        }
        return false;
    }

    /**
     * A true result means only that the task was handed to TaskManager, not that a cut was
     * written.
     */
    public boolean triggerMitCut(final boolean isNeedDelay) {
        boolean result = false;

        // The lock covers only the status check and the hand-off; the cut itself runs inside the
        // Runnable.
        synchronized (TtsLogManager.this) {
            Logger.d(managerName, "[triggerMit]isNeedDelay:" + isNeedDelay);
            if (getTtsStatus()) {
                result = true;
                TaskManager.run(new Runnable() {
                    @Override
                    public void run() {
                        // The timestamp is taken before the optional one-second sleep, so the
                        // search key is the time the task started.
                        String timestamp = timeFormat.format(System.currentTimeMillis());
                        Logger.alc_e(logTag, managerName, "timestamp:" + timestamp, null);
                        if (isNeedDelay) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                Logger.e(managerName, "InterruptedException =", e);
                            }
                            //根据时间戳进行查找
                            runMitCut(timestamp);
                        } else {
                            //根据时间戳进行查找
                            runMitCut(timestamp);
                        }
                    }
                });
            } else {
                Logger.d(managerName, "cloud switch close,no need to cut ttslog");
            }
        }
        return result;
    }

    /**
     * Same flow as triggerMitCut, but scans every file in the TTS directory through cutLogFiles.
     */
    public boolean triggerCut(final boolean isNeedDelay) {
        boolean result = false;

        synchronized (TtsLogManager.this) {
            Logger.d(managerName, "[trigger]isNeedDelay:" + isNeedDelay);
            if (getTtsStatus()) {
                TaskManager.run(new Runnable() {
                    @Override
                    public void run() {
                        String timestamp = timeFormat.format(System.currentTimeMillis());
                        Logger.alc_e(logTag, managerName, "timestamp:" + timestamp, null);
                        if (isNeedDelay) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                Logger.e(managerName, "InterruptedException =", e);
                            }
                            //根据时间戳进行查找
                            cutLogFiles(timestamp);
                        } else {
                            //根据时间戳进行查找
                            cutLogFiles(timestamp);
                        }
                    }
                });
                // Set only when the status flag is true and the task was handed off.
                result = true;
            } else {
                Logger.d(managerName, "cloud switch close,no need to cut ttslog");
            }
        }
        return result;
    }

    public String getDebugLogName() {
        return "debug.log";
    }

    private String getLogDirPath() {
        try {
            // If PathUtils throws, the exception is logged and "" is returned, so file names are
            // then used as relative paths.
            return (PathUtils.getAutoLogRootPath()) + "/TTS/";
        } catch (Exception e) {
            Logger.e(managerName, "Exception", e);
        }
        return "";
    }
}
