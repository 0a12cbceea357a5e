/*
 * Routes incoming protocol messages, each carried as a JsonParam with a header and a JSON body,
 * and also passes outgoing params to the native side. distributeReceive reads the header's
 * messageType and sends "response" messages to distributeResponse, "dispatch" messages to
 * distributeDispatch and "request" messages to distributeRequest. The dispatch and request
 * handlers switch on the header's protocolId: most parse the body into a model, wrap it in an
 * action with the raw JSON as session and the header requestCode as priority, and queue it on the
 * ProtocolManager singleton, while a few call JNI, system or widget code directly.
 * distributeReceiveSync answers synchronous queries with a returned JsonParam, and sendToHmi
 * passes outgoing params to AndroidProtocolExe. One lazily created instance is shared, and in
 * debug builds missing request codes are filled from RequestSession sequence numbers before
 * anything is routed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.DriveWayData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.jni.protocol.data.JsonResult;
import com.autonavi.amapauto.jni.protocol.data.MessageCompentData;
import com.autonavi.amapauto.jni.protocol.data.NaviParkingData;
import com.autonavi.amapauto.jni.protocol.data.TmcSegmentData;
import com.autonavi.amapauto.jni.protocol.data.TripReportData;
import com.autonavi.amapauto.protocol.model.client.extscreen.ExScreenRenderModel;
import com.autonavi.amapauto.protocol.model.client.user.UnionLoginUserInfoModel;
import com.autonavi.amapauto.protocol.model.service.ArStatusModel;
import com.autonavi.amapauto.protocol.model.service.AvoidJamModel;
import com.autonavi.amapauto.protocol.model.service.BluetoothEnabledModel;
import com.autonavi.amapauto.protocol.model.service.ContinueNaviModel;
import com.autonavi.amapauto.protocol.model.service.DrLocationInfoModel;
import com.autonavi.amapauto.protocol.model.service.DriveGasInfoModle;
import com.autonavi.amapauto.protocol.model.service.ManeuverIconModel;
import com.autonavi.amapauto.protocol.model.service.NaviFacilityProtocolModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolAutoStatusModel;
import com.autonavi.amapauto.protocol.model.service.ReqGetVehicleStateModel;
import com.autonavi.amapauto.protocol.model.service.ReqIsNOAFunctionOpenModel;
import com.autonavi.amapauto.protocol.model.service.ReqPhotoModel;
import com.autonavi.amapauto.protocol.model.service.ReqSend2carInfoModel;
import com.autonavi.amapauto.protocol.model.service.ResponseHomeCompany;
import com.autonavi.amapauto.protocol.model.service.RouteInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspArOperationInformModel;
import com.autonavi.amapauto.protocol.model.service.RspAvoidJamOperateStatusModel;
import com.autonavi.amapauto.protocol.model.service.RspCameraSpeedInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspCurrentRoadNameDispatchModel;
import com.autonavi.amapauto.protocol.model.service.RspDataConsumptionInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspGetAreaInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspGpsStatusNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspHeadingDirectionModel;
import com.autonavi.amapauto.protocol.model.service.RspMapOperateResultModel;
import com.autonavi.amapauto.protocol.model.service.RspMessageDisappearNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspMidPOIsInfoNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspMultiScreenStatusModel;
import com.autonavi.amapauto.protocol.model.service.RspPOIInfoShareModel;
import com.autonavi.amapauto.protocol.model.service.RspPlaySettingStatusDispatchModel;
import com.autonavi.amapauto.protocol.model.service.RspResidualEnergyInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspReturnStatesofClearHistoryRecordModel;
import com.autonavi.amapauto.protocol.model.service.RspScaleLevelNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspSendDesInfoLastMileModel;
import com.autonavi.amapauto.protocol.model.service.RspSendSearchResultListStateModel;
import com.autonavi.amapauto.protocol.model.service.RspSlopeAndRollAngleInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspSoftwareInfoNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspTrafficEventsReportModel;
import com.autonavi.amapauto.protocol.model.service.user.ChangedFavoritePoiModel;
import com.autonavi.amapauto.protocol.model.service.user.NotifyBindCarAutoUserModel;
import com.autonavi.amapauto.protocol.model.service.user.SendAutoLoginStateModel;
import com.autonavi.amapauto.remotecontrol.AndroidRemoteControl;
import com.autonavi.amapauto.settings.AndroidSystemSetting;
import com.autonavi.amapauto.utils.CommonUtils;
import com.autonavi.amapauto.utils.ConvertUtil;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

/**
 * 协议数据解析分发
 *
 */
public class ProtocolDistributeManager {

    private static final String TAG = "ProtocolDistributeManager";

    /**
     * Holds the single shared instance. It is volatile so that a thread reading it outside the
     * lock in getInstance sees a fully constructed object and not a partly initialised one.
     */
    private static volatile ProtocolDistributeManager instance;
    /**
     * Captured once from AppContextHolder when the singleton is built, and never refreshed after
     * that.
     */
    private Context context;
    /**
     * Last param passed to sendToHmi. It is written only when AppFlags.debug is set, so in other
     * builds it stays null.
     */
    private JsonParam jsonParam;

    /**
     * Private, so getInstance is the only way to obtain the object. Because it reads the context
     * from AppContextHolder, that holder has to contain a context before the first getInstance
     * call, or the field stores whatever the holder returns at that moment.
     */
    private ProtocolDistributeManager() {
        context = AppContextHolder.getInstance().getContext();
    }

