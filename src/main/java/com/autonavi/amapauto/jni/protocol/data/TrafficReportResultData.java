package com.autonavi.amapauto.jni.protocol.data;

/**
 * Outcome of a traffic event report.
 */
public class TrafficReportResultData extends ALResponeData {
}
