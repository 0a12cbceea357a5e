/*
 * Writes a TmcSegmentModel as JSON: the base fields, the five counters, then tmcItemInfos as an
 * array of objects built by TmcItemInfo_JsonLubeSerializer. A null model gives null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.service.TmcItemInfo;
import com.autonavi.amapauto.protocol.model.service.TmcItemInfo_JsonLubeSerializer;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class TmcSegmentModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(TmcSegmentModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        json.put("tmcEnabled", model.getTmcEnabled());
        json.put("size", model.getSize());
        json.put("totalDistance", model.getTotalDistance());
        json.put("resiDistance", model.getResiDistance());
        json.put("finishDistance", model.getFinishDistance());
        // A null list leaves the key out entirely, and the parser reads that back as a null list.
        if (model.getTmcItemInfos() != null) {
            JSONArray array = new JSONArray();
            for (TmcItemInfo item : model.getTmcItemInfos()) {
                // Null entries are skipped, so the array can be shorter than the list. A
                // three-entry list with one null writes two objects, and size is not adjusted to
                // match.
                if (item != null) {
                    array.put(TmcItemInfo_JsonLubeSerializer.serialize(item));
                }
            }
            json.put("tmcItemInfos", array);
        }

        return json;
    }
}
