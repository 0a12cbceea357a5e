/*
 * Writes a RspSend2carInfoModel into a JSONObject: the five shared base keys plus send2carData.
 * The key names are the ones the parser expects. A null model gives null, and null base strings
 * are omitted by JSONObject.put.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspSend2carInfoModel_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(RspSend2carInfoModel model) throws JSONException {
        if (model == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());

        json.put("send2carData", model.getSend2carData());

        return json;
    }
}
