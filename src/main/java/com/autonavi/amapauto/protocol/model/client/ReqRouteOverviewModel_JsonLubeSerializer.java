/*
 * Turns a ReqRouteOverviewModel into a JSONObject with the same header keys and isShow that the
 * matching parser reads, so a model can round-trip through the pair.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqRouteOverviewModel_JsonLubeSerializer implements Serializable {
    /**
     * A null model yields null, not an empty object. If a header getter returns null, put removes
     * that key instead of storing it, and the parser then uses its own default.
     */
    public static JSONObject serialize(ReqRouteOverviewModel reqRouteOverviewModel) throws JSONException {
        if (reqRouteOverviewModel == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", reqRouteOverviewModel.getPackageName());
        jsonObject.put("clientPackageName", reqRouteOverviewModel.getClientPackageName());
        jsonObject.put("callbackId", reqRouteOverviewModel.getCallbackId());
        jsonObject.put("timeStamp", reqRouteOverviewModel.getTimeStamp());
        jsonObject.put("var1", reqRouteOverviewModel.getVar1());
        jsonObject.put("isShow", reqRouteOverviewModel.getIsShow());
        return jsonObject;
    }
}
