/*
 * Builds a RspNotifyVehicleStateModel from a JSONObject and returns null for null input. It reads
 * the five shared base keys and then the ints "state" and "type". Each optInt falls back to the
 * value the new model already holds when the key is missing or cannot be read as a number.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspNotifyVehicleStateModel_JsonLubeParser implements Serializable {

    public static RspNotifyVehicleStateModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        RspNotifyVehicleStateModel model = new RspNotifyVehicleStateModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));

        model.setState(json.optInt("state", model.getState()));
        model.setType(json.optInt("type", model.getType()));
        return model;
    }
}
