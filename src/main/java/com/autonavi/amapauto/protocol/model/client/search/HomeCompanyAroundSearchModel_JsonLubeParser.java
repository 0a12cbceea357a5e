/*
 * Builds a HomeCompanyAroundSearchModel from a JSONObject, or returns null for a null input. It
 * starts from a fresh model and falls back to the getter's current value for each key, so absent
 * keys keep the constructor and field defaults.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class HomeCompanyAroundSearchModel_JsonLubeParser implements Serializable {
    public static HomeCompanyAroundSearchModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        HomeCompanyAroundSearchModel homeCompanyAroundSearchModel = new HomeCompanyAroundSearchModel();
        homeCompanyAroundSearchModel.setClientPackageName(jsonObject.optString("clientPackageName", homeCompanyAroundSearchModel.getClientPackageName()));
        homeCompanyAroundSearchModel.setPackageName(jsonObject.optString("packageName", homeCompanyAroundSearchModel.getPackageName()));
        homeCompanyAroundSearchModel.setCallbackId(jsonObject.optInt("callbackId", homeCompanyAroundSearchModel.getCallbackId()));
        homeCompanyAroundSearchModel.setTimeStamp(jsonObject.optLong("timeStamp", homeCompanyAroundSearchModel.getTimeStamp()));
        homeCompanyAroundSearchModel.setVar1(jsonObject.optString("var1", homeCompanyAroundSearchModel.getVar1()));
        // Example: input {"keyWord":"x"} gives keyWord "x" and takes radius 3000, sortrule 0,
        // searchCenter 0 and maxCount 0 from the defaults. A value that is not numeric, such as
        // "abc", also falls back to the default.
        homeCompanyAroundSearchModel.setRadius(jsonObject.optInt("radius", homeCompanyAroundSearchModel.getRadius()));
        homeCompanyAroundSearchModel.setSortrule(jsonObject.optInt("sortrule", homeCompanyAroundSearchModel.getSortrule()));
        homeCompanyAroundSearchModel.setSearchCenter(jsonObject.optInt("searchCenter", homeCompanyAroundSearchModel.getSearchCenter()));
        homeCompanyAroundSearchModel.setKeyWord(jsonObject.optString("keyWord", homeCompanyAroundSearchModel.getKeyWord()));
        // No range checks happen here, so a maxCount of 100 is stored as given.
        homeCompanyAroundSearchModel.setMaxCount(jsonObject.optInt("maxCount", homeCompanyAroundSearchModel.getMaxCount()));
        return homeCompanyAroundSearchModel;
    }
}
