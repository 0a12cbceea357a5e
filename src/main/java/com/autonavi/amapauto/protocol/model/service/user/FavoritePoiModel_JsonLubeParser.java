/*
 * Builds a FavoritePoiModel from a JSONObject: the five shared base keys first, then each element
 * of the favoritePoiInfos array through the item parser. Null input gives null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.FavoritePoiInfo;
import com.autonavi.amapauto.protocol.model.item.FavoritePoiInfo_JsonLubeParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class FavoritePoiModel_JsonLubeParser implements Serializable {
    public static FavoritePoiModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        FavoritePoiModel model = new FavoritePoiModel();
        // Each fallback is the fresh model's own value, so a missing key keeps the constructor
        // default instead of failing.
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        {
            JSONArray array = json.optJSONArray("favoritePoiInfos");
            // A missing favoritePoiInfos key, or one that is not an array, leaves the list null
            // rather than empty.
            if (array != null) {
                ArrayList<FavoritePoiInfo> list = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    // A non-object element makes optJSONObject return null, and that null is still
                    // handed to the item parser. So [{...}, 5] produces a list with two entries.
                    list.add(FavoritePoiInfo_JsonLubeParser.parse(array.optJSONObject(i)));
                }
                model.setFavoritePoiInfos(list);
            }
        }

        return model;
    }
}
