/*
 * Builds a ResponseHistoryPoiModel from JSON: the five shared base keys, then each historyPoiInfos
 * element through the item parser. Null input gives null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.HistoryPoiInfo;
import com.autonavi.amapauto.protocol.model.item.HistoryPoiInfo_JsonLubeParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class ResponseHistoryPoiModel_JsonLubeParser implements Serializable {
    public static ResponseHistoryPoiModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        // The constructor supplies protocol ID 30305 and the defaults that every fallback below
        // reuses.
        ResponseHistoryPoiModel model = new ResponseHistoryPoiModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        {
            JSONArray array = json.optJSONArray("historyPoiInfos");
            // Without a historyPoiInfos array the list stays null instead of becoming empty.
            if (array != null) {
                ArrayList<HistoryPoiInfo> list = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    // A non-object element reaches the item parser as null and still takes a slot,
                    // so list positions stay aligned with the JSON array.
                    list.add(HistoryPoiInfo_JsonLubeParser.parse(array.optJSONObject(i)));
                }
                model.setHistoryPoiInfos(list);
            }
        }

        return model;
    }
}
