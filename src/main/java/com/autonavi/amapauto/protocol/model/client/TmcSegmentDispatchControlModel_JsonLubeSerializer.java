/*
 * Writes the base fields, enable and the protocol ID of a TmcSegmentDispatchControlModel into a
 * JSONObject, and returns null for null input.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class TmcSegmentDispatchControlModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(TmcSegmentDispatchControlModel item) throws JSONException {
        if (item == null) {
            return null;
        }
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", item.getPackageName());
        jsonObject.put("clientPackageName", item.getClientPackageName());
        jsonObject.put("callbackId", item.getCallbackId());
        jsonObject.put("timeStamp", item.getTimeStamp());
        jsonObject.put("var1", item.getVar1());
        jsonObject.put("enable", item.getEnable());
        // Of the serializers shown, only this one writes the protocol ID. getProtocolID fixes that
        // value at 30436, and the matching parser does not read it back.
        jsonObject.put("protocolID", item.getProtocolID());
        return jsonObject;
    }
}