    /**
     * Double-checked locking. The first null test keeps every later call free of the lock. The
     * second test, inside the lock, stops two threads that both saw null from each building their
     * own instance and handing out different objects.
     */
    public static ProtocolDistributeManager getInstance() {
        if (instance == null) {
            synchronized (ProtocolDistributeManager.class) {
                if (instance == null) {
                    instance = new ProtocolDistributeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 通知事件解析分发
     */
    private void distributeDispatch(JsonHeader jsonHeader, String jsonString) {

        // Handles notifications pushed to this side; it is reached from distributeReceive only for
        // messageType "dispatch", after the header's requestCode has been filled in.
        Logger.d(TAG, "distributeDispatch header:{?} jsonString:{?}", jsonHeader, jsonString);
        if (jsonHeader == null) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so either kind of body ends the call
        // before anything is parsed or queued.
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        // Convention shared by every case: a case that wants the common addAction call at the end
        // sets both baseAction and protocolManager. A case that queues its own actions, or only
        // calls other components, leaves protocolManager null, so the tail returns instead of
        // adding the same action a second time.
        BaseAction baseAction = null;
        ProtocolManager protocolManager = null;
        try {
            // Each case takes its priority from the header's requestCode string through
            // ConvertUtil.parseInt with 0 as the default. distributeReceive has already replaced
            // an empty requestCode with "0", or with a sequence number in debug builds.
            switch (jsonHeader.protocolId) {
                case 30007: // 家和公司地址透出
                    ResponseHomeCompany responseHomeCompany = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), ResponseHomeCompany.class);
                    // A status of -1, or a null parse result, skips both the home/company action
                    // and the message component action. These actions are queued here directly, so
                    // protocolManager stays null for this id.
                    if (responseHomeCompany != null && -1 != responseHomeCompany.getStatus()) {

                        // Home/company data is queued straight away rather than through the tail,
                        // because a second action may follow it for the same message.
                        HomeCompanyAction homeCompanyAction = new HomeCompanyAction(responseHomeCompany);
                        homeCompanyAction.setSession(jsonString);
                        homeCompanyAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);

                        ProtocolManager.getInstance().addAction(homeCompanyAction);

                        // Native adapter config switch 1005 decides whether the same parsed
                        // home/company data is also sent as a message component action with status
                        // 1. When the switch is on, both actions carry the same priority and are
                        // queued in this order, home/company first.
                        if (AndroidAdapterConfiger.nativeGetBooleanValue(1005)) {
                            MessageComponentAction componentAction = new MessageComponentAction();
                            componentAction.setStatus(1);
                            componentAction.setHomeCompanyData(responseHomeCompany);
                            componentAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                            ProtocolManager.getInstance().addAction(componentAction);
                        }
                    }
                    break;
                case 30201:  //车位置信息透出
                    // This case shows the pattern that most cases below repeat. The body is parsed
                    // with JsonLube into the model class and wrapped in an action, the raw JSON is
                    // stored as the session, the priority comes from requestCode, and queuing is
                    // left to the tail. The model goes in without a null check.
                    DrLocationInfoModel drLocationInfoModel = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), DrLocationInfoModel.class);
                    LocationInfoAction locationInfoAction = new LocationInfoAction(drLocationInfoModel);
                    locationInfoAction.setSession(jsonString);
                    baseAction = locationInfoAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                case 30005:  //路径规划结果
                    // Route plan results follow the same pattern; the whole RouteInfoModel is
                    // handed to the action.
                    RouteInfoModel routeInfoModel = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RouteInfoModel.class);
                    RouteRoadInfoAction routeRoadInfoAction = new RouteRoadInfoAction(routeInfoModel);
                    routeRoadInfoAction.setSession(jsonString);
                    baseAction = routeRoadInfoAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                case 30416: //停车场信息透出
                    // Parking data, like drive-way, trip-report and TMC segment data, is parsed by
                    // a ProtocolJsonUtils helper that takes the raw string, not the JSONObject
                    // that JsonLube.fromJson is given.
                    NaviParkingData parkingData = ProtocolJsonUtils.parseParking(jsonString);
                    ParkingInfoAction parkingInfoAction = new ParkingInfoAction(parkingData);
                    parkingInfoAction.setSession(jsonString);
                    baseAction = parkingInfoAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                case 30424: //车道线信息
                    DriveWayData driveWayData = ProtocolJsonUtils.parseDriveWay(jsonString);
                    DriveWayAction driveWayAction = new DriveWayAction(driveWayData);
                    driveWayAction.setSession(jsonString);
                    baseAction = driveWayAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                case 30425:
                    // The model's getters are called here with no null check. If parsing yields
                    // null, a NullPointerException is thrown, the catch block at the end logs it,
                    // and nothing is queued for this message.
                    NaviFacilityProtocolModel naviFacilityProtocolModel =
                            JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), NaviFacilityProtocolModel.class);
                    // Only the safe-driving type and display values are copied from the model; the
                    // action is built with no constructor arguments and filled through setters.
                    SafeDrivingAction safeDrivingAction = new SafeDrivingAction();
                    safeDrivingAction.setSafeDrivingType(naviFacilityProtocolModel.getSafeDrivingType());
                    safeDrivingAction.setSafeDrivingDisplay(naviFacilityProtocolModel.getSafeDrivingDisplay());
                    safeDrivingAction.setSession(jsonString);
                    baseAction = safeDrivingAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                case 30426:
                    Logger.d(TAG, "SendManeuverIconData");
                    // Same pattern as the other JsonLube cases; the log line just before it marks
                    // each time this id arrives.
                    ManeuverIconModel maneuverIconModel = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), ManeuverIconModel.class);
                    ManeuverIconAction maneuverIconAction = new ManeuverIconAction(maneuverIconModel);
                    maneuverIconAction.setSession(jsonString);
                    baseAction = maneuverIconAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                case 30418:
                    AvoidJamModel avoidJamModel = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), AvoidJamModel.class);
                    // Only the jam message and the jam level go into the action, not the whole
                    // model. A null model throws on these getter calls and ends in the catch
                    // block.
                    AvoidJamAction avoidJamAction = new AvoidJamAction(avoidJamModel.getJamMessage(), avoidJamModel.getJamLevel());
                    avoidJamAction.setSession(jsonString);
                    baseAction = avoidJamAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();

                    break;
                case 30422: {
                    Logger.d(TAG, "继续导航信息透出");
                    // This id queues nothing. The model's content, visibility and top flags are
                    // copied into a MessageCompentData and pushed to the native side through
                    // jniSendMessageBar. A null model is only logged.
                    ContinueNaviModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), ContinueNaviModel.class);
                    if (model != null) {
                        MessageCompentData messageCompentData = new MessageCompentData();
                        messageCompentData.content = model.getContent();
                        messageCompentData.isShow = model.getIsShow();
                        messageCompentData.isTop = model.getIsTop();
                        //消息类型2与4互换，其余原样透传
                        int type = model.getType();
                        // Example: an incoming type 4 is sent as msgType 2, type 2 is sent as 4,
                        // and a type 1 or 3 passes through unchanged. The swap is symmetric, so
                        // applying it twice gives back the original type.
                        if (type == 4) {
                            messageCompentData.msgType = 2;
                        } else if (type == 2) {
                            messageCompentData.msgType = 4;
                        } else {
                            messageCompentData.msgType = type;
                        }
                        AndroidProtocolExe.jniSendMessageBar(messageCompentData);
                    } else {
                        Logger.d(TAG, "PROTOCOL_CONTINUE_NAVI model is null");
                    }
                    break;
                }
                case 30412:
                    DriveGasInfoModle dr2gas = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), DriveGasInfoModle.class);

                    // Only the gas amount is passed to the action; a null model throws on this
                    // getter and is caught below.
                    DriveGasInfoAction drgasInfoAction = new DriveGasInfoAction(dr2gas.getGasAmount());
                    drgasInfoAction.setSession(jsonString);
                    baseAction = drgasInfoAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                case 30200:
                    ProtocolAutoStatusModel statusModel =
                            JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), ProtocolAutoStatusModel.class);
                    // No action is queued for this id. The status value is converted by
                    // ProtocolJsonUtils.aidlStatusToBoastStatus and sent to the native side, and
                    // when the model is null nothing is sent at all.
                    if (statusModel != null) {
                        AndroidProtocolExe.sendAutoStatus(ProtocolJsonUtils.aidlStatusToBoastStatus(statusModel.getAutoStatus()));
                    }
                    break;
                //行程结束数据
                case 30430:
                    // Trip-end data goes through the string-based ProtocolJsonUtils parser and
                    // then follows the usual action pattern.
                    TripReportData tripData = ProtocolJsonUtils.parseTripReport(jsonString);
                    TripReportAction tripReportAction = new TripReportAction(tripData);
                    tripReportAction.setSession(jsonString);
                    baseAction = tripReportAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                case 30437: {
                    ArStatusModel arStatusModel = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), ArStatusModel.class);
                    // Only the AR status value reaches the action.
                    ArStatusAction arStatusAction = new ArStatusAction(arStatusModel.getArStatus());
                    arStatusAction.setSession(jsonString);
                    baseAction = arStatusAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 30512:
                    // This action carries no payload beyond the session. It is queued directly and
                    // only after that is AndroidSystemSetting.callSystemApp(2) called.
                    // protocolManager stays null so that the tail does not queue the action again.
                    LoginAutoMobileAction loginAutoMobileAction = new LoginAutoMobileAction();
                    loginAutoMobileAction.setSession(jsonString);
                    baseAction = loginAutoMobileAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    ProtocolManager.getInstance().addAction(baseAction);
                    AndroidSystemSetting.callSystemApp(2);
                    break;
                case 30801:
                    ExScreenRenderModel screenRenderModel = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), ExScreenRenderModel.class);
                    // Window, mode and status go into the action constructor in that order, but
                    // sendExScreenStatus below takes them as status, window, mode. Keep both calls
                    // aligned when editing either one. The action is queued first, then the native
                    // side is told.
                    ExScreenRenderAction exScreenRenderAction = new ExScreenRenderAction(screenRenderModel.getScreenWindow(),
                            screenRenderModel.getScreenMode(), screenRenderModel.getScreenStatus());
                    exScreenRenderAction.setSession(jsonString);
                    baseAction = exScreenRenderAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    ProtocolManager.getInstance().addAction(baseAction);
                    AndroidProtocolExe.sendExScreenStatus(screenRenderModel.getScreenStatus(), screenRenderModel.getScreenWindow(), screenRenderModel.getScreenMode());
                    break;
                case 30435: //实时交通光柱图信息透出
                    // The TMC data is parsed once and used by three consumers. A TmcSegmentAction
                    // is queued only while CommonUtils.isTmcDispatchEnable() is true.
                    // AutoWidgetManager and FloatWindowManager are told on every message, even
                    // when parsing produced null, which the log line prints as "is null".
                    TmcSegmentData tmcSegmentData = ProtocolJsonUtils.parseTmcSegment(jsonString);

                    if (CommonUtils.isTmcDispatchEnable()) {
                        TmcSegmentAction tmcSegmentAction = new TmcSegmentAction(tmcSegmentData);
                        tmcSegmentAction.setSession(jsonString);
                        tmcSegmentAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                        ProtocolManager.getInstance().addAction(tmcSegmentAction);
                    }

                    AutoWidgetManager.getInstance().onTmcSegment(tmcSegmentData);
                    Logger.d(TAG, "悬浮窗实时交通光柱图透出 segmentData：{?}", tmcSegmentData == null ? "is null" : tmcSegmentData.toString());
                    //通知TMC信息给悬浮窗管理类
                    FloatWindowManager.getInstance().onTmcUpdate(tmcSegmentData);
                    break;

                //收车机端登录通知
                case 30510: {
                    // Carries the whole login state model to the action; queued through the tail.
                    SendAutoLoginStateModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), SendAutoLoginStateModel.class);
                    AccountSyncLoginStateDisAction loginStateDisAction = new AccountSyncLoginStateDisAction(model);
                    loginStateDisAction.setSession(jsonString);
                    baseAction = loginStateDisAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                //收车机端绑定车主通知
                case 30503: {

                    // The user id, name and avatar go through the constructor and the
                    // binding-success flag through a setter. A null model throws at the first
                    // getter and the message is dropped by the catch block.
                    NotifyBindCarAutoUserModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), NotifyBindCarAutoUserModel.class);
                    CarBindUserAction carBindUserAction = new CarBindUserAction(model.getAutoUserId(), model.getAutoUserName(), model.getAutoUserAvatar());
                    carBindUserAction.setBindingSuccess(model.getBindingSuccess());
                    carBindUserAction.setSession(jsonString);
                    baseAction = carBindUserAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                //收车机端变更收藏点信息
                case 30508: {
                    Logger.d(TAG, "NotifyFavInfoUpdate");
                    // Passes the whole changed-favourite model to the action. The log line before
                    // it marks each arrival of this id.
                    ChangedFavoritePoiModel changedFavoritePoiModel =
                            JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), ChangedFavoritePoiModel.class);
                    FavoriteUpdateAction favoriteUpdateAction = new FavoriteUpdateAction(changedFavoritePoiModel);
                    favoriteUpdateAction.setSession(jsonString);
                    baseAction = favoriteUpdateAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80030: {
                    // Every case from here to 80070 follows the same shape. The body is parsed
                    // into its model, the model is passed whole to the action constructor, the
                    // session and priority are set, and the tail queues the action. None of these
                    // cases checks the model for null, so any null handling lies with the action
                    // classes.
                    RspGetAreaInfoModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspGetAreaInfoModel.class);
                    AreaInfoAction areaInfoAction = new AreaInfoAction(model);
                    areaInfoAction.setSession(jsonString);
                    baseAction = areaInfoAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80034: {
                    RspSendSearchResultListStateModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspSendSearchResultListStateModel.class);
                    SearchResultListAction searchResultListAction = new SearchResultListAction(model);
                    searchResultListAction.setSession(jsonString);
                    baseAction = searchResultListAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80033: {
                    // GPS status notifications are queued like the other whole-model cases.
                    RspGpsStatusNotifyModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspGpsStatusNotifyModel.class);
                    GpsStatusNotifyAction gpsStatusNotifyAction = new GpsStatusNotifyAction(model);
                    gpsStatusNotifyAction.setSession(jsonString);
                    baseAction = gpsStatusNotifyAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80050: {
                    RspResidualEnergyInfoModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspResidualEnergyInfoModel.class);
                    ResidualEnergyInfoAction residualEnergyInfoAction = new ResidualEnergyInfoAction(model);
                    residualEnergyInfoAction.setSession(jsonString);
                    baseAction = residualEnergyInfoAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80052: {
                    // The clear-history result model is wrapped in FactoryDataClearResultAction;
                    // the names differ, but the id-to-class mapping here is what counts.
                    RspReturnStatesofClearHistoryRecordModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspReturnStatesofClearHistoryRecordModel.class);
                    FactoryDataClearResultAction factoryDataClearResultAction = new FactoryDataClearResultAction(model);
                    factoryDataClearResultAction.setSession(jsonString);
                    baseAction = factoryDataClearResultAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80057: {
                    RspCurrentRoadNameDispatchModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspCurrentRoadNameDispatchModel.class);
                    CurrentRoadNameAction currentRoadNameAction = new CurrentRoadNameAction(model);
                    currentRoadNameAction.setSession(jsonString);
                    baseAction = currentRoadNameAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80063: {
                    RspHeadingDirectionModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspHeadingDirectionModel.class);
                    HeadingDirectionAction headingDirectionAction = new HeadingDirectionAction(model);
                    headingDirectionAction.setSession(jsonString);
                    baseAction = headingDirectionAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80068: {
                    RspSendDesInfoLastMileModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspSendDesInfoLastMileModel.class);
                    SendDestinationInfoAction sendDestinationInfoAction = new SendDestinationInfoAction(model);
                    sendDestinationInfoAction.setSession(jsonString);
                    baseAction = sendDestinationInfoAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80109: {
                    RspPOIInfoShareModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspPOIInfoShareModel.class);
                    PoiInfoShareAction poiInfoShareAction = new PoiInfoShareAction(model);
                    poiInfoShareAction.setSession(jsonString);
                    baseAction = poiInfoShareAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80069: {
                    // Traffic event report results are queued as a ReportResultAction holding the
                    // whole model.
                    RspTrafficEventsReportModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspTrafficEventsReportModel.class);
                    ReportResultAction reportResultAction = new ReportResultAction(model);
                    reportResultAction.setSession(jsonString);
                    baseAction = reportResultAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80049: {
                    RspDataConsumptionInfoModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspDataConsumptionInfoModel.class);
                    DataConsumptionInfoAction dataConsumptionInfoAction = new DataConsumptionInfoAction(model);
                    dataConsumptionInfoAction.setSession(jsonString);
                    baseAction = dataConsumptionInfoAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80122: {
                    RspPlaySettingStatusDispatchModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspPlaySettingStatusDispatchModel.class);
                    PlaySettingStatusAction playSettingStatusAction = new PlaySettingStatusAction(model);
                    playSettingStatusAction.setSession(jsonString);
                    baseAction = playSettingStatusAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80116: {
                    RspMessageDisappearNotifyModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspMessageDisappearNotifyModel.class);
                    MessageDisappearAction messageDisappearAction = new MessageDisappearAction(model);
                    messageDisappearAction.setSession(jsonString);
                    baseAction = messageDisappearAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80119: {
                    // Avoid-jam operate status (80119) is separate from the avoid-jam notification
                    // handled under 30418 and uses its own model and action.
                    RspAvoidJamOperateStatusModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspAvoidJamOperateStatusModel.class);
                    AvoidJamOperateStatusAction avoidJamOperateStatusAction = new AvoidJamOperateStatusAction(model);
                    avoidJamOperateStatusAction.setSession(jsonString);
                    baseAction = avoidJamOperateStatusAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80120: {
                    RspArOperationInformModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspArOperationInformModel.class);
                    ArOperationInformAction arOperationInformAction = new ArOperationInformAction(model);
                    arOperationInformAction.setSession(jsonString);
                    baseAction = arOperationInformAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80028: {
                    RspMultiScreenStatusModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspMultiScreenStatusModel.class);
                    MultiScreenStatusAction multiScreenStatusAction = new MultiScreenStatusAction(model);
                    multiScreenStatusAction.setSession(jsonString);
                    baseAction = multiScreenStatusAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80112: {
                    RspSlopeAndRollAngleInfoModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspSlopeAndRollAngleInfoModel.class);
                    SlopeAndRollAngleAction slopeAndRollAngleAction = new SlopeAndRollAngleAction(model);
                    slopeAndRollAngleAction.setSession(jsonString);
                    baseAction = slopeAndRollAngleAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80105: {
                    RspCameraSpeedInfoModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspCameraSpeedInfoModel.class);
                    IntervalCameraAction intervalCameraAction = new IntervalCameraAction(model);
                    intervalCameraAction.setSession(jsonString);
                    baseAction = intervalCameraAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80089: {
                    ReqSend2carInfoModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), ReqSend2carInfoModel.class);
                    Send2CarOperaAction send2CarInfoAction = new Send2CarOperaAction(model);
                    send2CarInfoAction.setSession(jsonString);
                    baseAction = send2CarInfoAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80095: {
                    // The map operation result action is always queued directly. When operateType
                    // is 3 or 4, a ZoomAction is also built and handed to the tail, so two actions
                    // are queued in that order. For any other type, or a null model,
                    // protocolManager stays null and only the first action is queued.
                    RspMapOperateResultModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspMapOperateResultModel.class);
                    MapOperateResultAction mapOperateResultAction = new MapOperateResultAction(model);
                    mapOperateResultAction.setSession(jsonString);
                    baseAction = mapOperateResultAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    ProtocolManager.getInstance().addAction(baseAction);
                    if (model != null) {
                        int type = model.getOperateType();
                        if (3 == type || 4 == type) {
                            // Example: operateType 3 gives zoomMode 0 and operateType 4 gives
                            // zoomMode 1. isCanZoom is copied from the model unchanged. The
                            // ZoomAction gets the same priority but no session.
                            int zoomMode = 3 == type ? 0 : 1;
                            boolean isCanZoom = model.getIsCanZoom();
                            ZoomAction zoomAction = new ZoomAction(zoomMode, isCanZoom);
                            zoomAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                            protocolManager = ProtocolManager.getInstance();
                            baseAction = zoomAction;
                        }
                    }
                    break;
                }
                case 80100: {
                    RspScaleLevelNotifyModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspScaleLevelNotifyModel.class);
                    ExternalMapLevelAction externalMapLevelAction = new ExternalMapLevelAction(model);
                    externalMapLevelAction.setSession(jsonString);
                    baseAction = externalMapLevelAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80108: {
                    RspMidPOIsInfoNotifyModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspMidPOIsInfoNotifyModel.class);
                    MidPoiAction midPoiAction = new MidPoiAction(model);
                    midPoiAction.setSession(jsonString);
                    baseAction = midPoiAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80070: {
                    RspSoftwareInfoNotifyModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspSoftwareInfoNotifyModel.class);
                    SoftwareInfoNotifyAction softwareInfoNotifyAction = new SoftwareInfoNotifyAction(model);
                    softwareInfoNotifyAction.setSession(jsonString);
                    baseAction = softwareInfoNotifyAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                default:
                    break;
            }
            // Reached by ids without a case, by cases that handled the message themselves, and by
            // cases that queued their own actions; none of these add anything here.
            if (protocolManager == null) {
                return;
            }

            // The one enqueue point for the standard cases. By this point baseAction is non-null,
            // because every case that sets protocolManager also sets baseAction.
            protocolManager.addAction(baseAction);
        } catch (Exception e) {
            // Any exception from parsing or from a case body ends here, such as a getter call on a
            // null model. It is logged with the protocol id and the message is dropped, but any
            // action a case had already queued directly before the failure stays queued.
            Logger.d(TAG, "distributeDispatch ProtocolId = {?} exception:{?}", jsonHeader.protocolId, e.getMessage());
        }
    }

    /**
     * 通过广播发送协议数据
     *
     * @param reqProcessData 透传信息
     * @param requestCode    请求码
     */
    private void sendGalCi(String reqProcessData, int requestCode) {
        // Debug-only copy of outgoing data, sent as a system broadcast; sendToHmi calls it only
        // when a debug flag is set.
        Logger.d(TAG, "sendGalCI(). jsonData = {?}", reqProcessData);
        Intent intent = new Intent();
        // The broadcast uses a fixed action string and a fixed KEY_TYPE, with the JSON data and
        // the request code as extras. Any receiver has to match these exact keys.
        intent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
        intent.putExtra("KEY_TYPE", 99999);
        intent.putExtra("KEY_PROCESS_DATA", reqProcessData);
        intent.putExtra("KEY_REQUEST_CODE", requestCode);
        Logger.d(TAG, "galtest sendGalCI intent:{?}", intent.getExtras().toString());
        // Sent through the application context fetched from AppContextHolder at call time, not
        // through the context field cached by the constructor.
        AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(intent);
    }

    /**
     * 主动请求事件解析分发
     */
    private void distributeRequest(JsonHeader jsonHeader, String jsonString) {

        // Handles requests that ask this side for data or an operation. Unlike distributeDispatch,
        // it logs only when it rejects a null header or an empty body.
        if (jsonHeader == null || TextUtils.isEmpty(jsonString)) {
            Logger.d(TAG, "distributeRequest header:{?} jsonString:{?}", jsonHeader, jsonString);
            return;
        }
        // Same convention as distributeDispatch: only cases that set protocolManager are queued by
        // the tail at the end.
        BaseAction baseAction = null;
        ProtocolManager protocolManager = null;
        try {
            switch (jsonHeader.protocolId) {
                case 30014: {
                    // Most request cases build an action with no payload. The only data it carries
                    // is the raw JSON as session and the priority parsed from requestCode.
                    AutoThemeAction request30014Action = new AutoThemeAction();
                    request30014Action.setSession(jsonString);
                    baseAction = request30014Action;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 30433: {
                    Request30433Action request30433Action = new Request30433Action();
                    request30433Action.setSession(jsonString);
                    baseAction = request30433Action;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                //获取本地用户信息
                case 30506: {
                    Logger.d(TAG, "[getUnionUserInfo]");
                    // Answered at once without queuing. The local user info is converted into a
                    // model, and when the conversion yields null a placeholder with empty strings
                    // and 1 is sent instead, so a response always goes out for this id.
                    UnionLoginUserInfoModel response = ProtocolJsonUtils.toUnionLoginUserInfoModel(ProtocolJsonUtils.getUnionUserInfo());
                    if (response == null) {
                        response = new UnionLoginUserInfoModel("", "", 1, "", "", "");
                    }
                    ProtocolSender.sendResponse(response, -1);
                    break;
                }
                //请求车机用户变更信息
                case 30605: {
                    Logger.d(TAG, "sendRequestVehicleInfo");
                    // The priority is set before baseAction is assigned; the order does not
                    // matter, because both refer to the same object once the tail runs.
                    RequestVehicleInfoAction requestVehicleInfoAction = new RequestVehicleInfoAction();
                    requestVehicleInfoAction.setSession(jsonString);
                    requestVehicleInfoAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    baseAction = requestVehicleInfoAction;
                    break;
                }
                case 30606: {
                    // The hardware status action is built with a fixed constructor argument of 0
                    // for every request of this id.
                    CarHwStatusAction request30606Action = new CarHwStatusAction(0);
                    request30606Action.setSession(jsonString);
                    baseAction = request30606Action;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 30900: {
                    SystemFontAction request30900Action = new SystemFontAction();
                    request30900Action.setSession(jsonString);
                    baseAction = request30900Action;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                //打开蓝牙
                case 80001: {
                    // Acts at once through AndroidRemoteControl and queues nothing, so no result
                    // is reported through an action for this id.
                    AndroidRemoteControl.openBluetooth();
                    break;
                }
                case 80010: {
                    ArNaviEnableAction request80010Action = new ArNaviEnableAction();
                    request80010Action.setSession(jsonString);
                    baseAction = request80010Action;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80021: {
                    ArCameraIdAction request80021Action = new ArCameraIdAction();
                    request80021Action.setSession(jsonString);
                    baseAction = request80021Action;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80038: {
                    RequestPowerInfoAction request80038Action = new RequestPowerInfoAction();
                    request80038Action.setSession(jsonString);
                    baseAction = request80038Action;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80041: {
                    // One of the few request ids whose body is parsed: the vehicle-state request
                    // model goes to the action whole, unchecked for null.
                    ReqGetVehicleStateModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), ReqGetVehicleStateModel.class);
                    GetVehicleStateAction getVehicleStateAction = new GetVehicleStateAction(model);
                    getVehicleStateAction.setSession(jsonString);
                    baseAction = getVehicleStateAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80056: {
                    SystemDayNightModeAction request80056Action = new SystemDayNightModeAction();
                    request80056Action.setSession(jsonString);
                    baseAction = request80056Action;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80075: {
                    SpeedLimitSwitchStateNotifyAction request80075Action = new SpeedLimitSwitchStateNotifyAction();
                    request80075Action.setSession(jsonString);
                    baseAction = request80075Action;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80084: {
                    // The photo request body is parsed into ReqPhotoModel and given whole to
                    // PhotoAction.
                    ReqPhotoModel reqPhotoModel = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), ReqPhotoModel.class);
                    PhotoAction photoAction = new PhotoAction(reqPhotoModel);
                    photoAction.setSession(jsonString);
                    baseAction = photoAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80087: {
                    VoiceAssistantControlAction request80087Action = new VoiceAssistantControlAction();
                    request80087Action.setSession(jsonString);
                    baseAction = request80087Action;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                case 80124: {
                    // The NOA request body is parsed and passed whole to the action, like 80041
                    // and 80084.
                    ReqIsNOAFunctionOpenModel model = JsonLube.fromJson(JsonHeader.parseJsonToJsonObj(jsonString), ReqIsNOAFunctionOpenModel.class);
                    IsNoaFunctionOpenAction noaFunctionOpenAction = new IsNoaFunctionOpenAction(model);
                    noaFunctionOpenAction.setSession(jsonString);
                    baseAction = noaFunctionOpenAction;
                    baseAction.priority = ConvertUtil.parseInt(jsonHeader.requestCode, 0);
                    protocolManager = ProtocolManager.getInstance();
                    break;
                }
                default:
                    break;
            }
            // Request ids without a case, and those answered directly (30506 and 80001), stop here
            // without queuing.
            if (protocolManager == null)
                return;
            protocolManager.addAction(baseAction);

        } catch (Exception e) {
            // Failures are logged with the protocol id and the request is dropped; nothing is sent
            // back from here.
            Logger.d(TAG, "distributeRequest ProtocolId = {?} exception:{?}", jsonHeader.protocolId, e.getMessage());
        }
    }

    /**
     * Turns a response message into ALResponeData and hands it to ProtocolManager.onResponse. The
     * param's requestId is copied to requestALId, and the raw body travels along as jsonString.
     */
    private void distributeResponse(JsonParam jsonParam) {


        JsonResult jsonResult = jsonParam.jsonResult;
        // Without a result object there is no result code to report, so nothing is passed on.
        if (jsonResult == null) {
            Logger.d(TAG, "distributeResponse jsonResult is null");
            return;
        }

        ALResponeData responeData = new ALResponeData();
        // Every response built here is marked as a new-style JSON result.
        responeData.isNewJsonResult = true;
        responeData.jsonString = jsonParam.jsonData;
        // Success means exactly resultCode 10000. A result with code 10000 gives isSuccessed true,
        // and any other code, for example 10001, gives false. The raw code is kept in resultCode
        // either way.
        responeData.isSuccessed = jsonParam.jsonResult.resultCode == 10000;
        responeData.requestALId = jsonParam.requestId;
        responeData.resultCode = jsonParam.jsonResult.resultCode;

        ProtocolManager.getInstance().onResponse(responeData);

    }

    /**
     * Outgoing path. In debug builds the param may be recorded and mirrored as a broadcast, a
     * handler registered on RequestSession sees it, and then it is passed to
     * AndroidProtocolExe.nativeRecvJsonAsync.
     */
    public void sendToHmi(JsonParam jsonParam) {

        // The field copy happens before the null check, so in a debug build a null param also
        // overwrites the previously stored one.
        if (AppFlags.debug) {
            this.jsonParam = jsonParam;
        }
        if (jsonParam == null) {
            Logger.d(TAG, "sendToAutoClient inParam is null");
            return;
        }
        Logger.d(TAG, "galtest sendToHmi  req_process_data:{?} json_header:{?}",
                jsonParam.jsonData, jsonParam.jsonHeader.toJsonString());
        // Either debug flag turns on the broadcast mirror; jsonParam.requestId is sent as its
        // request code.
        if ((AppFlags.isDebug() || AppFlags.debug)) {
            sendGalCi(jsonParam.jsonData, jsonParam.requestId);
        }
        // A RequestSession handler, when one is registered, is called with the param before the
        // native call, so it sees every param that reaches this line.
        if (RequestSession.getHandler() != null) {
            RequestSession.getHandler().accept(jsonParam);
        }
        AndroidProtocolExe.nativeRecvJsonAsync(jsonParam);
    }

    /***************************************************同步方法******************************************************************/
    public JsonParam distributeReceiveSync(JsonParam inParam) {
        // A null param or null header yields null, while an unknown protocol id yields an empty
        // new JsonParam. Callers have to handle both results.
        if (inParam == null || inParam.jsonHeader == null) {
            Logger.d(TAG, "distributeReceiveSync inParam is null");
            return null;
        }
        Logger.d(TAG, "distributeReceiveSync inParam:{?}", inParam.toString());
        if (inParam.jsonHeader == null) {
            Logger.d(TAG, "distributeReceiveSync jsonHeader is null");
            return null;
        }
        int protocolId = inParam.jsonHeader.protocolId;
        // Default result, returned as is for every id without a case below.
        JsonParam jsonParam = new JsonParam();

        switch (protocolId) {
            case 80003:
                // Answered from the Bluetooth adapter state read at call time. The boolean is
                // wrapped in BluetoothEnabledModel and turned into a param by
                // ProtocolJsonUtils.buildParam.
                BluetoothEnabledModel requestBluetoothEnabledModel = new BluetoothEnabledModel(AndroidRemoteControl.isBluetoothAdapterEnabled());
                jsonParam = ProtocolJsonUtils.buildParam(1, requestBluetoothEnabledModel, 0);
                break;
            default:
                break;
        }

        return jsonParam;
    }


    /**
     * 透出解析公共入口
     *
     * @param jsonParam 透出的信息
     */
    public void distributeReceive(JsonParam jsonParam) {

        // Main entry for received messages. Debug builds first normalise requestCode values, and
        // then the message is routed by messageType.
        if (jsonParam == null) {
            Logger.d(TAG, "distributeReceive inParam is null");
            return;
        }
        Logger.d(TAG, "distributeReceive inParam:{?}", jsonParam.toString());
        // Debug builds only, and only for dispatch or request messages with a non-empty body. The
        // body is parsed, and a missing, zero or unparseable requestCode inside it is replaced
        // with the next RequestSession sequence number, written back as a string.
        if (AppFlags.isDebug() && ("dispatch".equals(jsonParam.jsonHeader.messageType)
                || "request".equals(jsonParam.jsonHeader.messageType)) &&
                !TextUtils.isEmpty(jsonParam.jsonData)) {
            try {
                Logger.d(TAG, "distributeReceive before jsonData:{?}", jsonParam.jsonData);
                JSONObject jsonObject = new JSONObject(jsonParam.jsonData);
                // Example: a body with requestCode "17" keeps 17 and is written back unchanged. A
                // body with requestCode "0", or one without the key, which optString turns into
                // "", gets the default 0, so a new sequence number such as 5 is taken and the body
                // ends up with "5".
                int sequence = ConvertUtil.parseInt(jsonObject.optString("requestCode"), 0);
                if (sequence == 0) {
                    sequence = RequestSession.nextSequence();
                }
                jsonObject.put("requestCode", sequence + "");

                jsonParam.jsonData = jsonObject.toString();
                Logger.d(TAG, "distributeReceive after jsonData:{?}", jsonParam.jsonData);
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage(), e);
            }
        }
        if ("response".equals(jsonParam.jsonHeader.messageType)) {
            if (AppFlags.isDebug()) {
                Logger.d(TAG, "galtest respone res_process_data:{?} json_header:{?}",
                        jsonParam.jsonData, jsonParam.jsonHeader.toJsonString());
            }
            // Responses skip the requestCode handling below, because distributeResponse matches
            // them by requestId, not by requestCode.
            distributeResponse(jsonParam);
        } else if ("dispatch".equals(jsonParam.jsonHeader.messageType)) {
            // This is the header requestCode, which distributeDispatch turns into priority. The
            // body rewrite above does not touch it. An empty value becomes a new sequence number
            // in debug builds and "0" otherwise, which gives priority 0.
            String rawRequestCode = jsonParam.jsonHeader.requestCode;
            if (TextUtils.isEmpty(rawRequestCode)) {
                if (AppFlags.isDebug()) {
                    int sequence = RequestSession.nextSequence();
                    jsonParam.jsonHeader.requestCode = sequence + "";
                    Logger.d(TAG, "galtest dispatch rawRequestCode:{?} res_process_data:{?} json_header:{?}", rawRequestCode,
                            jsonParam.jsonData, jsonParam.jsonHeader.toJsonString());
                } else {
                    jsonParam.jsonHeader.requestCode = "0";
                }
            }
            distributeDispatch(jsonParam.jsonHeader, jsonParam.jsonData);
        } else if ("request".equals(jsonParam.jsonHeader.messageType)) {
            // Same header filling as for dispatch, so every request reaches distributeRequest with
            // a non-empty requestCode.
            String requestCode = jsonParam.jsonHeader.requestCode;
            if (TextUtils.isEmpty(requestCode)) {
                if (AppFlags.isDebug()) {
                    int sequence = RequestSession.nextSequence();
                    jsonParam.jsonHeader.requestCode = sequence + "";
                    Logger.d(TAG, "galtest request res_process_data:{?} json_header:{?}",
                            jsonParam.jsonData, jsonParam.jsonHeader.toJsonString());
                } else {
                    jsonParam.jsonHeader.requestCode = "0";
                }
            }
            distributeRequest(jsonParam.jsonHeader, jsonParam.jsonData);
        } else if ("requestsync".equals(jsonParam.jsonHeader.messageType)) {
            // Synchronous requests are only logged on this path and get no routing or reply here;
            // distributeReceiveSync is the method that returns results for them.
            Logger.d(TAG, "distributeReceive requestsync");
        } else {
            // Unknown message types, and a null type, end here and are only logged.
            Logger.d(TAG, "distributeReceive not support messageType:{?}", jsonParam.jsonHeader.messageType);
        }
    }
}
