/*
 * Converts a ReqVolumeInfoQueryModel to a JSONObject holding the shared base keys plus volumeLevel
 * and volumeMax, or returns null for a null model. Unset volumes are written as -1, and the parser
 * reads them back unchanged.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqVolumeInfoQueryModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqVolumeInfoQueryModel model) throws JSONException {
        if (model == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        object.put("packageName", model.getPackageName());
        object.put("clientPackageName", model.getClientPackageName());
        object.put("callbackId", model.getCallbackId());
        object.put("timeStamp", model.getTimeStamp());
        object.put("var1", model.getVar1());
        object.put("volumeLevel", model.getVolumeLevel());
        object.put("volumeMax", model.getVolumeMax());
        return object;
    }
}
