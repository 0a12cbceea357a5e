/*
 * Builds a RequestRouteResultModel from a JSONObject. It copies the shared protocol fields, count
 * and json, then turns the "protocolRouteInfos" array into a list, and finally copies the start,
 * middle and end point fields. Any absent key keeps the fresh model's default. Unlike the parcel
 * path, the point fields are read with no data-version check.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.ProtocolRouteInfo_JsonLubeParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class RequestRouteResultModel_JsonLubeParser implements Serializable {
    public static RequestRouteResultModel parse(JSONObject jSONObject) {
        // A null input gives null, not an empty model.
        if (jSONObject == null) {
            return null;
        }
        int i;
        RequestRouteResultModel requestRouteResultModel = new RequestRouteResultModel();
        requestRouteResultModel.setClientPackageName(jSONObject.optString("clientPackageName", requestRouteResultModel.getClientPackageName()));
        requestRouteResultModel.setPackageName(jSONObject.optString("packageName", requestRouteResultModel.getPackageName()));
        requestRouteResultModel.setCallbackId(jSONObject.optInt("callbackId", requestRouteResultModel.getCallbackId()));
        requestRouteResultModel.setTimeStamp(jSONObject.optLong("timeStamp", requestRouteResultModel.getTimeStamp()));
        requestRouteResultModel.setVar1(jSONObject.optString("var1", requestRouteResultModel.getVar1()));
        // Count is taken as given and is not checked against the array length.
        requestRouteResultModel.setCount(jSONObject.optInt("count", requestRouteResultModel.getCount()));
        requestRouteResultModel.setJson(jSONObject.optString("json", requestRouteResultModel.getJson()));
        // The JSON key is "protocolRouteInfos", which differs from the field name routeInfos, and
        // the serializer uses the same key.
        JSONArray optJSONArray = jSONObject.optJSONArray("protocolRouteInfos");
        // When the array is missing or is not an array, setRouteInfos is never called and the list
        // stays null.
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            // Pre-sized to the array length; with an empty array this gives an empty, non-null
            // list.
            ArrayList arrayList = new ArrayList(length);
            for (i = 0; i < length; i++) {
                // optJSONObject returns null for an element that is not an object, and whatever
                // the item parser returns for it is still added. For example, [{…}, 5] gives a
                // list of two entries.
                arrayList.add(ProtocolRouteInfo_JsonLubeParser.parse(optJSONArray.optJSONObject(i)));
            }
            requestRouteResultModel.setRouteInfos(arrayList);
        }
        // Point fields are read regardless of the version of the incoming data.
        requestRouteResultModel.setFromPoiName(jSONObject.optString("fromPoiName", requestRouteResultModel.getFromPoiName()));
        requestRouteResultModel.setFromPoiAddr(jSONObject.optString("fromPoiAddr", requestRouteResultModel.getFromPoiAddr()));
        // optDouble falls back to the current value, 0.0 on a fresh model, when the key is missing
        // or not numeric.
        requestRouteResultModel.setFromPoiLongitude(jSONObject.optDouble("fromPoiLongitude", requestRouteResultModel.getFromPoiLongitude()));
        requestRouteResultModel.setFromPoiLatitude(jSONObject.optDouble("fromPoiLatitude", requestRouteResultModel.getFromPoiLatitude()));
        // Taken separately from midPoiArray; the two are not checked against each other.
        requestRouteResultModel.setMidPoisNum(jSONObject.optInt("midPoisNum", requestRouteResultModel.getMidPoisNum()));
        requestRouteResultModel.setMidPoiArray(jSONObject.optString("midPoiArray", requestRouteResultModel.getMidPoiArray()));
        requestRouteResultModel.setToPoiName(jSONObject.optString("toPoiName", requestRouteResultModel.getToPoiName()));
        requestRouteResultModel.setToPoiAddr(jSONObject.optString("toPoiAddr", requestRouteResultModel.getToPoiAddr()));
        requestRouteResultModel.setToPoiLongitude(jSONObject.optDouble("toPoiLongitude", requestRouteResultModel.getToPoiLongitude()));
        requestRouteResultModel.setToPoiLatitude(jSONObject.optDouble("toPoiLatitude", requestRouteResultModel.getToPoiLatitude()));
        return requestRouteResultModel;
    }
}
