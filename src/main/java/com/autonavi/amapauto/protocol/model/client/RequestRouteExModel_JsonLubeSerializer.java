/*
 * Converts a RequestRouteExModel into a JSONObject. The shared base fields go in first, then the
 * route fields. The start, end and intermediate POIs each become nested objects through the
 * ProtocolPoi serializer. A null model yields null rather than an empty object, and any
 * JSONException from put is passed on to the caller.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi_JsonLubeSerializer;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RequestRouteExModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RequestRouteExModel requestRouteExModel) throws JSONException {
        if (requestRouteExModel == null) {
            return null;
        }
        // With org.json, putting a null value removes the key. So a null string field, or a POI
        // the nested serializer turns into null, leaves that key out instead of writing JSON null.
        JSONObject object = new JSONObject().put("packageName", requestRouteExModel.getPackageName()).put("clientPackageName", requestRouteExModel.getClientPackageName()).put("callbackId", requestRouteExModel.getCallbackId()).put("timeStamp", requestRouteExModel.getTimeStamp()).put("var1", requestRouteExModel.getVar1()).put("actionType", requestRouteExModel.getActionType()).put("strategy", requestRouteExModel.getStrategy()).put("dev", requestRouteExModel.getDev()).put("startProtocolPoi", ProtocolPoi_JsonLubeSerializer.serialize(requestRouteExModel.getStartProtocolPoi())).put("endProtocolPoi", ProtocolPoi_JsonLubeSerializer.serialize(requestRouteExModel.getEndProtocolPoi()));
        // The midProtocolPois key is written only when the collection exists, and an empty one
        // still produces an empty array. Null entries are skipped, so [A, null, B] becomes a
        // two-element array and later positions shift.
        if (requestRouteExModel.getMidProtocolPois() != null) {
            JSONArray array = new JSONArray();
            for (ProtocolPoi protocolPoi : requestRouteExModel.getMidProtocolPois()) {
                if (protocolPoi != null) {
                    array.put(ProtocolPoi_JsonLubeSerializer.serialize(protocolPoi));
                }
            }
            object.put("midProtocolPois", array);
        }
        return object.put("newStrategy", requestRouteExModel.getNewStrategy()).put("json", requestRouteExModel.getJson());
    }
}
