/*
 * Builds a RequestRouteExModel from JSON: the base keys, the three int settings, the start and end
 * POIs through ProtocolPoi_JsonLubeParser, the via list, newStrategy and json. Keys that are
 * absent keep the constructor defaults, such as strategy -1 and newStrategy -100.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi_JsonLubeParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class RequestRouteExModel_JsonLubeParser implements Serializable {
    /**
     * A null object gives null; otherwise each call builds a new model.
     */
    public static RequestRouteExModel parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        RequestRouteExModel requestRouteExModel = new RequestRouteExModel();
        requestRouteExModel.setClientPackageName(object.optString("clientPackageName", requestRouteExModel.getClientPackageName()));
        requestRouteExModel.setPackageName(object.optString("packageName", requestRouteExModel.getPackageName()));
        requestRouteExModel.setCallbackId(object.optInt("callbackId", requestRouteExModel.getCallbackId()));
        requestRouteExModel.setTimeStamp(object.optLong("timeStamp", requestRouteExModel.getTimeStamp()));
        requestRouteExModel.setVar1(object.optString("var1", requestRouteExModel.getVar1()));
        requestRouteExModel.setActionType(object.optInt("actionType", requestRouteExModel.getActionType()));
        requestRouteExModel.setStrategy(object.optInt("strategy", requestRouteExModel.getStrategy()));
        requestRouteExModel.setDev(object.optInt("dev", requestRouteExModel.getDev()));
        // optJSONObject yields null when the key is absent or not an object, and that null is
        // passed straight to the POI parser.
        requestRouteExModel.setStartProtocolPoi(ProtocolPoi_JsonLubeParser.parse(object.optJSONObject("startProtocolPoi")));
        requestRouteExModel.setEndProtocolPoi(ProtocolPoi_JsonLubeParser.parse(object.optJSONObject("endProtocolPoi")));
        // Only a real array replaces midProtocolPois; without one the list stays null. Example: an
        // array holding one object and then the number 5 gives two entries, the second parsed from
        // null because optJSONObject(1) finds no object.
        JSONArray array = object.optJSONArray("midProtocolPois");
        if (array != null) {
            int length = array.length();
            // Raw ArrayList sized to the array length; entries keep array order.
            ArrayList arrayList = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                arrayList.add(ProtocolPoi_JsonLubeParser.parse(array.optJSONObject(i)));
            }
            requestRouteExModel.setMidProtocolPois(arrayList);
        }
        // Read after the POIs but before json; order here does not matter, since each key is read
        // on its own with the current value as fallback.
        requestRouteExModel.setNewStrategy(object.optInt("newStrategy", requestRouteExModel.getNewStrategy()));
        requestRouteExModel.setJson(object.optString("json", requestRouteExModel.getJson()));
        return requestRouteExModel;
    }
}
