/*
 * Builds a TSRInfoModel from JSON and returns null for null input. The base fields and the five
 * ints fall back to their current values when a key is absent. The optional
 * "otherSpeedLimitValues" array is copied into a new list of Integer.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class TSRInfoModel_JsonLubeParser implements Serializable {
    public static TSRInfoModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        final TSRInfoModel item = new TSRInfoModel();
        item.setClientPackageName(jsonObject.optString("clientPackageName", item.getClientPackageName()));
        item.setPackageName(jsonObject.optString("packageName", item.getPackageName()));
        item.setCallbackId(jsonObject.optInt("callbackId", item.getCallbackId()));
        item.setTimeStamp(jsonObject.optLong("timeStamp", item.getTimeStamp()));
        item.setVar1(jsonObject.optString("var1", item.getVar1()));
        item.setSpeedLimitValue(jsonObject.optInt("speedLimitValue", item.getSpeedLimitValue()));
        item.setHorizontalDistance(jsonObject.optInt("horizontalDistance", item.getHorizontalDistance()));
        item.setVerticalDistance(jsonObject.optInt("verticalDistance", item.getVerticalDistance()));
        item.setSignType(jsonObject.optInt("signType", item.getSignType()));
        item.setLaneDistance(jsonObject.optInt("laneDistance", item.getLaneDistance()));
        // optJSONArray returns null when the key is missing or is not an array, so the list stays
        // as constructed (null), while an empty array gives an empty list.
        final JSONArray jsonArray = jsonObject.optJSONArray("otherSpeedLimitValues");
        if (jsonArray != null) {
            final int length = jsonArray.length();
            final ArrayList<Integer> list = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                // optInt(i) gives 0 for an element that is not numeric, so [60, "x", 80] becomes
                // [60, 0, 80] and the length is kept.
                list.add(jsonArray.optInt(i));
            }
            item.setOtherSpeedLimitValues(list);
        }
        return item;
    }
}
