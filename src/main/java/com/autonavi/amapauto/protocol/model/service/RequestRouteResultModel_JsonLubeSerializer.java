/*
 * Turns a RequestRouteResultModel into a JSONObject with the same keys its parser reads. The route
 * list becomes the "protocolRouteInfos" array, each item serialized by
 * ProtocolRouteInfo_JsonLubeSerializer. Point fields are always written, with no data-version
 * check.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.ProtocolRouteInfo;
import com.autonavi.amapauto.protocol.model.item.ProtocolRouteInfo_JsonLubeSerializer;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RequestRouteResultModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RequestRouteResultModel requestRouteResultModel) throws JSONException {
        // A null model gives null, and any JSONException, including one from an item serializer,
        // reaches the caller.
        if (requestRouteResultModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("packageName", requestRouteResultModel.getPackageName());
        jSONObject.put("clientPackageName", requestRouteResultModel.getClientPackageName());
        jSONObject.put("callbackId", requestRouteResultModel.getCallbackId());
        jSONObject.put("timeStamp", requestRouteResultModel.getTimeStamp());
        jSONObject.put("var1", requestRouteResultModel.getVar1());
        jSONObject.put("count", requestRouteResultModel.getCount());
        // A null json string makes put remove the key, so the parser keeps its default.
        jSONObject.put("json", requestRouteResultModel.getJson());
        // A null list writes no "protocolRouteInfos" key at all, which the parser reads back as a
        // null list.
        if (requestRouteResultModel.getRouteInfos() != null) {
            JSONArray jSONArray = new JSONArray();
            for (ProtocolRouteInfo protocolRouteInfo : requestRouteResultModel.getRouteInfos()) {
                // Null entries are skipped, so a list of three with one null gives an array of
                // two. Count is not adjusted to match.
                if (protocolRouteInfo != null) {
                    jSONArray.put(ProtocolRouteInfo_JsonLubeSerializer.serialize(protocolRouteInfo));
                }
            }
            // An empty list still writes an empty array, which parses back to an empty list rather
            // than null.
            jSONObject.put("protocolRouteInfos", jSONArray);
        }
        jSONObject.put("fromPoiName", requestRouteResultModel.getFromPoiName());
        jSONObject.put("fromPoiAddr", requestRouteResultModel.getFromPoiAddr());
        // JSONObject.put throws JSONException for NaN or infinite doubles, so unusual coordinates
        // make the whole call fail.
        jSONObject.put("fromPoiLongitude", requestRouteResultModel.getFromPoiLongitude());
        jSONObject.put("fromPoiLatitude", requestRouteResultModel.getFromPoiLatitude());
        jSONObject.put("midPoisNum", requestRouteResultModel.getMidPoisNum());
        jSONObject.put("midPoiArray", requestRouteResultModel.getMidPoiArray());
        jSONObject.put("toPoiName", requestRouteResultModel.getToPoiName());
        jSONObject.put("toPoiAddr", requestRouteResultModel.getToPoiAddr());
        jSONObject.put("toPoiLongitude", requestRouteResultModel.getToPoiLongitude());
        jSONObject.put("toPoiLatitude", requestRouteResultModel.getToPoiLatitude());
        return jSONObject;
    }
}
