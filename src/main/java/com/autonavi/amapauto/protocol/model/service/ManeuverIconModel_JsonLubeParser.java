/*
 * Builds a ManeuverIconModel from JSON and returns null for null input. The scalars fall back to
 * the fresh model's values, and then iconRoadInfoList is rebuilt one slot at a time through
 * IconRoadInfo's parser.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.IconRoadInfo;
import com.autonavi.amapauto.protocol.model.item.IconRoadInfo_JsonLubeParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class ManeuverIconModel_JsonLubeParser implements Serializable {
    public static ManeuverIconModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ManeuverIconModel model = new ManeuverIconModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setIconId(json.optInt("iconId", model.getIconId()));
        model.setAroundNum(json.optInt("aroundNum", model.getAroundNum()));
        {
            // When the key is absent or not an array the list stays unset; an empty array gives an
            // empty list.
            JSONArray array = json.optJSONArray("iconRoadInfoList");
            if (array != null) {
                ArrayList<IconRoadInfo> list = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    // Slots that are not objects pass null to the item parser, and its result is
                    // still appended, so the list length equals the array length: three slots give
                    // three entries.
                    list.add(IconRoadInfo_JsonLubeParser.parse(array.optJSONObject(i)));
                }
                model.setIconRoadInfoList(list);
            }
        }

        return model;
    }
}
