/*
 * Builds a ReqVolumeInfoQueryModel from a JSONObject, returning null when given null; each key
 * falls back to the fresh model's current value.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqVolumeInfoQueryModel_JsonLubeParser implements Serializable {
    public static ReqVolumeInfoQueryModel parse(JSONObject object) {
        if (object != null) {
            ReqVolumeInfoQueryModel model = new ReqVolumeInfoQueryModel();
            model.setClientPackageName(object.optString("clientPackageName", model.getClientPackageName()));
            model.setPackageName(object.optString("packageName", model.getPackageName()));
            model.setCallbackId(object.optInt("callbackId", model.getCallbackId()));
            model.setTimeStamp(object.optLong("timeStamp", model.getTimeStamp()));
            model.setVar1(object.optString("var1", model.getVar1()));
            // Because the fallbacks come from the -1 defaults, {"volumeLevel": 5} yields level 5
            // and max -1, which keeps a missing maximum distinct from a real 0.
            model.setVolumeLevel(object.optInt("volumeLevel", model.getVolumeLevel()));
            model.setVolumeMax(object.optInt("volumeMax", model.getVolumeMax()));
            return model;
        }
        return null;
    }
}
