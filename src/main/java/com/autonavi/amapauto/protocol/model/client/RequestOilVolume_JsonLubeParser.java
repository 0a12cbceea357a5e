/*
 * Builds a RequestOilVolume from JSON using only the five shared base keys; type is not read, so
 * it stays 0.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RequestOilVolume_JsonLubeParser implements Serializable {
    /**
     * A null object gives null. Otherwise the result is a new model whose fields fall back to
     * constructor values when a key is missing or cannot be converted.
     */
    public static RequestOilVolume parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        RequestOilVolume requestOilVolume = new RequestOilVolume();
        requestOilVolume.setClientPackageName(object.optString("clientPackageName", requestOilVolume.getClientPackageName()));
        requestOilVolume.setPackageName(object.optString("packageName", requestOilVolume.getPackageName()));
        requestOilVolume.setCallbackId(object.optInt("callbackId", requestOilVolume.getCallbackId()));
        requestOilVolume.setTimeStamp(object.optLong("timeStamp", requestOilVolume.getTimeStamp()));
        requestOilVolume.setVar1(object.optString("var1", requestOilVolume.getVar1()));
        return requestOilVolume;
    }
}
