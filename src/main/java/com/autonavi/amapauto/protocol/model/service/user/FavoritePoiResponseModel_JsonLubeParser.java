/*
 * Rebuilds a FavoritePoiResponseModel from JSON, reading the five shared base keys and then
 * resultCode and category. Null input gives null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class FavoritePoiResponseModel_JsonLubeParser implements Serializable {
    public static FavoritePoiResponseModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        FavoritePoiResponseModel model = new FavoritePoiResponseModel();
        // Missing keys fall back to the fresh model's values, so an absent resultCode or category
        // stays 0.
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        // optInt also converts numeric strings and truncates doubles, so "7" gives 7 and 2.9 gives
        // 2.
        model.setResultCode(json.optInt("resultCode", model.getResultCode()));
        model.setCategory(json.optInt("category", model.getCategory()));

        return model;
    }
}
