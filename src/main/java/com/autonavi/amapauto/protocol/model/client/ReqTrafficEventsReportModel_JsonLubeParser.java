/*
 * Builds a ReqTrafficEventsReportModel from a JSONObject, returning null for a null input. Each
 * key is read with the model's current value as fallback, so a missing key keeps what the
 * no-argument constructor set: 0 for the report ints and the base defaults for the shared fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqTrafficEventsReportModel_JsonLubeParser implements Serializable {
    public static ReqTrafficEventsReportModel parse(JSONObject object) {
        if (object != null) {
            ReqTrafficEventsReportModel model = new ReqTrafficEventsReportModel();
            model.setClientPackageName(object.optString("clientPackageName", model.getClientPackageName()));
            model.setPackageName(object.optString("packageName", model.getPackageName()));
            model.setCallbackId(object.optInt("callbackId", model.getCallbackId()));
            model.setTimeStamp(object.optLong("timeStamp", model.getTimeStamp()));
            model.setVar1(object.optString("var1", model.getVar1()));
            // Example: {"reportType": 2} yields reportType 2, while the other three report fields
            // stay 0.
            model.setReportEventType(object.optInt("reportEventType", model.getReportEventType()));
            model.setReportOperateType(object.optInt("reportOperateType", model.getReportOperateType()));
            model.setReportType(object.optInt("reportType", model.getReportType()));
            model.setReportViewOperate(object.optInt("reportViewOperate", model.getReportViewOperate()));
            return model;
        }
        return null;
    }
}
