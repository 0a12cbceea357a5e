/*
 * Static helpers: integer parsing that falls back to zero, reading a sub-channel ID from a text
 * file under the PathUtils path, an inclusive range test, and a check of whether the caller runs
 * in the process named after the package.
 */
package com.autonavi.amapauto.business.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.autonavi.amapauto.utils.PathUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import unnamed.ExceptionReporter;

public class CommonUtil {

    /**
     * Any parse failure, such as null, non-numeric text or a value outside the int range, is
     * reported and yields 0. The caller cannot tell this apart from a parsed "0".
     */
    public static int parseInt(String string) {
        try {
            return Integer.parseInt(string);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return 0;
    }

    /**
     * Returns the trimmed first line of subChannelId.txt. It returns "" when the file is missing,
     * its first line is empty, or reading fails.
     */
    public static String getSubChannelId() {
        String subChId = "";
        File subChannelFile = new File(PathUtils.getAutoCppPath() + "UserData", "subChannelId.txt");
        if (subChannelFile != null && subChannelFile.exists()) {
            InputStreamReader is = null;
            BufferedReader reader = null;
            try {
                is = new InputStreamReader(new FileInputStream(subChannelFile.getAbsoluteFile()));
                reader = new BufferedReader(is);
                String line = "";
                if (!TextUtils.isEmpty((line = reader.readLine()))) {
                    subChId = line.trim();
                }
                return subChId;
            } catch (Exception e) {
                ExceptionReporter.report(e);
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (reader != null) {
                        reader.close();
                    }
                } catch (Exception e) {
                    ExceptionReporter.report(e);
                }
            }
        }
        return subChId;
    }

    public static boolean hasSubChannelIdFile() {
        File subChannelFile = new File(PathUtils.getAutoCppPath() + "UserData", "subChannelId.txt");
        if (subChannelFile != null && subChannelFile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 当前值是否处于 给定的min ~max
     *
     * @param value 传入值
     * @param min   最小值
     * @param max   最大值
     * @return 是否在范围内
     */
    public static boolean rangeInDefined(int value, int min, int max) {
        // True only for min <= value <= max. For value 7, min 1, max 5: max(1,7)=7 and min(7,5)=5
        // differ, so the result is false. When min > max the two sides can never match.
        return Math.max(min, value) == Math.min(value, max);
    }

    /**
     * 查看一个进程是否是主进程
     *
     * @param mContext 上下文
     * @return 当前进程是否为主进程
     */
    public static boolean isRunningMainProcess(Context mContext) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first entry whose name equals the package name, ignoring case, is checked. The
        // loop stops there whether or not its pid matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (!appProcess.processName.equalsIgnoreCase(mContext.getPackageName())) {
                continue;
            }
            if (appProcess.pid == pid) {
                return true;
            }
            break;
        }
        return false;
    }

}
