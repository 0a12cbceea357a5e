/*
 * Builds an RspAlongWaySearchData by hand from an org.json tree, one level at a time. Every lookup
 * is an opt call, so wrong or absent parts turn into nulls and zeros instead of exceptions.
 */
package com.autonavi.amapauto.protocol.data;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class RspAlongWaySearchData_JsonLubeParser implements Serializable {
    /**
     * A null object gives null. Keys are the field names; missing keys leave nulls and zeros.
     */
    public static RspAlongWaySearchData parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        RspAlongWaySearchData data = new RspAlongWaySearchData();
        // A result that is missing or is not an object leaves data.result null; an empty object
        // still gives a Result whose list is null.
        JSONObject result = json.optJSONObject("result");
        if (result != null) {
            RspAlongWaySearchData.Result parsed = new RspAlongWaySearchData.Result();
            JSONArray infos = result.optJSONArray("poi_info");
            if (infos != null) {
                List<PoiInfo> list = new ArrayList<>(infos.length());
                for (int i = 0; i < infos.length(); i++) {
                    JSONObject o = infos.optJSONObject(i);
                    // Non-object entries become null slots, so positions match the JSON:
                    // [{"Poiname":"A"}, 5] gives a list of two, with the second element null.
                    if (o == null) {
                        list.add(null);
                        continue;
                    }
                    PoiInfo info = new PoiInfo();
                    info.Poiname = o.optString("Poiname", null);
                    info.poi_addr = o.optString("poi_addr", null);
                    // optInt gives 0 for a missing key, and the doubles fall back to 0 the same
                    // way, so a POI without coordinates reads as 0,0.
                    info.poi_distance = o.optInt("poi_distance");
                    info.poiType = o.optString("poiType", null);
                    info.Latitude = o.optDouble("Latitude", 0);
                    info.Longitude = o.optDouble("Longitude", 0);
                    info.entry_latitude = o.optDouble("entry_latitude", 0);
                    info.entry_longitude = o.optDouble("entry_longitude", 0);
                    list.add(info);
                }
                parsed.setPoi_info(list);
            }
            data.setResult(parsed);
        }
        return data;
    }
}
