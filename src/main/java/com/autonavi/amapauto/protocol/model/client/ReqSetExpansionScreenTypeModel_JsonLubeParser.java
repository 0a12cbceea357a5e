/*
 * Builds a ReqSetExpansionScreenTypeModel from a JSONObject, and returns null for a null object.
 * It starts from a fresh model and reads the five base keys and the three own keys. For each key,
 * the model's current value is passed as the opt* fallback. A missing key therefore keeps the
 * constructor default: protocol ID 80102, and false, 0 and 0 for the own fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqSetExpansionScreenTypeModel_JsonLubeParser implements Serializable {
    public static ReqSetExpansionScreenTypeModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ReqSetExpansionScreenTypeModel model = new ReqSetExpansionScreenTypeModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setExternalCrossControl(json.optBoolean("externalCrossControl", model.getExternalCrossControl()));
        model.setExternalCrossType(json.optInt("externalCrossType", model.getExternalCrossType()));
        model.setExternalEngineId(json.optInt("externalEngineId", model.getExternalEngineId()));

        return model;
    }
}
