/*
 * Writes the lane's three integers and its advised flag to a new JSONObject under the keys the
 * parser reads. A null model gives null.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class TrafficLaneInfo_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(TrafficLaneInfo model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        // Base model fields are not written, so they do not survive a round trip through JSON.
        json.put("number", model.getNumber());
        json.put("laneBackIcon", model.getLaneBackIcon());
        json.put("extFlag", model.getExtFlag());
        json.put("advised", model.getAdvised());

        return json;
    }
}
