/*
 * Builds a RspReturnStatesofClearHistoryRecordModel from a JSONObject. It reads the base keys and
 * then the state and result code, with defaults taken from a freshly constructed object.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspReturnStatesofClearHistoryRecordModel_JsonLubeParser implements Serializable {
    public static RspReturnStatesofClearHistoryRecordModel parse(JSONObject object) {
        if (object == null) {
            // A null object yields null rather than a default model.
            return null;
        }
        RspReturnStatesofClearHistoryRecordModel targetObject = new RspReturnStatesofClearHistoryRecordModel();
        targetObject.setClientPackageName(object.optString("clientPackageName",
                targetObject.getClientPackageName()));
        targetObject.setPackageName(object.optString("packageName", targetObject.getPackageName()));
        targetObject.setCallbackId(object.optInt("callbackId", targetObject.getCallbackId()));
        targetObject.setTimeStamp(object.optLong("timeStamp", targetObject.getTimeStamp()));
        targetObject.setVar1(object.optString("var1", targetObject.getVar1()));
        targetObject.setClearHistoryState(object.optBoolean("clearHistoryState",
                targetObject.getClearHistoryState()));
        // optInt truncates a non-integer number, so 2.9 becomes 2, and it also parses numeric
        // strings. A missing or non-numeric value keeps the fallback of 0.
        targetObject.setClearHistoryResultCode(object.optInt("clearHistoryResultCode",
                targetObject.getClearHistoryResultCode()));
        return targetObject;
    }
}
