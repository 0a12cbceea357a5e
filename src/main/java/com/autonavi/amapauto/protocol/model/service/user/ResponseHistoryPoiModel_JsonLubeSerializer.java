/*
 * Writes a ResponseHistoryPoiModel as a JSONObject: the five shared base keys, then
 * historyPoiInfos as an array of item objects. A null model gives null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.HistoryPoiInfo;
import com.autonavi.amapauto.protocol.model.item.HistoryPoiInfo_JsonLubeSerializer;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ResponseHistoryPoiModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ResponseHistoryPoiModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        // A null list leaves the key out entirely, while an empty list writes [].
        if (model.getHistoryPoiInfos() != null) {
            JSONArray array = new JSONArray();
            for (HistoryPoiInfo item : model.getHistoryPoiInfos()) {
                // Null entries are skipped, so a list of three with one null becomes a two-element
                // array, and later entries shift down one position.
                if (item != null) {
                    // Any JSONException from the item serializer propagates out of this method.
                    array.put(HistoryPoiInfo_JsonLubeSerializer.serialize(item));
                }
            }
            json.put("historyPoiInfos", array);
        }

        return json;
    }
}
