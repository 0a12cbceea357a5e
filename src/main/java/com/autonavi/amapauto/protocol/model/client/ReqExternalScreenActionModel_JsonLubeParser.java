/*
 * Builds a ReqExternalScreenActionModel from a JSONObject, copying each shared field and the four
 * screen ints by key. A value that is missing, or that can't be read as the needed type, keeps
 * what a freshly constructed model already holds. A null JSONObject yields null.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqExternalScreenActionModel_JsonLubeParser implements Serializable {
    public static ReqExternalScreenActionModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        // Constructing first sets protocol ID 80110 and supplies the fallbacks. For example,
        // {"externalMapLevel":"12"} gives level 12 because optInt coerces numeric strings, while
        // an absent externalEngineId stays 0.
        ReqExternalScreenActionModel model = new ReqExternalScreenActionModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setExternalEngineId(json.optInt("externalEngineId", model.getExternalEngineId()));
        model.setExternalMapLevel(json.optInt("externalMapLevel", model.getExternalMapLevel()));
        model.setExternalMapMode(json.optInt("externalMapMode", model.getExternalMapMode()));
        model.setExternalMapPosition(json.optInt("externalMapPosition", model.getExternalMapPosition()));

        return model;
    }
}
