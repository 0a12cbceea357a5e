/*
 * Turns a RspIsNOAFunctionOpenModel into a JSONObject and returns null for a null model. It writes
 * the five shared base keys plus showNOAInfo, using the same names the parser reads.
 * JSONObject.put with a null value removes the key, so a null string field is left out.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspIsNOAFunctionOpenModel_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(RspIsNOAFunctionOpenModel model) throws JSONException {
        if (model == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());

        json.put("showNOAInfo", model.getShowNOAInfo());

        return json;
    }
}
