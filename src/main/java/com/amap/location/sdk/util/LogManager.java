/*
 * Sets up log reporting once per process so log data is uploaded through DataUploader instead of
 * written to console or file. The process is checked first: only the main process initialises
 * DataUploader, while every process registers the report callback.
 */
package com.amap.location.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.amap.location.common.log.Logger;
import com.amap.location.common.log.report.ReportCallback;
import com.amap.location.common.log.report.ReportConfig;
import com.amap.location.common.log.report.ReportType;
import com.amap.location.common.storage.FileStorage;
import com.amap.location.sdk.net.upload.DataUploader;

import java.io.File;

public class LogManager {
  private static boolean initialized = false;

  public static void reset() {
  }

  public static void initLogging(Context context) {
    // The flag is set only after Logger.init succeeds, so an empty log directory or an exception
    // lets a later call retry. In the main process that retry runs DataUploader.init again.
    if (initialized) {
      return;
    }
    mainProcess = ProcessUtils.isMainProcess(context);
    processTag = mainProcess ? "main" : "loc";

    if (mainProcess) {
      DataUploader.init(context);
    }

    // init report
    ReportConfig cfg = new ReportConfig();
    cfg.setCallback(new ReportCallback() {
      @Override
      public void onReport(String logData) {
        DataUploader.upload(104, logData);
      }

      @Override
      public boolean isEnabled() {
        return true;
      }
    });
    // Reports leave only through the callback, which forwards every entry on upload channel 104.
    cfg.setConsoleEnabled(false);
    cfg.setFileEnabled(false);
    cfg.setUploadEnabled(true);

    try {
      String logDir = PathUtils.getLogDirPath(context);
      if (TextUtils.isEmpty(logDir)) {
        return;
      }
      FileStorage.setRootDir(new File(logDir));
      Logger.init(context, cfg.build(ReportType.SDK, FileStorage.getLogDir(context)));
      initialized = true;
    } catch (Throwable e) {
      Logger.logException(e);
    }
  }

  private static boolean mainProcess = true;
  private static String processTag = "main";
}
