package com.autonavi.amapauto.jni.protocol.data;

/**
 * Outcome of a traffic event report. type: 0 failed, 1 reported, 2 show the report view, 3 guide to
 * a manual report, 4 close the report view.
 */
public class TrafficReportResultData extends ALResponeData {
    public int type;
}
