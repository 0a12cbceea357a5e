/*
 * Builds a TmcSegmentModel from a JSONObject, or returns null for null input. It copies the base
 * and counter fields, then builds the segment list by passing each tmcItemInfos element to
 * TmcItemInfo_JsonLubeParser.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.service.TmcItemInfo;
import com.autonavi.amapauto.protocol.model.service.TmcItemInfo_JsonLubeParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class TmcSegmentModel_JsonLubeParser implements Serializable {
    public static TmcSegmentModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        TmcSegmentModel model = new TmcSegmentModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setTmcEnabled(json.optInt("tmcEnabled", model.getTmcEnabled()));
        model.setSize(json.optInt("size", model.getSize()));
        model.setTotalDistance(json.optInt("totalDistance", model.getTotalDistance()));
        model.setResiDistance(json.optInt("resiDistance", model.getResiDistance()));
        model.setFinishDistance(json.optInt("finishDistance", model.getFinishDistance()));
        {
            // A missing key or a non-array value gives null here, and the model's list then stays
            // null rather than becoming empty.
            JSONArray array = json.optJSONArray("tmcItemInfos");
            if (array != null) {
                // An empty array yields an empty list, not a null one.
                ArrayList<TmcItemInfo> list = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    // An element that is not a JSON object makes optJSONObject return null, and
                    // the item parser turns that into a null entry, so indexes still match the
                    // array. For example, [{...}, 5] gives a two-entry list whose second entry is
                    // null.
                    list.add(TmcItemInfo_JsonLubeParser.parse(array.optJSONObject(i)));
                }
                model.setTmcItemInfos(list);
            }
        }

        return model;
    }
}
