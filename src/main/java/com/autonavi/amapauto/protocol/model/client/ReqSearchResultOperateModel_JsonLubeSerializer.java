/*
 * Writes a ReqSearchResultOperateModel to JSON under the same key names its parser reads, so a
 * model survives a serialize-then-parse round trip.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqSearchResultOperateModel_JsonLubeSerializer implements Serializable {
    /**
     * Returns null for a null model. The -1 unset markers are written out as -1, not omitted, so a
     * receiver sees them explicitly. A null header string from a getter makes put drop that key.
     */
    public static JSONObject serialize(ReqSearchResultOperateModel reqSearchResultOperateModel) throws JSONException {
        if (reqSearchResultOperateModel == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", reqSearchResultOperateModel.getPackageName());
        jsonObject.put("clientPackageName", reqSearchResultOperateModel.getClientPackageName());
        jsonObject.put("callbackId", reqSearchResultOperateModel.getCallbackId());
        jsonObject.put("timeStamp", reqSearchResultOperateModel.getTimeStamp());
        jsonObject.put("var1", reqSearchResultOperateModel.getVar1());
        jsonObject.put("screenTurning", reqSearchResultOperateModel.getScreenTurning());
        jsonObject.put("operateType", reqSearchResultOperateModel.getOperateType());
        jsonObject.put("poiIndex", reqSearchResultOperateModel.getPoiIndex());
        jsonObject.put("pageTurning", reqSearchResultOperateModel.getPageTurning());
        return jsonObject;
    }
}
