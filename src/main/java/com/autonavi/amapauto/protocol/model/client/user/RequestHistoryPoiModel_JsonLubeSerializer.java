/*
 * Turns a RequestHistoryPoiModel into a JSONObject that holds the five shared base fields and
 * maxCount, under the keys the parser reads; a null model gives null.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RequestHistoryPoiModel_JsonLubeSerializer implements Serializable {
    public RequestHistoryPoiModel_JsonLubeSerializer() {
    }

    public static JSONObject serialize(RequestHistoryPoiModel bean) throws JSONException {
        if (null == bean) {
            return null;
        } else {
            JSONObject json = new JSONObject();
            // In org.json, putting a null String removes the key, so null string fields are left
            // out of the output and parsing that output keeps the defaults.
            json.put("packageName", bean.getPackageName());
            json.put("clientPackageName", bean.getClientPackageName());
            json.put("callbackId", bean.getCallbackId());
            json.put("timeStamp", bean.getTimeStamp());
            json.put("var1", bean.getVar1());
            json.put("maxCount", bean.getMaxCount());
            return json;
        }
    }
}
