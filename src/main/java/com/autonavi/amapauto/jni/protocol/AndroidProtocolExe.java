/*
 * Connects the native navigation engine to the Java side of the app. The static native methods
 * carry requests from Java into the engine. The static Java methods are callbacks the engine
 * invokes with results, status codes and guidance data. Most callbacks wrap their arguments in an
 * action object and queue it on the ProtocolManager singleton. Some also notify widgets, the float
 * window or ChannelManager, or send Android broadcasts. A few static fields keep state between
 * calls: the last dispatched auto status, the HMI ready flag, the current guide segment data and a
 * lazily loaded EHP version string.
 */
package com.autonavi.amapauto.jni.protocol;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Base64;

import com.autonavi.amapauto.adapter.internal.widget.AutoSimilarWidgetService;
import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.AreaInfoData;
import com.autonavi.amapauto.jni.protocol.data.AutoUserInfoData;
import com.autonavi.amapauto.jni.protocol.data.CarEnterpriseUserInfoData;
import com.autonavi.amapauto.jni.protocol.data.CarHWStatusData;
import com.autonavi.amapauto.jni.protocol.data.CarLocationInfo;
import com.autonavi.amapauto.jni.protocol.data.DriveWayData;
import com.autonavi.amapauto.jni.protocol.data.ExtScreenControlData;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.jni.protocol.data.HomeCompanyDispatchData;
import com.autonavi.amapauto.jni.protocol.data.IntervalCameraData;
import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.jni.protocol.data.LocNmeaInfo;
import com.autonavi.amapauto.jni.protocol.data.LocationInfo;
import com.autonavi.amapauto.jni.protocol.data.ManeuverIconData;
import com.autonavi.amapauto.jni.protocol.data.MessageCompentData;
import com.autonavi.amapauto.jni.protocol.data.MidPoiData;
import com.autonavi.amapauto.jni.protocol.data.NaviParkingData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.PowerInfoData;
import com.autonavi.amapauto.jni.protocol.data.RouteRequestData;
import com.autonavi.amapauto.jni.protocol.data.RouteResultData;
import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.jni.protocol.data.SpecialPoiNaviData;
import com.autonavi.amapauto.jni.protocol.data.TSRInfo;
import com.autonavi.amapauto.jni.protocol.data.TmcSegmentData;
import com.autonavi.amapauto.jni.protocol.data.TripReportData;
import com.autonavi.amapauto.multiscreen.MutilScreenType;
import com.autonavi.amapauto.protocol.model.service.RspGpsStatusNotifyModel;
import com.autonavi.amapauto.settings.AndroidSystemSetting;
import com.autonavi.amapauto.utils.CommonUtils;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.ProviderUtils;
import com.autonavi.amapauto.utils.task.TaskManager;
import com.autonavi.amapauto.vr.VolvoVoiceHelper;
import com.autonavi.amapauto.widget.jni.AndroidWidgetCruise;
import com.autonavi.amapauto.widget.jni.AndroidWidgetMap;
import com.autonavi.amapauto.widget.jni.AndroidWidgetNavi;
import com.autonavi.autofloat.FloatWindowManagerNative;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Properties;

import unnamed.AndroidTtsPlayer;
import unnamed.AlcInfoAction;
import unnamed.AngleModeAction;
import unnamed.AppEnvironment;
import unnamed.AreaInfoAction;
import unnamed.ArStatusAction;
import unnamed.AutoLogoutAction;
import unnamed.AutoServiceManager;
import unnamed.AutoStatusAction;
import unnamed.AutoThemeAction;
import unnamed.AutoWidgetManager;
import unnamed.AvoidJamAction;
import unnamed.AvoidJamOperateStatusAction;
import unnamed.BindUserResultAction;
import unnamed.CameraStatusRequestAction;
import unnamed.CarBindUserAction;
import unnamed.CarHwStatusAction;
import unnamed.CoordinateConvertResultAction;
import unnamed.ChannelManager;
import unnamed.ContextAction;
import unnamed.ContinueNaviAction;
import unnamed.DialogAction;
import unnamed.DrDataHandler;
import unnamed.DriveGasInfoAction;
import unnamed.GetVehicleStateAction;
import unnamed.DriveWayAction;
import unnamed.ExScreenRenderAction;
import unnamed.TouchEventAction;
import unnamed.ExceptionLogger;
import unnamed.ExternalMapLevelAction;
import unnamed.FactoryDataClearResultAction;
import unnamed.FavoriteUpdateAction;
import unnamed.FloatWindowManager;
import unnamed.FuncConfig;
import unnamed.GpsStatusNotifyAction;
import unnamed.GuideInfoAction;
import unnamed.HeadingDirectionAction;
import unnamed.HomeCompanyAction;
import unnamed.IntervalCameraAction;
import unnamed.LocationInfoAction;
import unnamed.LocationStateMonitor;
import unnamed.LoginAutoMobileAction;
import unnamed.ManeuverIconAction;
import unnamed.MapOperateResultAction;
import unnamed.MessageComponentAction;
import unnamed.MessageDisappearAction;
import unnamed.MidPoiAction;
import unnamed.MultiScreenStatusAction;
import unnamed.NaviStateAction;
import unnamed.ParkingInfoAction;
import unnamed.PhotoAction;
import unnamed.PlaySettingStatusAction;
import unnamed.PoiInfoShareAction;
import unnamed.ProtocolDistributeManager;
import unnamed.ProtocolJsonUtils;
import unnamed.ProtocolManager;
import unnamed.RemoteControlLinkManager;
import unnamed.RequestPowerInfoAction;
import unnamed.RequestVehicleInfoAction;
import unnamed.RerouteAction;
import unnamed.ReportResultAction;
import unnamed.RouteRoadInfoAction;
import unnamed.ExtScreen;
import unnamed.MultiScreenManager;
import unnamed.ScreenshotPathAction;
import unnamed.SearchResultListAction;
import unnamed.SendDestinationInfoAction;
import unnamed.SafeDrivingAction;
import unnamed.SlopeAndRollAngleAction;
import unnamed.SoftwareInfoNotifyAction;
import unnamed.SystemFontAction;
import unnamed.TmcSegmentAction;
import unnamed.TripReportAction;
import unnamed.VoiceAssistantControlAction;
import unnamed.VoiceTtsManager;
import unnamed.VolumeMuteAction;
import unnamed.ViaPassAction;
import unnamed.ZoomAction;
import unnamed.SimulateManager;
import unnamed.AccountSyncLoginStateDisAction;

/**
 * Holds only static members. All fields are static and unsynchronized, so every caller in the
 * process shares them, whatever thread it runs on.
 */
public class AndroidProtocolExe {
    /**
     * Asset file that getEhpVersion reads with Properties.load; only its version key is used.
     */
    private static final String EHP_CONFIG_FILE = "ehp_config_version.properties";
    private static final String TAG = "AndroidProtocolExe";
    /**
     * Set true by auto status 412 and false by 413 in sendAutoStatus, and returned by
     * getReadyStatus. It is false until a 412 arrives.
     */
    private static boolean isHmiSwtichReady = false;
    /**
     * Lazy cache for getEhpVersion, where null means not loaded yet. After a failed read it holds
     * the value assigned before the attempt, so later calls return that value without retrying. If
     * the file has no version key, getProperty stores null and the next call reads the asset
     * again.
     */
    private static String EHP_VERSION = null;
    /**
     * Passed as all three numeric arguments of writeEnergyAtDistance, together with false, in
     * status cases 9, 12, 34, 39, 104 and 308 of sendAutoStatus.
     */
    private static int DEFAULT_VALID_VALUE = -99;

    /**
     * Remaining distance of the current guide segment. It is copied from the last non-null
     * GuideInfoProtocolData in dispatchGuideInfo, read through getSegRemainDis, and is 0 until the
     * first such call.
     */
    private static int mSegRemainDis;

    /**
     * Current segment number, taken from the same guide data and read through getSegIndex. A null
     * guide update leaves both this value and the distance unchanged.
     */
    private static int mSegIndex;

    /**
     * Last status passed to dispatchAutoStatus, or -1 before any. getLastAutoStatus() re-sends it.
     */
    private static int mAutoStatus = -1;

