/*
 * Puts the five base values and "type" of a ReqSwitchMainAndAuxiliaryRoadModel into a new
 * JSONObject, under the keys its parser reads, or returns null for a null model. JSONObject.put
 * drops null values, so a null string value leaves its key out.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqSwitchMainAndAuxiliaryRoadModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqSwitchMainAndAuxiliaryRoadModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        json.put("type", model.getType());

        return json;
    }
}
