/*
 * Writes a ProtocolPoi to a JSONObject under the nine keys the parser reads, or returns null for a
 * null model.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ProtocolPoi_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ProtocolPoi model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        // Null strings are left out because put removes a key given null. put throws JSONException
        // if any coordinate is NaN or infinite.
        json.put("name", model.getName());
        json.put("poiId", model.getPoiId());
        json.put("poiType", model.getPoiType());
        json.put("typeCode", model.getTypeCode());
        json.put("latitude", model.getLatitude());
        json.put("longitude", model.getLongitude());
        json.put("naviLatitude", model.getNaviLatitude());
        json.put("naviLongitude", model.getNaviLongitude());
        json.put("midType", model.getMidType());

        return json;
    }
}
