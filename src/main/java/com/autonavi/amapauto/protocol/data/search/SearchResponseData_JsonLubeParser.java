/*
 * Maps a search answer's org.json tree onto SearchResponseData: the result object, its POI array
 * through parsePoi, and the city suggestions. Each level is built only when its JSON part is an
 * object or array of the right kind. Every lookup is an opt call, so a bad or missing part gives
 * null fields or zero numbers rather than an exception, and array entries that are not objects are
 * kept as null elements in their place.
 */
package com.autonavi.amapauto.protocol.data.search;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class SearchResponseData_JsonLubeParser implements Serializable {
    /**
     * A null object gives null. Keys are the field names; missing keys leave nulls and zeros.
     */
    public static SearchResponseData parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        SearchResponseData data = new SearchResponseData();
        JSONObject result = json.optJSONObject("result");
        if (result != null) {
            data.result = new SearchResponseData.Result();
            // An absent Pois array leaves Pois null, while an empty array gives an empty list, so
            // callers can tell the two apart.
            JSONArray pois = result.optJSONArray("Pois");
            if (pois != null) {
                List<Poi> list = new ArrayList<>(pois.length());
                for (int i = 0; i < pois.length(); i++) {
                    // parsePoi returns null for a non-object entry, so the list has exactly one
                    // element for each JSON entry.
                    list.add(parsePoi(pois.optJSONObject(i)));
                }
                data.result.Pois = list;
            }
            JSONObject city = result.optJSONObject("Citysuggestion");
            // Citysuggestion is created whenever the object is present, even when its
            // SuggestionCityDetail array is missing; in that case the list stays null.
            if (city != null) {
                data.result.Citysuggestion = new Citysuggestion();
                JSONArray details = city.optJSONArray("SuggestionCityDetail");
                if (details != null) {
                    List<SuggestionCityDetail> list = new ArrayList<>(details.length());
                    for (int i = 0; i < details.length(); i++) {
                        JSONObject d = details.optJSONObject(i);
                        if (d == null) {
                            list.add(null);
                            continue;
                        }
                        SuggestionCityDetail detail = new SuggestionCityDetail();
                        detail.Cityname = d.optString("Cityname", null);
                        // A missing Citynum reads as 0, the same as a city suggested with no hits.
                        detail.Citynum = d.optInt("Citynum");
                        list.add(detail);
                    }
                    data.result.Citysuggestion.SuggestionCityDetail = list;
                }
            }
        }
        return data;
    }

    private static Poi parsePoi(JSONObject json) {
        if (json == null) {
            return null;
        }
        Poi poi = new Poi();
        poi.Poiid = json.optString("Poiid", null);
        poi.Name = json.optString("Name", null);
        poi.Address = json.optString("Address", null);
        poi.Tel = json.optString("Tel", null);
        poi.Typecode = json.optString("Typecode", null);
        poi.homecopType = json.optInt("homecopType");
        poi.distance = json.optInt("distance");
        poi.Latitude = json.optDouble("Latitude", 0);
        poi.Longitude = json.optDouble("Longitude", 0);
        // biz_ext stays null without that object; taginfo is copied as a string and is not parsed
        // further.
        JSONObject biz = json.optJSONObject("biz_ext");
        if (biz != null) {
            poi.biz_ext = new Biz_ext();
            poi.biz_ext.tag = biz.optString("tag", null);
            poi.biz_ext.category = biz.optString("category", null);
            poi.biz_ext.taginfo = biz.optString("taginfo", null);
        }
        JSONArray entries = json.optJSONArray("enteryList");
        if (entries != null) {
            poi.enteryList = new ArrayList<>(entries.length());
            for (int i = 0; i < entries.length(); i++) {
                JSONObject e = entries.optJSONObject(i);
                // For example, an enteryList of [{"entry_latitude":30.5}, null] yields two
                // elements: the first with latitude 30.5 and longitude 0, the second null.
                if (e == null) {
                    poi.enteryList.add(null);
                    continue;
                }
                EnteryList entry = new EnteryList();
                entry.entry_latitude = e.optDouble("entry_latitude", 0);
                entry.entry_longitude = e.optDouble("entry_longitude", 0);
                poi.enteryList.add(entry);
            }
        }
        return poi;
    }
}
