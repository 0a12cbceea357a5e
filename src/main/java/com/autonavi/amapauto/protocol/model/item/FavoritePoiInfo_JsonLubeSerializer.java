/*
 * Writes the ten FavoritePoiInfo fields into a JSON object under the keys
 * FavoritePoiInfo_JsonLubeParser reads, so parsing restores them; base-model fields are not
 * written.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class FavoritePoiInfo_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(FavoritePoiInfo model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        // Null strings are not stored, since put removes the key for a null value.
        json.put("poiId", model.getPoiId());
        json.put("name", model.getName());
        json.put("address", model.getAddress());
        json.put("poiType", model.getPoiType());
        json.put("category", model.getCategory());
        json.put("distance", model.getDistance());
        // A NaN or infinite coordinate makes put throw JSONException.
        json.put("latitude", model.getLatitude());
        json.put("longitude", model.getLongitude());
        json.put("entryLatitude", model.getEntryLatitude());
        json.put("entryLongitude", model.getEntryLongitude());

        return json;
    }
}
