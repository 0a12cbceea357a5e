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
 * Converts native search, route and guidance data into protocol models and JSON strings. Every
 * method is static. Null input gives null, an error model or an empty JSON object, depending on
 * the method.
 */
public class ProtocolModelUtils {

    private static final String TAG = "ProtocolModelUtils";

    // Maps a search engine result code to the protocol error code
    public static int getErrorCode(int resultCode) {
        int errorCode;
        // Codes 4 and 14 share 10023. Any code not listed, including 1, falls to 10020.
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
        return parseSearchResultWithType(searchResultData, 0);
    }

    public static ProtocolBaseModel parseSearchResultWithType(SearchResultData searchResultData, int type) {
        String poiString;
        if (searchResultData == null) {
            return new ProtocolErrorModel(10020);
        }
        // Result code 1 is treated as success. Every other code is mapped to a protocol error.
        if (1 != searchResultData.resultCode) {
            return new ProtocolErrorModel(getErrorCode(searchResultData.resultCode));
        }
        SearchResultModel searchResultModel = new SearchResultModel();
        // Type 3 selects the along-way JSON layout, and every other type, including the 0 from
        // parseSearchResult, selects the general layout. Either converter can return null, which
        // is passed on as the POI result.
        if (type == 3) {
            poiString = alongWaySearchToJson(searchResultData);
        } else {
            poiString = searchResultToJson(searchResultData);
        }
        searchResultModel.setPoiResult(poiString);
        return searchResultModel;
    }

    public static ProtocolBaseModel parseSearchResultJson(String searchResultJson, int resultCode) {
        // An empty string is rejected before resultCode is checked. Empty JSON therefore reports
        // 10020 even when resultCode is 10000.
        if (TextUtils.isEmpty(searchResultJson)) {
            return new ProtocolErrorModel(10020);
        }
        if (10000 != resultCode) {
            return new ProtocolErrorModel(resultCode);
        }
        SearchResultModel searchResultModel = new SearchResultModel();
        // If the JSON does not parse, the model is returned with no POI result set. Only the
        // "poiResult" object is forwarded, re-serialized as a string.
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(searchResultJson);
        if (jsonObject != null) {
            JSONObject poiResultObj = jsonObject.optJSONObject("poiResult");
            searchResultModel.setPoiResult(poiResultObj != null ? poiResultObj.toString() : null);
        }
        return searchResultModel;
    }

