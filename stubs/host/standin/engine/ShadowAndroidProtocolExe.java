// Stand-in for: the native HMI side of the protocol bridge behind
// com.autonavi.amapauto.jni.protocol.AndroidProtocolExe (nativeRecvJsonAsync/Sync and the native
// operations the protocol actions call). It records each request in EngineLog and answers the way
// the HMI does: a "response" JsonParam through sendJsonAsync, or an ALResponeData through
// jniResponseCallback, with result 10000 unless the protocol id was set to be refused.
package standin.engine;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.ExtScreenControlData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.jni.protocol.data.JsonResult;
import com.autonavi.amapauto.jni.protocol.data.MyLocationData;
import com.autonavi.amapauto.jni.protocol.data.PowerInfoData;
import com.autonavi.amapauto.jni.protocol.data.RouteRequestData;
import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.jni.protocol.data.SpecialPoiNaviData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(className = ShadowAndroidProtocolExe.EXE, isInAndroidSdk = false)
public class ShadowAndroidProtocolExe {
    static final String EXE = "com.autonavi.amapauto.jni.protocol.AndroidProtocolExe";
    public static final int OK = 10000;
    /** Protocol id (JSON path) or native operation name -> the result code the HMI answers instead of 10000. */
    public static final Map<Object, Integer> REFUSED = new ConcurrentHashMap<>();

    /** Protocol id -> the jsonData the HMI answers with (default: the request's own data). */
    public static final Map<Integer, String> JSON_ANSWERS = new ConcurrentHashMap<>();
    /** The current place the HMI reports to a native show-my-location: name and address. */
    public static volatile String locationName = "";
    public static volatile String locationAddress = "";
    /** Every JsonParam handed to the HMI, in order. */
    public static final List<JsonParam> RECEIVED = new CopyOnWriteArrayList<>();

    /** The HMI is up (auto status 412): the protocol layer may dispatch (what the engine does after its first frame). */
    public static void started() {
        EngineUpCalls.post(EXE, "sendAutoStatus", new Class<?>[]{int.class}, 412);
    }

    @Implementation
    protected static void nativeRecvJsonAsync(JsonParam request) {
        JsonHeader header = request == null ? null : request.jsonHeader;
        EngineLog.add("protocol " + (header == null ? "?" : header.messageType + " " + header.protocolId));
        RECEIVED.add(request);
        if (header == null || !"request".equals(header.messageType)) {
            return;
        }
        JsonParam response = new JsonParam();
        response.requestId = request.requestId;
        response.jsonData = JSON_ANSWERS.containsKey(header.protocolId) ? JSON_ANSWERS.get(header.protocolId) : request.jsonData;
        response.jsonHeader = new JsonHeader();
        response.jsonHeader.protocolId = header.protocolId;
        response.jsonHeader.messageType = "response";
        response.jsonHeader.requestCode = header.requestCode;
        response.jsonHeader.requestAuthor = header.requestAuthor;
        response.jsonResult = new JsonResult();
        response.jsonResult.resultCode = resultFor(header.protocolId);
        EngineUpCalls.post(EXE, "sendJsonAsync", new Class<?>[]{JsonParam.class}, response);
    }

    @Implementation
    protected static JsonParam nativeRecvJsonSync(JsonParam request) {
        EngineLog.add("protocol sync " + (request == null || request.jsonHeader == null ? "?" : request.jsonHeader.protocolId));
        return null;
    }

    @Implementation
    protected static void nativeBackToMap(int requestId, int type) {
        answer("nativeBackToMap", requestId);
    }

    @Implementation
    protected static void nativeShowMyLocation(int requestId, int response) {
        MyLocationData place = new MyLocationData();
        place.name = locationName;
        place.myLocationName = locationAddress;
        answer("nativeShowMyLocation", requestId, place);
    }

    @Implementation
    protected static void nativePageJumpOperate(int requestId, int pageType) {
        EngineLog.add("protocol page " + pageType);
        ask("nativePageJumpOperate", requestId, pageType);
    }

    private static void answer(String operation, int requestId) {
        answer(operation, requestId, new ALResponeData());
    }

