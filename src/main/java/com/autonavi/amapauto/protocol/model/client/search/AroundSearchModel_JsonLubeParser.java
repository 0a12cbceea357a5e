/*
 * Builds an AroundSearchModel from a JSONObject, or returns null for null input. It fills the
 * inherited header fields, the shared search fields from SearchBaseModel, and the three
 * around-search fields. Each key falls back to whatever the model already holds, so absent keys
 * keep the constructor's placeholders or the field initialisers.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class AroundSearchModel_JsonLubeParser implements Serializable {

    public static AroundSearchModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Search type 0 and empty keywords are placeholders. They are replaced only when
        // "searchType" or "keywords" is present and readable.
        AroundSearchModel model = new AroundSearchModel(0, "");
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setSearchType(json.optInt("searchType", model.getSearchType()));
        model.setKeywords(json.optString("keywords", model.getKeywords()));
        // optDouble falls back to the current coordinate when the key is missing or not numeric,
        // so coordinates are never left unset by a bad value.
        model.setMylocLon(json.optDouble("mylocLon", model.getMylocLon()));
        model.setMylocLat(json.optDouble("mylocLat", model.getMylocLat()));
        // The JSON key "maxCount" feeds setMaxMount. The key and accessor names differ, and the
        // serializer uses the same pairing, so both must change together.
        model.setMaxMount(json.optInt("maxCount", model.getMaxMount()));
        model.setDev(json.optInt("dev", model.getDev()));
        model.setNeedClassify(json.optInt("needClassify", model.getNeedClassify()));
        model.setNeedSort(json.optInt("needSort", model.getNeedSort()));
        model.setNeedRange(json.optInt("needRange", model.getNeedRange()));
        model.setNeedCharge(json.optInt("needCharge", model.getNeedCharge()));
        model.setNeedChildPoi(json.optInt("needChildPoi", model.getNeedChildPoi()));
        model.setClassify(json.optString("classify", model.getClassify()));
        model.setSort(json.optString("sort", model.getSort()));
        model.setRange(json.optString("range", model.getRange()));
        model.setCharge(json.optString("charge", model.getCharge()));
        model.setRequestType(json.optInt("requestType", model.getRequestType()));
        // location starts null, so an absent "location" key leaves it null.
        model.setLocation(json.optString("location", model.getLocation()));
        // If "radius" is missing, the fallback is the initialiser value, so the result is 3000.
        // Likewise, sortrule falls back to 0.
        model.setRadius(json.optInt("radius", model.getRadius()));
        model.setSortrule(json.optInt("sortrule", model.getSortrule()));
        return model;
    }
}
