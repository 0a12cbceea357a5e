/*
 * Writes the base fields and value of a SwitchAvoidLimitModel into a JSONObject with the keys its
 * parser reads, and returns null for null input. The protocol ID is not written because the parser
 * gets it from the constructor.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class SwitchAvoidLimitModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(SwitchAvoidLimitModel item) throws JSONException {
        if (item == null) {
            return null;
        }
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", item.getPackageName());
        jsonObject.put("clientPackageName", item.getClientPackageName());
        jsonObject.put("callbackId", item.getCallbackId());
        jsonObject.put("timeStamp", item.getTimeStamp());
        jsonObject.put("var1", item.getVar1());
        // value is a primitive int, so this key is always present, even when it is 0.
        jsonObject.put("value", item.getValue());
        return jsonObject;
    }
}
