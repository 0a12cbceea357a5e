/*
 * Writes a TSRInfoModel into a JSONObject under the keys its parser reads, and returns null for
 * null input. The list of other limits is added as a JSONArray only when the list is non-null.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class TSRInfoModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(TSRInfoModel item) throws JSONException {
        if (item == null) {
            return null;
        }
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", item.getPackageName());
        jsonObject.put("clientPackageName", item.getClientPackageName());
        jsonObject.put("callbackId", item.getCallbackId());
        jsonObject.put("timeStamp", item.getTimeStamp());
        jsonObject.put("var1", item.getVar1());
        jsonObject.put("speedLimitValue", item.getSpeedLimitValue());
        jsonObject.put("horizontalDistance", item.getHorizontalDistance());
        jsonObject.put("verticalDistance", item.getVerticalDistance());
        jsonObject.put("signType", item.getSignType());
        jsonObject.put("laneDistance", item.getLaneDistance());
        // Leaving the key out for a null list lets the parser keep the list null, so null and
        // empty stay distinct across a round trip: null writes nothing, while [] writes an empty
        // array.
        if (item.getOtherSpeedLimitValues() != null) {
            final JSONArray jsonArray = new JSONArray();
            for (Integer value : item.getOtherSpeedLimitValues()) {
                // Values are added in list order, so the parser rebuilds the same sequence.
                jsonArray.put(value);
            }
            jsonObject.put("otherSpeedLimitValues", jsonArray);
        }
        return jsonObject;
    }
}
