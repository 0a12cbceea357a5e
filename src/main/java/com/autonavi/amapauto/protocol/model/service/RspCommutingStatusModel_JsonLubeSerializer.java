/*
 * Writes an RspCommutingStatusModel into a JSONObject under the keys the parser reads. A null
 * input gives null, and the protocol ID is not written.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspCommutingStatusModel_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(RspCommutingStatusModel object) throws JSONException {
        if (object == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("packageName", object.getPackageName());
        json.put("clientPackageName", object.getClientPackageName());
        json.put("callbackId", object.getCallbackId());
        json.put("timeStamp", object.getTimeStamp());
        json.put("var1", object.getVar1());
        // The key commutingStatus must match the parser's key exactly, or the flag silently reads
        // back as false.
        json.put("commutingStatus", object.getCommutingStatus());
        return json;
    }
}
