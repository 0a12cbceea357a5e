/*
 * Builds a ReqSwitchMainAndAuxiliaryRoadModel from a JSONObject, and returns null for null input.
 * It reads the five base keys and "type", each with the fresh model's current value as fallback. A
 * missing key therefore leaves whatever the no-argument constructor set.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqSwitchMainAndAuxiliaryRoadModel_JsonLubeParser implements Serializable {
    public static ReqSwitchMainAndAuxiliaryRoadModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ReqSwitchMainAndAuxiliaryRoadModel model = new ReqSwitchMainAndAuxiliaryRoadModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setType(json.optInt("type", model.getType()));

        return model;
    }
}
