/*
 * Builds a ProtocolPoi from a JSONObject under the nine keys the serializer writes, returning null
 * for a null input.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ProtocolPoi_JsonLubeParser implements Serializable {
    public static ProtocolPoi parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ProtocolPoi model = new ProtocolPoi();
        model.setName(json.optString("name", model.getName()));
        model.setPoiId(json.optString("poiId", model.getPoiId()));
        model.setPoiType(json.optString("poiType", model.getPoiType()));
        model.setTypeCode(json.optString("typeCode", model.getTypeCode()));
        model.setLatitude(json.optDouble("latitude", model.getLatitude()));
        model.setLongitude(json.optDouble("longitude", model.getLongitude()));
        // A missing naviLatitude or naviLongitude keeps 0.0 from the new model. optDouble also
        // falls back for non-numeric text, so "abc" yields 0.0 while "31.2" is parsed to 31.2.
        model.setNaviLatitude(json.optDouble("naviLatitude", model.getNaviLatitude()));
        model.setNaviLongitude(json.optDouble("naviLongitude", model.getNaviLongitude()));
        model.setMidType(json.optInt("midType", model.getMidType()));

        return model;
    }
}
