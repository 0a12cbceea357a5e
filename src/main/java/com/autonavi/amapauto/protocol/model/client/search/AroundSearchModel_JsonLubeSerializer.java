/*
 * Writes an AroundSearchModel as one flat JSONObject: inherited header keys, shared search keys,
 * then location, radius and sortrule. It returns null for a null model. The model version and
 * protocol ID are not written.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class AroundSearchModel_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(AroundSearchModel model) throws JSONException {
        if (model == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        json.put("searchType", model.getSearchType());
        json.put("keywords", model.getKeywords());
        // JSONObject.put with a double throws JSONException for NaN or infinite values, so a bad
        // coordinate aborts the whole serialization.
        json.put("mylocLon", model.getMylocLon());
        json.put("mylocLat", model.getMylocLat());
        // The key "maxCount" is written from getMaxMount, matching the pairing the parser uses.
        json.put("maxCount", model.getMaxMount());
        json.put("dev", model.getDev());
        json.put("needClassify", model.getNeedClassify());
        json.put("needSort", model.getNeedSort());
        json.put("needRange", model.getNeedRange());
        json.put("needCharge", model.getNeedCharge());
        json.put("needChildPoi", model.getNeedChildPoi());
        json.put("classify", model.getClassify());
        json.put("sort", model.getSort());
        json.put("range", model.getRange());
        json.put("charge", model.getCharge());
        json.put("requestType", model.getRequestType());
        // A null location makes put omit the key. The parser then keeps its null fallback, so null
        // survives the round trip.
        json.put("location", model.getLocation());
        json.put("radius", model.getRadius());
        json.put("sortrule", model.getSortrule());
        return json;
    }
}
