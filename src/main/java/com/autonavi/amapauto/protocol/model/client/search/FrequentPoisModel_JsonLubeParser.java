/*
 * Builds a FrequentPoisModel from a JSONObject, or returns null for null input. Each key falls
 * back to the model's current value.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class FrequentPoisModel_JsonLubeParser implements Serializable {

    public static FrequentPoisModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        // The no-argument constructor leaves maxCount at 3. For example, {} parses to a model with
        // maxCount 3 and protocol ID 30013.
        FrequentPoisModel model = new FrequentPoisModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setMaxCount(json.optInt("maxCount", model.getMaxCount()));
        return model;
    }
}
