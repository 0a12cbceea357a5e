/*
 * Turns a RspReturnStatesofClearHistoryRecordModel into a JSONObject, base keys first, using the
 * same keys its parser reads.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspReturnStatesofClearHistoryRecordModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspReturnStatesofClearHistoryRecordModel object) throws JSONException {
        // A null model returns null, so callers must check before using the result.
        if (object == null) {
            return null;
        }
        JSONObject targetObject = new JSONObject();
        targetObject.put("packageName", object.getPackageName());
        targetObject.put("clientPackageName", object.getClientPackageName());
        targetObject.put("callbackId", object.getCallbackId());
        targetObject.put("timeStamp", object.getTimeStamp());
        targetObject.put("var1", object.getVar1());
        // Both fields are primitives, so these two keys are always written. The base string keys,
        // by contrast, are left out by put when they are null.
        targetObject.put("clearHistoryState", object.getClearHistoryState());
        targetObject.put("clearHistoryResultCode", object.getClearHistoryResultCode());
        return targetObject;
    }
}
