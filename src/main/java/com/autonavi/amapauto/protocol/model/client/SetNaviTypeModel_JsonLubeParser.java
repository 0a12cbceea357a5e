/*
 * Builds a SetNaviTypeModel from JSON and returns null for null input. A new model with protocol
 * ID 30432 is filled key by key. Each opt call falls back to the current value, so a missing
 * "naviType" or "cruiseType" stays 0, and out-of-range numbers are stored as read.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class SetNaviTypeModel_JsonLubeParser
        implements Serializable {
    public static SetNaviTypeModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        SetNaviTypeModel setNaviTypeModel = new SetNaviTypeModel();
        setNaviTypeModel.setClientPackageName(jsonObject.optString("clientPackageName", setNaviTypeModel.getClientPackageName()));
        setNaviTypeModel.setPackageName(jsonObject.optString("packageName", setNaviTypeModel.getPackageName()));
        setNaviTypeModel.setCallbackId(jsonObject.optInt("callbackId", setNaviTypeModel.getCallbackId()));
        setNaviTypeModel.setTimeStamp(jsonObject.optLong("timeStamp", setNaviTypeModel.getTimeStamp()));
        setNaviTypeModel.setVar1(jsonObject.optString("var1", setNaviTypeModel.getVar1()));
        setNaviTypeModel.setNaviType(jsonObject.optInt("naviType", setNaviTypeModel.getNaviType()));
        setNaviTypeModel.setCruiseType(jsonObject.optInt("cruiseType", setNaviTypeModel.getCruiseType()));
        return setNaviTypeModel;
    }
}
