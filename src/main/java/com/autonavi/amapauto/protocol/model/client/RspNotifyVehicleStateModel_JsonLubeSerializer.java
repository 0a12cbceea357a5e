/*
 * Writes a RspNotifyVehicleStateModel's five shared base fields, plus its state and type ints,
 * into a new JSONObject. The key names match the parser, so output fed back through it restores
 * the same values. A null model yields null, and any null base string is dropped from the JSON.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspNotifyVehicleStateModel_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(RspNotifyVehicleStateModel model) throws JSONException {
        if (model == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());

        json.put("state", model.getState());
        json.put("type", model.getType());

        return json;
    }
}
