/*
 * Builds a RspTrafficEventsReportModel from a JSONObject, or returns null for null input. It
 * starts from a new model, so protocol ID 80069 is set, then copies each base and own field whose
 * key is present.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspTrafficEventsReportModel_JsonLubeParser implements Serializable {
    public static RspTrafficEventsReportModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        RspTrafficEventsReportModel model = new RspTrafficEventsReportModel();
        // Each opt call falls back to the model's current value, so a missing or unconvertible key
        // leaves that field at its default. For example, with no reportResultCode key the code
        // stays 0.
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setIsReportViewShow(json.optInt("isReportViewShow", model.getIsReportViewShow()));
        model.setIsReportViewClose(json.optInt("isReportViewClose", model.getIsReportViewClose()));
        model.setIsManualTrafficReportGuide(json.optInt("isManualTrafficReportGuide", model.getIsManualTrafficReportGuide()));
        model.setReportResultCode(json.optInt("reportResultCode", model.getReportResultCode()));

        return model;
    }
}
