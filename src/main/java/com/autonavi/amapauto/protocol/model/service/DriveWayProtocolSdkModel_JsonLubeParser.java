/*
 * Builds a DriveWayProtocolSdkModel from JSON and returns null for null input. It reads the
 * scalars with the fresh model's values as fallbacks, then converts the trafficLaneInfos array
 * item by item through TrafficLaneInfo's own parser.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.TrafficLaneInfo;
import com.autonavi.amapauto.protocol.model.item.TrafficLaneInfo_JsonLubeParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class DriveWayProtocolSdkModel_JsonLubeParser implements Serializable {
    public static DriveWayProtocolSdkModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        DriveWayProtocolSdkModel model = new DriveWayProtocolSdkModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setEnable(json.optBoolean("enable", model.getEnable()));
        model.setSize(json.optInt("size", model.getSize()));
        {
            // optJSONArray yields null when the key is absent or not an array, and the list is
            // then left unset instead of set to empty.
            JSONArray array = json.optJSONArray("trafficLaneInfos");
            if (array != null) {
                ArrayList<TrafficLaneInfo> list = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    // Each slot maps to one entry, so positions match the JSON array. A slot that
                    // is not an object passes null to the item parser, and its result is added as
                    // is.
                    list.add(TrafficLaneInfo_JsonLubeParser.parse(array.optJSONObject(i)));
                }
                model.setTrafficLaneInfos(list);
            }
        }

        return model;
    }
}
