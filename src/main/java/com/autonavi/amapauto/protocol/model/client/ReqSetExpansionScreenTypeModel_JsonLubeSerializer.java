/*
 * Turns a ReqSetExpansionScreenTypeModel into a JSONObject under the same eight keys the parser
 * reads, or returns null for a null model. The protocol ID is not written; the parser restores it
 * through the constructor. JSONObject.put drops a key whose value is null, so a null string field
 * leaves its key out.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqSetExpansionScreenTypeModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqSetExpansionScreenTypeModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject  json = new JSONObject();

        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        json.put("externalCrossControl", model.getExternalCrossControl());
        json.put("externalCrossType", model.getExternalCrossType());
        json.put("externalEngineId", model.getExternalEngineId());

        return json;
    }
}
