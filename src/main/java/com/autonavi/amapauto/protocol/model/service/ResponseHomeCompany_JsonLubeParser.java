/*
 * Builds a ResponseHomeCompany from a JSONObject and returns null for null input. It reads the
 * common header keys first, then the payload keys, and turns the optional "tmcSegments" array into
 * a RouteTMCSegment array by passing each element to the per-segment parser.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class ResponseHomeCompany_JsonLubeParser implements Serializable {

    public static ResponseHomeCompany parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        // Each opt call falls back to the fresh object's current getter value, so a missing or
        // unconvertible key leaves whatever the constructor set.
        ResponseHomeCompany response = new ResponseHomeCompany();
        response.setClientPackageName(obj.optString("clientPackageName", response.getClientPackageName()));
        response.setPackageName(obj.optString("packageName", response.getPackageName()));
        response.setCallbackId(obj.optInt("callbackId", response.getCallbackId()));
        response.setTimeStamp(obj.optLong("timeStamp", response.getTimeStamp()));
        response.setVar1(obj.optString("var1", response.getVar1()));
        // JSON keys and setters do not share names: "strEta" goes to name, "isTop" to valid,
        // "type" to status, "eta" to weight, "size" to length, "totaldistance" to level and
        // "mainroadinfo" to address. The serializer writes the same pairs back.
        response.setName(obj.optString("strEta", response.getName()));
        response.setValid(obj.optBoolean("isTop", response.isValid()));
        response.setStatus(obj.optInt("type", response.getStatus()));
        response.setPrediction(obj.optBoolean("isPrediction", response.isPrediction()));
        // optDouble yields a double that is narrowed to float here, so precision beyond float is
        // lost; for example, 0.1 becomes 0.1f.
        response.setWeight((float) obj.optDouble("eta", response.getWeight()));
        response.setLength(obj.optInt("size", response.getLength()));
        response.setLevel(obj.optInt("totaldistance", response.getLevel()));
        response.setAddress(obj.optString("mainroadinfo", response.getAddress()));
        // optJSONArray returns null for a missing key or a non-array value, and segments is then
        // never set.
        JSONArray segmentsArray = obj.optJSONArray("tmcSegments");
        if (segmentsArray != null) {
            int nums = segmentsArray.length();
            RouteTMCSegment[] segments = new RouteTMCSegment[nums];
            for (int i = 0; i < nums; i++) {
                // optJSONObject gives null for an element that is not an object, and that null is
                // handed to the nested parser; the result array keeps one slot per JSON element.
                segments[i] = RouteTMCSegment_JsonLubeParser.parse(segmentsArray.optJSONObject(i));
            }
            response.setSegments(segments);
        }
        return response;
    }
}
