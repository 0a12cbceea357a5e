/*
 * Builds a RouteInfoModel from a JSONObject, returning null for null input. It reads the header
 * keys, then the scalar route fields, then the "protocolViaPOIInfos" and "protocolRouteInfos"
 * arrays, handing each element to its item parser. Last come "json" and "newStrategy". No
 * data-version check applies, so every field is read whenever its key is present.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.ProtocolRouteInfo;
import com.autonavi.amapauto.protocol.model.item.ProtocolRouteInfo_JsonLubeParser;
import com.autonavi.amapauto.protocol.model.item.ProtocolViaPOIInfo;
import com.autonavi.amapauto.protocol.model.item.ProtocolViaPOIInfo_JsonLubeParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class RouteInfoModel_JsonLubeParser implements Serializable {

    public static RouteInfoModel parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        // The fresh instance supplies the fallbacks: empty strings for names, addresses and json,
        // null for the POI types, 0 for coordinates and counts, and -100 for newStrategy.
        RouteInfoModel response = new RouteInfoModel();
        response.setClientPackageName(obj.optString("clientPackageName", response.getClientPackageName()));
        response.setPackageName(obj.optString("packageName", response.getPackageName()));
        response.setCallbackId(obj.optInt("callbackId", response.getCallbackId()));
        response.setTimeStamp(obj.optLong("timeStamp", response.getTimeStamp()));
        response.setVar1(obj.optString("var1", response.getVar1()));
        response.setCount(obj.optInt("count", response.getCount()));
        response.setStartPOIName(obj.optString("startPOIName", response.getStartPOIName()));
        response.setStartPOIAddr(obj.optString("startPOIAddr", response.getStartPOIAddr()));
        // A non-numeric coordinate falls back to the instance's 0.0 instead of failing the parse.
        response.setStartPOILongitude(obj.optDouble("startPOILongitude", response.getStartPOILongitude()));
        response.setStartPOILatitude(obj.optDouble("startPOILatitude", response.getStartPOILatitude()));
        response.setEndPOIName(obj.optString("endPOIName", response.getEndPOIName()));
        response.setEndPOIAddr(obj.optString("endPOIAddr", response.getEndPOIAddr()));
        response.setEndPOILongitude(obj.optDouble("endPOILongitude", response.getEndPOILongitude()));
        response.setEndPOILatitude(obj.optDouble("endPOILatitude", response.getEndPOILatitude()));
        response.setArrivePOILongitude(obj.optDouble("arrivePOILongitude", response.getArrivePOILongitude()));
        response.setArrivePOILatitude(obj.optDouble("arrivePOILatitude", response.getArrivePOILatitude()));
        response.setStartPOIType(obj.optString("startPOIType", response.getStartPOIType()));
        response.setEndPOIType(obj.optString("endPOIType", response.getEndPOIType()));
        response.setArrivePOIType(obj.optString("arrivePOIType", response.getArrivePOIType()));
        response.setViaNumbers(obj.optInt("viaNumbers", response.getViaNumbers()));
        response.setRoutePreference(obj.optInt("routePreference", response.getRoutePreference()));
        // A missing or non-array value leaves the list null; an empty array, by contrast, yields
        // an empty list.
        JSONArray protocolViaPOIInfosArray = obj.optJSONArray("protocolViaPOIInfos");
        if (protocolViaPOIInfosArray != null) {
            // The list is sized to the array length up front, and one entry is added per element,
            // so the sizes match.
            ArrayList<ProtocolViaPOIInfo> protocolViaPOIInfos = new ArrayList<>(protocolViaPOIInfosArray.length());
            int i = 0;
            int length = protocolViaPOIInfosArray.length();
            // The loop exits only through this length check, and that is where the list is
            // attached, after every element is added. With length 0 it is attached empty straight
            // away.
            while (true) {
                if (i >= length) {
                    response.setProtocolViaPOIInfos(protocolViaPOIInfos);
                    break;
                }
                // A non-object element reaches the item parser as null, and whatever that returns
                // is added at the same index.
                protocolViaPOIInfos.add(ProtocolViaPOIInfo_JsonLubeParser.parse(protocolViaPOIInfosArray.optJSONObject(i)));
                i++;
            }
        }
        JSONArray protocolRouteInfosArray = obj.optJSONArray("protocolRouteInfos");
        if (protocolRouteInfosArray != null) {
            ArrayList<ProtocolRouteInfo> protocolRouteInfos = new ArrayList<>(protocolRouteInfosArray.length());
            int i2 = 0;
            int length2 = protocolRouteInfosArray.length();
            while (true) {
                if (i2 >= length2) {
                    break;
                }
                protocolRouteInfos.add(ProtocolRouteInfo_JsonLubeParser.parse(protocolRouteInfosArray.optJSONObject(i2)));
                i2++;
            }
            // Attached after the loop rather than inside it, with the same outcome as the
            // via-point list: one entry per array element, or an empty list for an empty array.
            response.setProtocolRouteInfos(protocolRouteInfos);
        }
        response.setJson(obj.optString("json", response.getJson()));
        // A missing "newStrategy" keeps -100 from the field initializer.
        response.setNewStrategy(obj.optInt("newStrategy", response.getNewStrategy()));
        return response;
    }
}
