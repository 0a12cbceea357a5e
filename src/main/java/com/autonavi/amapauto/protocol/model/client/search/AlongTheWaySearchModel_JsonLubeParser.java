/*
 * Builds an AlongTheWaySearchModel from a JSONObject, or returns null for null input. Every field
 * falls back to the model's current value when its key is missing or unreadable.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class AlongTheWaySearchModel_JsonLubeParser implements Serializable {

    public static AlongTheWaySearchModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        // The placeholder 0 stays when "alongSearchType" is absent or not numeric. It sits below
        // the annotated minimum of 1, and the same 0 comes back whether the key was missing or
        // actually held 0.
        AlongTheWaySearchModel model = new AlongTheWaySearchModel(0);
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setAlongSearchType(json.optInt("alongSearchType", model.getAlongSearchType()));
        return model;
    }
}
