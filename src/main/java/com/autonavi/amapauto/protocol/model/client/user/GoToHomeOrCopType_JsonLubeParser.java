/*
 * Builds a page-choice model from a JSONObject and returns null for null input. Because the model
 * has no no-arg constructor, parsing starts from page type 0, which also sets the protocol ID.
 * Each key is optional: JSON without mGoToPageType yields type 0, and {"mGoToPageType":1} yields
 * 1.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Auto generation class, please never modify!
 */
@ProguardKeep
public final class GoToHomeOrCopType_JsonLubeParser implements Serializable {
    public static GoToHomeOrCopType parse(JSONObject source) {
        if (source == null) {
            return null;
        }

        GoToHomeOrCopType target = new GoToHomeOrCopType(0);
        target.setClientPackageName(source.optString("clientPackageName", target.getClientPackageName()));
        target.setPackageName(source.optString("packageName", target.getPackageName()));
        target.setCallbackId(source.optInt("callbackId", target.getCallbackId()));
        target.setTimeStamp(source.optLong("timeStamp", target.getTimeStamp()));
        target.setVar1(source.optString("var1", target.getVar1()));
        target.setmGoToPageType(source.optInt("mGoToPageType", target.getmGoToPageType()));

        return target;
    }
}
