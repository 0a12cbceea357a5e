/*
 * Converts an RspArOperationInformModel into a JSONObject holding the base fields and "type",
 * returning null for a null model. The keys match those the parser reads, so a model survives the
 * round trip.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspArOperationInformModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspArOperationInformModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject data = new JSONObject();

        data.put("packageName", model.getPackageName());

        data.put("clientPackageName", model.getClientPackageName());

        data.put("callbackId", model.getCallbackId());

        data.put("timeStamp", model.getTimeStamp());

        data.put("var1", model.getVar1());

        // A null type leaves the key out, because JSONObject.put removes a mapping when given
        // null.
        data.put("type", model.getType());

        return data;
    }
}
