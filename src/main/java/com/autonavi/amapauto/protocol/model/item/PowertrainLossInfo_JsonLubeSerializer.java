/*
 * Writes a PowertrainLossInfo to a JSONObject under the keys the parser reads, or returns null for
 * a null model. put throws JSONException if either double is NaN or infinite.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class PowertrainLossInfo_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(PowertrainLossInfo model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("powerdemand", model.getPowerdemand());
        json.put("costValue", model.getCostValue());

        return json;
    }
}
