/*
 * Builds a TmcItemInfo from a JSONObject using only its five own keys; base fields are not read
 * here. Null input gives null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class TmcItemInfo_JsonLubeParser implements Serializable {
    public static TmcItemInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        TmcItemInfo model = new TmcItemInfo();
        model.setNumber(json.optInt("number", model.getNumber()));
        model.setStatus(json.optInt("status", model.getStatus()));
        model.setDistance(json.optInt("distance", model.getDistance()));
        model.setTravelTime(json.optInt("travelTime", model.getTravelTime()));
        // optDouble followed by a cast narrows the value to float; a missing key keeps 0.
        model.setPercent((float) json.optDouble("percent", model.getPercent()));

        return model;
    }
}
