/*
 * Writes a ParkInfoModel as JSON: the shared keys, parkCount, and a parkInfos array built by
 * serializing each list item with its own serializer. A null model returns null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.ProtocolParkInfo;
import com.autonavi.amapauto.protocol.model.item.ProtocolParkInfo_JsonLubeSerializer;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ParkInfoModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ParkInfoModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        json.put("parkCount", model.getParkCount());
        // A null list writes no parkInfos key at all, which the parser turns back into a null
        // list; an empty list writes [].
        if (model.getParkInfos() != null) {
            JSONArray array = new JSONArray();
            for (ProtocolParkInfo item : model.getParkInfos()) {
                // Null items are dropped, so a list of three with one null gives an array of two,
                // and parkCount is not adjusted to match.
                if (item != null) {
                    array.put(ProtocolParkInfo_JsonLubeSerializer.serialize(item));
                }
            }
            json.put("parkInfos", array);
        }

        return json;
    }
}
