/*
 * Turns navigation engine results into protocol models and JSON strings with fixed key names:
 * search results, route plans, turn-by-turn guidance data and frequent-place lists. Search data
 * becomes a SearchResultModel that carries a POI JSON string, in a general or along-route layout,
 * and failures become ProtocolErrorModel codes through getErrorCode. Route data becomes a
 * RequestRouteResultModel or a RouteInfoModel, and both call parseRouteInfo for each route;
 * routeInfoModelToJson can then serialize a RouteInfoModel. The JSON builders share
 * putChildPoiList, putEntryLocation and putSearchCategories, and putSearchCategories recurses
 * through putSearchCategoryItems. The methods are static, and the only shared field is the log
 * tag, so call order does not matter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.ChildPoiData;
import com.autonavi.amapauto.jni.protocol.data.CitysuggestionData;
import com.autonavi.amapauto.jni.protocol.data.EnteryData;
import com.autonavi.amapauto.jni.protocol.data.FrequentInfoData;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.RouteInfoData;
import com.autonavi.amapauto.jni.protocol.data.RouteResultData;
import com.autonavi.amapauto.jni.protocol.data.RouteViaCityInfo;
import com.autonavi.amapauto.jni.protocol.data.SearchCategoryData;
import com.autonavi.amapauto.jni.protocol.data.SearchCategoryItemData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.search.SearchResultModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolCityInfo;
import com.autonavi.amapauto.protocol.model.item.ProtocolRouteInfo;
import com.autonavi.amapauto.protocol.model.item.ProtocolViaPOIInfo;
import com.autonavi.amapauto.protocol.model.service.GuideInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RequestRouteResultModel;
import com.autonavi.amapauto.protocol.model.service.RouteInfoModel;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.SearchUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and a log tag, so no instance state is kept between calls.
 */
public class ProtocolModelUtils {

    private static final String TAG = "ProtocolModelUtils";

    // Maps a search engine result code to the protocol error code
    public static int getErrorCode(int resultCode) {
        // Each listed result code maps to one protocol code, and codes 4 and 14 share 10023. For
        // example, 9 gives 10005, while any unlisted code such as 7 falls to the default of 10020.
        // Code 1 is also unlisted and would give 10020, which is why callers test for 1 before
        // asking for a mapping.
        int errorCode;
        switch (resultCode) {
            case 3:
                errorCode = 10001;
                break;
            case 4:
            case 14:
                errorCode = 10023;
                break;
            case 5:
                errorCode = 10004;
                break;
            case 8:
                errorCode = 10019;
                break;
            case 9:
                errorCode = 10005;
                break;
            case 10:
                errorCode = 10006;
                break;
            case 11:
                errorCode = 10025;
                break;
            case 12:
                errorCode = 10026;
                break;
            case 13:
                errorCode = 10009;
                break;
            default:
                errorCode = 10020;
                break;
        }
        return errorCode;
    }

    public static ProtocolBaseModel parseSearchResult(SearchResultData searchResultData) {
        // Type 0 is not 3, so the general search JSON layout is always used here.
        return parseSearchResultWithType(searchResultData, 0);
    }

    /**
     * Returns a ProtocolErrorModel for a null input (10020) or for any result code other than 1,
     * and otherwise a SearchResultModel. Only type 3 selects the along-route layout; every other
     * value uses searchResultToJson.
     */
    public static ProtocolBaseModel parseSearchResultWithType(SearchResultData searchResultData, int type) {
        String poiString;
        if (searchResultData == null) {
            return new ProtocolErrorModel(10020);
        }
        if (1 != searchResultData.resultCode) {
            return new ProtocolErrorModel(getErrorCode(searchResultData.resultCode));
        }
        SearchResultModel searchResultModel = new SearchResultModel();
        // Both builders can return null: alongWaySearchToJson when there are no POIs, and
        // searchResultToJson on any exception. In that case the model is still returned, with a
        // null POI result.
        if (type == 3) {
            poiString = alongWaySearchToJson(searchResultData);
        } else {
            poiString = searchResultToJson(searchResultData);
        }
        searchResultModel.setPoiResult(poiString);
        return searchResultModel;
    }

    /**
     * In this JSON path success is 10000, not 1 as in parseSearchResultWithType, and any other
     * code is passed through unchanged as the error code. An empty or null string is checked
     * first, so it yields 10020 even when the code is 10000.
     */
    public static ProtocolBaseModel parseSearchResultJson(String searchResultJson, int resultCode) {
        if (TextUtils.isEmpty(searchResultJson)) {
            return new ProtocolErrorModel(10020);
        }
        if (10000 != resultCode) {
            return new ProtocolErrorModel(resultCode);
        }
        SearchResultModel searchResultModel = new SearchResultModel();
        // When the string does not parse to an object, or has no "poiResult" object, the model is
        // returned without a POI result set, so the caller still gets a SearchResultModel rather
        // than an error.
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(searchResultJson);
        if (jsonObject != null) {
            JSONObject poiResultObj = jsonObject.optJSONObject("poiResult");
            searchResultModel.setPoiResult(poiResultObj != null ? poiResultObj.toString() : null);
        }
        return searchResultModel;
    }

