/*
 * Builds an RspMidPOIsInfoNotifyModel from a JSONObject. It starts from a fresh model, so any
 * missing key leaves that model's own value in place. Each element of the viaPois array goes to
 * ViaPoi_JsonLubeParser. A null input returns null rather than an empty model.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.ViaPoi;
import com.autonavi.amapauto.protocol.model.item.ViaPoi_JsonLubeParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class RspMidPOIsInfoNotifyModel_JsonLubeParser implements Serializable {
    public static RspMidPOIsInfoNotifyModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        RspMidPOIsInfoNotifyModel model = new RspMidPOIsInfoNotifyModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        // Taken as given and never compared with the length of the viaPois array.
        model.setViaPoisSize(json.optInt("viaPoisSize", model.getViaPoisSize()));
        {
            JSONArray array = json.optJSONArray("viaPois");
            if (array != null) {
                // One entry is added per array index, so a three-element array always gives a list
                // of size three. A missing viaPois key leaves the list null.
                ArrayList<ViaPoi> list = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    list.add(ViaPoi_JsonLubeParser.parse(array.optJSONObject(i)));
                }
                model.setViaPois(list);
            }
        }

        return model;
    }
}
