/*
 * Builds a ChangedFavoritePoiModel from a JSONObject through the no-argument constructor, so the
 * result carries protocol ID 30508. Null input gives null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ChangedFavoritePoiModel_JsonLubeParser implements Serializable {
    public static ChangedFavoritePoiModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ChangedFavoritePoiModel model = new ChangedFavoritePoiModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        // Each field falls back to the fresh model's value when its key is absent: null for poiId,
        // name and address, and 0 for editType, category and distance.
        model.setPoiId(json.optString("poiId", model.getPoiId()));
        model.setEditType(json.optInt("editType", model.getEditType()));
        model.setCategory(json.optInt("category", model.getCategory()));
        model.setName(json.optString("name", model.getName()));
        model.setAddress(json.optString("address", model.getAddress()));
        // An int key holding a numeric string such as "120" is converted by optInt to 120; a
        // non-numeric value keeps 0.
        model.setDistance(json.optInt("distance", model.getDistance()));

        return model;
    }
}
