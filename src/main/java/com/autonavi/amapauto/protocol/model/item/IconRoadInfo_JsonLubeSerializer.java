/*
 * Writes an IconRoadInfo to a JSONObject under the keys the parser reads. A null model returns
 * null.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class IconRoadInfo_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(IconRoadInfo model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("roadType", model.getRoadType());
        json.put("roadUsage", model.getRoadUsage());
        // A null list leaves the key out, so the parser keeps its field null. Null elements are
        // skipped, so [1, null, 4] is written as [1, 4] and the array can be shorter than the
        // list.
        if (model.getVectorPointList() != null) {
            JSONArray array = new JSONArray();
            for (Integer item : model.getVectorPointList()) {
                if (item != null) {
                    array.put(item);
                }
            }
            json.put("vectorPointList", array);
        }

        return json;
    }
}
