/*
 * Converts search results from two data models into org.json objects and JSON strings for
 * broadcasting. The first model is the jni.protocol.data types (SearchResultData, PoiData,
 * DeepInfoData); the second is the protocol.data types (SearchResponseData, Poi, Biz_ext,
 * RspAlongWaySearchData). The list builders pick city suggestions over POIs and hand each item to
 * a per-POI converter, which nests a deep-info object holding tag details such as parking, fuel
 * prices or charging. The fillAloneSearchResultForIntent overloads write a result code and an
 * along-the-way payload into the caller's Intent, falling back to an empty payload whenever no
 * POIs come back. All methods are static and keep no state, and JSON errors are logged rather than
 * thrown.
 */
package com.autonavi.amapauto.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.ChargeInfoData;
import com.autonavi.amapauto.jni.protocol.data.CitysuggestionData;
import com.autonavi.amapauto.jni.protocol.data.DeepInfoData;
import com.autonavi.amapauto.jni.protocol.data.EnteryData;
import com.autonavi.amapauto.jni.protocol.data.OilInfoData;
import com.autonavi.amapauto.jni.protocol.data.ParkInfoData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.data.PoiInfo;
import com.autonavi.amapauto.protocol.data.RspAlongWaySearchData;
import com.autonavi.amapauto.protocol.data.search.Biz_ext;
import com.autonavi.amapauto.protocol.data.search.Citysuggestion;
import com.autonavi.amapauto.protocol.data.search.EnteryList;
import com.autonavi.amapauto.protocol.data.search.Poi;
import com.autonavi.amapauto.protocol.data.search.SearchResponseData;
import com.autonavi.amapauto.protocol.data.search.SuggestionCityDetail;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.BaseSearchAction;
import unnamed.ProtocolModelUtils;

public class SearchUtils {
    public static final String TAG = "SearchUtils";

