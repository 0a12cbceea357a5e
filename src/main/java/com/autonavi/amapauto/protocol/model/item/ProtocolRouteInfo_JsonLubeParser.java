/*
 * Builds a ProtocolRouteInfo from a JSONObject. Thirteen scalar keys are read with opt calls that
 * fall back to the new model's defaults. The viaCities array is then parsed element by element
 * with the city parser, and streetNames is copied as strings. A null input returns null.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class ProtocolRouteInfo_JsonLubeParser implements Serializable {
    public static ProtocolRouteInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ProtocolRouteInfo model = new ProtocolRouteInfo();
        model.setDistance(json.optDouble("distance", model.getDistance()));
        model.setTotalDistanceDes(json.optString("totalDistanceDes", model.getTotalDistanceDes()));
        model.setTime(json.optInt("time", model.getTime()));
        model.setTotalTimeDes(json.optString("totalTimeDes", model.getTotalTimeDes()));
        model.setLabelText(json.optString("labelText", model.getLabelText()));
        model.setRoutePreference(json.optInt("routePreference", model.getRoutePreference()));
        model.setTolls(json.optInt("tolls", model.getTolls()));
        model.setOddNum(json.optInt("oddNum", model.getOddNum()));
        model.setTotalOddDistance(json.optInt("totalOddDistance", model.getTotalOddDistance()));
        model.setTrafficLights(json.optInt("trafficLights", model.getTrafficLights()));
        model.setTmcSize(json.optInt("tmcSize", model.getTmcSize()));
        model.setTmcInfosJson(json.optString("tmcInfosJson", model.getTmcInfosJson()));
        // Taken as given and not checked against the length of the viaCities array parsed next.
        model.setViaCityCount(json.optInt("viaCityCount", model.getViaCityCount()));
        {
            JSONArray array = json.optJSONArray("viaCities");
            // A missing or non-array key leaves viaCities null. optJSONObject returns null for a
            // non-object element, and the city parser turns that into a null entry, so
            // [{"cityName":"A"}, 5] yields city A followed by null.
            if (array != null) {
                ArrayList<ProtocolCityInfo> list = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    list.add(ProtocolCityInfo_JsonLubeParser.parse(array.optJSONObject(i)));
                }
                model.setViaCities(list);
            }
        }
        {
            JSONArray array = json.optJSONArray("streetNames");
            // A missing key likewise leaves streetNames null. optString turns a number element
            // into text, so 12 becomes "12".
            if (array != null) {
                ArrayList<String> list = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.optString(i));
                }
                model.setStreetNames(list);
            }
        }

        return model;
    }
}
