/*
 * Builds a SpecialPoiNaviModel from a JSONObject and returns null when the input is null. Each key
 * is read with a fallback equal to the field's current getter value, so a key missing from the
 * JSON leaves what the (0, 0) constructor and base model already set. The optional
 * "midProtocolPois" array is converted element by element through the ProtocolPoi parser, which
 * makes this the counterpart of the serializer's output.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi_JsonLubeParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class SpecialPoiNaviModel_JsonLubeParser implements Serializable {
    public static SpecialPoiNaviModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // Every optX call below falls back to the getter, so a missing "count" leaves count as
        // constructed instead of forcing 0.
        final SpecialPoiNaviModel item = new SpecialPoiNaviModel(0, 0);
        item.setClientPackageName(jsonObject.optString("clientPackageName", item.getClientPackageName()));
        item.setPackageName(jsonObject.optString("packageName", item.getPackageName()));
        item.setCallbackId(jsonObject.optInt("callbackId", item.getCallbackId()));
        item.setTimeStamp(jsonObject.optLong("timeStamp", item.getTimeStamp()));
        item.setVar1(jsonObject.optString("var1", item.getVar1()));
        item.setDestType(jsonObject.optInt("destType", item.getDestType()));
        item.setDirectNavi(jsonObject.optInt("directNavi", item.getDirectNavi()));
        item.setStrategy(jsonObject.optInt("strategy", item.getStrategy()));
        item.setDev(jsonObject.optInt("dev", item.getDev()));
        // Without this key the mid-point list is not replaced, while an empty array gives an empty
        // list.
        final JSONArray jsonArray = jsonObject.optJSONArray("midProtocolPois");
        if (jsonArray != null) {
            final int length = jsonArray.length();
            final ArrayList<ProtocolPoi> list = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                // optJSONObject returns null for an element that is not an object, and that null
                // goes to the item parser unchanged, so list positions match array positions.
                list.add(ProtocolPoi_JsonLubeParser.parse(jsonArray.optJSONObject(i)));
            }
            item.setMidProtocolPois(list);
        }
        // Each read is independent of the others, so reading these keys after the list has no
        // effect on their values.
        item.setNewStrategy(jsonObject.optInt("newStrategy", item.getNewStrategy()));
        item.setCount(jsonObject.optInt("count", item.getCount()));
        return item;
    }
}
