package com.amap.location.common.log.report;

/**
 * Who a report comes from; it names the report file.
 */
public enum ReportType {
    SDK
}
