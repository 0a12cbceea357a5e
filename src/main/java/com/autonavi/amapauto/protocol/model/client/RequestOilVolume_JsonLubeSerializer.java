/*
 * Writes the five shared base fields of a RequestOilVolume to a new JSONObject, under the keys its
 * parser reads; type is not included.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RequestOilVolume_JsonLubeSerializer implements Serializable {
    /**
     * Returns null for a null model; a null string field produces no key at all.
     */
    public static JSONObject serialize(RequestOilVolume requestOilVolume) throws JSONException {
        if (requestOilVolume == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        object.put("packageName", requestOilVolume.getPackageName());
        object.put("clientPackageName", requestOilVolume.getClientPackageName());
        object.put("callbackId", requestOilVolume.getCallbackId());
        object.put("timeStamp", requestOilVolume.getTimeStamp());
        object.put("var1", requestOilVolume.getVar1());
        return object;
    }
}
