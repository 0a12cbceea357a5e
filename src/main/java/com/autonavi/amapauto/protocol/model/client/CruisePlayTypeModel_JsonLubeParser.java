/*
 * Fills a new CruisePlayTypeModel from a JSONObject: header fields first, then the three ints.
 * Each opt call falls back to the fresh model's getter, so JSON holding only "isSuccess": 1 yields
 * naviCruiseType 0, operaType 0, isSuccess 1 and protocol ID 30016.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class CruisePlayTypeModel_JsonLubeParser implements Serializable {
    public static CruisePlayTypeModel parse(JSONObject json) {
        // Null in, null out.
        if (json == null) {
            return null;
        }

        CruisePlayTypeModel model = new CruisePlayTypeModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setNaviCruiseType(json.optInt("naviCruiseType", model.getNaviCruiseType()));
        model.setOperaType(json.optInt("operaType", model.getOperaType()));
        model.setIsSuccess(json.optInt("isSuccess", model.getIsSuccess()));

        return model;
    }
}
