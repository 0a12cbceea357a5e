/*
 * Turns a ReqTrafficEventsReportModel into a JSONObject holding the five shared base keys plus the
 * four report ints, returning null for a null model. The keys match those the parser reads, so
 * parsing the output restores those nine values.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqTrafficEventsReportModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqTrafficEventsReportModel model) throws JSONException {
        if (model == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        // JSONObject.put with a null value removes the key rather than storing it, so a null
        // package name is absent from the output.
        object.put("packageName", model.getPackageName());
        object.put("clientPackageName", model.getClientPackageName());
        object.put("callbackId", model.getCallbackId());
        object.put("timeStamp", model.getTimeStamp());
        object.put("var1", model.getVar1());
        object.put("reportEventType", model.getReportEventType());
        object.put("reportOperateType", model.getReportOperateType());
        object.put("reportType", model.getReportType());
        object.put("reportViewOperate", model.getReportViewOperate());
        return object;
    }
}
