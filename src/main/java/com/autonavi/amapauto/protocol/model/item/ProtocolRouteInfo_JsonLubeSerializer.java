/*
 * Turns a route summary model into a JSONObject. Thirteen scalar fields are copied by key straight
 * from their getters. The via-city and street-name lists become JSON arrays when they are present.
 * Each via city is handed to ProtocolCityInfo_JsonLubeSerializer, so the keys of a city object are
 * defined there.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ProtocolRouteInfo_JsonLubeSerializer implements Serializable {
    /**
     * Returns null for a null model. A JSONException from the JSON library reaches the caller, for
     * example when a numeric value is NaN or infinite.
     */
    public static JSONObject serialize(ProtocolRouteInfo model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("distance", model.getDistance());
        json.put("totalDistanceDes", model.getTotalDistanceDes());
        json.put("time", model.getTime());
        json.put("totalTimeDes", model.getTotalTimeDes());
        json.put("labelText", model.getLabelText());
        json.put("routePreference", model.getRoutePreference());
        json.put("tolls", model.getTolls());
        json.put("oddNum", model.getOddNum());
        json.put("totalOddDistance", model.getTotalOddDistance());
        json.put("trafficLights", model.getTrafficLights());
        json.put("tmcSize", model.getTmcSize());
        json.put("tmcInfosJson", model.getTmcInfosJson());
        json.put("viaCityCount", model.getViaCityCount());
        // A null list leaves the key out entirely, while an empty list gives an empty array, so a
        // reader can tell the two apart.
        if (model.getViaCities() != null) {
            JSONArray array = new JSONArray();
            for (ProtocolCityInfo item : model.getViaCities()) {
                // Null entries are dropped rather than written, so the array can be shorter than
                // the list. viaCityCount is written separately and is not adjusted for these
                // dropped entries.
                if (item != null) {
                    array.put(ProtocolCityInfo_JsonLubeSerializer.serialize(item));
                }
            }
            json.put("viaCities", array);
        }
        if (model.getStreetNames() != null) {
            JSONArray array = new JSONArray();
            for (String item : model.getStreetNames()) {
                // Null street names are skipped in the same way, so array positions may not match
                // list positions.
                if (item != null) {
                    array.put(item);
                }
            }
            json.put("streetNames", array);
        }

        return json;
    }
}
