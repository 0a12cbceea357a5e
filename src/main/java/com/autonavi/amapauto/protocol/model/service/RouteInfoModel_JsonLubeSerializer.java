/*
 * Writes a RouteInfoModel into a JSONObject under the keys the matching parser reads, and returns
 * null for a null model. The version-gated Parcel fields are always written here. The two lists
 * become JSON arrays of item objects built by their own serializers.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.ProtocolRouteInfo;
import com.autonavi.amapauto.protocol.model.item.ProtocolRouteInfo_JsonLubeSerializer;
import com.autonavi.amapauto.protocol.model.item.ProtocolViaPOIInfo;
import com.autonavi.amapauto.protocol.model.item.ProtocolViaPOIInfo_JsonLubeSerializer;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RouteInfoModel_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(RouteInfoModel obj) throws JSONException {
        if (obj == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        result.put("packageName", obj.getPackageName());
        result.put("clientPackageName", obj.getClientPackageName());
        result.put("callbackId", obj.getCallbackId());
        result.put("timeStamp", obj.getTimeStamp());
        result.put("var1", obj.getVar1());
        result.put("count", obj.getCount());
        result.put("startPOIName", obj.getStartPOIName());
        result.put("startPOIAddr", obj.getStartPOIAddr());
        // Coordinates go in as doubles, and a NaN or infinite value makes put throw JSONException,
        // so no object is returned.
        result.put("startPOILongitude", obj.getStartPOILongitude());
        result.put("startPOILatitude", obj.getStartPOILatitude());
        result.put("endPOIName", obj.getEndPOIName());
        result.put("endPOIAddr", obj.getEndPOIAddr());
        result.put("endPOILongitude", obj.getEndPOILongitude());
        result.put("endPOILatitude", obj.getEndPOILatitude());
        result.put("arrivePOILongitude", obj.getArrivePOILongitude());
        result.put("arrivePOILatitude", obj.getArrivePOILatitude());
        // A null type string, as on a model read from a version-0 parcel, makes put drop the key.
        // Parsing the result back then restores null from the constructor default.
        result.put("startPOIType", obj.getStartPOIType());
        result.put("endPOIType", obj.getEndPOIType());
        result.put("arrivePOIType", obj.getArrivePOIType());
        result.put("viaNumbers", obj.getViaNumbers());
        result.put("routePreference", obj.getRoutePreference());
        // A null list writes no key, so the parser leaves the list null. An empty list writes an
        // empty array and comes back as an empty list.
        if (obj.getProtocolViaPOIInfos() != null) {
            JSONArray protocolViaPOIInfosArray = new JSONArray();
            for (ProtocolViaPOIInfo protocolViaPOIInfo : obj.getProtocolViaPOIInfos()) {
                // Null elements are skipped, so the array can be shorter than the list; a list of
                // four with one null writes three objects.
                if (protocolViaPOIInfo != null) {
                    protocolViaPOIInfosArray.put(ProtocolViaPOIInfo_JsonLubeSerializer.serialize(protocolViaPOIInfo));
                }
            }
            result.put("protocolViaPOIInfos", protocolViaPOIInfosArray);
        }
        if (obj.getProtocolRouteInfos() != null) {
            JSONArray protocolRouteInfosArray = new JSONArray();
            for (ProtocolRouteInfo protocolRouteInfo : obj.getProtocolRouteInfos()) {
                if (protocolRouteInfo != null) {
                    protocolRouteInfosArray.put(ProtocolRouteInfo_JsonLubeSerializer.serialize(protocolRouteInfo));
                }
            }
            result.put("protocolRouteInfos", protocolRouteInfosArray);
        }
        // A null json string is dropped by put, and the parser then falls back to the empty-string
        // default.
        result.put("json", obj.getJson());
        // newStrategy is written even when it still holds the -100 default.
        result.put("newStrategy", obj.getNewStrategy());
        return result;
    }
}
