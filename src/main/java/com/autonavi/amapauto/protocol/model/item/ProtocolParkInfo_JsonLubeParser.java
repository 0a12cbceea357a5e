/*
 * Builds a ProtocolParkInfo from a JSONObject under the same ten keys the serializer writes. A
 * null input returns null.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ProtocolParkInfo_JsonLubeParser implements Serializable {
    public static ProtocolParkInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ProtocolParkInfo model = new ProtocolParkInfo();
        // Each fallback is the new model's getter, so a missing or non-convertible key leaves 0,
        // 0.0 or null. optInt truncates a fractional number, so a distance of 12.7 becomes 12.
        model.setIndex(json.optInt("index", model.getIndex()));
        model.setName(json.optString("name", model.getName()));
        model.setDistance(json.optInt("distance", model.getDistance()));
        model.setPrice(json.optString("price", model.getPrice()));
        model.setLatitude(json.optDouble("latitude", model.getLatitude()));
        model.setLongitude(json.optDouble("longitude", model.getLongitude()));
        model.setEntryLatitude(json.optDouble("entryLatitude", model.getEntryLatitude()));
        model.setEntryLongitude(json.optDouble("entryLongitude", model.getEntryLongitude()));
        model.setCategory(json.optString("category", model.getCategory()));
        model.setSpaceNum(json.optInt("spaceNum", model.getSpaceNum()));

        return model;
    }
}
