/*
 * Builds a RspQuerySavesModel from a JSONObject: first the base keys, then each entry of the
 * "favoriteData" array, handed in turn to FavoriteData_JsonLubeParser.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.FavoriteData_JsonLubeParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class RspQuerySavesModel_JsonLubeParser implements Serializable {
    public static RspQuerySavesModel parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        RspQuerySavesModel targetObject = new RspQuerySavesModel();
        targetObject.setClientPackageName(object.optString("clientPackageName",
                targetObject.getClientPackageName()));
        targetObject.setPackageName(object.optString("packageName", targetObject.getPackageName()));
        targetObject.setCallbackId(object.optInt("callbackId", targetObject.getCallbackId()));
        targetObject.setTimeStamp(object.optLong("timeStamp", targetObject.getTimeStamp()));
        targetObject.setVar1(object.optString("var1", targetObject.getVar1()));
        JSONArray myArray_favoriteData = object.optJSONArray("favoriteData");
        // When the key is missing or is not an array, setFavoriteData is never called, so the list
        // stays null as the no-argument constructor leaves it.
        if (myArray_favoriteData != null) {
            int favoriteDataArrayLength = myArray_favoriteData.length();
            ArrayList favoriteDataList = new ArrayList(favoriteDataArrayLength);
            for (int i = 0; i < favoriteDataArrayLength; i++) {
                // optJSONObject gives null for an entry that is not an object, and that null is
                // passed on to the element parser. The list keeps the array's length and order, so
                // three entries give three items.
                favoriteDataList.add(FavoriteData_JsonLubeParser.parse(myArray_favoriteData.optJSONObject(i)));
            }
            targetObject.setFavoriteData(favoriteDataList);
        }
        return targetObject;
    }
}