    @Deprecated
    public static native void carBindUser(int requestId, String phoneNumber, String carId,
                                          String verificationCode, String userId, String userName,
                                          String status, String extra, String sign, int errorCode);

    public static native void getFavoriteInfo(int requestId, int type);

    public static native void getProviderFavoriteInfo(int requestId, double lat, double lon, int type);

    public static native void doOperaMap(int mapType, int operaType, int direction, int extra);

    /**
     * Convenience overload that forwards to the native four-argument form with extra fixed at 0.
     * For example, doOperaMap(m, o, d) behaves like doOperaMap(m, o, d, 0).
     */
    public static void doOperaMap(int mapType, int operaType, int direction) {
        doOperaMap(mapType, operaType, direction, 0);
    }

    public static native void getAreaInfoAction(int requestId, double lat, double lon);

    public static native void nativeMoveMap(int mapType, int x, int y);

    public static native void nativeZoomMapTimes(int mapType, int measureTime, int flag);

    public static native void nativeSetVoice(int voiceId);

    public static native void launchAuto(int requestId, String speed);

    public static native void nativeGetMuteState(int requestId);

    public static native void nativeVoiceControlReq(int requestId, boolean start, boolean center);

    public static native void nativeSearchLocationTrafficInfo(int mapType, int x, int y);

    public static native void nativeNaviViaModify(int mapType, int size, String viaPoi, int viaFlag, double lat, double lon, int skipMainRoad);

    public static native void nativeShareRoute(int mapType, String viaPoi);

    public static native void nativePassViaPoiControl(int mapType, int operaType);

    public static native void nativeTestCardShow(int mapType, String data);

    public static native void nativeFactoryDataClear(int type);

    public static native void nativeRequestSilentAutoLogin(CarEnterpriseUserInfoData carEnterpriseUserInfoData);

    public static native void bindAutoUser(int apiVersion, String headImgUrl, String nickName, String phone, String staffCode, String userId, String userName, String plateNumber,String openid);

    public static native void logoutAutoAccount(int requestId, String uid, String uname, String uheader, String unionid);

    public static native void nativeRequestSetting(int requestId, int testType);

    public static native void nativeSetSetting(int requestId, int settingType, boolean value);

    public static native void onOperateExscreenNotified(int screenType, int operateType, int value);

    public static native int nativeRouteAvoidLimit(int requestId, String viaPoi, double lat, double lon);

    public static native boolean providerIsInit();

    public static native void testRequest(int type);

    public static native void nativeGetPathConfigInfo(int mapType);

    public static native void nativeMapLabel(String viaPoi, String mode, double direction, double ascend, int type, int locusType, int index);

    public static native void nativeNaviPreview(int mapType, boolean isPreview);

    public static native void nativeNaviOpera(int mapType, int status);

    public static native void setExternalScreenCrossControl(int mapType, boolean status);

    public static native void setExternalScreenDynamicLevelLock(int mapType, boolean status);

    public static native void setHeadLampStatus(int mapType, int distance);

    public static native void onChargeStateChanged(int requestId, int status);

    public static native void setExternalScreenCrossType(int mapType, int viaIndex, boolean status);

    public static native void nativeDayNightMode(int mapType, int status);

    public static native void nativeRepeatLastVoice();

    public static native void nativeNaviRoutePrefer(int mapType, int viaRequestId);

    public static native void nativePlaySound(String linkNum);

    public static native void nativeAddFavoriteCurPoi(int mapType);

    public static native void nativeRequestDayNightMode(int mapType);

    public static native void nativeSelectParking(int mapType, int drivePreference);

    public static native void nativeAccOn(int mapType, boolean status);

    public static native void nativeSelectRoute(int mapType, int routeResultIndex, boolean resetIndex);

    public static native void nativeSearchTrafficCondition(int mapType, String poiIndex, int poiType);

    public static native void nativeHomeOrCompanyNavi(SpecialPoiNaviData naviData);

    /**
     * Lets the engine ask Java whether QR is enabled. The answer comes from ChannelManager's flag,
     * with no native call involved.
     */
    public static boolean jniAcquireQREnable() {
        return ChannelManager.getInstance().isQREnableFlag();
    }

    public static native void nativeTrafficReport(int mapType, int viaType, int viaIndex, int status, int routeId);

    public static native void nativeSearchResultOperate(int searchType, int mapType, int operateType, int operateIndex);

    public static native void nativeEnduranceChoose(int mapType, boolean status);

    public static native void nativeQREnable(int mapType, boolean status);

    public static native void setExternalScreenMapStatus(int mapType, int viaType, int viaIndex, int status);

    public static native void nativePowerOn(int mapType, boolean status);

    public static native void nativeControlMessageCard(int requestId, boolean notAllowed);

    public static native void onAdditionalPowerUsageNotified(int level, int terrain, int value);

    public static native void nativeCarCompanyLoginSuccess(int requestId);

    public static native void nativeFactoryReset();

    public static native void nativeShowMyLocation(int requestId, int response);

    public static native void nativeSetNaviType(int requestId, int navigationType);

    public static native void nativeGoToHomeOrCopType(int requestId, int type);

    public static native void nativeSetReportNaviType(int requestId, int navigationStyle);

    public static native void setVehicleInfo(String brand, String model, String tag, String manufacturer, double status, double type, int averageSpeed, int carSpeed);

    public static native void nativeShutdown();

    public static native void nativeCameraStatusNotify(int requestId, int nativeCameraStatus);

    public static native void nativePageJumpOperate(int mapType, int pageType);

    public static native void setNaviMuteModel(int requestId, int param, boolean needMute);

    public static native void nativeGetTrafficRestrictInfo(int requestId, String drivePrefer, double avoidLimit, double poiLat, String tag);

    public static native void nativeSwitchAutoTheme(int mapType, String tag);

    public static native boolean nativeIsExitApp();

    public static native void setPowerInfo(PowerInfoData powerInfo);

    public static native void requestFrequentPois(int requestId, int type);

    public static native void getLastGuideInfo(int requestId);

    public static native void onDriveModeChanged(int mode);

    public static native void startPage(int requestId, int type);

    public static native void nativeSetHomeOrCompany(int requestId, String name, double lat, double lon, double naviLat, double naviLon, String address, int type, int poiType, String poiId, String extra);

    public static native void nativeStopGuide(int guideTypes);

    public static native void nativeOperaHomeCompanyTip(int requestId, int operateType);

    public static native void nativeRequestNaviExitInfo(int requestId, int resturce);

    public static native void nativeGetRouteInfo(int mapType, int viaRequestId);

    public static native void nativeCloseGuideInfo(int requestId, boolean hasGuideInfoPara);

    public static native void nativeCruiseReportPolicy(int requestId);

    public static native void nativeSetHudEnabled(int requestId, boolean enabled);

    public static native void nativeRefreshRoute(int curSegNum);

    /**
     * Fire-and-forget variant: the engine gets the JsonParam and nothing comes back to the caller.
     */
    public static native void nativeRecvJsonAsync(JsonParam jsonParam);

    /**
     * Synchronous variant: the engine's reply JsonParam is returned directly to the Java caller.
     */
    public static native JsonParam nativeRecvJsonSync(JsonParam jsonParam);

    /**
     * Native overload that takes a map type. It is separate from the Java getLastAutoStatus()
     * further down, which only re-dispatches the cached mAutoStatus.
     */
    public static native void getLastAutoStatus(int mapType);

    public static native void nativeAlongWaySearch(int mapType, int searchType, int operateType);

    public static native void nativeAvoidJam(int requestId, boolean isAvoid);

    public static native void nativeBackToMap(int requestId, int type);

    public static native void nativeCarPlateSet(String plateNumber);

    public static native void nativeGetActiveState(int requestId);

    public static native void nativeNotifyCarHWStatus(int requestId, CarHWStatusData carHWStatusData);

    public static native void nativeNotifyTSRInfo(TSRInfo tsrInfo);

    public static native void nativeOilLowRemindOpera(int requestId, int operaType, int value, int extra);

    public static native void nativeOilStatusNotify(int requestId, float oilValue, float oilPercent);

    public static native void nativePageControl(int requestId, int pageType, int operateType);

