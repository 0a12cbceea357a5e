/*
 * Builds a ProtocolViaPOIInfo from a JSONObject by reading the five keys that the matching
 * serializer writes.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ProtocolViaPOIInfo_JsonLubeParser implements Serializable {
    public static ProtocolViaPOIInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        // Each lookup falls back to the value a fresh instance holds. A missing key therefore
        // leaves null for strings and 0.0 for coordinates, and a non-numeric latitude string also
        // yields 0.0.
        ProtocolViaPOIInfo model = new ProtocolViaPOIInfo();
        model.setName(json.optString("name", model.getName()));
        model.setAddress(json.optString("address", model.getAddress()));
        model.setLatitude(json.optDouble("latitude", model.getLatitude()));
        model.setLongitude(json.optDouble("longitude", model.getLongitude()));
        model.setPoiType(json.optString("poiType", model.getPoiType()));

        return model;
    }
}
