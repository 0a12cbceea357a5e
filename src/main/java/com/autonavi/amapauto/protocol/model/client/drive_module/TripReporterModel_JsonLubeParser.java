/*
 * Builds a TripReporterModel from a JSONObject and returns null for a null root.
 */
package com.autonavi.amapauto.protocol.model.client.drive_module;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 行程分享 - 入参 - 解析
 */
@ProguardKeep
final public class TripReporterModel_JsonLubeParser implements Serializable {
    static public TripReporterModel parse(JSONObject root) {
        if (null == root) {
            return null;
        }
        // The bean is seeded with three empty strings, so each missing trip key leaves "" in
        // place. A numeric JSON value such as 12.5 under "aveSpeed" is turned into the string
        // "12.5" by optString.
        TripReporterModel bean = new TripReporterModel("", "", "");
        bean.setClientPackageName(root.optString("clientPackageName", bean.getClientPackageName()));
        bean.setPackageName(root.optString("packageName", bean.getPackageName()));
        bean.setCallbackId(root.optInt("callbackId", bean.getCallbackId()));
        bean.setTimeStamp(root.optLong("timeStamp", bean.getTimeStamp()));
        bean.setVar1(root.optString("var1", bean.getVar1()));
        bean.setDriveDistance(root.optString("driveDistance", bean.getDriveDistance()));
        bean.setDriveTime(root.optString("driveTime", bean.getDriveTime()));
        bean.setAveSpeed(root.optString("aveSpeed", bean.getAveSpeed()));
        return bean;
    }
}
