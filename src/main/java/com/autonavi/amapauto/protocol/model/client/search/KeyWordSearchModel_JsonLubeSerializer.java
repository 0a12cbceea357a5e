/*
 * Writes every base and subclass field of a KeyWordSearchModel into a flat JSONObject, using the
 * same keys the parser reads. Returns null for a null model.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class KeyWordSearchModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(KeyWordSearchModel keyWordSearchModel) throws JSONException {
        if (keyWordSearchModel == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", keyWordSearchModel.getPackageName());
        jsonObject.put("clientPackageName", keyWordSearchModel.getClientPackageName());
        jsonObject.put("callbackId", keyWordSearchModel.getCallbackId());
        jsonObject.put("timeStamp", keyWordSearchModel.getTimeStamp());
        jsonObject.put("var1", keyWordSearchModel.getVar1());
        jsonObject.put("searchType", keyWordSearchModel.getSearchType());
        jsonObject.put("keywords", keyWordSearchModel.getKeywords());
        // put with a double throws JSONException for NaN or infinite values. The exception reaches
        // the caller through the declared throws clause.
        jsonObject.put("mylocLon", keyWordSearchModel.getMylocLon());
        jsonObject.put("mylocLat", keyWordSearchModel.getMylocLat());
        // Written under maxCount, so the parser's maxCount key restores maxMount.
        jsonObject.put("maxCount", keyWordSearchModel.getMaxMount());
        jsonObject.put("dev", keyWordSearchModel.getDev());
        jsonObject.put("needClassify", keyWordSearchModel.getNeedClassify());
        jsonObject.put("needSort", keyWordSearchModel.getNeedSort());
        jsonObject.put("needRange", keyWordSearchModel.getNeedRange());
        jsonObject.put("needCharge", keyWordSearchModel.getNeedCharge());
        jsonObject.put("needChildPoi", keyWordSearchModel.getNeedChildPoi());
        // When classify, sort, range, charge or city is null, put removes that key, so the entry
        // is absent rather than holding JSON null.
        jsonObject.put("classify", keyWordSearchModel.getClassify());
        jsonObject.put("sort", keyWordSearchModel.getSort());
        jsonObject.put("range", keyWordSearchModel.getRange());
        jsonObject.put("charge", keyWordSearchModel.getCharge());
        jsonObject.put("requestType", keyWordSearchModel.getRequestType());
        jsonObject.put("city", keyWordSearchModel.getCity());
        jsonObject.put("sortrule", keyWordSearchModel.getSortrule());
        return jsonObject;
    }
}
