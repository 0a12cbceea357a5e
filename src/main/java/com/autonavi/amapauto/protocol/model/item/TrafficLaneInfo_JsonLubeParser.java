/*
 * Reads the lane's four values from a JSONObject into a new TrafficLaneInfo. Null input gives
 * null.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class TrafficLaneInfo_JsonLubeParser implements Serializable {
    public static TrafficLaneInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        TrafficLaneInfo model = new TrafficLaneInfo();
        // optInt truncates numbers that are not whole, so 2.9 becomes 2. Missing or non-numeric
        // values keep 0.
        model.setNumber(json.optInt("number", model.getNumber()));
        model.setLaneBackIcon(json.optInt("laneBackIcon", model.getLaneBackIcon()));
        model.setExtFlag(json.optInt("extFlag", model.getExtFlag()));
        // A missing or unconvertible value leaves advised false.
        model.setAdvised(json.optBoolean("advised", model.getAdvised()));

        return model;
    }
}
