/*
 * Turns a RspQuerySavesModel into a JSONObject holding the base keys and, when a list is set, a
 * "favoriteData" array of serialized elements.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.FavoriteData;
import com.autonavi.amapauto.protocol.model.item.FavoriteData_JsonLubeSerializer;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspQuerySavesModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspQuerySavesModel object) throws JSONException {
        if (object == null) {
            return null;
        }
        JSONObject targetObject = new JSONObject();
        targetObject.put("packageName", object.getPackageName());
        targetObject.put("clientPackageName", object.getClientPackageName());
        targetObject.put("callbackId", object.getCallbackId());
        targetObject.put("timeStamp", object.getTimeStamp());
        targetObject.put("var1", object.getVar1());
        List<FavoriteData> myArray_favoriteData = object.getFavoriteData();
        // A null list leaves the key out entirely, while an empty list writes an empty array.
        if (myArray_favoriteData != null) {
            JSONArray favoriteDataArray = new JSONArray();
            int favoriteDataCount = myArray_favoriteData.size();
            for (int i = 0; i < favoriteDataCount; i++) {
                FavoriteData favoriteDataElement = myArray_favoriteData.get(i);
                // Null elements are skipped, so the array can be shorter than the list and
                // positions shift. A list of [a, null, b] becomes a two-entry array, and parsing
                // it back gives two items.
                if (favoriteDataElement != null) {
                    favoriteDataArray.put(FavoriteData_JsonLubeSerializer.serialize(favoriteDataElement));
                }
            }
            targetObject.put("favoriteData", favoriteDataArray);
        }
        return targetObject;
    }
}
