/*
 * Builds an RspIsARNaviEnableNotifyModel from a JSONObject. Each key is read with the fresh
 * model's current value as the fallback, so missing keys leave the defaults in place.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspIsARNaviEnableNotifyModel_JsonLubeParser implements Serializable {
    public static RspIsARNaviEnableNotifyModel parse(JSONObject json) {
        // A null object gives a null model.
        if (json == null) {
            return null;
        }
        RspIsARNaviEnableNotifyModel rspIsARNaviEnableNotifyModel = new RspIsARNaviEnableNotifyModel();
        rspIsARNaviEnableNotifyModel.setClientPackageName(json.optString("clientPackageName", rspIsARNaviEnableNotifyModel.getClientPackageName()));
        rspIsARNaviEnableNotifyModel.setPackageName(json.optString("packageName", rspIsARNaviEnableNotifyModel.getPackageName()));
        rspIsARNaviEnableNotifyModel.setCallbackId(json.optInt("callbackId", rspIsARNaviEnableNotifyModel.getCallbackId()));
        rspIsARNaviEnableNotifyModel.setTimeStamp(json.optLong("timeStamp", rspIsARNaviEnableNotifyModel.getTimeStamp()));
        rspIsARNaviEnableNotifyModel.setVar1(json.optString("var1", rspIsARNaviEnableNotifyModel.getVar1()));
        // A missing key keeps 0, and a numeric string such as "1" is coerced to 1.
        rspIsARNaviEnableNotifyModel.setArNaviEnable(json.optInt("arNaviEnable", rspIsARNaviEnableNotifyModel.getArNaviEnable()));
        return rspIsARNaviEnableNotifyModel;
    }
}