    /**
     * Copies one engine route into a protocol route. The caller must pass a non-null route,
     * because no null check is made. The via-city count and list are set only when the engine
     * supplies a via-city list, and each city is reduced to its name. For example, three via
     * cities give a count of 3 and three ProtocolCityInfo entries.
     */
    private static ProtocolRouteInfo parseRouteInfo(RouteInfoData routeInfoData) {
        ProtocolRouteInfo protocolRouteInfo = new ProtocolRouteInfo();
        // The engine distance is widened to double for the protocol model.
        protocolRouteInfo.setDistance((double) routeInfoData.distance);
        protocolRouteInfo.setTotalDistanceDes(routeInfoData.totalDistanceDes);
        protocolRouteInfo.setLabelText(routeInfoData.labelText);
        protocolRouteInfo.setRoutePreference(routeInfoData.routePreference);
        protocolRouteInfo.setTime(routeInfoData.time);
        protocolRouteInfo.setTotalTimeDes(routeInfoData.totalTimeDes);
        protocolRouteInfo.setTolls(routeInfoData.tolls);
        protocolRouteInfo.setOddNum(routeInfoData.oddNum);
        protocolRouteInfo.setTotalOddDistance(routeInfoData.totalOddDistance);
        protocolRouteInfo.setTrafficLights(routeInfoData.trafficLights);
        protocolRouteInfo.setTmcSize(routeInfoData.getTmcSize());
        protocolRouteInfo.setTmcInfosJson(routeInfoData.getTmcInfosJson());
        if (routeInfoData.getRouteViaCityInfos() != null) {
            ArrayList<ProtocolCityInfo> viaCities = new ArrayList<>();
            for (RouteViaCityInfo routeViaCityInfo : routeInfoData.getRouteViaCityInfos()) {
                viaCities.add(new ProtocolCityInfo(routeViaCityInfo.viaCityName));
            }
            protocolRouteInfo.setViaCityCount(viaCities.size());
            protocolRouteInfo.setViaCities(viaCities);
        }
        return protocolRouteInfo;
    }

    /**
     * Returns null for null input; otherwise every guidance field is copied one-to-one into a new
     * GuideInfoModel.
     */
    public static GuideInfoModel parseGuideInfo(GuideInfoProtocolData guideInfoProtocolData) {
        if (guideInfoProtocolData == null) {
            return null;
        }
        GuideInfoModel guideInfoModel = new GuideInfoModel();
        guideInfoModel.setCameraDist(guideInfoProtocolData.getCameraDist());
        guideInfoModel.setCameraIndex(guideInfoProtocolData.getCameraIndex());
        guideInfoModel.setCameraSpeed(guideInfoProtocolData.getCameraSpeed());
        guideInfoModel.setCameraType(guideInfoProtocolData.getCameraType());
        guideInfoModel.setSapaDist(guideInfoProtocolData.getSapaDist());
        guideInfoModel.setSapaName(guideInfoProtocolData.getSapaName());
        guideInfoModel.setSapaNum(guideInfoProtocolData.getSapaNum());
        guideInfoModel.setSapaType(guideInfoProtocolData.getSapaType());
        guideInfoModel.setCarDirection(guideInfoProtocolData.getCarDirection());
        guideInfoModel.setCarLatitude(guideInfoProtocolData.getCarLatitude());
        guideInfoModel.setCarLongitude(guideInfoProtocolData.getCarLongitude());
        guideInfoModel.setCurPointNum(guideInfoProtocolData.getCurPointNum());
        guideInfoModel.setCurRoadName(guideInfoProtocolData.getCurRoadName());
        guideInfoModel.setCurSegNum(guideInfoProtocolData.getCurSegNum());
        guideInfoModel.setCurSpeed(guideInfoProtocolData.getCurSpeed());
        // The same engine icon value fills both the icon and the new-icon fields.
        guideInfoModel.setIcon(guideInfoProtocolData.getIcon());
        guideInfoModel.setNewIcon(guideInfoProtocolData.getIcon());
        guideInfoModel.setLimitedSpeed(guideInfoProtocolData.getLimitedSpeed());
        guideInfoModel.setNextRoadName(guideInfoProtocolData.getNextRoadName());
        guideInfoModel.setType(guideInfoProtocolData.getType());
        guideInfoModel.setRouteRemainDis(guideInfoProtocolData.getRouteRemainDis());
        guideInfoModel.setRouteRemainTime(guideInfoProtocolData.getRouteRemainTime());
        guideInfoModel.setSegRemainTime(guideInfoProtocolData.getSegRemainTime());
        guideInfoModel.setSegRemainDis(guideInfoProtocolData.getSegRemainDis());
        guideInfoModel.setRoundAboutNum(guideInfoProtocolData.getRoundAboutNum());
        guideInfoModel.setRoundAllNum(guideInfoProtocolData.getRoundAllNum());
        guideInfoModel.setTrafficLightNum(guideInfoProtocolData.getTrafficLightNum());
        guideInfoModel.setRouteAllDis(guideInfoProtocolData.getRouteAllDis());
        guideInfoModel.setRouteAllTime(guideInfoProtocolData.getRouteAllTime());
        guideInfoModel.setRoadType(guideInfoProtocolData.getRoadType());
        guideInfoModel.setNextSapaDist(guideInfoProtocolData.getNextSapaDist());
        guideInfoModel.setNextSapaType(guideInfoProtocolData.getNextSapaType());
        guideInfoModel.setNextSapaName(guideInfoProtocolData.getNextSapaName());
        guideInfoModel.setNextSapaDistAuto(guideInfoProtocolData.getNextSapaDistAuto());
        guideInfoModel.setExitNameInfo(guideInfoProtocolData.getExitNameInfo());
        guideInfoModel.setExitDirectionInfo(guideInfoProtocolData.getExitDirectionInfo());
        guideInfoModel.setSegAssistantAction(guideInfoProtocolData.getSegAssistantAction());
        guideInfoModel.setRouteRemainTimeAuto(guideInfoProtocolData.getRouteRemainTimeAuto());
        guideInfoModel.setRouteRemainDistanceAuto(guideInfoProtocolData.getRouteRemainDistanceAuto());
        guideInfoModel.setSapaDistAuto(guideInfoProtocolData.getSapaDistAuto());
        guideInfoModel.setSegRemainDisAuto(guideInfoProtocolData.getSegRemainDisAuto());
        guideInfoModel.setRoundaboutOutAngle(guideInfoProtocolData.getRoundaboutOutAngle());
        guideInfoModel.setNextSegRemainDis(guideInfoProtocolData.getNextSegRemainDis());
        guideInfoModel.setNextSegRemainTime(guideInfoProtocolData.getNextSegRemainTime());
        guideInfoModel.setEtaText(guideInfoProtocolData.getEtaText());
        guideInfoModel.setNextRoadProgressPrecent(guideInfoProtocolData.getNextRoadProgressPrecent());
        Bitmap turnIconBitmap = guideInfoProtocolData.getTurnIconBitmap();
        // A recycled bitmap can no longer be used, so the size and bitmap are copied only for a
        // live one. The width goes to setTurnIconWeight and the height to setTurnIconHeight;
        // otherwise those fields keep their defaults and no bitmap is attached.
        if (turnIconBitmap != null && !turnIconBitmap.isRecycled()) {
            guideInfoModel.setTurnIconWeight(turnIconBitmap.getWidth());
            guideInfoModel.setTurnIconHeight(turnIconBitmap.getHeight());
            guideInfoModel.setBitmap(turnIconBitmap);
        }
        guideInfoModel.setCameraPenalty(guideInfoProtocolData.isCameraPenalty());
        guideInfoModel.setNextRoadNOAOrNot(guideInfoProtocolData.isNextRoadNOAOrNot());
        return guideInfoModel;
    }

