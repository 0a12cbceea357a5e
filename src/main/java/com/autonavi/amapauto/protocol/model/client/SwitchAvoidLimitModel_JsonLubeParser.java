/*
 * Builds a SwitchAvoidLimitModel from JSON and returns null for null input.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class SwitchAvoidLimitModel_JsonLubeParser implements Serializable {
    public static SwitchAvoidLimitModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // The no-arg constructor sets the protocol ID and leaves value at 0, so missing keys fall
        // back to those values through the getter-based defaults.
        final SwitchAvoidLimitModel item = new SwitchAvoidLimitModel();
        item.setClientPackageName(jsonObject.optString("clientPackageName", item.getClientPackageName()));
        item.setPackageName(jsonObject.optString("packageName", item.getPackageName()));
        item.setCallbackId(jsonObject.optInt("callbackId", item.getCallbackId()));
        item.setTimeStamp(jsonObject.optLong("timeStamp", item.getTimeStamp()));
        item.setVar1(jsonObject.optString("var1", item.getVar1()));
        // optInt coerces numeric strings and doubles, so "1" and 1.0 both give 1.
        item.setValue(jsonObject.optInt("value", item.getValue()));
        return item;
    }
}