    public static native void nativeRequestLocationInfoConvert(int dataType, double lat, double lon);

    public static native void nativeSearch(SearchData searchData);

    public static native void nativeSetDrivingTalk(int requestId, int type, int value);

    public static native void nativeSetPhotoResult(int requestId, String path);

    public static native void nativeSetSideRoadSwitch(int requestId, boolean isOn);

    public static native void nativeSetSystemFont(int requestId, List<String> fonts);

    public static native void nativeSetWipeState(int requestId, int state);

    public static native void nativeSwitchAvoidLimit(int requestId, int type);

    public static native void nativeTestMapParameter(int requestId, String param, int value1, int value2, int value3, int value4);

    public static native void openFavorite(int requestId);

    public static native void requestRoute(RouteRequestData routeRequestData);

    /**
     * Forwards the log switch straight to RemoteControlLinkManager; nothing is queued on
     * ProtocolManager.
     */
    public static void jniSetLinksdkLog(boolean isLogOpen) {
        Logger.d(TAG, "jniSetLinksdkLog isOpen:{?}", isLogOpen);
        RemoteControlLinkManager.getInstance().setLinksdkLog(isLogOpen);
    }

    /**
     * Sends the text to exactly one output, in priority order. First the system TTS player if it
     * is in use, otherwise VoiceTtsManager if its feature is enabled, otherwise AppEnvironment
     * forwards the raw result. Only that last branch passes requestId on.
     */
    public static void jniReturnIfly(int requestId, String extra) {
        Logger.d(TAG, "jniReturnIfly state:{?},str:{?}", requestId, extra);
        if (AndroidTtsPlayer.getInstance().isUseSystemTts()) {
            AndroidTtsPlayer.getInstance().playText(extra);
        } else if (VoiceTtsManager.getInstance().isFeatureEnabled()) {
            VoiceTtsManager.getInstance().speak(extra);
        } else {
            AppEnvironment.getInstance().forwardIflyResult(requestId, extra);
        }
    }

    /**
     * Stops the system player only when it is needed, but always stops VoiceTtsManager. Both
     * outputs are therefore silenced whichever one was speaking.
     */
    public static void jniStopSpeak() {
        Logger.d(TAG, "jniStopSpeak");
        if (AndroidTtsPlayer.getInstance().isNeedSystemTts()) {
            AndroidTtsPlayer.getInstance().stopTts();
        }
        VoiceTtsManager.getInstance().stopSpeak();
    }

    /**
     * Relays the zoom count only when the voice helper has a callback registered; with none, the
     * call does nothing.
     */
    public static void jniZoomMapTimesCallback(int times) {
        if (VolvoVoiceHelper.getInstance().getCallback() != null) {
            VolvoVoiceHelper.getInstance().getCallback().zoomMapTimesCallback(times);
        }
    }

    /**
     * Shows the pattern most callbacks here follow. The engine data is wrapped in an action and
     * queued, and from then on ProtocolManager handles delivery.
     */
    public static void jniSendIntervalCameraInfo(IntervalCameraData intervalCameraData) {
        Logger.d(TAG, "jniSendIntervalCameraInfo data:" + intervalCameraData);
        IntervalCameraAction action = new IntervalCameraAction(intervalCameraData);
        ProtocolManager.getInstance().addAction(action);
    }

    public static void jniAvoidJamMessageShow(String viaPoi, int count) {
        AvoidJamAction action = new AvoidJamAction(viaPoi, count);
        ProtocolManager.getInstance().addAction(action);
    }

    public static void jniAvoidJamOperateStatus(boolean controlFlag) {
        Logger.d(TAG, "jniAvoidJamOperateStatus isAvoid = {?}", controlFlag);
        AvoidJamOperateStatusAction action = new AvoidJamOperateStatusAction(controlFlag);
        ProtocolManager.getInstance().addAction(action);
    }

    /**
     * The engine's timestamp becomes the action's picture time, and requestId is stored as its key
     * code.
     */
    public static void jniGetPhotoReq(long dateTime, int requestId) {
        Logger.d(TAG, "jniGetPhotoReq time:{?} requestcode:{?}", dateTime, requestId);
        PhotoAction action = new PhotoAction();
        action.setKeyPictureTime(dateTime);
        action.setKeyCode(requestId);
        ProtocolManager.getInstance().addAction(action);
    }

    /**
     * Null locations are dropped. Others are serialized to JSON first, and HeadingDirectionAction
     * carries only that string, not the LocationInfo object.
     */
    public static void sendLocationInfo(LocationInfo loc) {
        if (loc == null) {
            return;
        }

        String jsonStr = ProtocolJsonUtils.locationInfoToJson(loc);
        HeadingDirectionAction action = new HeadingDirectionAction(jsonStr);
        ProtocolManager.getInstance().addAction(action);
    }

    /**
     * nmeaInfo is dereferenced for logging before it reaches the action, so the engine must pass a
     * non-null object.
     */
    public static void jniDispatchLocNmeaInfo(LocNmeaInfo nmeaInfo) {
        Logger.d(TAG, "jniDispatchLocNmeaInfo LocNmeaInfo: timestamp={?}, gpgga={?}, gpgll={?}, gpgsa={?}, gpgsv={?}, gprmc={?}, "
                        + "gpvtg={?}, course={?}, drStatus={?}, ew={?}, lat={?}, lon={?}, matchLat={?}, matchLon={?}, ns={?}, posAcc={?}",
                nmeaInfo.timestamp, nmeaInfo.gpgga, nmeaInfo.gpgll, nmeaInfo.gpgsa,
                nmeaInfo.gpgsv, nmeaInfo.gprmc, nmeaInfo.gpvtg, nmeaInfo.course,
                nmeaInfo.drStatus, nmeaInfo.ew, nmeaInfo.lat, nmeaInfo.lon, nmeaInfo.matchLat,
                nmeaInfo.matchLon, nmeaInfo.ns, nmeaInfo.posAcc);
        LocationInfoAction locationInfoAction = new LocationInfoAction(nmeaInfo);
        ProtocolManager.getInstance().addAction(locationInfoAction);
    }

    /**
     * layerFlag is logged as engineId and scale as mapLevel. Both go unchanged into the action.
     */
    public static void jniDispatchExtScreenMapLevel(int layerFlag, float scale) {
        Logger.d(TAG, "dispatchExtScreenMapLevel engineId:{?}, mapLevel:{?}", layerFlag, scale);
        ExternalMapLevelAction extScreenMapLevelAction = new ExternalMapLevelAction(layerFlag, scale);
        ProtocolManager.getInstance().addAction(extScreenMapLevelAction);
    }

    public static void jniDispatchArStatus(int cameraLevel) {
        Logger.d(TAG, "jniDispatchArStatus");
        ArStatusAction arStatusAction = new ArStatusAction(cameraLevel);
        ProtocolManager.getInstance().addAction(arStatusAction);
    }

    public static void jniDispatchVolumeMuteState(int volumeState) {
        Logger.d(TAG, "jniDispatchVolumeMuteState");
        VolumeMuteAction mediaAction = new VolumeMuteAction(volumeState);
        ProtocolManager.getInstance().addAction(mediaAction);
    }

    /**
     * Carries no data: queuing the action is the request itself. The same applies to
     * jniRequestSystemFont below.
     */
    public static void jniRequestAutoTheme() {
        Logger.d(TAG, "jniRequestAutoTheme");
        ProtocolManager.getInstance().addAction(new AutoThemeAction());
    }

    public static void jniRequestSystemFont() {
        Logger.d(TAG, "jniRequestSystemFont");
        ProtocolManager.getInstance().addAction(new SystemFontAction());
    }

    public static void jniDispatchPoiInfo(PoiData poiData) {
        Logger.d(TAG, "jniDispatchPoiInfo");
        PoiInfoShareAction poiInfoShareAction = new PoiInfoShareAction(poiData);
        ProtocolManager.getInstance().addAction(poiInfoShareAction);
    }

    public static void jniRequestCarHWStatus(int carHWStatus) {
        Logger.d(TAG, "jniRequestCarHWStatus");
        CarHwStatusAction action = new CarHwStatusAction(carHWStatus);
        ProtocolManager.getInstance().addAction(action);
    }

