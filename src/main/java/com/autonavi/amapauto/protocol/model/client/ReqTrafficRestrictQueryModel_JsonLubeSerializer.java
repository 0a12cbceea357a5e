/*
 * Converts a ReqTrafficRestrictQueryModel to a JSONObject with the shared base keys and the four
 * query fields, or returns null for a null model. The keys mirror those its parser reads.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqTrafficRestrictQueryModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqTrafficRestrictQueryModel model) throws JSONException {
        if (model == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        object.put("packageName", model.getPackageName());
        object.put("clientPackageName", model.getClientPackageName());
        object.put("callbackId", model.getCallbackId());
        object.put("timeStamp", model.getTimeStamp());
        object.put("var1", model.getVar1());
        object.put("carPlateNumber", model.getCarPlateNumber());
        object.put("date", model.getDate());
        // put with a double throws JSONException when the value is NaN or infinite, one source of
        // the exception serialize declares.
        object.put("lat", model.getLat());
        object.put("lon", model.getLon());
        return object;
    }
}
