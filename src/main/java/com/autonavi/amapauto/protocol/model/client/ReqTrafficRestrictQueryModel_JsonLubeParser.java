/*
 * Builds a ReqTrafficRestrictQueryModel from a JSONObject, or returns null when the object is
 * null. Every key falls back to the value the fresh model already holds, so missing strings stay
 * null and missing coordinates stay 0.0.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqTrafficRestrictQueryModel_JsonLubeParser implements Serializable {
    public static ReqTrafficRestrictQueryModel parse(JSONObject object) {
        if (object != null) {
            ReqTrafficRestrictQueryModel model = new ReqTrafficRestrictQueryModel();
            model.setClientPackageName(object.optString("clientPackageName", model.getClientPackageName()));
            model.setPackageName(object.optString("packageName", model.getPackageName()));
            model.setCallbackId(object.optInt("callbackId", model.getCallbackId()));
            model.setTimeStamp(object.optLong("timeStamp", model.getTimeStamp()));
            model.setVar1(object.optString("var1", model.getVar1()));
            model.setCarPlateNumber(object.optString("carPlateNumber", model.getCarPlateNumber()));
            model.setDate(object.optString("date", model.getDate()));
            // optDouble also accepts a numeric string, so {"lat": "31.2"} sets lat to 31.2; a
            // value that cannot be read as a number keeps the fallback.
            model.setLat(object.optDouble("lat", model.getLat()));
            model.setLon(object.optDouble("lon", model.getLon()));
            return model;
        }
        return null;
    }
}