    public static void jniSendTrafficReportResult(int type) {
        Logger.d(TAG, "jniSendTrafficReportResult type = %d", type);
        ReportResultAction reportResultAction = new ReportResultAction(type);
        ProtocolManager.getInstance().addAction(reportResultAction);
    }

    public static void jniDispatchPassViaPoi(String viaPoiInfo, int passControl) {
        Logger.d(TAG, "jniDispatchPassViaPoi viaPoiInfo :{?} passControl:{?}", viaPoiInfo, passControl);
        ViaPassAction viaPassAction = new ViaPassAction(viaPoiInfo, passControl);
        ProtocolManager.getInstance().addAction(viaPassAction);
    }

    /**
     * Null report data is only logged as an error and nothing is queued, so receivers get no
     * report for that call.
     */
    public static void jniDispatchTripReport(TripReportData tripReportData) {
        if (tripReportData != null) {
            Logger.d(TAG, "jniDispatchTripReport driveDistance:{?} driveTime:{?} aveSpeed:{?}",
                    tripReportData.driveDistance, tripReportData.driveTime,
                    tripReportData.aveSpeed);
            TripReportAction action = new TripReportAction(tripReportData);
            ProtocolManager.getInstance().addAction(action);
        } else {
            Logger.e(TAG, "jniDispatchTripReport:reportData must not be null", null);
        }
    }

    public static void jniSendDriveGasInfo(int driveCount) {
        Logger.d(TAG, "jniSendDriveGasInfo type:{?}", driveCount);
        DriveGasInfoAction driveGasInfoAction = new DriveGasInfoAction(driveCount);
        ProtocolManager.getInstance().addAction(driveGasInfoAction);
    }

    /**
     * All six paging counters go unchanged into SearchResultListAction; only poiNum is logged.
     */
    public static void jniSendSearchList(int poiNum, int maxCount, int pageNum, int pageSize, int totalCount, int currentCount) {
        Logger.d(TAG, "jniSendSearchList poiNum:{?}", poiNum);
        SearchResultListAction searchResultListAction = new SearchResultListAction(poiNum, maxCount, pageNum, pageSize, totalCount, currentCount);
        ProtocolManager.getInstance().addAction(searchResultListAction);
    }

    public static void dispatchALCConfigInfo(String configJson) {
        Logger.d(TAG, "dispatchALCConfigInfo configJson:{?}", configJson);
        AlcInfoAction alcInfoAction = new AlcInfoAction(configJson);
        ProtocolManager.getInstance().addAction(alcInfoAction);
    }

    /**
     * Sends the same guide data to five consumers in a fixed order. ChannelManager wraps it first,
     * then GuideInfoAction is queued, then the widget manager, the float window and
     * ChannelManager.sendTurn receive it. Null data still reaches all of them; only the cached
     * segment fields skip the update.
     */
    public static void dispatchGuideInfo(GuideInfoProtocolData guideInfoData) {
        if (guideInfoData != null) {
            mSegRemainDis = guideInfoData.getSegRemainDis();
            mSegIndex = guideInfoData.getCurSegNum();
        }
        // Runs before the action is built, so whatever wrapGuideInfoProtocolData does is done
        // before GuideInfoAction and the later consumers get the object.
        ChannelManager.getInstance().wrapGuideInfoProtocolData(guideInfoData);
        GuideInfoAction guideInfoAction = new GuideInfoAction(guideInfoData);
        ProtocolManager.getInstance().addAction(guideInfoAction);
        AutoWidgetManager.getInstance().onGuideInfo(guideInfoData);
        FloatWindowManager.getInstance().onGuideInfoChange(guideInfoData);
        ChannelManager.getInstance().sendTurn(guideInfoData);
    }

    /**
     * Only the widget manager is told here. Unlike jniSendHomeCompany, no protocol action is
     * queued.
     */
    public static void homeCompanyInfoNotify(HomeCompanyDispatchData homeCompanyData) {
        Logger.d(TAG, "homeCompanyInfoNotify data:{?}", homeCompanyData);
        AutoWidgetManager.getInstance().onHomeCompanyDispatch(homeCompanyData);
    }

    /**
     * Feeds recorded protocol traffic into SimulateManager for playback. Content tagged with one
     * specific recorded version is Base64-decoded first; content with any other version tag is
     * passed on as received.
     */
    public static void jniALSimulatePlayback(int protocolType, String protocolContent, String protocolId, String version) {
        Logger.d(TAG,
                "[ALSimulate]\u00a0jniALSimulatePlayback protocolType = {?} protocolContent = {?} protocolId = {?} version = {?}",
                protocolType, protocolContent, protocolId, version);
        // content of this recorded version arrives base64 encoded
        if ("202012101229".equals(version)) {
            try {
                // Encodes the text as UTF-8, decodes it with NO_WRAP, and builds a String with the
                // platform default charset, which is UTF-8 on Android. If the encoding exception
                // is thrown, protocolContent keeps its encoded form.
                String decodedContent = new String(Base64.decode(protocolContent.getBytes("UTF-8"), Base64.NO_WRAP));
                Logger.d(TAG, "[ALSimulate]\u00a0jniALSimulatePlayback base64 decode protocolContent = {?} ", decodedContent);
                protocolContent = decodedContent;
            } catch (UnsupportedEncodingException e) {
                Logger.d(TAG, e.toString());
            }
        }
        SimulateManager.getInstance().receiveSimulateData(protocolType, protocolContent, protocolId, version);
    }

    /**
     * Routes engine responses. ALResponeData with requestALId 5102, 5103 or 5104 goes only to
     * ProviderUtils and returns early. Any other ALResponeData, any other object type and null
     * (instanceof is false for null) go to ProtocolManager.onResponse.
     */
    public static void jniResponseCallback(Object resultData) {
        Logger.d(TAG, "jniResponseCallback resutlData:{?}", resultData);
        if (resultData instanceof ALResponeData) {
            int requestALId = ((ALResponeData) resultData).requestALId;
            if (requestALId == 5102 || requestALId == 5103 || requestALId == 5104) {
                ProviderUtils.getInstance().callback(resultData);
                return;
            }
        }
        ProtocolManager.getInstance().onResponse(resultData);
    }

    public static void jniSendConvertedLocationInfo(int dataType, double latitude, double longitude) {
        Logger.d(TAG, "jniSendConvertedLocationInfo dataType:{?},latitude:{?},longitude:{?}", dataType, latitude, longitude);
        CoordinateConvertResultAction action = new CoordinateConvertResultAction(dataType, latitude, longitude);
        ProtocolManager.getInstance().addAction(action);
    }

    /**
     * Always queues the map operation result, and tags 3 and 4 also queue a ZoomAction. For
     * example, controlTag 4 with zoom mode 1 gives behaviorType 1 and true, while tag 3 with zoom
     * mode 0 gives 0 and false.
     */
    public static void jniSendViewControlStatus(int controlTag, boolean response) {
        Logger.d(TAG, "jniSendViewControlStatus type:{?} isSuccess:{?}", controlTag, response);
        MapOperateResultAction mapResultAction = new MapOperateResultAction(controlTag, response);
        ProtocolManager.getInstance().addAction(mapResultAction);
        if (3 == controlTag || 4 == controlTag) {
            int behaviorType = 3 == controlTag ? 0 : 1;
            // The zoom mode is read from the widget map when the reply arrives, not taken from the
            // original request.
            int zoomMapTimes = AndroidWidgetMap.getZoomMode();
            Logger.d(TAG, "AndroidWidgetMap.getZoomMode():{?}", zoomMapTimes);
            ZoomAction zoomAction = new ZoomAction(behaviorType, zoomMapTimes == 1);
            ProtocolManager.getInstance().addAction(zoomAction);
        }
    }

    /**
     * Not logged. The parking data goes unchanged into ParkingInfoAction, even when it is null.
     */
    public static void jniSendNaviParkingInfo(NaviParkingData parkingData) {
        ParkingInfoAction parkingInfoAction = new ParkingInfoAction(parkingData);
        ProtocolManager.getInstance().addAction(parkingInfoAction);
    }

