/*
 * Writes a TmcItemInfo as a JSONObject of its five own fields only, with no base fields. A null
 * item gives null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class TmcItemInfo_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(TmcItemInfo model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("number", model.getNumber());
        json.put("status", model.getStatus());
        json.put("distance", model.getDistance());
        json.put("travelTime", model.getTravelTime());
        // The float widens to double, and put throws JSONException if the value is NaN or
        // infinite.
        json.put("percent", model.getPercent());

        return json;
    }
}