    public static RequestRouteResultModel parseRouteResult(RouteResultData routeResultData) {
        // A null route list returns null. An empty one yields a model with count 0 and no
        // route infos.
        if (routeResultData == null || routeResultData.getRouteList() == null) {
            return null;
        }
        // The count is the raw size of the route list, and parseRouteInfo is called once for each
        // entry in list order, so index i of routeInfos matches index i of the engine list.
        List<RouteInfoData> routeList = routeResultData.getRouteList();
        RequestRouteResultModel requestRouteResultModel = new RequestRouteResultModel();
        requestRouteResultModel.setCount(routeList.size());
        ArrayList<ProtocolRouteInfo> routeInfos = new ArrayList<>();
        for (RouteInfoData routeInfoData : routeList) {
            routeInfos.add(parseRouteInfo(routeInfoData));
        }
        if (routeResultData != null) {
            // The start and end POIs are optional and copied field by field only when present; a
            // missing one leaves those model fields unset.
            PoiData startPoi = routeResultData.getStartPoi();
            if (startPoi != null) {
                requestRouteResultModel.setFromPoiName(startPoi.name);
                requestRouteResultModel.setFromPoiAddr(startPoi.address);
                requestRouteResultModel.setFromPoiLongitude(startPoi.longitude);
                requestRouteResultModel.setFromPoiLatitude(startPoi.latitude);
            }
            PoiData endPoi = routeResultData.getEndPoi();
            if (endPoi != null) {
                requestRouteResultModel.setToPoiName(endPoi.name);
                requestRouteResultModel.setToPoiAddr(endPoi.address);
                requestRouteResultModel.setToPoiLatitude(endPoi.latitude);
                requestRouteResultModel.setToPoiLongitude(endPoi.longitude);
            }
            List<PoiData> midPois = routeResultData.getMidPois();
            // The via-POI count and JSON are set only for a non-empty list, so with no via POIs
            // the model keeps its default count and has no mid-POI array. The ProtocolViaPOIInfo
            // list built here serves only to produce the JSON and is not stored on the model.
            if (midPois != null && midPois.size() > 0) {
                requestRouteResultModel.setMidPoisNum(midPois.size());
                ArrayList<ProtocolViaPOIInfo> viaPoiInfos = new ArrayList<>();
                // Each via POI object is appended as an element of one JSON array, separated by
                // commas, so two POIs give "[{...},{...}]".
                StringBuffer stringBuffer = new StringBuffer("[");
                for (PoiData poiData : midPois) {
                    ProtocolViaPOIInfo protocolViaPOIInfo = new ProtocolViaPOIInfo();
                    protocolViaPOIInfo.setName(poiData.name);
                    protocolViaPOIInfo.setAddress(poiData.address);
                    protocolViaPOIInfo.setLatitude(poiData.latitude);
                    protocolViaPOIInfo.setLongitude(poiData.longitude);
                    viaPoiInfos.add(protocolViaPOIInfo);
                    // The buffer starts as "[", so a length above 1 means at least one object is
                    // already appended and a comma is needed before the next one.
                    if (stringBuffer.length() > 1) {
                        stringBuffer.append(',');
                    }
                    stringBuffer.append(protocolViaPOIInfo.toJsonObject().toString());
                }
                requestRouteResultModel.setMidPoiArray(stringBuffer.append(']').toString());
            }
        }
        // The parsed route list is attached last, after the POI fields, and is empty rather than
        // null when the engine route list is empty.
        requestRouteResultModel.setRouteInfos(routeInfos);
        return requestRouteResultModel;
    }

