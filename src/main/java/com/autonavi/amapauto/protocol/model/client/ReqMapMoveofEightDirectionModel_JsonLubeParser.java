/*
 * Builds a ReqMapMoveofEightDirectionModel from JSON, copying the shared fields and the four move
 * ints by key. Each opt getter falls back to the fresh model's value, so
 * {"directionX":1,"duration":"300"} gives directionX 1 and duration 300 through string coercion,
 * while directionY and minOffset stay 0. Null input returns null.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqMapMoveofEightDirectionModel_JsonLubeParser implements Serializable {
    public static ReqMapMoveofEightDirectionModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ReqMapMoveofEightDirectionModel model = new ReqMapMoveofEightDirectionModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setDirectionX(json.optInt("directionX", model.getDirectionX()));
        model.setDirectionY(json.optInt("directionY", model.getDirectionY()));
        model.setDuration(json.optInt("duration", model.getDuration()));
        model.setMinOffset(json.optInt("minOffset", model.getMinOffset()));

        return model;
    }
}
