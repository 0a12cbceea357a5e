/*
 * Writes a TripReporterModel's base fields and its three trip strings to a JSONObject and returns
 * null for a null model.
 */
package com.autonavi.amapauto.protocol.model.client.drive_module;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行程分享 - 入参 - 序列化
 */
@ProguardKeep
final public class TripReporterModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(TripReporterModel object) throws JSONException {
        if (null == object) {
            return null;
        }
        JSONObject root = new JSONObject();
        root.put("packageName", object.getPackageName());
        root.put("clientPackageName", object.getClientPackageName());
        root.put("callbackId", object.getCallbackId());
        root.put("timeStamp", object.getTimeStamp());
        root.put("var1", object.getVar1());
        // The trip values go out as JSON strings, and any of the three left null is dropped from
        // the output instead of being written as null.
        root.put("driveDistance", object.getDriveDistance());
        root.put("driveTime", object.getDriveTime());
        root.put("aveSpeed", object.getAveSpeed());
        return root;
    }
}
