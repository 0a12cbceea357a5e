/*
 * Builds a ReqArNavigationLDWInfoModel from JSON. After the shared keys it reads the three lane
 * ints with optInt and laneDistanceFusion with optDouble, and each falls back to the fresh model's
 * value.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqArNavigationLDWInfoModel_JsonLubeParser implements Serializable {
    public static ReqArNavigationLDWInfoModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ReqArNavigationLDWInfoModel model = new ReqArNavigationLDWInfoModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setLane(json.optInt("lane", model.getLane()));
        // optDouble accepts numbers or numeric strings, so "1.5" gives 1.5. A missing or
        // unparsable value keeps 0.0.
        model.setLaneDistanceFusion(json.optDouble("laneDistanceFusion", model.getLaneDistanceFusion()));
        // optInt truncates, so 2.9 gives 2.
        model.setLaneLineViolation(json.optInt("laneLineViolation", model.getLaneLineViolation()));
        model.setLaneMarkerType(json.optInt("laneMarkerType", model.getLaneMarkerType()));

        return model;
    }
}