    private static void answer(String operation, int requestId, ALResponeData data) {
        EngineLog.add("protocol " + operation + " " + requestId);
        respond(operation, requestId, data);
    }

    /** The HMI's answer to a waiting operation, for its request id, through jniResponseCallback. */
    private static void respond(String operation, int requestId, ALResponeData data) {
        data.requestALId = requestId;
        data.resultCode = resultFor(operation);
        data.isSuccessed = data.resultCode == OK;
        EngineUpCalls.post(EXE, "jniResponseCallback", new Class<?>[]{Object.class}, data);
    }

    private static int resultFor(Object key) {
        Integer refused = REFUSED.get(key);
        return refused == null ? OK : refused;
    }

    /**
     * Native operation name -> the HMI's answer to a waiting action: a JSON result text, or the data
     * object the engine fills (an ALResponeData subclass); "{}" when not set.
     */
    public static final Map<String, Object> ANSWERS = new ConcurrentHashMap<>();

    @Implementation
    protected static void getFavoriteInfo(int requestId, int type) {
        ask("getFavoriteInfo", requestId, type);
    }

    @Implementation
    protected static void doOperaMap(int mapType, int operaType, int direction, int extra) {
        ask("doOperaMap", mapType, operaType, direction, extra);
    }

    @Implementation
    protected static void getAreaInfoAction(int requestId, double lat, double lon) {
        ask("getAreaInfoAction", requestId, lat, lon);
    }

    @Implementation
    protected static void nativeMoveMap(int mapType, int x, int y) {
        op("nativeMoveMap", mapType, x, y);
    }

    @Implementation
    protected static void nativeSetVoice(int voiceId) {
        op("nativeSetVoice", voiceId);
    }

    @Implementation
    protected static void launchAuto(int requestId, String speed) {
        ask("launchAuto", requestId, speed);
    }

    @Implementation
    protected static void nativeGetMuteState(int requestId) {
        ask("nativeGetMuteState", requestId);
    }

    @Implementation
    protected static void nativeVoiceControlReq(int requestId, boolean start, boolean center) {
        op("nativeVoiceControlReq", requestId, start, center);
    }

    @Implementation
    protected static void nativeNaviViaModify(int mapType, int size, String viaPoi, int viaFlag, double lat, double lon, int skipMainRoad) {
        ask("nativeNaviViaModify", mapType, size, viaPoi, viaFlag, lat, lon, skipMainRoad);
    }

    @Implementation
    protected static void nativePassViaPoiControl(int mapType, int operaType) {
        ask("nativePassViaPoiControl", mapType, operaType);
    }

    @Implementation
    protected static void nativeTestCardShow(int mapType, String data) {
        op("nativeTestCardShow", mapType, data);
    }

    @Implementation
    protected static void nativeFactoryDataClear(int type) {
        op("nativeFactoryDataClear", type);
    }

    @Implementation
    protected static void bindAutoUser(int apiVersion, String headImgUrl, String nickName, String phone, String staffCode, String userId, String userName, String plateNumber,String openid) {
        ask("bindAutoUser", apiVersion, headImgUrl, nickName, phone, staffCode, userId, userName, plateNumber, openid);
    }

    @Implementation
    protected static void logoutAutoAccount(int requestId, String uid, String uname, String uheader, String unionid) {
        ask("logoutAutoAccount", requestId, uid, uname, uheader, unionid);
    }

    @Implementation
    protected static void nativeRequestSetting(int requestId, int testType) {
        ask("nativeRequestSetting", requestId, testType);
    }

    @Implementation
    protected static void nativeSetSetting(int requestId, int settingType, boolean value) {
        ask("nativeSetSetting", requestId, settingType, value);
    }

    @Implementation
    protected static void onOperateExscreenNotified(int screenType, int operateType, int value) {
        op("onOperateExscreenNotified", screenType, operateType, value);
    }

    @Implementation
    protected static void nativeGetPathConfigInfo(int mapType) {
        ask("nativeGetPathConfigInfo", mapType);
    }

