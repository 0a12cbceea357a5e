/*
 * Turns a ReqIsARNaviEnableModel into a JSONObject under the same five key names the matching
 * parser reads, returning null for a null model.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqIsARNaviEnableModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqIsARNaviEnableModel reqIsARNaviEnableModel) throws JSONException {
        if (reqIsARNaviEnableModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        // put with a null value removes the key, so a null package name, client package name or
        // var1 is left out of the output rather than written as JSON null.
        jSONObject.put("packageName", reqIsARNaviEnableModel.getPackageName());
        jSONObject.put("clientPackageName", reqIsARNaviEnableModel.getClientPackageName());
        jSONObject.put("callbackId", reqIsARNaviEnableModel.getCallbackId());
        jSONObject.put("timeStamp", reqIsARNaviEnableModel.getTimeStamp());
        jSONObject.put("var1", reqIsARNaviEnableModel.getVar1());
        return jSONObject;
    }
}
