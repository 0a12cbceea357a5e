/*
 * Turns a SearchBaseModel into a JSON object holding the base protocol keys and then the search
 * parameters, with the same key names SearchBaseModel_JsonLubeParser reads. It returns null for a
 * null model and lets JSONException from the put calls propagate.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class SearchBaseModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(SearchBaseModel baseBean) throws JSONException {
        if (baseBean == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        // In org.json, put with a null String value removes the key instead of writing JSON null.
        // Any null text field, such as keywords, classify or sort, is therefore simply absent from
        // the output.
        jsonObject.put("packageName",baseBean.getPackageName());
        jsonObject.put("clientPackageName",baseBean.getClientPackageName());
        jsonObject.put("callbackId",baseBean.getCallbackId());
        jsonObject.put("timeStamp",baseBean.getTimeStamp());
        jsonObject.put("var1",baseBean.getVar1());
        jsonObject.put("searchType",baseBean.getSearchType());
        jsonObject.put("keywords",baseBean.getKeywords());
        // put rejects NaN and infinite doubles with JSONException, so such a coordinate makes the
        // whole serialize call fail.
        jsonObject.put("mylocLon",baseBean.getMylocLon());
        jsonObject.put("mylocLat",baseBean.getMylocLat());
        // Written as "maxCount" to match the parser, even though the getter is getMaxMount.
        jsonObject.put("maxCount",baseBean.getMaxMount());
        jsonObject.put("dev",baseBean.getDev());
        jsonObject.put("needClassify",baseBean.getNeedClassify());
        jsonObject.put("needSort",baseBean.getNeedSort());
        jsonObject.put("needRange",baseBean.getNeedRange());
        jsonObject.put("needCharge",baseBean.getNeedCharge());
        jsonObject.put("needChildPoi",baseBean.getNeedChildPoi());
        jsonObject.put("classify",baseBean.getClassify());
        jsonObject.put("sort",baseBean.getSort());
        jsonObject.put("range",baseBean.getRange());
        jsonObject.put("charge",baseBean.getCharge());
        jsonObject.put("requestType",baseBean.getRequestType());
        return jsonObject;
    }
}
