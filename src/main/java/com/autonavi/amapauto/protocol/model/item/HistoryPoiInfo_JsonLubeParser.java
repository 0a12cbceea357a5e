/*
 * Builds a HistoryPoiInfo from a JSONObject by copying nine keys, the same names the matching
 * serializer writes. Each key is read with an opt call whose fallback is the new model's own
 * getter, so a missing or non-convertible value leaves that field at the model's default.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class HistoryPoiInfo_JsonLubeParser implements Serializable {
    public static HistoryPoiInfo parse(JSONObject json) {
        // A null input returns null instead of an empty model, so callers must check the result.
        if (json == null) {
            return null;
        }

        HistoryPoiInfo model = new HistoryPoiInfo();
        model.setPoiId(json.optString("poiId", model.getPoiId()));
        model.setName(json.optString("name", model.getName()));
        model.setAddress(json.optString("address", model.getAddress()));
        model.setPoiType(json.optString("poiType", model.getPoiType()));
        model.setDistance(json.optInt("distance", model.getDistance()));
        model.setLatitude(json.optDouble("latitude", model.getLatitude()));
        model.setLongitude(json.optDouble("longitude", model.getLongitude()));
        model.setEntryLatitude(json.optDouble("entryLatitude", model.getEntryLatitude()));
        model.setEntryLongitude(json.optDouble("entryLongitude", model.getEntryLongitude()));

        return model;
    }
}