    public static void jniSendExtScreenStatus(ExtScreenControlData status) {
        Logger.d(TAG, "jniSendExtScreenStatus controlData={?}", status);
        MultiScreenStatusAction action = new MultiScreenStatusAction();
        action.applyControlData(status);
        ProtocolManager.getInstance().addAction(action);
    }

    /**
     * Drops null data and data whose type is -1. Otherwise it queues HomeCompanyAction.
     */
    public static void jniSendHomeCompany(HomeCompanyDispatchData homeCompanyData) {
        Logger.d(TAG, "jniSendHomeCompany data:{?}", homeCompanyData);
        if (homeCompanyData != null && -1 != homeCompanyData.type) {
            HomeCompanyAction action = new HomeCompanyAction(homeCompanyData);
            ProtocolManager.getInstance().addAction(action);
            // When adapter config key 1005 is true, a second action follows: a
            // MessageComponentAction with status 1 carrying the same home and company data.
            if (AndroidAdapterConfiger.nativeGetBooleanValue(1005)) {
                MessageComponentAction messageComponentAction = new MessageComponentAction();
                messageComponentAction.setStatus(1);
                messageComponentAction.setHomeCompanyData(homeCompanyData);
                ProtocolManager.getInstance().addAction(messageComponentAction);
            }

        }
    }

    /**
     * maneuverIconData is dereferenced in the log call, so it must be non-null.
     */
    public static void jniSendManeuverIconData(ManeuverIconData maneuverIconData) {
        Logger.d(TAG, "jniSendManeuverIconData iconId:{?} aroundNum:{?}",
                maneuverIconData.getIconId(), maneuverIconData.getAroundNum());
        ManeuverIconAction maneuverAction = new ManeuverIconAction(maneuverIconData);
        ProtocolManager.getInstance().addAction(maneuverAction);
    }

    /**
     * The checks are independent ifs, so one message can queue several actions. A hidden type 3
     * queues MessageDisappearAction(3) plus a MessageComponentAction with status 0. A hidden type
     * 5 queues the disappear action plus a component with message type 4. A shown type 2 queues
     * only ContinueNaviAction. Types not listed queue only the disappear action when hidden, and
     * nothing when shown.
     */
    public static void jniSendMessageBar(MessageCompentData messageCompent) {
        Logger.d(TAG, "jniSendMessageBar msgType = {?}, isShow={?}, isTop={?}, content={?}",
                messageCompent.msgType, messageCompent.isShow, messageCompent.isTop, messageCompent.content);
        if (2 == messageCompent.msgType && messageCompent.isShow) {
            ContinueNaviAction action = new ContinueNaviAction(messageCompent);
            ProtocolManager.getInstance().addAction(action);
        }

        // Every hidden message queues a disappear action tagged with its own type, whatever that
        // type is.
        if (!messageCompent.isShow) {
            MessageDisappearAction action = new MessageDisappearAction(messageCompent.msgType);
            ProtocolManager.getInstance().addAction(action);
        }

        if (3 == messageCompent.msgType) {
            MessageComponentAction messageComponentAction = new MessageComponentAction();
            messageComponentAction.setStatus(messageCompent.isShow ? 1 : 0);
            messageComponentAction.setMessageResultData(messageCompent.content);
            ProtocolManager.getInstance().addAction(messageComponentAction);
        }

        // Only hiding a type 5 message is forwarded, as component message type 4. Showing type 5
        // sends no component action.
        if (5 == messageCompent.msgType && !messageCompent.isShow) {
            MessageComponentAction messageComponentAction = new MessageComponentAction();
            messageComponentAction.setMessageType(4);
            ProtocolManager.getInstance().addAction(messageComponentAction);
        }

        if (7 == messageCompent.msgType) {
            MessageComponentAction messageComponentAction = new MessageComponentAction();
            messageComponentAction.setStatus(messageCompent.isShow ? 1 : 0);
            messageComponentAction.setTrafficRestrictMessage(messageCompent.content);
            ProtocolManager.getInstance().addAction(messageComponentAction);
        }

        // Types 14 and 15 share one setter, which is also passed the type itself, so the two stay
        // distinct inside the action.
        if (14 == messageCompent.msgType || 15 == messageCompent.msgType) {
            MessageComponentAction messageComponentAction = new MessageComponentAction();
            messageComponentAction.setStatus(messageCompent.isShow ? 1 : 0);
            messageComponentAction.setOilNotAvailableMessage(messageCompent.msgType, messageCompent.content);
            ProtocolManager.getInstance().addAction(messageComponentAction);
        }
    }

    public static void jniSendDataPathState(int state, String nameString) {
        ContextAction action = new ContextAction(nameString);
        ProtocolManager.getInstance().addAction(action);
    }

    public static void jniSendRouteInfo(RouteResultData routeResultData) {
        Logger.d(TAG, "jniSendRouteInfo");
        RouteRoadInfoAction routeInfoAction = new RouteRoadInfoAction(routeResultData);
        ProtocolManager.getInstance().addAction(routeInfoAction);
    }

    public static void jniSendMidPoiInfo(MidPoiData midPoiData) {
        Logger.d(TAG, "jniSendMidPoiInfo ");
        if (midPoiData == null || midPoiData.getMidPoiList() == null) {
            Logger.d(TAG, "jniSendMidPoiInfo midPoiData == null || midPoiData.getMidPoiList() == null");
        }
        MidPoiAction midPoiAction = new MidPoiAction(midPoiData);
        ProtocolManager.getInstance().addAction(midPoiAction);
    }

    /**
     * mode is logged as editType and passed, together with the POI, to FavoriteUpdateAction.
     */
    public static void jniNotifyFavInfoUpdate(int mode, PoiData poiData) {
        Logger.d(TAG, "jniNotifyFavInfoUpdate editType:{?}", mode);
        FavoriteUpdateAction favAction = new FavoriteUpdateAction(mode, poiData);
        ProtocolManager.getInstance().addAction(favAction);
    }

    public static void jniNotifyCarCompanyLogin() {
        Logger.d(TAG, "jniNotifyCarCompanyLogin");
        LoginAutoMobileAction loginAutoMobileAction = new LoginAutoMobileAction();
        ProtocolManager.getInstance().addAction(loginAutoMobileAction);
        AndroidSystemSetting.callSystemApp(2);
    }

    public static void jniPlaySettingStatus(int status) {
        Logger.d(TAG, "jniPlaySettingStatus openBtnStatus={?}", status);
        PlaySettingStatusAction settingStatusAction = new PlaySettingStatusAction(status);
        ProtocolManager.getInstance().addAction(settingStatusAction);
    }

    public static void jniSendFactoryDataClearResult(int res) {
        FactoryDataClearResultAction action = new FactoryDataClearResultAction(res);
        ProtocolManager.getInstance().addAction(action);
    }

    /**
     * Re-queues the cached status through dispatchAutoStatus before returning it, so every call
     * also emits an AutoStatusAction. Before any status has arrived, it sends and returns -1.
     */
    public static int getLastAutoStatus() {
        dispatchAutoStatus(mAutoStatus);

        return mAutoStatus;
    }

    /**
     * Same null check and JSON step as sendLocationInfo, but the JSON goes into
     * SlopeAndRollAngleAction.
     */
    public static void sendCarLocationInfo(CarLocationInfo locationInfo) {
        if (locationInfo == null) {
            return;
        }

        String jsonStr = ProtocolJsonUtils.carLocationInfoToJson(locationInfo);
        SlopeAndRollAngleAction action = new SlopeAndRollAngleAction(jsonStr);
        ProtocolManager.getInstance().addAction(action);
    }

    public static void sendDriveWayInfo(DriveWayData driveWay) {
        Logger.d(TAG, "sendDriveWayInfo ");
        DriveWayAction driveWayAction = new DriveWayAction(driveWay);
        ProtocolManager.getInstance().addAction(driveWayAction);
    }

    /**
     * Queues only the result flag; no account data travels with it.
     */
    public static void sendLogoutResult(boolean result) {
        AutoLogoutAction autoLogoutAction = new AutoLogoutAction(result);
        ProtocolManager.getInstance().addAction(autoLogoutAction);
    }

