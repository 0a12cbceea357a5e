/*
 * Finds the running process name by matching its pid, and decides from that whether the code runs
 * in the app's main process.
 */
package com.amap.location.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

public class ProcessUtils {
  /**
   * 获取当前进程名
   */
  public static String getProcessName(@NonNull Context context) {
    String processName = "";
    int pid = android.os.Process.myPid();
    try {
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
      if (runningAppProcesses != null) {
        // Returns "" when no entry matches or the lookup throws, and callers must treat "" as
        // unknown.
        for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {
          if (procInfo.pid == pid) {
            processName = procInfo.processName;
          }
        }
      }
    } catch (Throwable e) {
      // ignore exception
    }
    return processName;
  }

  public static boolean isMainProcess(@NonNull Context context) {
    String processName = getProcessName(context);
    // An unknown name counts as the main process. Otherwise it is main only when the name equals
    // the package name, so a process such as "pkg:loc" is not main.
    return processName.isEmpty() || context == null || processName.equals(context.getPackageName());
  }
}
