/*
 * Builds an IconRoadInfo from a JSONObject. The two int codes are read with the model's defaults
 * as fallback, and the vectorPointList array is copied element by element. A null input returns
 * null.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class IconRoadInfo_JsonLubeParser implements Serializable {
    public static IconRoadInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        IconRoadInfo model = new IconRoadInfo();
        model.setRoadType(json.optInt("roadType", model.getRoadType()));
        model.setRoadUsage(json.optInt("roadUsage", model.getRoadUsage()));
        {
            JSONArray array = json.optJSONArray("vectorPointList");
            // A missing or non-array key leaves vectorPointList null. A non-numeric element
            // becomes 0 through optInt, so the list keeps the array's length.
            if (array != null) {
                ArrayList<Integer> list = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.optInt(i));
                }
                model.setVectorPointList(list);
            }
        }

        return model;
    }
}
