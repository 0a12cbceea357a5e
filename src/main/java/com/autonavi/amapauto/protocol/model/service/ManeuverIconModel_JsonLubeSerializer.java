/*
 * Writes a ManeuverIconModel to a new JSONObject, returning null for a null model. Each road item
 * is nested as the object that IconRoadInfo's serializer returns.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.IconRoadInfo;
import com.autonavi.amapauto.protocol.model.item.IconRoadInfo_JsonLubeSerializer;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ManeuverIconModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ManeuverIconModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        json.put("iconId", model.getIconId());
        json.put("aroundNum", model.getAroundNum());
        // A null list omits the key, so the parser leaves the list unset; an empty list writes an
        // empty array.
        if (model.getIconRoadInfoList() != null) {
            JSONArray array = new JSONArray();
            for (IconRoadInfo item : model.getIconRoadInfoList()) {
                // Null entries are dropped, so the written array can be shorter than the list, and
                // aroundNum is not adjusted to match.
                if (item != null) {
                    array.put(IconRoadInfo_JsonLubeSerializer.serialize(item));
                }
            }
            json.put("iconRoadInfoList", array);
        }

        return json;
    }
}
