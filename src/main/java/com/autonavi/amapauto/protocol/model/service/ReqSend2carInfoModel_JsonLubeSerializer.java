/*
 * Converts a ReqSend2carInfoModel to a JSONObject with the five base keys plus dlat, dlon, poitype
 * and send2carData, returning null for a null model.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqSend2carInfoModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqSend2carInfoModel reqSend2carInfoModel) throws JSONException {
        if (reqSend2carInfoModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("packageName", reqSend2carInfoModel.getPackageName());
        jSONObject.put("clientPackageName", reqSend2carInfoModel.getClientPackageName());
        jSONObject.put("callbackId", reqSend2carInfoModel.getCallbackId());
        jSONObject.put("timeStamp", reqSend2carInfoModel.getTimeStamp());
        jSONObject.put("var1", reqSend2carInfoModel.getVar1());
        // put with a double throws JSONException for NaN or an infinite value, which is how this
        // method can fail; null strings further down are simply left out.
        jSONObject.put("dlat", reqSend2carInfoModel.getDlat());
        jSONObject.put("dlon", reqSend2carInfoModel.getDlon());
        jSONObject.put("poitype", reqSend2carInfoModel.getPoitype());
        jSONObject.put("send2carData", reqSend2carInfoModel.getSend2carData());
        return jSONObject;
    }
}