    @Implementation
    protected static void nativeMapLabel(String viaPoi, String mode, double direction, double ascend, int type, int locusType, int index) {
        op("nativeMapLabel", viaPoi, mode, direction, ascend, type, locusType, index);
    }

    @Implementation
    protected static void nativeNaviPreview(int mapType, boolean isPreview) {
        ask("nativeNaviPreview", mapType, isPreview);
    }

    @Implementation
    protected static void nativeNaviOpera(int mapType, int status) {
        ask("nativeNaviOpera", mapType, status);
    }

    @Implementation
    protected static void setExternalScreenCrossControl(int mapType, boolean status) {
        op("setExternalScreenCrossControl", mapType, status);
    }

    @Implementation
    protected static void setExternalScreenDynamicLevelLock(int mapType, boolean status) {
        op("setExternalScreenDynamicLevelLock", mapType, status);
    }

    @Implementation
    protected static void setHeadLampStatus(int mapType, int distance) {
        ask("setHeadLampStatus", mapType, distance);
    }

    @Implementation
    protected static void onChargeStateChanged(int requestId, int status) {
        op("onChargeStateChanged", requestId, status);
    }

    @Implementation
    protected static void setExternalScreenCrossType(int mapType, int viaIndex, boolean status) {
        op("setExternalScreenCrossType", mapType, viaIndex, status);
    }

    @Implementation
    protected static void nativeDayNightMode(int mapType, int status) {
        ask("nativeDayNightMode", mapType, status);
    }

    @Implementation
    protected static void nativeRepeatLastVoice() {
        op("nativeRepeatLastVoice");
    }

    @Implementation
    protected static void nativeNaviRoutePrefer(int mapType, int viaRequestId) {
        ask("nativeNaviRoutePrefer", mapType, viaRequestId);
    }

    @Implementation
    protected static void nativePlaySound(String linkNum) {
        op("nativePlaySound", linkNum);
    }

    @Implementation
    protected static void nativeAddFavoriteCurPoi(int mapType) {
        ask("nativeAddFavoriteCurPoi", mapType);
    }

    @Implementation
    protected static void nativeRequestDayNightMode(int mapType) {
        ask("nativeRequestDayNightMode", mapType);
    }

    @Implementation
    protected static void nativeSelectParking(int mapType, int drivePreference) {
        ask("nativeSelectParking", mapType, drivePreference);
    }

    @Implementation
    protected static void nativeAccOn(int mapType, boolean status) {
        ask("nativeAccOn", mapType, status);
    }

    @Implementation
    protected static void nativeSelectRoute(int mapType, int routeResultIndex, boolean resetIndex) {
        ask("nativeSelectRoute", mapType, routeResultIndex, resetIndex);
    }

    @Implementation
    protected static void nativeSearchTrafficCondition(int mapType, String poiIndex, int poiType) {
        ask("nativeSearchTrafficCondition", mapType, poiIndex, poiType);
    }

    @Implementation
    protected static void nativeHomeOrCompanyNavi(SpecialPoiNaviData naviData) {
        ask("nativeHomeOrCompanyNavi", naviData.requestId, naviData);
    }

    @Implementation
    protected static void nativeTrafficReport(int mapType, int viaType, int viaIndex, int status, int routeId) {
        ask("nativeTrafficReport", mapType, viaType, viaIndex, status, routeId);
    }

    @Implementation
    protected static void nativeSearchResultOperate(int searchType, int mapType, int operateType, int operateIndex) {
        ask("nativeSearchResultOperate", searchType, mapType, operateType, operateIndex);
    }

    @Implementation
    protected static void nativeEnduranceChoose(int mapType, boolean status) {
        ask("nativeEnduranceChoose", mapType, status);
    }

    @Implementation
    protected static void setExternalScreenMapStatus(int mapType, int viaType, int viaIndex, int status) {
        op("setExternalScreenMapStatus", mapType, viaType, viaIndex, status);
    }

    @Implementation
    protected static void nativeControlMessageCard(int requestId, boolean notAllowed) {
        op("nativeControlMessageCard", requestId, notAllowed);
    }

    @Implementation
    protected static void onAdditionalPowerUsageNotified(int level, int terrain, int value) {
        op("onAdditionalPowerUsageNotified", level, terrain, value);
    }

