/*
 * Builds a ParkInfoModel from JSON. The shared keys and parkCount are read with the new model's
 * values as fallbacks. Then the parkInfos array, if present, is converted element by element into
 * ProtocolParkInfo objects by their own parser. A null object returns null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.ProtocolParkInfo;
import com.autonavi.amapauto.protocol.model.item.ProtocolParkInfo_JsonLubeParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class ParkInfoModel_JsonLubeParser implements Serializable {
    public static ParkInfoModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ParkInfoModel model = new ParkInfoModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setParkCount(json.optInt("parkCount", model.getParkCount()));
        {
            // If parkInfos is missing or not an array, the list is left unset (null) rather than
            // empty.
            JSONArray array = json.optJSONArray("parkInfos");
            if (array != null) {
                // Sized to the array up front; the list gets one entry per array slot, in the same
                // order.
                ArrayList<ProtocolParkInfo> list = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject gives null for an element that is not an object, and that null
                    // is passed to the item parser. Whatever the item parser returns for it lands
                    // at that index; for example, [{...}, 5] puts it at index 1.
                    list.add(ProtocolParkInfo_JsonLubeParser.parse(array.optJSONObject(i)));
                }
                model.setParkInfos(list);
            }
        }

        return model;
    }
}
