/*
 * Turns an RspIsARNaviEnableNotifyModel into a JSONObject using the base keys plus arNaviEnable,
 * which are the same keys the matching parser reads.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspIsARNaviEnableNotifyModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspIsARNaviEnableNotifyModel rspIsARNaviEnableNotifyModel) throws JSONException {
        // A null model yields null, not an empty object.
        if (rspIsARNaviEnableNotifyModel == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        // A null string value removes its key under org.json's put rules, so such fields are left
        // out of the output.
        json.put("packageName", rspIsARNaviEnableNotifyModel.getPackageName());
        json.put("clientPackageName", rspIsARNaviEnableNotifyModel.getClientPackageName());
        json.put("callbackId", rspIsARNaviEnableNotifyModel.getCallbackId());
        json.put("timeStamp", rspIsARNaviEnableNotifyModel.getTimeStamp());
        json.put("var1", rspIsARNaviEnableNotifyModel.getVar1());
        json.put("arNaviEnable", rspIsARNaviEnableNotifyModel.getArNaviEnable());
        return json;
    }
}
