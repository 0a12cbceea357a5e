/*
 * Builds a RspFingersSlidingOperationNotifyModel from a JSONObject, or returns null for a null
 * object.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspFingersSlidingOperationNotifyModel_JsonLubeParser implements Serializable {
    public static RspFingersSlidingOperationNotifyModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        // The constructor sets protocol ID 80103; no JSON key overrides it.
        RspFingersSlidingOperationNotifyModel model = new RspFingersSlidingOperationNotifyModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        // optInt falls back to the current value, 0, when the key is missing or not convertible; a
        // numeric string such as "2" gives 2, and 2.9 is truncated to 2.
        model.setFingerCounts(json.optInt("fingerCounts", model.getFingerCounts()));
        model.setOperaType(json.optInt("operaType", model.getOperaType()));

        return model;
    }
}