    public static void sendAccountSyncLoginState(AutoUserInfoData data) {
        Logger.d(TAG, "sendAccountSyncLoginState ");
        AccountSyncLoginStateDisAction accountSyncLoginStateDisAction = new AccountSyncLoginStateDisAction(data);
        ProtocolManager.getInstance().addAction(accountSyncLoginStateDisAction);
    }

    public static native void setExtScreenMapStatus(ExtScreenControlData status);

    /**
     * Entry point for numeric status codes from the engine. GAdaAndroid always receives the raw
     * code first, then the switch runs side effects for known codes, and most codes are then
     * recorded and queued through dispatchAutoStatus. Example: 305 queues RerouteAction(true),
     * tells the float window, clears the TMC cache, and then, passing both filters below, becomes
     * mAutoStatus and an AutoStatusAction.
     */
    public static void sendAutoStatus(int status) {
        GAdaAndroid.onNaviStatusChange(status);
        switch (status) {
            // Case 1 finishes background startup in order. It runs AppEnvironment's init callback
            // when config key 1013 is true, starts the VoiceTtsManager agent when that feature is
            // enabled, and initializes system TTS when needed. Then it sets the loaded flag,
            // notifies the protocol and service managers, requests vehicle info, registers the
            // time receiver and queries the drive restriction state.
            case 1:
                Logger.d(TAG, "BackgroudService sendAutoStatus setIsBackgroudLoaded true");
                if (AndroidAdapterConfiger.nativeGetBooleanValue(1013)) {
                    Logger.d(TAG, "EBOOL_KEY_IS_ENABLE_INIT_IFLYTEK : true ");
                    if (AppEnvironment.getInstance().iflyCallback != null) {
                        AppEnvironment.getInstance().iflyCallback.init(AppEnvironment.getInstance().getContext().getApplicationContext());
                    } else {
                        Logger.d(TAG, "iflyCallBack == null,please check!");
                    }
                } else {
                    Logger.d(TAG, "EBOOL_KEY_IS_ENABLE_INIT_IFLYTEK : false ");
                }
                boolean isSpeakByTts = VoiceTtsManager.getInstance().isFeatureEnabled();
                Logger.d(TAG, "sendAutoStatus isSpeakByTts={?}", isSpeakByTts);
                if (isSpeakByTts) {
                    VoiceTtsManager.getInstance().initTtsAgent();
                }
                // Catching Throwable keeps a system TTS failure from skipping the
                // background-loaded steps that follow.
                try {
                    if (AndroidTtsPlayer.getInstance().isNeedSystemTts()) {
                        AndroidTtsPlayer.getInstance().initTts();
                    }
                } catch (Throwable throwable) {
                    Logger.e(TAG, "AndroidTTSPlayer Exception", throwable);
                }
                AutoActivityLifecycle.getInstance().setBackgroundLoaded(true);
                ProtocolManager.getInstance().notifyBackgroundLoadFinish();
                AutoServiceManager.getInstance().dispatchServiceLoadFinish(1);
                sendRequestVehicleInfo();
                AndroidSystemSetting.registerTimeChangeReceiver();
                sendDriveRestrictionStatus();
                break;
            // Codes 8 and 10 start the cluster and clear cached TMC data. Codes 9, 12 and 34 stop
            // the cluster, and 9 also reports navi status 2 to the navi widget.
            case 8:
            case 10:
                ChannelManager.getInstance().startCluster();
                AutoWidgetManager.getInstance().clearTmcCache();
                break;
            case 9:
                ChannelManager.getInstance().stopCluster();
                AutoWidgetManager.getInstance().clearTmcCache();
                AndroidWidgetNavi.onNaviStatusChange(2);
                ChannelManager.getInstance().writeEnergyAtDistance(DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, false);
                break;
            case 12:
            case 34:
                ChannelManager.getInstance().stopCluster();
                AutoWidgetManager.getInstance().clearTmcCache();
                ChannelManager.getInstance().writeEnergyAtDistance(DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, false);
                break;
            case 24:
                // Codes 24 and 25 map to cruise status 1 and 2 on the cruise widget.
                AndroidWidgetCruise.onCruiseStatusChange(1);
                break;
            case 25:
                AndroidWidgetCruise.onCruiseStatusChange(2);
                break;
            case 37:
                // Codes 37 and 38 map to day-night values 1 and 2 for GAdaAndroid.
                GAdaAndroid.onDayNightChange(1);
                break;
            case 38:
                GAdaAndroid.onDayNightChange(2);
                break;
            case 39:
                Logger.d(TAG, "悬浮窗 到达目的地透出 AUTO_NAVI_ARRIVAE_DESTINATION：{?}", status);
                //是否到达目的地
                FloatWindowManager.getInstance().onArrivalDestination(10);
                ChannelManager.getInstance().writeEnergyAtDistance(DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, false);
                break;
            // Code 43 reports navi status 1 to the navi widget, the counterpart of the 2 sent for
            // code 9.
            case 43:
                AndroidWidgetNavi.onNaviStatusChange(1);
                break;
            case 48:
                Logger.d(TAG, "悬浮窗定位成功透出 GPS_LOCATED：{?}", status);
                FloatWindowManager.getInstance().setGpsLocated(true);
                break;
            case 49:
                // Code 49 notifies AppEnvironment with 2. It is also one of the excluded codes
                // below, so it never becomes mAutoStatus.
                AppEnvironment.getInstance().notifyStatus(2);
                break;
            case 104:
                ChannelManager.getInstance().writeEnergyAtDistance(DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, false);
                break;
            case 301:
            case 302:
            case 303:
            case 304:
                // Codes 301 to 304 each become a TouchEventAction carrying the raw status, and are
                // then dispatched as auto status too.
                TouchEventAction renderAction = new TouchEventAction(status);
                ProtocolManager.getInstance().addAction(renderAction);
                break;
            case 305:
            case 306:
                // 305 means success and 306 failure. Only a successful reroute clears the TMC
                // cache.
                boolean isSuccess = status == 305;
                RerouteAction rerouteAction = new RerouteAction(isSuccess);
                ProtocolManager.getInstance().addAction(rerouteAction);
                Logger.d(TAG, "悬浮窗 偏航重算结果透出 status：{?}", status);
                //悬浮窗偏航重算
                FloatWindowManager.getInstance().notifyNaviState(isSuccess);
                if (isSuccess) {
                    AutoWidgetManager.getInstance().clearTmcCache();
                }
                break;
            case 307:
                FloatWindowManager.getInstance().onRouteRecalcStart();
                Logger.d(TAG, "导航途中偏航重算开始");
                break;
            case 308:
                Logger.d(TAG, "悬浮窗 导航中退出导航 隐藏悬浮窗 NAVI_GUIDE_EXIT：{?}", status);
                FloatWindowManagerNative.hideFloatWindow();
                AutoWidgetManager.getInstance().clearTmcCache();
                ChannelManager.getInstance().writeEnergyAtDistance(DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, false);
                break;
            case 309:
                // Codes 309 and 310 queue AngleModeAction with 0 and 1.
                ProtocolManager.getInstance().addAction(new AngleModeAction(0));
                break;
            case 310:
                ProtocolManager.getInstance().addAction(new AngleModeAction(1));
                break;
            case 312:
                // Codes 312 and 313 start and stop wake-up through AppEnvironment's wake-up
                // manager.
                AppEnvironment.getInstance().getWakeUpManager().initWakeUp();
                break;
            case 313:
                AppEnvironment.getInstance().getWakeUpManager().stopWakeUp();
                break;
            case 314:
                ProtocolManager.getInstance().addAction(new NaviStateAction());
                break;
            case 315:
                // Monitor start and stop are handed to TaskManager.post instead of running inside
                // this call.
                TaskManager.post(new Runnable() {
                    @Override
                    public void run() {
                        LocationStateMonitor.getInstance().startMonitor();
                    }
                });
                break;
            case 316:
                TaskManager.post(new Runnable() {
                    @Override
                    public void run() {
                        LocationStateMonitor.getInstance().stopMonitor();
                    }
                });
                break;
            case 317:
                DrDataHandler.getInstance().forwardCommand(1073741842);
                break;
            case 318:
                DrDataHandler.getInstance().forwardCommand(1073741843);
                break;
            case 412:
                // The flag is set before ProtocolManager is told, so getReadyStatus already
                // returns the new value when updateReadyStatus is called.
                isHmiSwtichReady = true;
                notifyReadyStatus(true);
                break;
            case 413:
                isHmiSwtichReady = false;
                notifyReadyStatus(false);
                break;
            case 415:
                Logger.d(TAG, "悬浮窗定位丢失透出 GPS_UNLOCATED：{?}", status);
                FloatWindowManager.getInstance().setGpsLocated(false);
                // The GPS-lost protocol notice is sent only when the FuncConfig key reads 1, which
                // is also its default when unset.
                if (FuncConfig.getInstance().getIntConfig(FuncConfig.gpsStateNotifyKey, 1) == 1) {
                    GpsStatusNotifyAction action = new GpsStatusNotifyAction(new RspGpsStatusNotifyModel(1));
                    ProtocolManager.getInstance().addAction(action);
                }
                break;
            default:
                break;
        }

        // Codes 401 to 415, including 412, 413 and 415 handled above, never become the recorded
        // auto status.
        if (status >= 401 && status <= 415) {
            return;
        }

        // Codes 0, 3, 4, 49, 50 and 51 also stay out of mAutoStatus. Every other code, for example
        // 202 from sendCrossMapState, is dispatched.
        if (status != 4 && status != 3 && status != 50 && status != 51 && status != 49) {
            if (status != 0) {
                dispatchAutoStatus(status);
            }
        }
    }