    @Implementation
    protected static void nativeFactoryReset() {
        op("nativeFactoryReset");
    }

    @Implementation
    protected static void nativeSetNaviType(int requestId, int navigationType) {
        ask("nativeSetNaviType", requestId, navigationType);
    }

    @Implementation
    protected static void setVehicleInfo(String brand, String model, String tag, String manufacturer, double status, double type, int averageSpeed, int carSpeed) {
        op("setVehicleInfo", brand, model, tag, manufacturer, status, type, averageSpeed, carSpeed);
    }

    @Implementation
    protected static void nativeShutdown() {
        op("nativeShutdown");
    }

    @Implementation
    protected static void nativeCameraStatusNotify(int requestId, int nativeCameraStatus) {
        ask("nativeCameraStatusNotify", requestId, nativeCameraStatus);
    }

    @Implementation
    protected static void setNaviMuteModel(int requestId, int param, boolean needMute) {
        ask("setNaviMuteModel", requestId, param, needMute);
    }

    @Implementation
    protected static void nativeGetTrafficRestrictInfo(int requestId, String drivePrefer, double avoidLimit, double poiLat, String tag) {
        ask("nativeGetTrafficRestrictInfo", requestId, drivePrefer, avoidLimit, poiLat, tag);
    }

    @Implementation
    protected static void setPowerInfo(PowerInfoData powerInfo) {
        op("setPowerInfo", powerInfo);
    }

    @Implementation
    protected static void getLastGuideInfo(int requestId) {
        ask("getLastGuideInfo", requestId);
    }

    @Implementation
    protected static void onDriveModeChanged(int mode) {
        op("onDriveModeChanged", mode);
    }

    @Implementation
    protected static void startPage(int requestId, int type) {
        ask("startPage", requestId, type);
    }

    @Implementation
    protected static void nativeSetHomeOrCompany(int requestId, String name, double lat, double lon, double naviLat, double naviLon, String address, int type, int poiType, String poiId, String extra) {
        ask("nativeSetHomeOrCompany", requestId, name, lat, lon, naviLat, naviLon, address, type, poiType, poiId, extra);
    }

    @Implementation
    protected static void nativeStopGuide(int guideTypes) {
        ask("nativeStopGuide", guideTypes);
    }

    @Implementation
    protected static void nativeOperaHomeCompanyTip(int requestId, int operateType) {
        ask("nativeOperaHomeCompanyTip", requestId, operateType);
    }

    @Implementation
    protected static void nativeRequestNaviExitInfo(int requestId, int resturce) {
        ask("nativeRequestNaviExitInfo", requestId, resturce);
    }

    @Implementation
    protected static void nativeGetRouteInfo(int mapType, int viaRequestId) {
        ask("nativeGetRouteInfo", mapType, viaRequestId);
    }

    @Implementation
    protected static void nativeCloseGuideInfo(int requestId, boolean hasGuideInfoPara) {
        ask("nativeCloseGuideInfo", requestId, hasGuideInfoPara);
    }

    @Implementation
    protected static void nativeCruiseReportPolicy(int requestId) {
        ask("nativeCruiseReportPolicy", requestId);
    }

    @Implementation
    protected static void nativeSetHudEnabled(int requestId, boolean enabled) {
        ask("nativeSetHudEnabled", requestId, enabled);
    }

    @Implementation
    protected static void nativeRefreshRoute(int curSegNum) {
        ask("nativeRefreshRoute", curSegNum);
    }

    @Implementation
    protected static void nativeAlongWaySearch(int mapType, int searchType, int operateType) {
        ask("nativeAlongWaySearch", mapType, searchType, operateType);
    }

    @Implementation
    protected static void nativeAvoidJam(int requestId, boolean isAvoid) {
        ask("nativeAvoidJam", requestId, isAvoid);
    }

    @Implementation
    protected static void nativeCarPlateSet(String plateNumber) {
        op("nativeCarPlateSet", plateNumber);
    }

    @Implementation
    protected static void nativeGetActiveState(int requestId) {
        ask("nativeGetActiveState", requestId);
    }

