/*
 * Writes the seven FavoriteData fields into a JSON object under the keys
 * FavoriteData_JsonLubeParser reads; base-model fields are not written.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class FavoriteData_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(FavoriteData model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("poiId", model.getPoiId());
        json.put("name", model.getName());
        json.put("addr", model.getAddr());
        // put throws JSONException if a coordinate is NaN or infinite, so a model holding such a
        // value cannot be serialized.
        json.put("longitude", model.getLongitude());
        json.put("latitude", model.getLatitude());
        json.put("distance", model.getDistance());
        json.put("phone", model.getPhone());

        return json;
    }
}