    /**
     * Returns "{}" for a null input, and also when the POI list is null, because then no keys are
     * added. It returns null if building the JSON throws. Each POI is serialized by poiDataToJson
     * under "Pois", with its size under "Count".
     */
    public static String frequentInfoToJson(FrequentInfoData frequentInfoData) {
        JSONObject json = new JSONObject();
        if (frequentInfoData == null) {
            return json.toString();
        }
        try {
            List<PoiData> pois = frequentInfoData.getPois();
            if (pois != null) {
                int size = pois.size();
                json.put("Count", size);
                JSONArray poiArray = new JSONArray();
                for (int i = 0; i < size; i++) {
                    poiArray.put(poiDataToJson(pois.get(i)));
                }
                json.put("Pois", poiArray);
            }
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Serializes a RouteInfoModel into the same key layout that routeResultToJson builds from raw
     * engine data. Start, end and via coordinates are written as strings, while the arrive
     * coordinates are written as numbers. Any exception is swallowed, and the keys added up to
     * that point are returned.
     */
    public static String routeInfoModelToJson(RouteInfoModel model) {
        JSONObject json = new JSONObject();
        if (model == null) {
            return json.toString();
        }
        try {
            json.put("FromPoiName", model.getStartPOIName());
            json.put("FromPoiAddr", model.getStartPOIAddr());
            json.put("FromPoiLongitude", String.valueOf(model.getStartPOILongitude()));
            json.put("FromPoiLatitude", String.valueOf(model.getStartPOILatitude()));
            json.put("FromPoiType", model.getStartPOIType());
            json.put("ToPoiName", model.getEndPOIName());
            json.put("ToPoiAddr", model.getEndPOIAddr());
            json.put("ToPoiLongitude", String.valueOf(model.getEndPOILongitude()));
            json.put("ToPoiLatitude", String.valueOf(model.getEndPOILatitude()));
            json.put("ToPoiType", model.getEndPOIType());
            json.put("ArrivePoiLatitude", model.getArrivePOILatitude());
            json.put("ArrivePoiLongitude", model.getArrivePOILongitude());
            json.put("ArrivePoiType", model.getArrivePOIType());
            List<ProtocolViaPOIInfo> midPois = model.getProtocolViaPOIInfos();
            // "midPoisNum" counts every list entry, null ones included, but null entries are
            // skipped in the array. For example, three entries with one null give midPoisNum 3 and
            // an array of two. A null list writes 0 and no array.
            if (midPois != null) {
                json.put("midPoisNum", midPois.size());
                JSONArray midPoiArray = new JSONArray();
                for (ProtocolViaPOIInfo viaPoiInfo : midPois) {
                    if (viaPoiInfo != null) {
                        JSONObject midPoiJson = new JSONObject();
                        midPoiJson.put("MidPoiName", viaPoiInfo.getName());
                        midPoiJson.put("MidPoiAddr", viaPoiInfo.getAddress());
                        midPoiJson.put("MidPoiLongitude", String.valueOf(viaPoiInfo.getLongitude()));
                        midPoiJson.put("MidPoiLatitude", String.valueOf(viaPoiInfo.getLatitude()));
                        midPoiJson.put("MidPoiType", viaPoiInfo.getPoiType());
                        midPoiArray.put(midPoiJson);
                    }
                }
                json.put("midPoiArray", midPoiArray);
            } else {
                json.put("midPoisNum", 0);
            }
            List<ProtocolRouteInfo> routeInfos = model.getProtocolRouteInfos();
            if (routeInfos != null) {
                int size = routeInfos.size();
                json.put("pathNum", size);
                JSONArray pathInfoArray = new JSONArray();
                // Each route becomes one object in "path_info", with its street names copied in
                // order. The distance goes under the key "ditance", matching the key
                // routeResultToJson uses, and the preformatted distance and time strings go under
                // the "_AUTO" keys.
                for (int i = 0; i < size; i++) {
                    ProtocolRouteInfo protocolRouteInfo = routeInfos.get(i);
                    JSONObject pathJson = new JSONObject();
                    List<String> streetNames = protocolRouteInfo.getStreetNames();
                    JSONArray streetNameArray = new JSONArray();
                    for (String streetName : streetNames) {
                        streetNameArray.put(streetName);
                    }
                    pathJson.put("method", protocolRouteInfo.getLabelText());
                    pathJson.put("streetNamesSize", streetNames.size());
                    pathJson.put("streetNames", streetNameArray);
                    pathJson.put("ditance", protocolRouteInfo.getDistance());
                    pathJson.put("time", protocolRouteInfo.getTime());
                    pathJson.put("oddNum", protocolRouteInfo.getOddNum());
                    pathJson.put("totalOddDistance", protocolRouteInfo.getTotalOddDistance());
                    pathJson.put("distance_AUTO", protocolRouteInfo.getTotalDistanceDes());
                    pathJson.put("time_AUTO", protocolRouteInfo.getTotalTimeDes());
                    pathInfoArray.put(pathJson);
                }
                json.put("path_info", pathInfoArray);
            }
        } catch (Exception e) {
        }
        return json.toString();
    }

    /**
     * Returns null for a null POI. Otherwise it always returns the JSONObject, even when a put
     * throws, in which case it holds only the keys added before the exception. Note that
     * "Typecode" and "extra_poitype" both take poitype, while "poitype" takes homecopType.
     */
    public static JSONObject poiDataToJson(PoiData poiData) {
        Logger.d(TAG, "[parsePoiDataToJson] start");
        JSONObject json = new JSONObject();
        try {
            if (poiData == null) {
                Logger.d(TAG, "[parsePoiDataToJson]poiData == null");
                return null;
            }
            json.put("poiId", poiData.getPoiid());
            json.put("poiName", poiData.name);
            json.put("address", poiData.address);
            json.put("Typecode", poiData.poitype);
            // new BigDecimal(double) keeps the exact binary value, and setScale(6, 4) rounds it
            // half-up (rounding mode 4) to six decimal places. For example, 116.39748123 becomes
            // 116.397481.
            double latitude = new BigDecimal(poiData.latitude).setScale(6, 4).doubleValue();
            json.put("longitude", new BigDecimal(poiData.longitude).setScale(6, 4).doubleValue());
            json.put("latitude", latitude);
            json.put("poitype", poiData.homecopType);
            json.put("extra_poitype", poiData.poitype);
            List<EnteryData> enteryList = poiData.getEnteryList();
            // Only the first entrance is written, as flat entry_longitude and entry_latitude keys
            // with the same six-decimal rounding; a POI without entrances gets no entry keys at
            // all.
            if (enteryList != null && enteryList.size() > 0) {
                double entryLatitude = new BigDecimal(enteryList.get(0).latitude).setScale(6, 4).doubleValue();
                json.put("entry_longitude", new BigDecimal(enteryList.get(0).longitude).setScale(6, 4).doubleValue());
                json.put("entry_latitude", entryLatitude);
            }
            json.put("Distance", poiData.distance);
            json.put("Time", poiData.time);
            json.put("Tel", poiData.tel);
        } catch (Exception e) {
            Logger.e(TAG, "Exception", e);
        }
        Logger.d(TAG, "[parsePoiDataToJson] end json:{?}", json.toString());
        return json;
    }

    /**
     * Unlike poiDataToJson, this writes the entry keys in every case: 0 and 0 when the POI, its
     * entrance list or the list's contents are missing, and the first entrance's raw coordinates,
     * unrounded, otherwise. A JSONException is handed to ExceptionReporter and not rethrown.
     */
    public static void putEntryLocation(JSONObject poiJson, PoiData poiData) {
        try {
            if (poiData == null || poiData.getEnteryList() == null || poiData.getEnteryList().size() <= 0) {
                poiJson.put("entry_longitude", 0);
                poiJson.put("entry_latitude", 0);
                return;
            }
            List<EnteryData> enteryList = poiData.getEnteryList();
            poiJson.put("entry_longitude", enteryList.get(0).longitude);
            poiJson.put("entry_latitude", enteryList.get(0).latitude);
        } catch (JSONException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Adds "childPoiList" only when there is at least one child POI; a null or empty list leaves
     * the parent unchanged. A JSONException propagates to the caller, so searchResultToJson and
     * alongWaySearchToJson decide what a failure means.
     */
    public static void putChildPoiList(JSONObject parentJson, List<ChildPoiData> childPoiDatas) throws JSONException {
        Logger.d(TAG, "handleChildPoiList");
        if (childPoiDatas == null || childPoiDatas.isEmpty()) {
            Logger.d(TAG, "handleChildPoiList childPoiData is empty.");
            return;
        }
        Logger.d(TAG, "handleChildPoiList childPoiData size:{?}", Integer.valueOf(childPoiDatas.size()));
        JSONArray childArray = new JSONArray();
        for (ChildPoiData childPoiData : childPoiDatas) {
            JSONObject childJson = new JSONObject();
            childJson.put("Poiid", childPoiData.poiid);
            childJson.put("Name", childPoiData.name);
            Logger.d(TAG, "handleChildPoiList childPoiData data.name:{?}", childPoiData.name);
            childJson.put("Address", childPoiData.address);
            // The type code is written as a string, and latitude and longitude are rounded half-up
            // to six decimal places, as in the top-level POI JSON.
            childJson.put("Typecode", String.valueOf(childPoiData.poitype));
            double latitude = new BigDecimal(childPoiData.latitude).setScale(6, 4).doubleValue();
            childJson.put("longitude", new BigDecimal(childPoiData.longitude).setScale(6, 4).doubleValue());
            childJson.put("Latitude", latitude);
            List<EnteryData> enteries = childPoiData.getEnteryList();
            // Unlike poiDataToJson, every entrance is listed here under "enteryList", in engine
            // order and each rounded to six decimals, not just the first one.
            if (enteries != null && enteries.size() > 0) {
                JSONArray enteryArray = new JSONArray();
                for (int j = 0; j < enteries.size(); j++) {
                    double entry_latitude = new BigDecimal(enteries.get(j).latitude).setScale(6, 4).doubleValue();
                    double entry_longitude = new BigDecimal(enteries.get(j).longitude).setScale(6, 4).doubleValue();
                    JSONObject enteryJson = new JSONObject();
                    enteryJson.put("entry_longitude", entry_longitude);
                    enteryJson.put("entry_latitude", entry_latitude);
                    enteryArray.put(enteryJson);
                    Logger.d(TAG, "obejctToJson j = {?},entry_longitude = {?},entry_latitude = {?}", Integer.valueOf(j), Double.valueOf(entry_longitude), Double.valueOf(entry_latitude));
                }
                childJson.put("enteryList", enteryArray);
            }
            childJson.put("distance", childPoiData.distance);
            childJson.put("Tel", childPoiData.tel);
            // The deep-info object is attached as "biz_ext" only when SearchUtils returns one, so
            // children without it simply lack the key.
            JSONObject deepInfoJObj = SearchUtils.deepInfoToJObj(childPoiData.getPoideepinfo());
            if (deepInfoJObj != null) {
                childJson.put("biz_ext", deepInfoJObj);
            }
            childArray.put(childJson);
        }
        parentJson.put("childPoiList", childArray);
    }

    /**
     * Returns null for null input. Each part of the engine result is copied only when present, so
     * missing pieces leave RouteInfoModel fields at their defaults. The result feeds
     * routeInfoModelToJson.
     */
    public static RouteInfoModel buildRouteInfoModel(RouteResultData routeResultData) {
        if (routeResultData == null) {
            return null;
        }
        RouteInfoModel routeInfoModel = new RouteInfoModel();
        List<RouteInfoData> routeList = routeResultData.getRouteList();
        if (routeList != null) {
            routeInfoModel.setCount(routeList.size());
        }
        PoiData startPoi = routeResultData.getStartPoi();
        if (startPoi != null) {
            routeInfoModel.setStartPOIName(startPoi.name);
            routeInfoModel.setStartPOIAddr(startPoi.address);
            routeInfoModel.setStartPOILongitude(startPoi.longitude);
            routeInfoModel.setStartPOILatitude(startPoi.latitude);
            // Types are stored as plain decimal strings here, for example 123 as "123", whereas
            // routeResultToJson pads them to six digits.
            routeInfoModel.setStartPOIType(String.valueOf(startPoi.poitype));
        }
        PoiData endPoi = routeResultData.getEndPoi();
        if (endPoi != null) {
            routeInfoModel.setEndPOIName(endPoi.name);
            routeInfoModel.setEndPOIAddr(endPoi.address);
            routeInfoModel.setEndPOILatitude(endPoi.latitude);
            routeInfoModel.setEndPOILongitude(endPoi.longitude);
            routeInfoModel.setEndPOIType(String.valueOf(endPoi.poitype));
            List<EnteryData> enteries = endPoi.getEnteryList();
            // The arrive point is taken from the end POI's first entrance only; without entrances
            // the arrive fields stay unset.
            if (enteries != null && enteries.size() > 0) {
                routeInfoModel.setArrivePOILatitude(enteries.get(0).latitude);
                routeInfoModel.setArrivePOILongitude(enteries.get(0).longitude);
                routeInfoModel.setArrivePOIType(String.valueOf(enteries.get(0).poiType));
            }
        }
        List<PoiData> midPois = routeResultData.getMidPois();
        // The via count and list are set only for a non-empty list, and via POIs are assumed
        // non-null here, unlike in the JSON builders, which skip null entries.
        if (midPois != null && midPois.size() > 0) {
            routeInfoModel.setViaNumbers(midPois.size());
            ArrayList<ProtocolViaPOIInfo> viaPoiInfos = new ArrayList<>();
            for (PoiData poiData : midPois) {
                ProtocolViaPOIInfo protocolViaPOIInfo = new ProtocolViaPOIInfo();
                protocolViaPOIInfo.setName(poiData.name);
                protocolViaPOIInfo.setAddress(poiData.address);
                protocolViaPOIInfo.setLatitude(poiData.latitude);
                protocolViaPOIInfo.setLongitude(poiData.longitude);
                protocolViaPOIInfo.setPoiType(String.valueOf(poiData.poitype));
                viaPoiInfos.add(protocolViaPOIInfo);
            }
            routeInfoModel.setProtocolViaPOIInfos(viaPoiInfos);
        }
        List<RouteInfoData> routeInfoList = routeResultData.getRouteList();
        // The route preference is copied unconditionally, while route infos are attached only when
        // at least one route exists, each built by parseRouteInfo.
        routeInfoModel.setRoutePreference(routeResultData.getRoutePreference());
        if (routeInfoList != null && routeInfoList.size() > 0) {
            ArrayList<ProtocolRouteInfo> routeInfos = new ArrayList<>();
            for (RouteInfoData routeInfoData : routeInfoList) {
                routeInfos.add(parseRouteInfo(routeInfoData));
            }
            routeInfoModel.setProtocolRouteInfos(routeInfos);
        }
        return routeInfoModel;
    }

    public static String padToSixDigits(int value) {
        // Left-pads with zeros to a width of six: 123 gives "000123". Longer values are not cut,
        // so 1234567 stays "1234567", and the sign counts toward the width, so -5 gives "-00005".
        return String.format("%06d", new Object[]{Integer.valueOf(value)});
    }

    /**
     * Builds the general search JSON: "Count" and "Pois" from the POI list, an optional
     * "Citysuggestion" block and optional "categories". A null input gives "{}". Any exception,
     * including a JSONException from the child or category helpers, makes the whole result null
     * instead of a partial JSON.
     */
    public static String searchResultToJson(SearchResultData searchResultData) {
        JSONObject json = new JSONObject();
        if (searchResultData == null) {
            return json.toString();
        }
        try {
            List<PoiData> pois = searchResultData.getPois();
            List<CitysuggestionData> citys = searchResultData.getCityList();
            if (pois != null) {
                int size = pois.size();
                json.put("Count", size);
                JSONArray poiArray = new JSONArray();
                for (int i = 0; i < size; i++) {
                    JSONObject poiJson = new JSONObject();
                    PoiData poiData = pois.get(i);
                    poiJson.put("Poiid", poiData.getPoiid());
                    poiJson.put("Name", poiData.name);
                    poiJson.put("Address", poiData.address);
                    poiJson.put("Typecode", String.valueOf(poiData.poitype));
                    // Coordinates are rounded half-up to six decimals, and the type code is
                    // stringified without padding.
                    double latitude = new BigDecimal(poiData.latitude).setScale(6, 4).doubleValue();
                    poiJson.put("longitude", new BigDecimal(poiData.longitude).setScale(6, 4).doubleValue());
                    poiJson.put("Latitude", latitude);
                    List<EnteryData> enteries = poiData.getEnteryList();
                    if (enteries != null && enteries.size() > 0) {
                        JSONArray enteryArray = new JSONArray();
                        // Every entrance of the POI is listed, in engine order, under
                        // "enteryList"; POIs without entrances get no such key.
                        for (int j = 0; j < enteries.size(); j++) {
                            double entry_latitude = new BigDecimal(enteries.get(j).latitude).setScale(6, 4).doubleValue();
                            double entry_longitude = new BigDecimal(enteries.get(j).longitude).setScale(6, 4).doubleValue();
                            JSONObject enteryJson = new JSONObject();
                            enteryJson.put("entry_longitude", entry_longitude);
                            enteryJson.put("entry_latitude", entry_latitude);
                            enteryArray.put(enteryJson);
                            Logger.d(TAG, "obejctToJson j = {?},entry_longitude = {?},entry_latitude = {?}", Integer.valueOf(j), Double.valueOf(entry_longitude), Double.valueOf(entry_latitude));
                        }
                        poiJson.put("enteryList", enteryArray);
                    }
                    poiJson.put("distance", poiData.distance);
                    poiJson.put("Tel", poiData.tel);
                    JSONObject deepObj = SearchUtils.deepInfoToJObj(poiData.getPoideepinfo());
                    if (deepObj != null) {
                        poiJson.put("biz_ext", deepObj);
                    }
                    // Child POIs are nested after the POI's own fields; an empty child list adds
                    // nothing.
                    putChildPoiList(poiJson, poiData.getChildPoiList());
                    poiArray.put(poiJson);
                }
                json.put("Pois", poiArray);
            }
            // The city-suggestion block is added only when at least one city is suggested, and
            // holds the count plus one name/number object per city.
            if (citys != null && citys.size() > 0) {
                JSONObject citySuggestionJson = new JSONObject();
                int cityCount = citys.size();
                citySuggestionJson.put("Citycount", cityCount);
                JSONArray cityArray = new JSONArray();
                for (int m = 0; m < cityCount; m++) {
                    JSONObject cityJson = new JSONObject();
                    CitysuggestionData citysuggestion = citys.get(m);
                    cityJson.put("Cityname", citysuggestion.cityname);
                    cityJson.put("Citynum", citysuggestion.citynum);
                    cityArray.put(cityJson);
                }
                citySuggestionJson.put("SuggestionCityDetail", cityArray);
                json.put("Citysuggestion", citySuggestionJson);
            }
            putSearchCategories(json, searchResultData.getCategoryDataList());
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes "categories" only for a non-empty list; each category carries its name, type and
     * checked value, plus any nested items that putSearchCategoryItems adds.
     */
    private static void putSearchCategories(JSONObject jsonObject, List<SearchCategoryData> searchCategoryList) throws JSONException {
        if (searchCategoryList == null || searchCategoryList.isEmpty()) {
            Logger.d(TAG, "handleSearchCategory() searchCategoryList is null");
            return;
        }
        JSONArray categoryArray = new JSONArray();
        for (int i = 0; i < searchCategoryList.size(); i++) {
            JSONObject categoryJson = new JSONObject();
            SearchCategoryData searchCategoryData = searchCategoryList.get(i);
            categoryJson.put("name", searchCategoryData.name);
            categoryJson.put("ctype", searchCategoryData.ctype);
            categoryJson.put("checkedvalue", searchCategoryData.checkedvalue);
            putSearchCategoryItems(categoryJson, searchCategoryData.itemDataList);
            categoryArray.put(categoryJson);
        }
        jsonObject.put("categories", categoryArray);
    }

    /**
     * Builds the route JSON straight from engine data, with the same keys as routeInfoModelToJson.
     * Any exception, including a null argument failing on its first access, is logged, and the
     * JSON built so far is returned, so a null input yields "{}".
     */
    public static String routeResultToJson(RouteResultData routeResultData) {
        JSONObject json = new JSONObject();
        try {
            PoiData startPoi = routeResultData.getStartPoi();
            if (startPoi != null) {
                json.put("FromPoiName", startPoi.name);
                json.put("FromPoiAddr", startPoi.address);
                json.put("FromPoiLongitude", String.valueOf(startPoi.longitude));
                json.put("FromPoiLatitude", String.valueOf(startPoi.latitude));
                // POI types are zero-padded to six digits, so a type of 123 is written as
                // "000123".
                json.put("FromPoiType", padToSixDigits(startPoi.poitype));
            }
            PoiData endPoi = routeResultData.getEndPoi();
            if (endPoi != null) {
                json.put("ToPoiName", endPoi.name);
                json.put("ToPoiAddr", endPoi.address);
                json.put("ToPoiLongitude", String.valueOf(endPoi.longitude));
                json.put("ToPoiLatitude", String.valueOf(endPoi.latitude));
                json.put("ToPoiType", padToSixDigits(endPoi.poitype));
                List<EnteryData> enteries = endPoi.getEnteryList();
                // The arrive point comes from the end POI's first entrance, with raw numeric
                // coordinates rather than the string form used for the other points.
                if (enteries != null && enteries.size() > 0) {
                    json.put("ArrivePoiLatitude", enteries.get(0).latitude);
                    json.put("ArrivePoiLongitude", enteries.get(0).longitude);
                    json.put("ArrivePoiType", padToSixDigits(enteries.get(0).poiType));
                }
            }
            List<PoiData> midPois = routeResultData.getMidPois();
            // As in routeInfoModelToJson, the count uses the list size, null entries included,
            // while the array holds only the non-null POIs; a null list writes 0 and no array.
            if (midPois != null) {
                json.put("midPoisNum", midPois.size());
                JSONArray midPoiArray = new JSONArray();
                for (PoiData midPoi : midPois) {
                    if (midPoi != null) {
                        JSONObject midPoiJson = new JSONObject();
                        midPoiJson.put("MidPoiName", midPoi.name);
                        midPoiJson.put("MidPoiAddr", midPoi.address);
                        midPoiJson.put("MidPoiLongitude", String.valueOf(midPoi.longitude));
                        midPoiJson.put("MidPoiLatitude", String.valueOf(midPoi.latitude));
                        midPoiJson.put("MidPoiType", padToSixDigits(midPoi.poitype));
                        midPoiArray.put(midPoiJson);
                    }
                }
                json.put("midPoiArray", midPoiArray);
            } else {
                json.put("midPoisNum", 0);
            }
            List<RouteInfoData> routeList = routeResultData.getRouteList();
            if (routeList != null) {
                int size = routeList.size();
                json.put("pathNum", size);
                JSONArray pathInfoArray = new JSONArray();
                // Each route becomes one "path_info" object built from the engine fields, with the
                // distance under "ditance" and the formatted strings under the "_AUTO" keys.
                for (int i = 0; i < size; i++) {
                    RouteInfoData routeInfoData = routeList.get(i);
                    JSONObject pathJson = new JSONObject();
                    List<String> streetNames = routeInfoData.getStreetNames();
                    JSONArray streetNameArray = new JSONArray();
                    for (String streetName : streetNames) {
                        streetNameArray.put(streetName);
                    }
                    pathJson.put("method", routeInfoData.labelText);
                    pathJson.put("streetNamesSize", streetNames.size());
                    pathJson.put("streetNames", streetNameArray);
                    pathJson.put("ditance", routeInfoData.distance);
                    pathJson.put("time", routeInfoData.time);
                    pathJson.put("oddNum", routeInfoData.oddNum);
                    pathJson.put("totalOddDistance", routeInfoData.totalOddDistance);
                    pathJson.put("distance_AUTO", routeInfoData.totalDistanceDes);
                    pathJson.put("time_AUTO", routeInfoData.totalTimeDes);
                    pathInfoArray.put(pathJson);
                }
                json.put("path_info", pathInfoArray);
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("sendRouteResult = ");
            sb.append(e.toString());
            Logger.d(TAG, sb.toString());
        }
        return json.toString();
    }

    /**
     * Builds the along-route search JSON, with keys different from searchResultToJson: POIs go
     * under "poi_info", and coordinates are unrounded strings. It returns null when the POI list
     * is null or empty, or when a JSONException occurs; the exception is logged.
     */
    public static String alongWaySearchToJson(SearchResultData searchResultData) {
        JSONObject json;
        List<PoiData> pois = searchResultData.getPois();
        try {
            json = new JSONObject();
            if (pois != null && pois.size() > 0) {
                json.put("Count", pois.size());
                JSONArray poiArray = new JSONArray();
                for (int i = 0; i < pois.size(); i++) {
                    JSONObject poiJson = new JSONObject();
                    PoiData poiData = pois.get(i);
                    poiJson.put("Poiid", poiData.getPoiid());
                    poiJson.put("Poiname", poiData.name);
                    poiJson.put("poi_distance", poiData.distance);
                    poiJson.put("poi_addr", poiData.address);
                    poiJson.put("Longitude", String.valueOf(poiData.longitude));
                    poiJson.put("Latitude", String.valueOf(poiData.latitude));
                    JSONObject deepObj = SearchUtils.deepInfoToJObj(poiData.getPoideepinfo());
                    if (deepObj != null) {
                        poiJson.put("biz_ext", deepObj);
                    }
                    putChildPoiList(poiJson, poiData.getChildPoiList());
                    // Adds flat entry_longitude and entry_latitude keys to every POI, which are
                    // zeros when it has no entrances, instead of the full entrance list that the
                    // general layout uses.
                    putEntryLocation(poiJson, poiData);
                    poiArray.put(poiJson);
                }
                json.put("poi_info", poiArray);
                // Categories are written only on this success path, so a result without POIs drops
                // its categories along with everything else.
                putSearchCategories(json, searchResultData.getCategoryDataList());
                return json.toString();
            }
        } catch (JSONException e) {
            Logger.d(TAG, "JSONException searchByAlongWay={?}", e.getMessage());
        }
        return null;
    }

    /**
     * Recursively writes "categoryItems" for each level that has items. A null or empty list adds
     * no key, which ends the recursion, so the nesting depth follows the data. For example, a
     * category with two items, one of which has a sub-item, gives a two-element array whose first
     * element holds its own one-element "categoryItems".
     */
    private static void putSearchCategoryItems(JSONObject jsonObject, List<SearchCategoryItemData> searchCategoryItemDatas) throws JSONException {
        if (searchCategoryItemDatas != null) {
            if (searchCategoryItemDatas.isEmpty()) {
                return;
            }
            JSONArray itemArray = new JSONArray();
            for (int i = 0; i < searchCategoryItemDatas.size(); i++) {
                JSONObject itemJson = new JSONObject();
                SearchCategoryItemData searchCategoryItemData = searchCategoryItemDatas.get(i);
                itemJson.put("name", searchCategoryItemData.name);
                itemJson.put("value", searchCategoryItemData.value);
                putSearchCategoryItems(itemJson, searchCategoryItemData.itemDataList);
                itemArray.put(itemJson);
            }
            jsonObject.put("categoryItems", itemArray);
        }
    }
}