    /**
     * Records the status in mAutoStatus before queuing AutoStatusAction, so getLastAutoStatus sees
     * it immediately. Status 2 also tells the widget state callback that the app has exited.
     */
    public static void dispatchAutoStatus(int status) {
        mAutoStatus = status;
        Logger.d(TAG, "dispatchAutoStatus status:{?}", status);
        AutoStatusAction action = new AutoStatusAction(status);
        ProtocolManager.getInstance().addAction(action);
        if(status == 2) {
            AutoSimilarWidgetService.getWidgetStateCallback().onAppExit();
        }
    }

    /**
     * Reports an external screen's render state. When ChannelManager flag 10028 is set, the id is
     * first shifted down by 1000 (for example 1002 becomes 2), and the shifted id is used both for
     * the action and for the screen lookup.
     */
    public static void sendExScreenStatus(int status, int screenId, int mode) {
        boolean isAdjust = ChannelManager.getInstance().getBooleanValue(10028);
        Logger.d(TAG, "sendExScreenStatus status:{?},window:{?},mode:{?},adjust:{?}", status, screenId, mode, isAdjust);
        int realScreenId = screenId;
        if (isAdjust) {
            realScreenId = screenId - 1000;
        }
        ExScreenRenderAction exScreenStatusAction = new ExScreenRenderAction(realScreenId, mode, status);
        ProtocolManager.getInstance().addAction(exScreenStatusAction);
        ExtScreen screenWidget = MultiScreenManager.getInstance().findScreen(realScreenId);
        // Status 0 queues AutoStatusAction(200) directly, bypassing dispatchAutoStatus, so
        // mAutoStatus keeps its previous value.
        if (status == 0) {
            Logger.d(TAG, "sendExScreenStatus dispatchAutoStatus status:{?}", 200);
            AutoStatusAction autoStatusAction = new AutoStatusAction(200);
            ProtocolManager.getInstance().addAction(autoStatusAction);
            if (screenWidget != null) {
                screenWidget.onFirstFrame();
            }
        }
        Object screenType = screenWidget == null ? "null" : screenWidget.getType();
        Logger.d(TAG, "sendExScreenStatus extScreen:{?}", screenType);
        // Only AIDL widgets track visibility. The showing flag is true only for status 0, which
        // also returns right after onWidgetFirstFrameDrawn. Status 1 reports an app exit, and any other
        // status only clears the flag.
        if (screenWidget != null && (screenWidget.getType() == MutilScreenType.AIDL_EXTERNAL_WIDGET
                || screenWidget.getType() == MutilScreenType.AIDL_INTERNAL_WIDGET)) {
            AutoSimilarWidgetService.mapStarted.set(status == 0);
            if (status == 0) {
                AutoSimilarWidgetService.getWidgetStateCallback().onWidgetFirstFrameDrawn();
                return;
            }
            if (status == 1) {
                AutoSimilarWidgetService.getWidgetStateCallback().onAppExit();
            }
        }
    }

