package com.amap.location.common.log.report;

import java.io.File;

/**
 * Where reports go: the console, a file in the log directory, and/or the upload callback.
 */
public class ReportConfig {
    private ReportCallback callback;
    private boolean consoleEnabled = true;
    private boolean fileEnabled = true;
    private boolean uploadEnabled = false;
    private ReportType type;
    private File logDir;

    public void setCallback(ReportCallback callback) {
        this.callback = callback;
    }

    public void setConsoleEnabled(boolean consoleEnabled) {
        this.consoleEnabled = consoleEnabled;
    }

    public void setFileEnabled(boolean fileEnabled) {
        this.fileEnabled = fileEnabled;
    }

    public void setUploadEnabled(boolean uploadEnabled) {
        this.uploadEnabled = uploadEnabled;
    }

    /**
     * Fixes the report type and the log directory; returns this config, ready for Logger.init.
     */
    public ReportConfig build(ReportType type, File logDir) {
        this.type = type;
        this.logDir = logDir;
        return this;
    }

    public ReportCallback getCallback() {
        return callback;
    }

    public boolean isConsoleEnabled() {
        return consoleEnabled;
    }

    public boolean isFileEnabled() {
        return fileEnabled;
    }

    public boolean isUploadEnabled() {
        return uploadEnabled && callback != null && callback.isEnabled();
    }

    public ReportType getType() {
        return type;
    }

    public File getLogDir() {
        return logDir;
    }
}
