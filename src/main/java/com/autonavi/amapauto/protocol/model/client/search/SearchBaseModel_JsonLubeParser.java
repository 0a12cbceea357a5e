/*
 * Builds a SearchBaseModel from a JSON object by reading each known key onto a freshly constructed
 * instance. Each opt call gets the instance's current getter value as its fallback. So a key that
 * is absent or cannot be converted leaves the constructor's default in place instead of clearing
 * it. The key set mirrors SearchBaseModel_JsonLubeSerializer, so a serialized model parses back
 * into the same values.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class SearchBaseModel_JsonLubeParser implements Serializable {
    public static SearchBaseModel parse(JSONObject jsonObject) {
        // A null input gives a null model rather than one filled with defaults, so callers must
        // check the result.
        if (jsonObject == null) {
            return null;
        }
        SearchBaseModel baseBean = new SearchBaseModel();
        baseBean.setClientPackageName(jsonObject.optString("clientPackageName",baseBean.getClientPackageName()));
        baseBean.setPackageName(jsonObject.optString("packageName",baseBean.getPackageName()));
        baseBean.setCallbackId(jsonObject.optInt("callbackId",baseBean.getCallbackId()));
        baseBean.setTimeStamp(jsonObject.optLong("timeStamp",baseBean.getTimeStamp()));
        baseBean.setVar1(jsonObject.optString("var1",baseBean.getVar1()));
        // optInt coerces numeric strings, so "searchType":"2" yields 2; a non-numeric string falls
        // back to the current value.
        baseBean.setSearchType(jsonObject.optInt("searchType",baseBean.getSearchType()));
        baseBean.setKeywords(jsonObject.optString("keywords",baseBean.getKeywords()));
        baseBean.setMylocLon(jsonObject.optDouble("mylocLon",baseBean.getMylocLon()));
        baseBean.setMylocLat(jsonObject.optDouble("mylocLat",baseBean.getMylocLat()));
        // The JSON key is "maxCount" while the accessors are get/setMaxMount; renaming either key
        // breaks round trips with the serializer, which writes the same key.
        baseBean.setMaxMount(jsonObject.optInt("maxCount",baseBean.getMaxMount()));
        baseBean.setDev(jsonObject.optInt("dev",baseBean.getDev()));
        baseBean.setNeedClassify(jsonObject.optInt("needClassify",baseBean.getNeedClassify()));
        baseBean.setNeedSort(jsonObject.optInt("needSort",baseBean.getNeedSort()));
        baseBean.setNeedRange(jsonObject.optInt("needRange",baseBean.getNeedRange()));
        baseBean.setNeedCharge(jsonObject.optInt("needCharge",baseBean.getNeedCharge()));
        baseBean.setNeedChildPoi(jsonObject.optInt("needChildPoi",baseBean.getNeedChildPoi()));
        baseBean.setClassify(jsonObject.optString("classify",baseBean.getClassify()));
        baseBean.setSort(jsonObject.optString("sort",baseBean.getSort()));
        baseBean.setRange(jsonObject.optString("range",baseBean.getRange()));
        baseBean.setCharge(jsonObject.optString("charge",baseBean.getCharge()));
        baseBean.setRequestType(jsonObject.optInt("requestType",baseBean.getRequestType()));
        return baseBean;
    }
}
