/*
 * Builds a ReqWhetherBackOverviewStatusModel from a JSONObject, returning null for null input.
 * Each key falls back to the fresh model's value, so a missing autoBackNaviData stays false.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqWhetherBackOverviewStatusModel_JsonLubeParser implements Serializable {
    public static ReqWhetherBackOverviewStatusModel parse(JSONObject object) {
        if (object != null) {
            ReqWhetherBackOverviewStatusModel model = new ReqWhetherBackOverviewStatusModel();
            model.setClientPackageName(object.optString("clientPackageName", model.getClientPackageName()));
            model.setPackageName(object.optString("packageName", model.getPackageName()));
            model.setCallbackId(object.optInt("callbackId", model.getCallbackId()));
            model.setTimeStamp(object.optLong("timeStamp", model.getTimeStamp()));
            model.setVar1(object.optString("var1", model.getVar1()));
            // optBoolean also accepts the strings "true" and "false" in any letter case; other
            // values keep the current false.
            model.setAutoBackNaviData(object.optBoolean("autoBackNaviData", model.getAutoBackNaviData()));
            return model;
        }
        return null;
    }
}
