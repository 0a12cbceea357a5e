/*
 * Writes SetNaviTypeModel as a JSONObject holding the five base keys plus naviType and cruiseType,
 * or returns null for a null model. The key names match the parser's, so a round trip keeps both
 * values.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class SetNaviTypeModel_JsonLubeSerializer
        implements Serializable {
    public static JSONObject serialize(SetNaviTypeModel setNaviTypeModel) throws JSONException {
        if (setNaviTypeModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("packageName", setNaviTypeModel.getPackageName());
        jSONObject.put("clientPackageName", setNaviTypeModel.getClientPackageName());
        jSONObject.put("callbackId", setNaviTypeModel.getCallbackId());
        jSONObject.put("timeStamp", setNaviTypeModel.getTimeStamp());
        jSONObject.put("var1", setNaviTypeModel.getVar1());
        jSONObject.put("naviType", setNaviTypeModel.getNaviType());
        jSONObject.put("cruiseType", setNaviTypeModel.getCruiseType());
        return jSONObject;
    }
}
