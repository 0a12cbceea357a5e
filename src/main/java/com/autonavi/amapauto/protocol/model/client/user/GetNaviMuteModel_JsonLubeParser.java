/*
 * Builds a navigation-mute model from a JSONObject and returns null for null input. Starting from
 * the no-arg constructor sets the protocol ID. Each key is optional, and a missing or non-numeric
 * type keeps 0.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Auto generation class, please never modify!
 */
@ProguardKeep
public final class GetNaviMuteModel_JsonLubeParser implements Serializable {
    public static GetNaviMuteModel parse(JSONObject source) {
        if (source == null) {
            return null;
        }

        GetNaviMuteModel target = new GetNaviMuteModel();
        target.setClientPackageName(source.optString("clientPackageName", target.getClientPackageName()));
        target.setPackageName(source.optString("packageName", target.getPackageName()));
        target.setCallbackId(source.optInt("callbackId", target.getCallbackId()));
        target.setTimeStamp(source.optLong("timeStamp", target.getTimeStamp()));
        target.setVar1(source.optString("var1", target.getVar1()));
        // optInt turns a numeric string such as "2" into 2 before it falls back to the current
        // value.
        target.setType(source.optInt("type", target.getType()));

        return target;
    }
}
