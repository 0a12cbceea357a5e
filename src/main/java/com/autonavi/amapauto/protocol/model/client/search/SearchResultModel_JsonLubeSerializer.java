/*
 * Writes a SearchResultModel as JSON with the base protocol keys plus poiResult, returning null
 * for a null model.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class SearchResultModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(SearchResultModel baseBean) throws JSONException {
        if (baseBean == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName",baseBean.getPackageName());
        jsonObject.put("clientPackageName",baseBean.getClientPackageName());
        jsonObject.put("callbackId",baseBean.getCallbackId());
        jsonObject.put("timeStamp",baseBean.getTimeStamp());
        jsonObject.put("var1",baseBean.getVar1());
        // poiResult goes out as a plain string value, not as the nested object toJsonObject
        // produces; a null poiResult leaves the key out.
        jsonObject.put("poiResult",baseBean.getPoiResult());
        return jsonObject;
    }
}
