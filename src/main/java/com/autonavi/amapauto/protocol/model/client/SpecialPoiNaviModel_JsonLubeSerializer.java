/*
 * Turns a SpecialPoiNaviModel into a JSONObject using the same keys the parser reads, and returns
 * null for a null model. Scalar fields are always written. The mid-point list is written only when
 * it is non-null, with each point passed through the ProtocolPoi serializer.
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
public final class SpecialPoiNaviModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(SpecialPoiNaviModel item) throws JSONException {
        if (item == null) {
            return null;
        }
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", item.getPackageName());
        jsonObject.put("clientPackageName", item.getClientPackageName());
        jsonObject.put("callbackId", item.getCallbackId());
        jsonObject.put("timeStamp", item.getTimeStamp());
        jsonObject.put("var1", item.getVar1());
        jsonObject.put("destType", item.getDestType());
        jsonObject.put("directNavi", item.getDirectNavi());
        jsonObject.put("strategy", item.getStrategy());
        jsonObject.put("dev", item.getDev());
        // A null list writes no key, which the parser reads as "leave the list unchanged".
        if (item.getMidProtocolPois() != null) {
            final JSONArray jsonArray = new JSONArray();
            for (ProtocolPoi poi : item.getMidProtocolPois()) {
                // Null points are dropped, so a list of [a, null, b] becomes a two-element array
                // and b moves to index 1 after parsing back.
                if (poi != null) {
                    jsonArray.put(ProtocolPoi_JsonLubeSerializer.serialize(poi));
                }
            }
            jsonObject.put("midProtocolPois", jsonArray);
        }
        jsonObject.put("newStrategy", item.getNewStrategy());
        jsonObject.put("count", item.getCount());
        return jsonObject;
    }
}
