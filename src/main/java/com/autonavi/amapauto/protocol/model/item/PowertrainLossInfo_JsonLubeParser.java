/*
 * Builds a PowertrainLossInfo from a JSONObject, or returns null for a null input. A missing or
 * non-numeric key leaves that value at 0.0 from the no-arg constructor.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class PowertrainLossInfo_JsonLubeParser implements Serializable {
    public static PowertrainLossInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        PowertrainLossInfo model = new PowertrainLossInfo();
        model.setPowerdemand(json.optDouble("powerdemand", model.getPowerdemand()));
        model.setCostValue(json.optDouble("costValue", model.getCostValue()));

        return model;
    }
}
