/*
 * Writes RspVolumeNotifyToSystemModel as a JSONObject with the five base keys plus volumeLevel, or
 * returns null for a null model. The protocol ID is not included, because the parser's constructor
 * sets it again.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspVolumeNotifyToSystemModel_JsonLubeSerializer
        implements Serializable {
    public static JSONObject serialize(RspVolumeNotifyToSystemModel rspVolumeNotifyToSystemModel) throws JSONException {
        if (rspVolumeNotifyToSystemModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        // A null string getter leaves its key out of the result, since put with a null value
        // stores nothing.
        jSONObject.put("packageName", rspVolumeNotifyToSystemModel.getPackageName());
        jSONObject.put("clientPackageName", rspVolumeNotifyToSystemModel.getClientPackageName());
        jSONObject.put("callbackId", rspVolumeNotifyToSystemModel.getCallbackId());
        jSONObject.put("timeStamp", rspVolumeNotifyToSystemModel.getTimeStamp());
        jSONObject.put("var1", rspVolumeNotifyToSystemModel.getVar1());
        jSONObject.put("volumeLevel", rspVolumeNotifyToSystemModel.getVolumeLevel());
        return jSONObject;
    }
}
