/*
 * Turns a ResponseHomeCompany into a JSONObject under the same keys the matching parser reads, and
 * returns null for a null model. Each non-null RouteTMCSegment goes through its own serializer
 * into a "tmcSegments" array.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ResponseHomeCompany_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(ResponseHomeCompany obj) throws JSONException {
        if (obj == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        // put with a null value removes the key, so null strings are left out, and the parser then
        // falls back to its defaults.
        result.put("packageName", obj.getPackageName());
        result.put("clientPackageName", obj.getClientPackageName());
        result.put("callbackId", obj.getCallbackId());
        result.put("timeStamp", obj.getTimeStamp());
        result.put("var1", obj.getVar1());
        result.put("strEta", obj.getName());
        result.put("isTop", obj.isValid());
        result.put("type", obj.getStatus());
        result.put("isPrediction", obj.isPrediction());
        // The float weight is widened to double, so 0.1f is written as 0.10000000149011612. A NaN
        // or infinite value makes put throw JSONException.
        result.put("eta", obj.getWeight());
        result.put("size", obj.getLength());
        result.put("totaldistance", obj.getLevel());
        result.put("mainroadinfo", obj.getAddress());
        if (obj.getSegments() != null) {
            JSONArray segmentsArray = new JSONArray();
            RouteTMCSegment[] segments = obj.getSegments();
            for (RouteTMCSegment segment : segments) {
                // Null entries are skipped, so an array of three with one null serializes to two
                // elements and the later indices shift down.
                if (segment != null) {
                    segmentsArray.put(RouteTMCSegment_JsonLubeSerializer.serialize(segment));
                }
            }
            result.put("tmcSegments", segmentsArray);
        }
        return result;
    }
}
