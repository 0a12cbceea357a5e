/*
 * Builds a KeyWordSearchModel from a JSONObject and returns null for a null input. It starts from
 * a model made with searchType 0 and an empty keyword, then sets each base and subclass field from
 * its key. The getter's current value is the fallback, so missing keys keep their defaults.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class KeyWordSearchModel_JsonLubeParser implements Serializable {
    public static KeyWordSearchModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // Starting values are searchType 0, keywords "", maxMount 10, dev 0, sortrule 0,
        // requestType 0, every need flag 0, coordinates 0.0, and null for city and the filter
        // strings.
        KeyWordSearchModel keyWordSearchModel = new KeyWordSearchModel(0, "");
        keyWordSearchModel.setClientPackageName(jsonObject.optString("clientPackageName", keyWordSearchModel.getClientPackageName()));
        keyWordSearchModel.setPackageName(jsonObject.optString("packageName", keyWordSearchModel.getPackageName()));
        keyWordSearchModel.setCallbackId(jsonObject.optInt("callbackId", keyWordSearchModel.getCallbackId()));
        keyWordSearchModel.setTimeStamp(jsonObject.optLong("timeStamp", keyWordSearchModel.getTimeStamp()));
        keyWordSearchModel.setVar1(jsonObject.optString("var1", keyWordSearchModel.getVar1()));
        keyWordSearchModel.setSearchType(jsonObject.optInt("searchType", keyWordSearchModel.getSearchType()));
        keyWordSearchModel.setKeywords(jsonObject.optString("keywords", keyWordSearchModel.getKeywords()));
        // optDouble falls back when the key is absent or not numeric, so a missing location leaves
        // 0.0 for both coordinates.
        keyWordSearchModel.setMylocLon(jsonObject.optDouble("mylocLon", keyWordSearchModel.getMylocLon()));
        keyWordSearchModel.setMylocLat(jsonObject.optDouble("mylocLat", keyWordSearchModel.getMylocLat()));
        // The JSON key is maxCount, not the field name, matching the @JsonLubeField name on the
        // base accessors. For example, {"maxCount":20} sets maxMount to 20, while an absent key
        // keeps 10.
        keyWordSearchModel.setMaxMount(jsonObject.optInt("maxCount", keyWordSearchModel.getMaxMount()));
        keyWordSearchModel.setDev(jsonObject.optInt("dev", keyWordSearchModel.getDev()));
        keyWordSearchModel.setNeedClassify(jsonObject.optInt("needClassify", keyWordSearchModel.getNeedClassify()));
        keyWordSearchModel.setNeedSort(jsonObject.optInt("needSort", keyWordSearchModel.getNeedSort()));
        keyWordSearchModel.setNeedRange(jsonObject.optInt("needRange", keyWordSearchModel.getNeedRange()));
        keyWordSearchModel.setNeedCharge(jsonObject.optInt("needCharge", keyWordSearchModel.getNeedCharge()));
        keyWordSearchModel.setNeedChildPoi(jsonObject.optInt("needChildPoi", keyWordSearchModel.getNeedChildPoi()));
        keyWordSearchModel.setClassify(jsonObject.optString("classify", keyWordSearchModel.getClassify()));
        keyWordSearchModel.setSort(jsonObject.optString("sort", keyWordSearchModel.getSort()));
        keyWordSearchModel.setRange(jsonObject.optString("range", keyWordSearchModel.getRange()));
        keyWordSearchModel.setCharge(jsonObject.optString("charge", keyWordSearchModel.getCharge()));
        keyWordSearchModel.setRequestType(jsonObject.optInt("requestType", keyWordSearchModel.getRequestType()));
        keyWordSearchModel.setCity(jsonObject.optString("city", keyWordSearchModel.getCity()));
        // sortrule is read whatever the data version; the version only matters for the parcel
        // layout.
        keyWordSearchModel.setSortrule(jsonObject.optInt("sortrule", keyWordSearchModel.getSortrule()));
        return keyWordSearchModel;
    }
}