    @Implementation
    protected static void nativeOilLowRemindOpera(int requestId, int operaType, int value, int extra) {
        ask("nativeOilLowRemindOpera", requestId, operaType, value, extra);
    }

    @Implementation
    protected static void nativeOilStatusNotify(int requestId, float oilValue, float oilPercent) {
        op("nativeOilStatusNotify", requestId, oilValue, oilPercent);
    }

    @Implementation
    protected static void nativePageControl(int requestId, int pageType, int operateType) {
        ask("nativePageControl", requestId, pageType, operateType);
    }

    @Implementation
    protected static void nativeRequestLocationInfoConvert(int dataType, double lat, double lon) {
        op("nativeRequestLocationInfoConvert", dataType, lat, lon);
    }

    @Implementation
    protected static void nativeSearch(SearchData searchData) {
        op("nativeSearch", searchData.requestId, searchData);
        EngineSearch.search(searchData);
    }

    @Implementation
    protected static void nativeSetPhotoResult(int requestId, String path) {
        op("nativeSetPhotoResult", requestId, path);
    }

    @Implementation
    protected static void nativeSetSideRoadSwitch(int requestId, boolean isOn) {
        ask("nativeSetSideRoadSwitch", requestId, isOn);
    }

    @Implementation
    protected static void nativeSetWipeState(int requestId, int state) {
        ask("nativeSetWipeState", requestId, state);
    }

    @Implementation
    protected static void nativeTestMapParameter(int requestId, String param, int value1, int value2, int value3, int value4) {
        op("nativeTestMapParameter", requestId, param, value1, value2, value3, value4);
    }

    @Implementation
    protected static void openFavorite(int requestId) {
        ask("openFavorite", requestId);
    }

    @Implementation
    protected static void requestRoute(RouteRequestData routeRequestData) {
        ask("requestRoute", routeRequestData.requestId, routeRequestData);
    }

    @Implementation
    protected static void setExtScreenMapStatus(ExtScreenControlData status) {
        op("setExtScreenMapStatus", status);
    }

    @Implementation
    protected static void nativeSearchLocationTrafficInfo(int mapType, int x, int y) {
        ask("nativeSearchLocationTrafficInfo", mapType, x, y);
    }

    /** A native operation the protocol actions call: recorded as "protocol <name> <args>". */
    private static void op(String name, Object... args) {
        StringBuilder call = new StringBuilder("protocol ").append(name);
        for (Object arg : args) {
            call.append(' ').append(text(arg));
        }
        EngineLog.add(call.toString());
    }

    /** An operation the action waits on: recorded, then answered for the request id (see ANSWERS). */
    private static void ask(String name, int requestId, Object... args) {
        Object[] all = new Object[args.length + 1];
        all[0] = requestId;
        System.arraycopy(args, 0, all, 1, args.length);
        op(name, all);
        Object answer = ANSWERS.getOrDefault(name, "{}");
        ALResponeData data = answer instanceof ALResponeData ? (ALResponeData) answer : new ALResponeData();
        if (answer instanceof String) {
            data.isNewJsonResult = true;
            data.jsonString = (String) answer;
        }
        respond(name, requestId, data);
    }

    /** A value as the engine reads it; a data object as its set fields, name=value. */
    private static String text(Object arg) {
        if (arg == null || arg instanceof Number || arg instanceof Boolean || arg instanceof CharSequence
                || arg.getClass().getName().startsWith("java.")) {
            return String.valueOf(arg);
        }
        StringBuilder fields = new StringBuilder("{");
        for (Field field : arg.getClass().getDeclaredFields()) {
            try {
                field.setAccessible(true);
                Object value = field.get(arg);
                if (value != null && !Modifier.isStatic(field.getModifiers()) && !field.getName().startsWith("__")
                        && !"0".equals(String.valueOf(value))
                        && !"0.0".equals(String.valueOf(value)) && !Boolean.FALSE.equals(value)) {
                    fields.append(fields.length() > 1 ? "," : "").append(field.getName()).append('=').append(value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return fields.append('}').toString();
    }
}