    /**
     * The caller must pass a non-null routeInfoData. Via-city count and list are set only when the
     * via-city list is non-null, so an absent list leaves the defaults instead of 0.
     */
    private static ProtocolRouteInfo parseRouteInfo(RouteInfoData routeInfoData) {
        ProtocolRouteInfo protocolRouteInfo = new ProtocolRouteInfo();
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
            ArrayList<ProtocolCityInfo> arrayList = new ArrayList<>();
            for (RouteViaCityInfo routeViaCityInfo : routeInfoData.getRouteViaCityInfos()) {
                arrayList.add(new ProtocolCityInfo(routeViaCityInfo.viaCityName));
            }
            protocolRouteInfo.setViaCityCount(arrayList.size());
            protocolRouteInfo.setViaCities(arrayList);
        }
        return protocolRouteInfo;
    }

    public static GuideInfoModel parseGuideInfo(GuideInfoProtocolData guideInfoProtocolData) {
        if (guideInfoProtocolData == null) {
            // Null in gives null out rather than an empty model.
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
        // The bitmap is forwarded only if it is present and not recycled, and its size is read
        // first. The same Bitmap object is handed over; this method makes no copy.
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
        List<RouteInfoData> routeList = routeResultData.getRouteList();
        RequestRouteResultModel requestRouteResultModel = new RequestRouteResultModel();
        requestRouteResultModel.setCount(routeList.size());
        List<ProtocolRouteInfo> arrayList = new ArrayList<>();
        for (RouteInfoData routeInfoData : routeList) {
            arrayList.add(parseRouteInfo(routeInfoData));
        }
        if (routeResultData != null) {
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
            // The mid-POI count and JSON are set only for a non-empty list, so an empty list
            // leaves their default values.
            if (midPois != null && midPois.size() > 0) {
                requestRouteResultModel.setMidPoisNum(midPois.size());
                ArrayList<ProtocolViaPOIInfo> arrayList2 = new ArrayList<>();
                // Each via POI object is appended as an element of one JSON array, separated by
                // commas, so two POIs give "[{...},{...}]".
                StringBuffer stringBuffer = new StringBuffer("[");
                for (PoiData poiData : midPois) {
                    ProtocolViaPOIInfo protocolViaPOIInfo = new ProtocolViaPOIInfo();
                    protocolViaPOIInfo.setName(poiData.name);
                    protocolViaPOIInfo.setAddress(poiData.address);
                    protocolViaPOIInfo.setLatitude(poiData.latitude);
                    protocolViaPOIInfo.setLongitude(poiData.longitude);
                    arrayList2.add(protocolViaPOIInfo);
                    if (stringBuffer.length() > 1) {
                        stringBuffer.append(',');
                    }
                    stringBuffer.append(protocolViaPOIInfo.toJsonObject().toString());
                }
                requestRouteResultModel.setMidPoiArray(stringBuffer.append(']').toString());
            }
        }
        requestRouteResultModel.setRouteInfos((ArrayList<ProtocolRouteInfo>) arrayList);
        return requestRouteResultModel;
    }

    public static String frequentInfoToJson(FrequentInfoData frequentInfoData) {
        JSONObject jSONObject = new JSONObject();
        // Null input returns "{}". An exception returns null, and a null POI list returns "{}"
        // without a Count key.
        if (frequentInfoData == null) {
            return jSONObject.toString();
        }
        try {
            List<PoiData> pois = frequentInfoData.getPois();
            if (pois != null) {
                int size = pois.size();
                jSONObject.put("Count", size);
                JSONArray jSONArray = new JSONArray();
                for (int i = 0; i < size; i++) {
                    JSONObject jSONObject2 = new JSONObject();
                    // Elements go through poiDataToJson, so a null element contributes null, not
                    // an object.
                    jSONArray.put(poiDataToJson(pois.get(i)));
                }
                jSONObject.put("Pois", jSONArray);
            }
            return jSONObject.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String routeInfoModelToJson(RouteInfoModel model) {
        JSONObject jSONObject = new JSONObject();
        // Null input returns "{}". Exceptions are swallowed, so a failure returns the keys written
        // up to that point.
        if (model == null) {
            return jSONObject.toString();
        }
        try {
            // JSONObject.put with a null value removes the key, so a null name, address or type is
            // absent from the output instead of being written as null.
            jSONObject.put("FromPoiName", model.getStartPOIName());
            jSONObject.put("FromPoiAddr", model.getStartPOIAddr());
            // From and To coordinates are written as strings, while the Arrive coordinates below
            // are written as numbers.
            jSONObject.put("FromPoiLongitude", String.valueOf(model.getStartPOILongitude()));
            jSONObject.put("FromPoiLatitude", String.valueOf(model.getStartPOILatitude()));
            jSONObject.put("FromPoiType", model.getStartPOIType());
            jSONObject.put("ToPoiName", model.getEndPOIName());
            jSONObject.put("ToPoiAddr", model.getEndPOIAddr());
            jSONObject.put("ToPoiLongitude", String.valueOf(model.getEndPOILongitude()));
            jSONObject.put("ToPoiLatitude", String.valueOf(model.getEndPOILatitude()));
            jSONObject.put("ToPoiType", model.getEndPOIType());
            jSONObject.put("ArrivePoiLatitude", model.getArrivePOILatitude());
            jSONObject.put("ArrivePoiLongitude", model.getArrivePOILongitude());
            jSONObject.put("ArrivePoiType", model.getArrivePOIType());
            List<ProtocolViaPOIInfo> midPois = model.getProtocolViaPOIInfos();
            if (midPois != null) {
                jSONObject.put("midPoisNum", midPois.size());
                JSONArray jSONArray = new JSONArray();
                for (ProtocolViaPOIInfo viaPoiInfo : midPois) {
                    if (viaPoiInfo != null) {
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("MidPoiName", viaPoiInfo.getName());
                        jSONObject2.put("MidPoiAddr", viaPoiInfo.getAddress());
                        jSONObject2.put("MidPoiLongitude", String.valueOf(viaPoiInfo.getLongitude()));
                        jSONObject2.put("MidPoiLatitude", String.valueOf(viaPoiInfo.getLatitude()));
                        jSONObject2.put("MidPoiType", viaPoiInfo.getPoiType());
                        jSONArray.put(jSONObject2);
                    }
                }
                jSONObject.put("midPoiArray", jSONArray);
            } else {
                jSONObject.put("midPoisNum", 0);
            }
            List<ProtocolRouteInfo> routeInfos = model.getProtocolRouteInfos();
            if (routeInfos != null) {
                int size = routeInfos.size();
                jSONObject.put("pathNum", size);
                JSONArray jSONArray2 = new JSONArray();
                for (int i = 0; i < size; i++) {
                    ProtocolRouteInfo protocolRouteInfo = routeInfos.get(i);
                    JSONObject jSONObject3 = new JSONObject();
                    // A null street-name list throws here. pathNum is then already written, but
                    // path_info is not.
                    List<String> streetNames = protocolRouteInfo.getStreetNames();
                    JSONArray jSONArray3 = new JSONArray();
                    for (String streetName : streetNames) {
                        jSONArray3.put(streetName);
                    }
                    jSONObject3.put("method", protocolRouteInfo.getLabelText());
                    jSONObject3.put("streetNamesSize", streetNames.size());
                    jSONObject3.put("streetNames", jSONArray3);
                    jSONObject3.put("ditance", protocolRouteInfo.getDistance());
                    jSONObject3.put("time", protocolRouteInfo.getTime());
                    jSONObject3.put("oddNum", protocolRouteInfo.getOddNum());
                    jSONObject3.put("totalOddDistance", protocolRouteInfo.getTotalOddDistance());
                    jSONObject3.put("distance_AUTO", protocolRouteInfo.getTotalDistanceDes());
                    jSONObject3.put("time_AUTO", protocolRouteInfo.getTotalTimeDes());
                    jSONArray2.put(jSONObject3);
                }
                jSONObject.put("path_info", jSONArray2);
            }
        } catch (Exception e) {
        }
        return jSONObject.toString();
    }

    public static JSONObject poiDataToJson(PoiData poiData) {
        Logger.d(TAG, "[parsePoiDataToJson] start");
        JSONObject jSONObject = new JSONObject();
        try {
            if (poiData == null) {
                Logger.d(TAG, "[parsePoiDataToJson]poiData == null");
                // Null input returns null, but a failed put returns the partly filled object.
                // Callers must handle both cases.
                return null;
            }
            jSONObject.put("poiId", poiData.getPoiid());
            jSONObject.put("poiName", poiData.name);
            jSONObject.put("address", poiData.address);
            jSONObject.put("Typecode", poiData.poitype);
            // BigDecimal scale 6 with rounding mode 4 (ROUND_HALF_UP) keeps six decimals:
            // 39.1234567 becomes 39.123457. new BigDecimal(double) reads the exact binary value,
            // and a NaN or infinite coordinate throws NumberFormatException. The catch below then
            // leaves only the keys already written.
            double latitude = new BigDecimal(poiData.latitude).setScale(6, 4).doubleValue();
            jSONObject.put("longitude", new BigDecimal(poiData.longitude).setScale(6, 4).doubleValue());
            jSONObject.put("latitude", latitude);
            // The "poitype" key carries homecopType, while "Typecode" and "extra_poitype" both
            // carry poitype.
            jSONObject.put("poitype", poiData.homecopType);
            jSONObject.put("extra_poitype", poiData.poitype);
            List<EnteryData> enteryList = poiData.getEnteryList();
            if (enteryList != null && enteryList.size() > 0) {
                // Only the first entry point is written, and only when the list is non-empty.
                // Otherwise neither entry key is present.
                double entryLatitude = new BigDecimal(enteryList.get(0).latitude).setScale(6, 4).doubleValue();
                jSONObject.put("entry_longitude", new BigDecimal(enteryList.get(0).longitude).setScale(6, 4).doubleValue());
                jSONObject.put("entry_latitude", entryLatitude);
            }
            jSONObject.put("Distance", poiData.distance);
            jSONObject.put("Time", poiData.time);
            jSONObject.put("Tel", poiData.tel);
        } catch (Exception e) {
            Logger.e(TAG, "Exception", e);
        }
        Logger.d(TAG, "[parsePoiDataToJson] end json:{?}", jSONObject.toString());
        return jSONObject;
    }

    public static void putEntryLocation(JSONObject jSONObject, PoiData poiData) {
        try {
            // Without an entry point, both entry keys are still written as 0, unlike
            // poiDataToJson, which omits them. Values here are copied without rounding.
            if (poiData == null || poiData.getEnteryList() == null || poiData.getEnteryList().size() <= 0) {
                jSONObject.put("entry_longitude", 0);
                jSONObject.put("entry_latitude", 0);
                return;
            }
            List<EnteryData> enteryList = poiData.getEnteryList();
            jSONObject.put("entry_longitude", enteryList.get(0).longitude);
            jSONObject.put("entry_latitude", enteryList.get(0).latitude);
        } catch (JSONException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * A null or empty list adds no "childPoiList" key. JSONException goes to the caller, which
     * aborts that caller's whole conversion.
     */
    public static void putChildPoiList(JSONObject parentJson, List<ChildPoiData> childPoiDatas) throws JSONException {
        Logger.d(TAG, "handleChildPoiList");
        if (childPoiDatas == null || childPoiDatas.isEmpty()) {
            Logger.d(TAG, "handleChildPoiList childPoiData is empty.");
            return;
        }
        Logger.d(TAG, "handleChildPoiList childPoiData size:{?}", Integer.valueOf(childPoiDatas.size()));
        JSONArray jSONArray = new JSONArray();
        for (ChildPoiData childPoiData : childPoiDatas) {
            JSONObject chileJson = new JSONObject();
            chileJson.put("Poiid", childPoiData.poiid);
            chileJson.put("Name", childPoiData.name);
            Logger.d(TAG, "handleChildPoiList childPoiData data.name:{?}", childPoiData.name);
            chileJson.put("Address", childPoiData.address);
            chileJson.put("Typecode", String.valueOf(childPoiData.poitype));
            double latitude = new BigDecimal(childPoiData.latitude).setScale(6, 4).doubleValue();
            // Key casing ("longitude" lowercase, "Latitude" capitalized) matches the POI entries
            // in searchResultToJson.
            chileJson.put("longitude", new BigDecimal(childPoiData.longitude).setScale(6, 4).doubleValue());
            chileJson.put("Latitude", latitude);
            List<EnteryData> enteries = childPoiData.getEnteryList();
            if (enteries != null && enteries.size() > 0) {
                JSONArray enteryArray = new JSONArray();
                // Unlike putEntryLocation, every entry point is written here, each rounded to six
                // decimals.
                for (int i3 = 0; i3 < enteries.size(); i3++) {
                    double entry_latitude = new BigDecimal(enteries.get(i3).latitude).setScale(6, 4).doubleValue();
                    double entry_longitude = new BigDecimal(enteries.get(i3).longitude).setScale(6, 4).doubleValue();
                    JSONObject enteryJson = new JSONObject();
                    enteryJson.put("entry_longitude", entry_longitude);
                    enteryJson.put("entry_latitude", entry_latitude);
                    enteryArray.put(enteryJson);
                    Logger.d(TAG, "obejctToJson j = {?},entry_longitude = {?},entry_latitude = {?}", Integer.valueOf(i3), Double.valueOf(entry_longitude), Double.valueOf(entry_latitude));
                }
                chileJson.put("enteryList", enteryArray);
            }
            chileJson.put("distance", childPoiData.distance);
            chileJson.put("Tel", childPoiData.tel);
            JSONObject deepInfoJObj = SearchUtils.deepInfoToJObj(childPoiData.getPoideepinfo());
            // biz_ext is added only when the deep info converts to a non-null object.
            if (deepInfoJObj != null) {
                chileJson.put("biz_ext", deepInfoJObj);
            }
            jSONArray.put(chileJson);
        }
        parentJson.put("childPoiList", jSONArray);
    }

    public static RouteInfoModel buildRouteInfoModel(RouteResultData routeResultData) {
        // Null input returns null. Each part below is set only when its source is present, so
        // missing parts keep the model defaults.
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
            // The type is written unpadded here, so 50100 gives "50100". routeResultToJson pads
            // the same value to "050100".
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
            // The arrival point comes from the first entry of the end POI only.
            if (enteries != null && enteries.size() > 0) {
                routeInfoModel.setArrivePOILatitude(enteries.get(0).latitude);
                routeInfoModel.setArrivePOILongitude(enteries.get(0).longitude);
                routeInfoModel.setArrivePOIType(String.valueOf(enteries.get(0).poiType));
            }
        }
        List<PoiData> midPois = routeResultData.getMidPois();
        if (midPois != null && midPois.size() > 0) {
            routeInfoModel.setViaNumbers(midPois.size());
            ArrayList<ProtocolViaPOIInfo> arrayList2 = new ArrayList<>();
            for (PoiData poiData : midPois) {
                ProtocolViaPOIInfo protocolViaPOIInfo = new ProtocolViaPOIInfo();
                protocolViaPOIInfo.setName(poiData.name);
                protocolViaPOIInfo.setAddress(poiData.address);
                protocolViaPOIInfo.setLatitude(poiData.latitude);
                protocolViaPOIInfo.setLongitude(poiData.longitude);
                protocolViaPOIInfo.setPoiType(String.valueOf(poiData.poitype));
                arrayList2.add(protocolViaPOIInfo);
            }
            routeInfoModel.setProtocolViaPOIInfos(arrayList2);
        }
        List<RouteInfoData> routeList2 = routeResultData.getRouteList();
        // Preference is always copied, even when there are no routes.
        routeInfoModel.setRoutePreference(routeResultData.getRoutePreference());
        if (routeList2 != null && routeList2.size() > 0) {
            List<ProtocolRouteInfo> arrayList3 = new ArrayList<>();
            for (RouteInfoData routeInfoData : routeList2) {
                arrayList3.add(parseRouteInfo(routeInfoData));
            }
            routeInfoModel.setProtocolRouteInfos((ArrayList<ProtocolRouteInfo>) arrayList3);
        }
        return routeInfoModel;
    }

    public static String padToSixDigits(int i) {
        // Pads to at least six characters and never truncates: 5 gives "000005", 50100 gives
        // "050100", 1234567 stays "1234567", and -5 gives "-00005" because the sign counts toward
        // the width.
        return String.format("%06d", new Object[]{Integer.valueOf(i)});
    }

    /**
     * Null input returns "{}". Any exception while building, including a null POI element or a NaN
     * coordinate, returns null, not a partial object.
     */
    public static String searchResultToJson(SearchResultData searchResultData) {
        JSONObject jSONObject = new JSONObject();
        if (searchResultData == null) {
            return jSONObject.toString();
        }
        try {
            List<PoiData> pois = searchResultData.getPois();
            List<CitysuggestionData> citys = searchResultData.getCityList();
            // Count and Pois are written only for a non-null POI list, so an empty list still
            // gives Count 0 and an empty array.
            if (pois != null) {
                int size = pois.size();
                jSONObject.put("Count", size);
                JSONArray jSONArray = new JSONArray();
                for (int i = 0; i < size; i++) {
                    JSONObject poi = new JSONObject();
                    PoiData poi2 = pois.get(i);
                    poi.put("Poiid", poi2.getPoiid());
                    poi.put("Name", poi2.name);
                    poi.put("Address", poi2.address);
                    poi.put("Typecode", String.valueOf(poi2.poitype));
                    double latitude = new BigDecimal(poi2.latitude).setScale(6, 4).doubleValue();
                    poi.put("longitude", new BigDecimal(poi2.longitude).setScale(6, 4).doubleValue());
                    poi.put("Latitude", latitude);
                    List<EnteryData> enteries = poi2.getEnteryList();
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
                        poi.put("enteryList", enteryArray);
                    }
                    poi.put("distance", poi2.distance);
                    poi.put("Tel", poi2.tel);
                    JSONObject deepObj = SearchUtils.deepInfoToJObj(poi2.getPoideepinfo());
                    if (deepObj != null) {
                        poi.put("biz_ext", deepObj);
                    }
                    // Child POIs are added after biz_ext, and a failure there discards the whole
                    // result.
                    putChildPoiList(poi, poi2.getChildPoiList());
                    jSONArray.put(poi);
                }
                jSONObject.put("Pois", jSONArray);
            }
            // Citysuggestion is written only when at least one city is suggested.
            if (citys != null && citys.size() > 0) {
                JSONObject json2 = new JSONObject();
                int size2 = citys.size();
                json2.put("Citycount", size2);
                JSONArray jSONArray2 = new JSONArray();
                for (int m = 0; m < size2; m++) {
                    JSONObject jSONObject2 = new JSONObject();
                    CitysuggestionData citysuggestion = (CitysuggestionData) citys.get(m);
                    jSONObject2.put("Cityname", citysuggestion.cityname);
                    jSONObject2.put("Citynum", citysuggestion.citynum);
                    jSONArray2.put(jSONObject2);
                }
                json2.put("SuggestionCityDetail", jSONArray2);
                jSONObject.put("Citysuggestion", json2);
            }
            // Categories are added last, and this happens even when the POI list is null.
            putSearchCategories(jSONObject, searchResultData.getCategoryDataList());
            return jSONObject.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null or empty list adds no "categories" key. JSONException goes to the caller.
     */
    private static void putSearchCategories(JSONObject jsonObject, List<SearchCategoryData> searchCategoryList) throws JSONException {
        if (searchCategoryList == null || searchCategoryList.isEmpty()) {
            Logger.d(TAG, "handleSearchCategory() searchCategoryList is null");
            return;
        }
        JSONArray jSONarray = new JSONArray();
        for (int i = 0; i < searchCategoryList.size(); i++) {
            JSONObject jSONObject = new JSONObject();
            SearchCategoryData searchCategoryData = searchCategoryList.get(i);
            jSONObject.put("name", searchCategoryData.name);
            jSONObject.put("ctype", searchCategoryData.ctype);
            jSONObject.put("checkedvalue", searchCategoryData.checkedvalue);
            putSearchCategoryItems(jSONObject, searchCategoryData.itemDataList);
            jSONarray.put(jSONObject);
        }
        jsonObject.put("categories", jSONarray);
    }

    public static String routeResultToJson(RouteResultData routeResultData) {
        JSONObject jSONObject = new JSONObject();
        try {
            // A null routeResultData throws NullPointerException here. The catch logs it, and the
            // method returns "{}".
            PoiData startPoi = routeResultData.getStartPoi();
            if (startPoi != null) {
                jSONObject.put("FromPoiName", startPoi.name);
                jSONObject.put("FromPoiAddr", startPoi.address);
                jSONObject.put("FromPoiLongitude", String.valueOf(startPoi.longitude));
                jSONObject.put("FromPoiLatitude", String.valueOf(startPoi.latitude));
                // Type fields in this method go through padToSixDigits, unlike
                // buildRouteInfoModel, which uses String.valueOf.
                jSONObject.put("FromPoiType", padToSixDigits(startPoi.poitype));
            }
            PoiData endPoi = routeResultData.getEndPoi();
            if (endPoi != null) {
                jSONObject.put("ToPoiName", endPoi.name);
                jSONObject.put("ToPoiAddr", endPoi.address);
                jSONObject.put("ToPoiLongitude", String.valueOf(endPoi.longitude));
                jSONObject.put("ToPoiLatitude", String.valueOf(endPoi.latitude));
                jSONObject.put("ToPoiType", padToSixDigits(endPoi.poitype));
                List<EnteryData> enteries = endPoi.getEnteryList();
                if (enteries != null && enteries.size() > 0) {
                    jSONObject.put("ArrivePoiLatitude", enteries.get(0).latitude);
                    jSONObject.put("ArrivePoiLongitude", enteries.get(0).longitude);
                    jSONObject.put("ArrivePoiType", padToSixDigits(enteries.get(0).poiType));
                }
            }
            List<PoiData> midPois = routeResultData.getMidPois();
            if (midPois != null) {
                // midPoisNum counts null entries too, but the array skips them. The count can
                // therefore exceed the length of midPoiArray.
                jSONObject.put("midPoisNum", midPois.size());
                JSONArray jSONArray = new JSONArray();
                for (PoiData midPoi : midPois) {
                    if (midPoi != null) {
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("MidPoiName", midPoi.name);
                        jSONObject2.put("MidPoiAddr", midPoi.address);
                        jSONObject2.put("MidPoiLongitude", String.valueOf(midPoi.longitude));
                        jSONObject2.put("MidPoiLatitude", String.valueOf(midPoi.latitude));
                        jSONObject2.put("MidPoiType", padToSixDigits(midPoi.poitype));
                        jSONArray.put(jSONObject2);
                    }
                }
                jSONObject.put("midPoiArray", jSONArray);
            } else {
                jSONObject.put("midPoisNum", 0);
            }
            List<RouteInfoData> routeList = routeResultData.getRouteList();
            if (routeList != null) {
                int size = routeList.size();
                jSONObject.put("pathNum", size);
                JSONArray jSONArray2 = new JSONArray();
                for (int i2 = 0; i2 < size; i2++) {
                    RouteInfoData routeInfoData = (RouteInfoData) routeList.get(i2);
                    JSONObject jSONObject3 = new JSONObject();
                    List<String> streetNames = routeInfoData.getStreetNames();
                    JSONArray jSONArray3 = new JSONArray();
                    // A null street-name list throws inside the loop. The catch then returns what
                    // was built so far: pathNum is set, but path_info is absent.
                    for (String streetName : streetNames) {
                        jSONArray3.put(streetName);
                    }
                    jSONObject3.put("method", routeInfoData.labelText);
                    jSONObject3.put("streetNamesSize", streetNames.size());
                    jSONObject3.put("streetNames", jSONArray3);
                    jSONObject3.put("ditance", routeInfoData.distance);
                    jSONObject3.put("time", routeInfoData.time);
                    jSONObject3.put("oddNum", routeInfoData.oddNum);
                    jSONObject3.put("totalOddDistance", routeInfoData.totalOddDistance);
                    String distance = routeInfoData.totalDistanceDes;
                    String time = routeInfoData.totalTimeDes;
                    jSONObject3.put("distance_AUTO", distance);
                    jSONObject3.put("time_AUTO", time);
                    jSONArray2.put(jSONObject3);
                }
                jSONObject.put("path_info", jSONArray2);
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("sendRouteResult = ");
            sb.append(e.toString());
            Logger.d(TAG, sb.toString());
        }
        return jSONObject.toString();
    }

    /**
     * searchResultData must be non-null, because getPois runs outside the try. An empty or null
     * POI list returns null instead of "{}", and categories are written only when POIs exist.
     */
    public static String alongWaySearchToJson(SearchResultData searchResultData) {
        JSONObject jSONObject;
        List<PoiData> pois = searchResultData.getPois();
        try {
            jSONObject = new JSONObject();
            if (pois != null && pois.size() > 0) {
                jSONObject.put("Count", pois.size());
                JSONArray jSONArray = new JSONArray();
                for (int i = 0; i < pois.size(); i++) {
                    JSONObject jSONObject2 = new JSONObject();
                    PoiData poiData1 = pois.get(i);
                    jSONObject2.put("Poiid", poiData1.getPoiid());
                    jSONObject2.put("Poiname", poiData1.name);
                    jSONObject2.put("poi_distance", poiData1.distance);
                    jSONObject2.put("poi_addr", poiData1.address);
                    jSONObject2.put("Longitude", String.valueOf(poiData1.longitude));
                    jSONObject2.put("Latitude", String.valueOf(poiData1.latitude));
                    JSONObject deepObj = SearchUtils.deepInfoToJObj(poiData1.getPoideepinfo());
                    if (deepObj != null) {
                        jSONObject2.put("biz_ext", deepObj);
                    }
                    putChildPoiList(jSONObject2, poiData1.getChildPoiList());
                    // Entry coordinates are always written here, as 0 when the POI has no entry
                    // points.
                    putEntryLocation(jSONObject2, poiData1);
                    jSONArray.put(jSONObject2);
                }
                jSONObject.put("poi_info", jSONArray);
                putSearchCategories(jSONObject, searchResultData.getCategoryDataList());
                String result_default = jSONObject.toString();
                return result_default;
            }
        } catch (JSONException e) {
            // Only JSONException is caught. Runtime exceptions, such as a null POI element, reach
            // the caller.
            Logger.d(TAG, "JSONException searchByAlongWay={?}", e.getMessage());
        }
        return null;
    }

    /**
     * Recurses once per nesting level of itemDataList, and each level writes its own
     * "categoryItems" key. A null or empty list writes no key, so leaf items carry only name and
     * value.
     */
    private static void putSearchCategoryItems(JSONObject jsonObject, List<SearchCategoryItemData> searchCategoryItemDatas) throws JSONException {
        if (searchCategoryItemDatas != null) {
            if (searchCategoryItemDatas.isEmpty()) {
                return;
            }
            JSONArray jSONarray = new JSONArray();
            for (int i = 0; i < searchCategoryItemDatas.size(); i++) {
                JSONObject jSONObject = new JSONObject();
                SearchCategoryItemData searchCategoryItemData = searchCategoryItemDatas.get(i);
                jSONObject.put("name", searchCategoryItemData.name);
                jSONObject.put("value", searchCategoryItemData.value);
                putSearchCategoryItems(jSONObject, searchCategoryItemData.itemDataList);
                jSONarray.put(jSONObject);
            }
            jsonObject.put("categoryItems", jSONarray);
        }
    }
}
