package com.amap.location.common.log.report;

/**
 * Receives each report when uploads are on.
 */
public interface ReportCallback {
    void onReport(String logData);

    boolean isEnabled();
}
