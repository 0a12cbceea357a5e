/*
 * Writes a NaviFacilityProtocolModel as a JSON object with the same seven keys its parser reads.
 * The protocol ID is not written, because the parser restores it from the model's constructor. A
 * null model returns null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class NaviFacilityProtocolModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(NaviFacilityProtocolModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        json.put("safeDrivingType", model.getSafeDrivingType());
        // Stored as a JSON boolean, which the parser's optBoolean reads back directly.
        json.put("safeDrivingDisplay", model.getSafeDrivingDisplay());

        return json;
    }
}
