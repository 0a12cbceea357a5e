/*
 * Writes RspVolumeNotifyToAutoModel's five base keys plus volumeLevel into a new JSONObject, or
 * returns null for a null model. No protocol ID key is written, and the parser recovers it from
 * the model constructor instead.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspVolumeNotifyToAutoModel_JsonLubeSerializer
        implements Serializable {
    public static JSONObject serialize(RspVolumeNotifyToAutoModel rspVolumeNotifyToAutoModel) throws JSONException {
        if (rspVolumeNotifyToAutoModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        // A null string getter produces no key, because put with a null value stores nothing.
        jSONObject.put("packageName", rspVolumeNotifyToAutoModel.getPackageName());
        jSONObject.put("clientPackageName", rspVolumeNotifyToAutoModel.getClientPackageName());
        jSONObject.put("callbackId", rspVolumeNotifyToAutoModel.getCallbackId());
        jSONObject.put("timeStamp", rspVolumeNotifyToAutoModel.getTimeStamp());
        jSONObject.put("var1", rspVolumeNotifyToAutoModel.getVar1());
        jSONObject.put("volumeLevel", rspVolumeNotifyToAutoModel.getVolumeLevel());
        return jSONObject;
    }
}
