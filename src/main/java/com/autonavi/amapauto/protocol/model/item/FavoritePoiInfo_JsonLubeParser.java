/*
 * Builds a FavoritePoiInfo from a JSON object field by field, reading only the ten own fields;
 * base fields are left as the no-arg constructor sets them, and any absent key keeps the new
 * model's value, null for strings and 0 for numbers.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class FavoritePoiInfo_JsonLubeParser implements Serializable {
    public static FavoritePoiInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        FavoritePoiInfo model = new FavoritePoiInfo();
        model.setPoiId(json.optString("poiId", model.getPoiId()));
        model.setName(json.optString("name", model.getName()));
        model.setAddress(json.optString("address", model.getAddress()));
        model.setPoiType(json.optString("poiType", model.getPoiType()));
        model.setCategory(json.optInt("category", model.getCategory()));
        model.setDistance(json.optInt("distance", model.getDistance()));
        // optDouble also falls back when the value cannot be read as a number, so a bad coordinate
        // becomes 0.0 rather than an error.
        model.setLatitude(json.optDouble("latitude", model.getLatitude()));
        model.setLongitude(json.optDouble("longitude", model.getLongitude()));
        model.setEntryLatitude(json.optDouble("entryLatitude", model.getEntryLatitude()));
        model.setEntryLongitude(json.optDouble("entryLongitude", model.getEntryLongitude()));

        return model;
    }
}
