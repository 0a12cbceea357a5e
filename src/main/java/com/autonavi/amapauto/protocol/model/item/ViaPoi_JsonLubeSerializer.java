/*
 * Writes the four ViaPoi fields to a new JSONObject. A null model gives null.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ViaPoi_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ViaPoi model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        // Null strings drop their key rather than writing JSON null. NaN or infinite coordinates
        // throw JSONException.
        json.put("midName", model.getMidName());
        json.put("midAddr", model.getMidAddr());
        json.put("midLat", model.getMidLat());
        json.put("midLon", model.getMidLon());

        return json;
    }
}