    /**
     * Sends the test result as a system broadcast with KEY_TYPE 20202 on the application context,
     * not through ProtocolManager.
     */
    public static void sendTestNumResponse(int resultCode, String result) {
        Logger.d(TAG, "sendTestNumResponse testNum={?}, result={?}", resultCode, result);
        Intent intent = new Intent();
        intent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
        intent.putExtra("KEY_TYPE", 20202);
        intent.putExtra("EXTRA_TEST_ID", resultCode);
        intent.putExtra("EXTRA_TEST_RESULT", result);
        AppEnvironment.getInstance().getContext().getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Broadcasts the cross map state as KEY_TYPE 10019 with 1 or 0, then reports it as auto status
     * 202 when shown or 203 when hidden. Neither code has a switch case, so sendAutoStatus only
     * passes it to GAdaAndroid and dispatchAutoStatus.
     */
    public static void sendCrossMapState(int crossType, boolean isShow) {
        Logger.d(TAG, "sendCrossMapState type={?}, isShow={?}", crossType, isShow);
        Intent intent = new Intent();
        intent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
        intent.putExtra("KEY_TYPE", 10019);
        intent.putExtra("EXTRA_CROSS_MAP", isShow ? 1 : 0);
        AppEnvironment.getInstance().getContext().getApplicationContext().sendBroadcast(intent);
        int status = 0;
        if (isShow) {
            status = 202;
        } else {
            status = 203;
        }
        sendAutoStatus(status);
    }

    /**
     * direction is stored as the safe driving type and status as its display flag.
     */
    public static void sendNaviFacility(boolean status, int direction) {
        Logger.d(TAG, "sendNaviFacility isShow={?},type={?}", status, direction);
        SafeDrivingAction safeDrivingAction = new SafeDrivingAction();
        safeDrivingAction.setSafeDrivingDisplay(status);
        safeDrivingAction.setSafeDrivingType(direction);
        ProtocolManager.getInstance().addAction(safeDrivingAction);
    }

    /**
     * The protocol action depends on CommonUtils.isTmcDispatchEnable, but the widget manager and
     * float window receive the data every time, null included.
     */
    public static void sendTmcSegment(TmcSegmentData tmcSegmentData) {
        if (CommonUtils.isTmcDispatchEnable()) {
            TmcSegmentAction tmcSegmentAction = new TmcSegmentAction(tmcSegmentData);
            ProtocolManager.getInstance().addAction(tmcSegmentAction);
        }
        AutoWidgetManager.getInstance().onTmcSegment(tmcSegmentData);
        Logger.d(TAG, "悬浮窗实时交通光柱图透出 segmentData：{?}", tmcSegmentData == null ? "is null" : tmcSegmentData.toString());
        //实时交通光柱图
        FloatWindowManager.getInstance().onTmcUpdate(tmcSegmentData);
    }

    /**
     * The channel and data versions come from the engine; the version number is the app's own
     * version name from AppEnvironment.
     */
    public static void sendVersionInfo(String channelNum, String dataVersion) {
        Logger.d(TAG, "sendVersionInfo");
        String versionNum = AppEnvironment.getInstance().getVersionName();
        SoftwareInfoNotifyAction softwareInfoNotifyAction = new SoftwareInfoNotifyAction();
        softwareInfoNotifyAction.setChannelNum(channelNum);
        softwareInfoNotifyAction.setVersionNum(versionNum);
        softwareInfoNotifyAction.setDataVersion(dataVersion);
        ProtocolManager.getInstance().addAction(softwareInfoNotifyAction);
    }

    /**
     * Fills all four fields on an empty action through setters before queuing it.
     */
    public static void sendBindUserResult(String uid, String uname, String uavater, boolean isBindSuccess) {
        Logger.d(TAG, "sendBindUserResult uid:{?} uname:{?} uavater:{?} isSuccess:{?}", uid, uname, uavater, isBindSuccess);
        BindUserResultAction action = new BindUserResultAction();
        action.setUserId(uid);
        action.setUserName(uname);
        action.setUserAvatar(uavater);
        action.setBindingSuccess(isBindSuccess);
        ProtocolManager.getInstance().addAction(action);
    }

    public static void sendCarBindSuccess(String uname, String rname, String callName) {
        Logger.d(TAG, "sendCarBindSuccess uname:{?}", rname);
        CarBindUserAction action = new CarBindUserAction(uname, rname, callName);
        action.setBindingSuccess(true);
        ProtocolManager.getInstance().addAction(action);
    }

    /**
     * Fields are set one by one on an empty action; the coordinates become the entry latitude and
     * longitude.
     */
    public static void sendLastMile(double lat, double lon, String name, String addr) {
        Logger.d(TAG, "sendLastMile lat={?},lon={?},name={?},addr={?}", lat, lon, name, addr);
        SendDestinationInfoAction action = new SendDestinationInfoAction();
        action.setEntryLat(lat);
        action.setEntryLon(lon);
        action.setName(name);
        action.setAddress(addr);
        ProtocolManager.getInstance().addAction(action);
    }

    /**
     * The engine calls this to fetch user data. ProtocolJsonUtils builds it, and it is returned
     * synchronously.
     */
    public static CarEnterpriseUserInfoData getUnionUserInfo() {
        Logger.d(TAG, "[getUnionUserInfo]");
        return ProtocolJsonUtils.getUnionUserInfo();
    }

    public static void sendAreaInfo(AreaInfoData areaInfo) {
        AreaInfoAction areaInfoAction = new AreaInfoAction(areaInfo);
        ProtocolManager.getInstance().addAction(areaInfoAction);
    }

    /**
     * type becomes the action's status, not its message type.
     */
    public static void sendMessageComponent(int type, String msg) {
        MessageComponentAction action = new MessageComponentAction();
        action.setStatus(type);
        action.setMessage(msg);
        ProtocolManager.getInstance().addAction(action);
    }

    /**
     * Passes both values straight to ChannelManager; no action is queued.
     */
    public static void wirteChargingStationInfo(int reserve, int target) {
        Logger.d(TAG, "writeChargingStationInfo() energy:{?}, power:{?}", reserve, target);
        ChannelManager.getInstance().writeChargingStationInfo(reserve, target);
    }

    /**
     * Same ChannelManager call that sendAutoStatus makes with DEFAULT_VALID_VALUE, but here the
     * engine supplies the three values and the flag.
     */
    public static void wirteEnergyAtDistance(int reserve, int target, int seconds, boolean isInStationInfo) {
        Logger.d(TAG, "writeEnergyAtDistance() energy:{?}, distance:{?}, seconds:{?}, inStationInfo:{?}", reserve, target, seconds, isInStationInfo);
        ChannelManager.getInstance().writeEnergyAtDistance(reserve, target, seconds, isInStationInfo);
    }

    /**
     * Queues the request action, then, in a TaskManager job, reads powertrain loss data from
     * ChannelManager. If data is present it is pushed to the engine through native setPowerInfo; a
     * null result sends nothing.
     */
    public static void sendRequestPowerInfo() {
        Logger.d(TAG, "sendRequestPowerInfo");
        RequestPowerInfoAction info = new RequestPowerInfoAction();
        ProtocolManager.getInstance().addAction(info);
        //获取本地PowerInfo数据
        TaskManager.run(new Runnable() {
            @Override
            public void run() {
                PowerInfoData data = ChannelManager.getInstance().getPowertrainLoss();
                if (data != null) {
                    Logger.d(TAG, "ChannelManager getPowertrainLoss to setPowerInfo:{?}", data.toString());
                    setPowerInfo(data);
                }
            }
        });
    }

    /**
     * Also runs during status 1 startup in sendAutoStatus.
     */
    public static void sendRequestVehicleInfo() {
        Logger.d(TAG, "sendRequestVehicleInfo");
        RequestVehicleInfoAction info = new RequestVehicleInfoAction();
        ProtocolManager.getInstance().addAction(info);
    }

    /**
     * Uses vehicle state kind 1; sendGetHeadLampStatus below uses kind 0. This one also runs
     * during status 1 startup.
     */
    public static void sendDriveRestrictionStatus() {
        ProtocolManager.getInstance().addAction(new GetVehicleStateAction(1));
    }

    public static void sendGetHeadLampStatus() {
        ProtocolManager.getInstance().addAction(new GetVehicleStateAction(0));
    }

    public static void sendVoiceControl() {
        Logger.d(TAG, "sendVoiceControl");
        VoiceAssistantControlAction voiceControlAction = new VoiceAssistantControlAction();
        ProtocolManager.getInstance().addAction(voiceControlAction);
    }

    /**
     * JSON coming from the engine goes to ProtocolDistributeManager without waiting for a reply.
     */
    public static void sendJsonAsync(JsonParam jsonParam) {
        ProtocolDistributeManager.getInstance().distributeReceive(jsonParam);
    }

    /**
     * Returns the distributor's reply JsonParam directly to the engine caller.
     */
    public static JsonParam sendJsonSync(JsonParam jsonParam) {
        return ProtocolDistributeManager.getInstance().distributeReceiveSync(jsonParam);
    }

    public static void sendWidgetScreenShowPath(String recTag) {
        Logger.d(TAG, "sendWidgetScreenShowPath path={?}", recTag);
        ScreenshotPathAction screenshotPathAction = new ScreenshotPathAction();
        screenshotPathAction.setScreenshotPath(recTag);
        ProtocolManager.getInstance().addAction(screenshotPathAction);
    }

    /**
     * Loads the version from the asset file at most until the cache is non-null, then serves it
     * from EHP_VERSION. Every call logs and returns the cached value.
     */
    public static String getEhpVersion() {
        if (EHP_VERSION == null) {
            InputStream inStream = null;
            // Assigned before the read, so a failed read still leaves a non-null cache and later
            // calls skip the asset.
            EHP_VERSION = "";
            try {
                inStream = AppEnvironment.getInstance().getContext().getResources()
                        .getAssets().open(EHP_CONFIG_FILE);
                Properties properties = new Properties();
                properties.load(inStream);
                EHP_VERSION = properties.getProperty("version");
                // On success the stream is closed here; after an IOException, the catch block
                // closes it if it was opened.
                inStream.close();
            } catch (IOException e) {
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (IOException e1) {
                        ExceptionLogger.log(e1);
                        Logger.e(TAG, "getEhpVersion ocuur a Exception:{?}", e1);
                    }
                }
                Logger.e(TAG, "getEhpVersion ocuur a Exception:{?}", e);
            }
        }

        Logger.d(TAG, "getEhpVersion EHP_VERSION:{?}", EHP_VERSION);
        return EHP_VERSION;
    }

    /**
     * All six dialog fields go unchanged into DialogAction.
     */
    public static void jniSendDialogInfo(int dataType, String screenType, String displayMode, String extra, String des, String screenStyle) {
        DialogAction dialogAction = new DialogAction(dataType, screenType, displayMode, extra, des, screenStyle);
        ProtocolManager.getInstance().addAction(dialogAction);
    }

    /**
     * Only forwards the flag. isHmiSwtichReady is set in sendAutoStatus, not here, so a direct
     * call does not change getReadyStatus.
     */
    public static void notifyReadyStatus(boolean isReady) {
        Logger.d(TAG, "notifyReadyStatus hasReady:{?}", isReady);
        ProtocolManager.getInstance().updateReadyStatus(isReady);
    }

    /**
     * Returns the flag last set by status 412 or 413, or false before either arrives.
     */
    public static boolean getReadyStatus() {
        return isHmiSwtichReady;
    }

    /**
     * Logs elapsedRealtime, the milliseconds since boot, to mark when the request was queued.
     */
    public static void requestCameraStatus() {
        Logger.d(TAG, "requestCameraStatus elapsedRealtime:{?}", SystemClock.elapsedRealtime());
        CameraStatusRequestAction action = new CameraStatusRequestAction();
        ProtocolManager.getInstance().addAction(action);
    }

    public static int getSegRemainDis() {
        return mSegRemainDis;
    }

    public static int getSegIndex() {
        return mSegIndex;
    }

}
