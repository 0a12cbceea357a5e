/*
 * Writes the five base values of a ReqSoftwareInfoQueryModel into a new JSONObject, using the keys
 * the parser reads, or returns null for a null model. The protocol ID is not written.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqSoftwareInfoQueryModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqSoftwareInfoQueryModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());

        return json;
    }
}
