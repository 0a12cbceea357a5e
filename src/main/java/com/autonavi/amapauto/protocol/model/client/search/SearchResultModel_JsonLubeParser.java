/*
 * Builds a SearchResultModel from JSON, keeping the default-constructed value for any missing key
 * and returning null for a null input.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class SearchResultModel_JsonLubeParser implements Serializable {
    public static SearchResultModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        SearchResultModel baseBean = new SearchResultModel();
        baseBean.setClientPackageName(jsonObject.optString("clientPackageName",baseBean.getClientPackageName()));
        baseBean.setPackageName(jsonObject.optString("packageName",baseBean.getPackageName()));
        baseBean.setCallbackId(jsonObject.optInt("callbackId",baseBean.getCallbackId()));
        baseBean.setTimeStamp(jsonObject.optLong("timeStamp",baseBean.getTimeStamp()));
        baseBean.setVar1(jsonObject.optString("var1",baseBean.getVar1()));
        // optString coerces a non-string value to text. A poiResult sent as a nested object, the
        // shape toJsonObject produces, therefore arrives here as its JSON text. A missing key
        // leaves poiResult null.
        baseBean.setPoiResult(jsonObject.optString("poiResult",baseBean.getPoiResult()));
        return baseBean;
    }
}