    /**
     * Copies the quick and slow charger counts, brand description and cscf_type into a flat
     * object; on a JSONException it still returns the partly filled object rather than null,
     * unlike the sibling converters.
     */
    private static JSONObject chargeInfoToJsonObj(ChargeInfoData chargeInfoData) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("total_quick", chargeInfoData.totalQuick);
            jObj.put("idel_quick", chargeInfoData.idleQuick);
            jObj.put("total_slow", chargeInfoData.totalSlow);
            jObj.put("idel_slow", chargeInfoData.idleSlow);
            jObj.put("brand_desc", chargeInfoData.brand_desc);
            jObj.put("cscf_type", chargeInfoData.cscf_type);
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
        }

        return jObj;
    }

    /**
     * Builds a two-key suggestion entry (name and count) for parseToBroadcastJSON; it returns null
     * only when a put fails, and the list builder then drops that entry.
     */
    public static JSONObject cityDataToJObj(CitysuggestionData cityData) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("city_suggestion_name", cityData.cityname);
            jobj.put("city_suggestion_num", cityData.citynum);
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }
        return jobj;
    }

    /**
     * Uses the same keys as cityDataToJObj but reads the SuggestionCityDetail model; a null detail
     * yields null, so getBroadcastJson skips it.
     */
    public static JSONObject cityDataToJObjNew(SuggestionCityDetail cityData) {
        if (null == cityData) {
            return null;
        }
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("city_suggestion_name", cityData.Cityname);
            jobj.put("city_suggestion_num", cityData.Citynum);
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }
        return jobj;
    }

    /**
     * 将DeepInfoData转换成json对象
     *
     * @param deepInfoData
     * @return
     */
    public static JSONObject deepInfoToJObj(DeepInfoData deepInfoData) {
        // Null input yields null, and poiDataJsonObject then puts null under poideepinfo, which
        // removes that key.
        if (null == deepInfoData) {
            return null;
        }

        JSONObject jobj = new JSONObject();
        try {
            jobj.put("tag", deepInfoData.tag);
            jobj.put("category", deepInfoData.category);

            // 解析停车场信息
            ParkInfoData parkInfoData = deepInfoData.getParkinfo();
            // All three detail kinds write the same taginfo key, so when several are present the
            // last one wins: charge info overrides fuel prices, which override parking info.
            if (null != parkInfoData) {
                jobj.put("taginfo", parkInfoToJObj(parkInfoData));
            }

            // 解析油价信息
            List<OilInfoData> oilInfoList = deepInfoData.getTaginfoList();
            if (null != oilInfoList && oilInfoList.size() > 0) {
                jobj.put("taginfo", oilInfoToJArray(oilInfoList));
            }

            // 解析充电桩信息
            ChargeInfoData chargeInfo = deepInfoData.chargeInfo;
            if (null != chargeInfo) {
                jobj.put("taginfo", chargeInfoToJsonObj(chargeInfo));
            }

            return jobj;
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
        }

        // Reached only after a JSONException, so callers get null instead of a partial object.
        return null;
    }

    /**
     * 将Biz_ext转换成json对象
     *
     * @param deepInfoData
     * @return
     */
    public static JSONObject deepInfoToJObjNew(Biz_ext deepInfoData) {
        if (deepInfoData == null) {
            return null;
        }

        JSONObject jobj = new JSONObject();
        try {
            jobj.put("tag", deepInfoData.tag);
            jobj.put("category", deepInfoData.category);
            // Here taginfo arrives as raw JSON text; a null or empty string leaves the key out
            // entirely.
            if (!TextUtils.isEmpty(deepInfoData.taginfo)) {
                // nextValue reads only the first value, so the text may hold either an object or
                // an array; a JSONException from the tokenizer makes the method return null.
                Object object = new JSONTokener(deepInfoData.taginfo).nextValue();
                JSONObject taginfoJobj = null;
                JSONArray taginfoJArray = null;
                if (object instanceof JSONObject) {
                    taginfoJobj = (JSONObject) object;
                } else if (object instanceof JSONArray) {
                    taginfoJArray = (JSONArray) object;
                } else {
                    return jobj;
                }

                // Exactly one of the two holders is non-null at this point, so taginfo keeps the
                // parsed value's own shape.
                if (taginfoJobj != null) {
                    jobj.put("taginfo", taginfoJobj);
                } else {
                    jobj.put("taginfo", taginfoJArray);
                }
            }
            return jobj;
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
        }

        return null;
    }

    /**
     * 封装单点搜广播结果
     *
     * @param processType  搜索类型
     * @param searchReturn 返回的数据
     * @param intent       广播信息
     */
    public static void fillAloneSearchResultForIntent(int processType, SearchResultData searchReturn, Intent intent) {
        // A null result is reported as code 1, with the empty payload appended at the end.
        if (searchReturn == null) {
            intent.putExtra("SEARCH_RESULT_CODE", 1);
        } else if (searchReturn.getPois() != null && searchReturn.getPois().size() > 0) {
            Logger.d(TAG, "poi list size:{?}", searchReturn.getPois().size());
            // With at least one POI the full list is serialized and code 0 is set; the early
            // return keeps the empty-payload put below from overwriting
            // EXTRA_SEARCH_ALONG_THE_WAY.
            intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY",
                    getAlongSearchResult(processType, searchReturn.getPois()));
            intent.putExtra("SEARCH_RESULT_CODE", 0);
            return;
        } else {
            // For a result with no POIs the code comes from BaseSearchAction, and 2 is reported as
            // 1, so this path never sends 2; for example 2 becomes 1, while 0 or 3 pass through
            // unchanged.
            int resultCode = BaseSearchAction.convertResultCode(searchReturn);
            if (resultCode == 2) {
                resultCode = 1;
            }
            intent.putExtra("SEARCH_RESULT_CODE", resultCode);
        }

        // Reached for both the null and the no-POI cases, so each of them carries the zero-size
        // payload.
        intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY",
                getAlongSearchEmptyData(processType));
    }

    /**
     * 封装沿途搜广播结果
     *
     * @param processType    搜索类型
     * @param searchReturn   返回的数据
     * @param alongWaySearch 沿途搜
     * @param intent         广播信息
     */
    public static void fillAloneSearchResultForIntent(int processType, RspAlongWaySearchData searchReturn, int alongWaySearch, Intent intent) {
        // Mirrors the other overload, but success needs a non-null result whose poi_info list is
        // non-empty.
        if (searchReturn == null) {
            intent.putExtra("SEARCH_RESULT_CODE", 1);
        } else if (searchReturn.getResult() != null && searchReturn.getResult().getPoi_info() != null
                && searchReturn.getResult().getPoi_info().size() > 0) {
            List<PoiInfo> poiInfos = searchReturn.getResult().getPoi_info();
            Logger.d(TAG, "poi list size:{?}", poiInfos.size());
            intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY",
                    getAlongJsonResult(processType, poiInfos));
            intent.putExtra("SEARCH_RESULT_CODE", 0);
            return;
        } else {
            // The fallback code comes from the alongWaySearch argument rather than from the
            // response, again folding 2 into 1.
            int resultCode = BaseSearchAction.convertSearchCode(alongWaySearch, null);
            if (resultCode == 2) {
                resultCode = 1;
            }
            intent.putExtra("SEARCH_RESULT_CODE", resultCode);
        }

        intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY",
                getAlongSearchEmptyData(processType));
    }

    // 沿途搜的广播结果
    private static String getAlongJsonResult(int searchType, List<PoiInfo> poiInfos) {
        JSONObject mRoot = new JSONObject();
        try {
            mRoot.put("search_type", searchType);
            mRoot.put("search_result_size", poiInfos.size());
            JSONArray array = new JSONArray();
            for (int i = 0; i < poiInfos.size(); i++) {
                JSONObject obj = new JSONObject();
                PoiInfo poiData = poiInfos.get(i);
                obj.put("poi_name", poiData.Poiname);
                obj.put("poi_distance", poiData.poi_distance);
                obj.put("poi_addr", poiData.poi_addr);
                // Coordinates are sent as strings, while poi_distance keeps its field type.
                obj.put("poi_Longitude", String.valueOf(poiData.Longitude));
                obj.put("poi_Latitude", String.valueOf(poiData.Latitude));

                // poiType is a string here; a null or non-numeric value fails parseInt and is
                // reported as 0, so "12" gives 12 but "" gives 0.
                int extraPoiType = 0;
                try {
                    extraPoiType = Integer.parseInt(poiData.poiType);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage(), e);
                }
                obj.put("extra_poitype", extraPoiType);

                obj.put("entry_longitude", poiData.entry_longitude);
                obj.put("entry_latitude", poiData.entry_latitude);
                array.put(obj);
            }
            mRoot.put("poi_info", array);
        } catch (JSONException e) {
            Logger.d(TAG, e.getMessage(), e);
        }

        return mRoot.toString();
    }

    /**
     * Shared payload for the failure paths: size 0 and zero entry coordinates at the root.
     */
    private static String getAlongSearchEmptyData(int searchType) {
        JSONObject mRoot = new JSONObject();
        try {
            mRoot.put("search_type", searchType);
            mRoot.put("search_result_size", 0);
            // org.json's put removes the key when the value is null, so the emitted string has no
            // poi_info entry at all.
            mRoot.put("poi_info", null);
            mRoot.put("entry_longitude", 0);
            mRoot.put("entry_latitude", 0);
        } catch (JSONException e) {
            Logger.d(TAG, e.getMessage(), e);
        }

        return mRoot.toString();
    }

    /**
     * Builds the along-the-way payload from the jni.protocol.data POI list; unlike
     * getAlongJsonResult it writes the numeric poitype field directly and leaves the entry
     * coordinates to ProtocolModelUtils.putEntryLocation.
     */
    private static String getAlongSearchResult(int searchType, List<PoiData> alongSearchResultList) {
        JSONObject mRoot = new JSONObject();
        try {
            mRoot.put("search_type", searchType);
            mRoot.put("search_result_size", alongSearchResultList.size());

            JSONArray array = new JSONArray();
            for (int i = 0; i < alongSearchResultList.size(); i++) {
                JSONObject obj = new JSONObject();
                PoiData poiData = alongSearchResultList.get(i);
                obj.put("poi_name", poiData.name);
                obj.put("poi_distance", poiData.distance);
                obj.put("poi_addr", poiData.address);
                obj.put("poi_Longitude", String.valueOf(poiData.longitude));
                obj.put("poi_Latitude", String.valueOf(poiData.latitude));
                obj.put("extra_poitype", poiData.poitype);
                ProtocolModelUtils.putEntryLocation(obj, poiData);
                array.put(obj);
            }
            mRoot.put("poi_info", array);
        } catch (JSONException e) {
            Logger.d(TAG, e.getMessage(), e);
        }

        return mRoot.toString();
    }

    /**
     * Returns null when the response or its result is missing; otherwise it returns a JSON array
     * string, which is "[]" when neither list has items.
     */
    public static String getBroadcastJson(SearchResponseData searchResult) {
        if (null == searchResult) {
            return null;
        }

        if (null == searchResult.result) {
            return null;
        }

        // 将结果转成字符串
        JSONArray jarray = new JSONArray();
        List<Poi> poiList = searchResult.result.Pois;
        Citysuggestion cityObj = searchResult.result.Citysuggestion;
        List<SuggestionCityDetail> suggestionList = null;
        if (null != cityObj) {
            suggestionList = cityObj.SuggestionCityDetail;
        }

        // City suggestions take precedence: if any exist, the POI list is ignored even when it is
        // non-empty, so the array holds only one kind of entry.
        if (null != suggestionList && suggestionList.size() > 0) {
            int citySize = suggestionList.size();
            for (int i = 0; i < citySize; i++) {
                SuggestionCityDetail data = suggestionList.get(i);
                JSONObject jobj = SearchUtils.cityDataToJObjNew(data);
                // Details that convert to null are dropped, so the array can be shorter than the
                // source list.
                if (null != jobj) {
                    jarray.put(jobj);
                }
            }
        } else if (poiList != null) {
            int poiSize = poiList.size();
            for (int i = 0; i < poiSize; i++) {
                Poi data = poiList.get(i);
                JSONObject jobj = SearchUtils.poiDataJsonObjectNew(data);
                if (null != jobj) {
                    jarray.put(jobj);
                }
            }
        }

        String appJson = jarray.toString();
        return appJson;
    }

    /**
     * 将OilInfoData list转换为json
     *
     * @param oilInfoData
     * @return
     */
    public static JSONArray oilInfoToJArray(List<OilInfoData> oilInfoData) {
        // Keeps list order and skips entries whose conversion failed; callers must pass a non-null
        // list, as deepInfoToJObj does.
        JSONArray jarray = new JSONArray();
        for (int i = 0; i < oilInfoData.size(); i++) {
            JSONObject jobj = oilInfoToJObj(oilInfoData.get(i));
            if (null == jobj) {
                continue;
            }

            jarray.put(jobj);
        }

        return jarray;
    }

    /**
     * 将OilInfoData转换为json
     *
     * @param oilInfoData
     * @return
     */
    public static JSONObject oilInfoToJObj(OilInfoData oilInfoData) {
        // A failed put yields null rather than a partial entry, and oilInfoToJArray then skips it.
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("type", oilInfoData.type);
            jobj.put("price", oilInfoData.price);
            jobj.put("pricetag", oilInfoData.pricetag);
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }

        return jobj;
    }

    /**
     * 将ParkInfoData转换成json对象
     *
     * @param parkInfoData
     * @return
     */
    public static JSONObject parkInfoToJObj(ParkInfoData parkInfoData) {
        // Like oilInfoToJObj, a failed put gives null instead of a partial object.
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("parkinginfo", parkInfoData.parkinginfo);
            jobj.put("priceinfo", parkInfoData.priceinfo);
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }

        return jobj;
    }

    /**
     * Counterpart of getBroadcastJson for SearchResultData: null input gives null; otherwise it
     * returns a JSON array string in which city suggestions again take precedence over POIs.
     */
    public static String parseToBroadcastJSON(SearchResultData result) {
        if (null == result) {
            return null;
        }

        // 将结果转成字符串
        JSONArray jarray = new JSONArray();
        List<PoiData> poiList = result.getPois();
        List<CitysuggestionData> suggestionList = result.getCityList();

        if (null != suggestionList && suggestionList.size() > 0) {
            int citySize = suggestionList.size();
            for (int i = 0; i < citySize; i++) {
                CitysuggestionData data = suggestionList.get(i);
                JSONObject jobj = SearchUtils.cityDataToJObj(data);
                if (null != jobj) {
                    jarray.put(jobj);
                }
            }
        } else if (poiList != null) {
            int poiSize = poiList.size();
            for (int i = 0; i < poiSize; i++) {
                PoiData data = poiList.get(i);
                JSONObject jobj = SearchUtils.poiDataJsonObject(data);
                if (null != jobj) {
                    jarray.put(jobj);
                }
            }
        }

        String appJson = jarray.toString();
        return appJson;
    }

    public static JSONObject poiDataJsonObject(PoiData poiData) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("poiid", poiData.getPoiid());
            jobj.put("name", poiData.name);
            jobj.put("address", poiData.address);

            // 格式化double
            double lat = poiData.latitude;
            // new BigDecimal(double) keeps the exact binary value, and setScale(6, HALF_UP) then
            // rounds it to six decimals; for example 39.9087654 becomes 39.908765 and 116.3974239
            // becomes 116.397424.
            BigDecimal bdLat = new BigDecimal(lat);
            bdLat = bdLat.setScale(6, BigDecimal.ROUND_HALF_UP);
            lat = bdLat.doubleValue();

            double lon = poiData.longitude;
            BigDecimal bdLon = new BigDecimal(lon);
            bdLon = bdLon.setScale(6, BigDecimal.ROUND_HALF_UP);
            lon = bdLon.doubleValue();

            jobj.put("latitude", lat);
            jobj.put("longitude", lon);

            List<EnteryData> entryDataList = poiData.getEnteryList();
            // Only the first entrance is exported; with no entrances both entry coordinates are
            // 0.0, so the keys are always present.
            if (null != entryDataList && entryDataList.size() > 0) {
                double entryLat = entryDataList.get(0).latitude;
                BigDecimal bdEntryLat = new BigDecimal(entryLat);
                bdEntryLat = bdEntryLat.setScale(6, BigDecimal.ROUND_HALF_UP);
                entryLat = bdEntryLat.doubleValue();

                double entryLon = entryDataList.get(0).longitude;
                BigDecimal bdEntryLon = new BigDecimal(entryLon);
                bdEntryLon = bdEntryLon.setScale(6, BigDecimal.ROUND_HALF_UP);
                entryLon = bdEntryLon.doubleValue();

                jobj.put("entry_latitude", entryLat);
                jobj.put("entry_longitude", entryLon);
            } else {
                jobj.put("entry_latitude", 0.0);
                jobj.put("entry_longitude", 0.0);
            }
            jobj.put("distance", poiData.distance);
            jobj.put("tel", poiData.getTel());
            // poitype carries homecopType, while extra_poitype carries the poitype field converted
            // to a string.
            jobj.put("poitype", poiData.homecopType);
            jobj.put("extra_poitype", String.valueOf(poiData.poitype));
            DeepInfoData deepinfo = poiData.getPoideepinfo();
            // Without deep info the object is returned early, so category and poideepinfo are
            // absent rather than empty.
            if (null == deepinfo) {
                return jobj;
            }

            jobj.put("category", deepinfo.category);
            // Here deepinfo is non-null, so deepInfoToJObj returns null only after a
            // JSONException; put then removes poideepinfo and leaves only category.
            jobj.put("poideepinfo", deepInfoToJObj(deepinfo));
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }

        return jobj;
    }

    /**
     * Same layout as poiDataJsonObject, but for the Poi model; a null Poi yields null, which
     * getBroadcastJson drops.
     */
    public static JSONObject poiDataJsonObjectNew(Poi poiData) {
        if (null == poiData) {
            return null;
        }

        JSONObject jobj = new JSONObject();
        try {
            jobj.put("poiid", poiData.Poiid);
            jobj.put("name", poiData.Name);
            jobj.put("address", poiData.Address);

            // 格式化double
            double lat = poiData.Latitude;
            BigDecimal bdLat = new BigDecimal(lat);
            bdLat = bdLat.setScale(6, BigDecimal.ROUND_HALF_UP);
            lat = bdLat.doubleValue();

            double lon = poiData.Longitude;
            BigDecimal bdLon = new BigDecimal(lon);
            bdLon = bdLon.setScale(6, BigDecimal.ROUND_HALF_UP);
            lon = bdLon.doubleValue();

            jobj.put("latitude", lat);
            jobj.put("longitude", lon);

            List<EnteryList> entryDataList = poiData.enteryList;
            // The rounding and the first-entrance rule match poiDataJsonObject, but the values are
            // read from the EnteryList fields entry_latitude and entry_longitude.
            if (null != entryDataList && entryDataList.size() > 0) {
                double entryLat = entryDataList.get(0).entry_latitude;
                BigDecimal bdEntryLat = new BigDecimal(entryLat);
                bdEntryLat = bdEntryLat.setScale(6, BigDecimal.ROUND_HALF_UP);
                entryLat = bdEntryLat.doubleValue();

                double entryLon = entryDataList.get(0).entry_longitude;
                BigDecimal bdEntryLon = new BigDecimal(entryLon);
                bdEntryLon = bdEntryLon.setScale(6, BigDecimal.ROUND_HALF_UP);
                entryLon = bdEntryLon.doubleValue();

                jobj.put("entry_latitude", entryLat);
                jobj.put("entry_longitude", entryLon);
            } else {
                jobj.put("entry_latitude", 0.0);
                jobj.put("entry_longitude", 0.0);
            }

            jobj.put("distance", poiData.distance);
            // A null phone number is sent as an empty string, so the tel key is never dropped.
            jobj.put("tel", (poiData.Tel == null ? "" : poiData.Tel));
            jobj.put("poitype", poiData.homecopType);
            // Here extra_poitype is the Typecode field as it is, with no conversion.
            jobj.put("extra_poitype", poiData.Typecode);
            Biz_ext deepinfo = poiData.biz_ext;
            if (null == deepinfo) {
                return jobj;
            }

            jobj.put("category", deepinfo.category);
            // deepInfoToJObjNew returns null when the taginfo text throws during parsing, and put
            // then removes poideepinfo.
            jobj.put("poideepinfo", deepInfoToJObjNew(deepinfo));
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }

        return jobj;
    }
}
