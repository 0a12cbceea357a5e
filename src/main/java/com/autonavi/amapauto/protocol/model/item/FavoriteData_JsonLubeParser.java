/*
 * Builds a FavoriteData from a JSON object, reading only its seven own fields; base-model fields
 * keep what the no-arg constructor leaves, and a missing key keeps the new model's value, null for
 * strings and 0 for numbers.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class FavoriteData_JsonLubeParser implements Serializable {
    public static FavoriteData parse(JSONObject json) {
        // Null in, null out.
        if (json == null) {
            return null;
        }

        FavoriteData model = new FavoriteData();
        model.setPoiId(json.optString("poiId", model.getPoiId()));
        model.setName(json.optString("name", model.getName()));
        model.setAddr(json.optString("addr", model.getAddr()));
        model.setLongitude(json.optDouble("longitude", model.getLongitude()));
        model.setLatitude(json.optDouble("latitude", model.getLatitude()));
        model.setDistance(json.optInt("distance", model.getDistance()));
        model.setPhone(json.optString("phone", model.getPhone()));

        return model;
    }
}
