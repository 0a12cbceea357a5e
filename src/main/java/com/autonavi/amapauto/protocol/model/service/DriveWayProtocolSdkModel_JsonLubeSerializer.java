/*
 * Writes a DriveWayProtocolSdkModel to a new JSONObject, returning null for a null model. Each
 * lane item is nested as the JSON object that TrafficLaneInfo's serializer returns.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.TrafficLaneInfo;
import com.autonavi.amapauto.protocol.model.item.TrafficLaneInfo_JsonLubeSerializer;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class DriveWayProtocolSdkModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(DriveWayProtocolSdkModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        json.put("enable", model.getEnable());
        json.put("size", model.getSize());
        // A null list leaves the key out, and the parser reads that back as an unset list; an
        // empty list still writes an empty array.
        if (model.getTrafficLaneInfos() != null) {
            JSONArray array = new JSONArray();
            for (TrafficLaneInfo item : model.getTrafficLaneInfos()) {
                // Null items are skipped, so [a, null, b] becomes a two-element array and b moves
                // down one position.
                if (item != null) {
                    array.put(TrafficLaneInfo_JsonLubeSerializer.serialize(item));
                }
            }
            json.put("trafficLaneInfos", array);
        }

        return json;
    }
}
