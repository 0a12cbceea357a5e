/*
 * Turns an RspMidPOIsInfoNotifyModel into a JSONObject under the same keys the parser reads,
 * passing each list item through ViaPoi_JsonLubeSerializer. A null model returns null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.ViaPoi;
import com.autonavi.amapauto.protocol.model.item.ViaPoi_JsonLubeSerializer;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspMidPOIsInfoNotifyModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspMidPOIsInfoNotifyModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        // On Android, put with a null value removes the key, so null strings are left out of the
        // output, and on reading the parser keeps its defaults.
        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        // Written as stored, not recomputed: null items are skipped below, so a list of three
        // holding one null gives an array of two while viaPoisSize may still say three.
        json.put("viaPoisSize", model.getViaPoisSize());
        if (model.getViaPois() != null) {
            JSONArray array = new JSONArray();
            for (ViaPoi item : model.getViaPois()) {
                if (item != null) {
                    array.put(ViaPoi_JsonLubeSerializer.serialize(item));
                }
            }
            json.put("viaPois", array);
        }

        return json;
    }
}
