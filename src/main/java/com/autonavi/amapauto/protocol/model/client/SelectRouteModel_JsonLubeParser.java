/*
 * Builds a SelectRouteModel from JSON and returns null for null input. The model is built with
 * selectType 0, which stays 0 if the key is absent. isStartNavi falls back to its initializer
 * value true. Each base key falls back to the model's current value.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class SelectRouteModel_JsonLubeParser
        implements Serializable {
    public static SelectRouteModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        SelectRouteModel selectRouteModel = new SelectRouteModel(0);
        // Written to the field directly because setSelectType is private.
        selectRouteModel.selectType = jsonObject.optInt("selectType", selectRouteModel.getSelectType());
        selectRouteModel.setIsStartNavi(jsonObject.optBoolean("isStartNavi", selectRouteModel.getIsStartNavi()));
        selectRouteModel.setClientPackageName(jsonObject.optString("clientPackageName", selectRouteModel.getClientPackageName()));
        selectRouteModel.setPackageName(jsonObject.optString("packageName", selectRouteModel.getPackageName()));
        selectRouteModel.setCallbackId(jsonObject.optInt("callbackId", selectRouteModel.getCallbackId()));
        selectRouteModel.setTimeStamp(jsonObject.optLong("timeStamp", selectRouteModel.getTimeStamp()));
        selectRouteModel.setVar1(jsonObject.optString("var1", selectRouteModel.getVar1()));
        return selectRouteModel;
    }
}
