/*
 * Converts JSON text received over AIDL into protocol action objects, and turns a finished action
 * back into JSON response text. convertToAction reads the envelope with parseTagModel and may pass
 * the raw message to a simulation recorder and sender. It then picks an action class by the
 * numeric protocolId and, for many ids, deserializes the "data" object into a matching model with
 * JsonLube. The envelope is stored on the action as requestObject. convertDataToClient later
 * rewrites that same ProtocolTagModel into a response and serializes it, so it expects an action
 * whose requestObject holds an envelope as convertToAction leaves it.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.android.jsonlube.JsonLube;
import com.alibaba.android.jsonlube.JsonLubeParseException;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.AvoidJamOperaModel;
import com.autonavi.amapauto.protocol.model.client.BackToMapModel;
import com.autonavi.amapauto.protocol.model.client.CameraStatusNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ContinueNaviOperaModel;
import com.autonavi.amapauto.protocol.model.client.CruisePlayTypeModel;
import com.autonavi.amapauto.protocol.model.client.MapOperaModel;
import com.autonavi.amapauto.protocol.model.client.ModifyNaviViaModel;
import com.autonavi.amapauto.protocol.model.client.NaviOperaModel;
import com.autonavi.amapauto.protocol.model.client.NaviRoutePreferModel;
import com.autonavi.amapauto.protocol.model.client.OilLowRemindOperaModel;
import com.autonavi.amapauto.protocol.model.client.PageJumpModel;
import com.autonavi.amapauto.protocol.model.client.ParkOperaModel;
import com.autonavi.amapauto.protocol.model.client.ReportNaviModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapStateInfoQueryModel;
import com.autonavi.amapauto.protocol.model.client.ReqNetworkPositionSwitchModel;
import com.autonavi.amapauto.protocol.model.client.ReqNoticeOperateModel;
import com.autonavi.amapauto.protocol.model.client.ReqSettingBroadcastRolesModel;
import com.autonavi.amapauto.protocol.model.client.RequestFrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.client.RequestGuideInfoModel;
import com.autonavi.amapauto.protocol.model.client.RequestHighwayExitModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteInfoModel;
import com.autonavi.amapauto.protocol.model.client.ResponseCarHWStatusModel;
import com.autonavi.amapauto.protocol.model.client.RspArCameraIdModel;
import com.autonavi.amapauto.protocol.model.client.RspVolumeNotifyToAutoModel;
import com.autonavi.amapauto.protocol.model.client.SelectRouteModel;
import com.autonavi.amapauto.protocol.model.client.SetNaviTypeModel;
import com.autonavi.amapauto.protocol.model.client.SetSystemFontModel;
import com.autonavi.amapauto.protocol.model.client.SetWipeStateModel;
import com.autonavi.amapauto.protocol.model.client.ShowMyLocationModel;
import com.autonavi.amapauto.protocol.model.client.ShowTrafficModel;
import com.autonavi.amapauto.protocol.model.client.SpecialPoiNaviModel;
import com.autonavi.amapauto.protocol.model.client.SwitchAutoThemeModel;
import com.autonavi.amapauto.protocol.model.client.SwitchAvoidLimitModel;
import com.autonavi.amapauto.protocol.model.client.TSRInfoModel;
import com.autonavi.amapauto.protocol.model.client.TmcSegmentDispatchControlModel;
import com.autonavi.amapauto.protocol.model.client.ViewPoiModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.RegisterActiveDialogueModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.ShareTripByTelNumModel;
import com.autonavi.amapauto.protocol.model.client.extscreen.ExScreenOperaModel;
import com.autonavi.amapauto.protocol.model.client.search.AlongTheWaySearchModel;
import com.autonavi.amapauto.protocol.model.client.search.AroundSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.FrequentPoisModel;
import com.autonavi.amapauto.protocol.model.client.search.HomeCompanyAroundSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.KeyWordSearchModel;
import com.autonavi.amapauto.protocol.model.client.user.AckRequestBindUserModel;
import com.autonavi.amapauto.protocol.model.client.user.CarVehicleInfoModel;
import com.autonavi.amapauto.protocol.model.client.user.FavoriteCurrentPoiModel;
import com.autonavi.amapauto.protocol.model.client.user.FavoriteTypeModel;
import com.autonavi.amapauto.protocol.model.client.user.GetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.client.user.GoToHomeOrCopType;
import com.autonavi.amapauto.protocol.model.client.user.LogoutUserModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestBindUserModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestFavoritePoiModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestHistoryPoiModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestSilentAutoLoginModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestUnionAutoUserModel;
import com.autonavi.amapauto.protocol.model.client.user.SetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.service.ResponseOilVolume;
import com.autonavi.amapauto.utils.ConvertUtil;
import com.autonavi.amapauto.utils.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 在AIDL JSON字符串与协议Action之间转换
 */
public class AidlJsonDataHandler implements DataConverter<String, String> {

    /**
     * Debug recorder, used only in convertToAction when collection is needed for the request
     * author and protocol debugging is open. It is an instance field, so the model class and name
     * set on it carry over from one call to the next. When getModelInfo finds nothing for an id,
     * the recorder keeps whatever an earlier call set.
     */
    private JsonProtocolAssert debugRecorder = new JsonProtocolAssert(false);

    /**
     * Missing keys take the opt* defaults: an empty string for text, false for needResponse, and 0
     * for protocolId and statusCode. A missing or non-object "data" gives null. A protocolId of 0
     * matches no case in convertToAction, so such a message yields no action.
     */
    private ProtocolTagModel parseTagModel(JSONObject jsonObject) {
        ProtocolTagModel tagModel = new ProtocolTagModel();
        tagModel.requestCode = jsonObject.optString("requestCode");
        tagModel.responseCode = jsonObject.optString("responseCode");
        tagModel.needResponse = jsonObject.optBoolean("needResponse");
        // optInt also coerces a numeric string, so a quoted id such as "30402" still becomes
        // 30402; a non-numeric value falls back to 0.
        tagModel.protocolId = jsonObject.optInt("protocolId");
        tagModel.versionName = jsonObject.optString("versionName");
        tagModel.requestAuthor = jsonObject.optString("requestAuthor");
        tagModel.message = jsonObject.optString("message");
        tagModel.messageType = jsonObject.optString("messageType");
        tagModel.statusCode = jsonObject.optInt("statusCode");
        tagModel.data = jsonObject.optJSONObject("data");
        // Read here, but ProtocolTagModel.toString writes no clientRequestAuthor key, so this
        // value never appears in a serialized envelope.
        tagModel.clientRequestAuthor = jsonObject.optString("clientRequestAuthor");
        return tagModel;
    }

    /**
     * convert protocol data to string
     *
     * @param protocolData protocol data
     * @return String value
     */
    public String convertDataToClient(BaseProtocolAction protocolData) {
        // A null action gives a null result, so callers must handle null, as they must for the two
        // other null returns below.
        if (protocolData == null) {
            Logger.d("[NewProtocol] AidlJsonDataHandle", "convertDataToClient protocolData is null");
            return null;
        }
        Logger.d("[NewProtocol] AidlJsonDataHandle", "convertDataToClient actionId:{?} isSuccessed:{?}",
                protocolData.getVersion(), protocolData.succeeded);

        // The request's tag model is reused as the response envelope, so requestObject must hold
        // the ProtocolTagModel that convertToAction attached. The fields below are overwritten
        // in place, and the request's values are gone after this call.
        ProtocolTagModel tagModel = (ProtocolTagModel) protocolData.requestObject;
        // Moves the caller's request code into responseCode so the client can pair the reply with
        // its request; for example, a request carrying requestCode "17" is answered with
        // responseCode "17" and an empty requestCode.
        tagModel.responseCode = tagModel.requestCode;
        tagModel.requestCode = "";
        tagModel.needResponse = false;
        tagModel.messageType = "response";
        tagModel.requestAuthor = AppContextHolder.getInstance().getRequestAuthor();
        // Status 200 is written whatever protocolData.succeeded holds; success or failure reaches
        // the client only through the data payload.
        tagModel.statusCode = 200;
        ALResponeData response = protocolData.getResponse();
        // A response already holding finished JSON is returned as is; the envelope edits above are
        // then not serialized, although the tag model object has still been changed in place.
        if (response != null && response.isNewJsonResult) {
            Logger.d("[NewProtocol] AidlJsonDataHandle", "convertDataToClient ProtocolId={?} isNewJsonResult is true", protocolData.getVersion());
            return response.jsonString;
        }
        // Only actions that implement ProtocolModelProvider get a fresh payload. For any other
        // action, tagModel.data still holds the request's "data" object, so the response echoes
        // the request payload.
        if (protocolData instanceof ProtocolModelProvider) {
            ProtocolBaseModel baseModel = ((ProtocolModelProvider) protocolData).parseToAidlModel();
            if (baseModel == null) {
                Logger.d("[NewProtocol] AidlJsonDataHandle", "convertDataToClient ProtocolId={?} parseToAidlModel is null", protocolData.getVersion());
                return null;
            }
            // The model's protocol id replaces the request's only when it is positive; with 0 or a
            // negative value the reply keeps the id it arrived with.
            if (baseModel.getProtocolID() > 0) {
                tagModel.protocolId = baseModel.getProtocolID();
            }
            // Overwrites the request payload with the model's JSON form, which toString then
            // writes under the "data" key.
            tagModel.data = baseModel.toJsonObject();
        }
        // Serialized through ProtocolTagModel.toString, so null fields such as a null data are
        // left out of the JSON text.
        return tagModel.toString();
    }

    /**
     * parse string to protocol data
     *
     * @param jsonString string value
     * @return protocol data
     */
    @Override
    public BaseProtocolAction convertToAction(String jsonString) {
        // Null or empty input gives no action and logs nothing, unlike a parse failure, which is
        // logged below.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            // Malformed text throws JSONException here and ends in the catch block, so the method
            // returns null before any simulation or dispatch happens.
            JSONObject jsonObject = new JSONObject(jsonString);
            ProtocolTagModel tagModel = parseTagModel(jsonObject);
            int protocolId = tagModel.protocolId;
            JSONObject data = tagModel.data;
            Logger.d("[NewProtocol] AidlJsonDataHandle", "handleProtocolModelData protocolID={?}", protocolId);
            // Read again from the raw object rather than taken from tagModel; both come from the
            // same key, so they hold the same value.
            String requestAuthor = jsonObject.optString("requestAuthor");
            String clientRequestAuthor = jsonObject.optString("clientRequestAuthor");
            // The remote logic decides, per request author, whether this message is copied to the
            // simulation path; either way, parsing into an action continues below.
            INaviMapRemoteLogic naviMapRemoteLogic = SimulateConfig.getInstance().getRemoteLogic();
            if (naviMapRemoteLogic.isNeedCollection(requestAuthor)) {
                Logger.d("[NewProtocol] AidlJsonDataHandle", "[ALSimulate] simulateDataForAidlJson = {?}", jsonString);
                // The recorder assertion and its UI run only when protocol debugging is also open;
                // collection without debugging skips straight to the encoding and send.
                if (ProtocolDebug.isProtocolDebugOpen()) {
                    //创建数据模型对象
                    ModelNameAndClass modelNameAndClass = debugRecorder.getModelInfo(protocolId);
                    // A null lookup means no model is known for this id; the assertion still runs
                    // with whatever class and name the recorder already holds.
                    if (null!=modelNameAndClass){
                        debugRecorder.setModelClass(modelNameAndClass.getModelClass());//当前版本模型对象，为了获取其中的方法，用作匹配调用方法
                        debugRecorder.setModelName(modelNameAndClass.getModelName());
                    }
                    // The protocol id is passed as a string, built by string concatenation, for
                    // example 30402 becomes "30402".
                    debugRecorder.doAssert(jsonString,protocolId+"","202012101229");
                    debugRecorder.showAssertUi();
                }else{
                    Logger.d("[NewProtocol] AidlJsonDataHandle", "[ALSimulate] isProtocolDebugOpen = false");
                }
                try{
                    // Replaces jsonString with its Base64 form, without line breaks, of the UTF-8
                    // bytes. Parsing is already done, so only the send below sees the encoded
                    // text. UTF-8 is a charset every Java platform must support, so the catch
                    // branch would leave the plain text in place.
                    jsonString = Base64.encodeToString(jsonString.getBytes("UTF-8"), Base64.NO_WRAP);
                    Logger.d("[NewProtocol] AidlJsonDataHandle", "[ALSimulate] base64 encode simulateData = {?}", jsonString);
                }catch (UnsupportedEncodingException e){
                    Logger.d("[NewProtocol] AidlJsonDataHandle", e.toString());
                }
                // Sends the encoded message together with the protocol id as a string; the leading
                // constant is passed through unchanged.
                SimulateSender.send(2, jsonString, protocolId+"");
            }else {
                Logger.d("[NewProtocol] AidlJsonDataHandle", "[ALSimulate] simulateDataForAidlJson isNeedCollection == false");
            }

            BaseProtocolAction action = null;
            // Maps each supported protocol id to one action class. For ids that carry a payload,
            // JsonLube builds the model from the "data" object; a JsonLubeParseException lands in
            // the catch block and the whole call returns null.
            switch (protocolId) {
                case 30402: {
                    action = new RoutePlanWithResultAction(JsonLube.fromJson(data, RequestRouteExModel.class));
                    break;
                }
                case 30419: {
                    action = new AvoidJamControlAction(JsonLube.fromJson(data, AvoidJamOperaModel.class));
                    break;
                }
                case 80008:{
                    // Which action answers 80008 depends on the 4.6.0 version gate. Only
                    // MapStateQueryAction receives the payload.
                    if (AutoVersionGate.isVersionAtLeast460()) {
                        action = new MapStateInfoQueryAction();
                    } else {
                        action = new MapStateQueryAction(JsonLube.fromJson(data, ReqMapStateInfoQueryModel.class));
                    }
                    break;
                }
                case 80021: {
                    action = new ArCameraIdResultAction(JsonLube.fromJson(data, RspArCameraIdModel.class));
                    break;
                }
                case 80124: {
                    // Built without a model; like the other no-argument actions below, it can
                    // reach the raw payload only through the requestObject set after the switch.
                    action = new IsNoaFunctionOpenResultAction();
                    break;
                }
                case 30000:
                    action = new MapOperaAction(JsonLube.fromJson(data, MapOperaModel.class));
                    break;
                case 30001:
                    action = new BackToMapAction(JsonLube.fromJson(data, BackToMapModel.class));
                    break;
                case 30002:
                    action = new ShowMyLocationAction(JsonLube.fromJson(data, ShowMyLocationModel.class));
                    break;
                case 30003:
                    action = new TrafficConditionAction(JsonLube.fromJson(data, ShowTrafficModel.class));
                    break;
                case 30004:
                    action = new AddCurPoiInFavoriteAction(JsonLube.fromJson(data, FavoriteCurrentPoiModel.class));
                    break;
                case 30005:
                    action = new RouteInfoAction(JsonLube.fromJson(data, RequestRouteInfoModel.class));
                    break;
                case 30006:
                    action = new NaviMuteAction(JsonLube.fromJson(data, SetNaviMuteModel.class));
                    break;
                case 30008:
                    action = new GetNaviMuteAction(JsonLube.fromJson(data, GetNaviMuteModel.class));
                    break;
                case 30009:
                    action = new ActiveDialogueAction(JsonLube.fromJson(data, RegisterActiveDialogueModel.class));
                    break;
                case 30010:
                    action = new GoToHomeOrCopTypeAction(JsonLube.fromJson(data, GoToHomeOrCopType.class));
                    break;
                case 30011:
                    action = new SetReportNaviAction(JsonLube.fromJson(data, ReportNaviModel.class));
                    break;
                case 30012:
                    action = new PoiLabelAction(JsonLube.fromJson(data, ViewPoiModel.class));
                    break;
                case 30013:
                    action = new FrequentPoisSearchAction(JsonLube.fromJson(data, FrequentPoisModel.class));
                    break;
                case 30015:
                    action = new SwitchAutoThemeAction(JsonLube.fromJson(data, SwitchAutoThemeModel.class));
                    break;
                case 30016:
                    action = new CruisePlayTypeAction(JsonLube.fromJson(data, CruisePlayTypeModel.class));
                    break;
                // Two ids share one handler and one model class, so both are parsed and handled
                // the same way; only the version stored by setVersion tells them apart.
                case 30300:
                case 30303:
                    action = new KeywordSearchAction(JsonLube.fromJson(data, KeyWordSearchModel.class));
                    break;
                case 30301:
                    action = new AroundSearchAction(JsonLube.fromJson(data, AroundSearchModel.class));
                    break;
                case 30302:
                    action = new AlongWaySearchAction(JsonLube.fromJson(data, AlongTheWaySearchModel.class));
                    break;
                // The same action class as id 30301, but built from a different model class, so
                // the two ids differ in the payload fields they read.
                case 30304:
                    action = new AroundSearchAction(JsonLube.fromJson(data, HomeCompanyAroundSearchModel.class));
                    break;
                case 30305:
                    action = new HistoryDestinationAction(JsonLube.fromJson(data, RequestHistoryPoiModel.class));
                    break;
                case 30306:
                    action = new PageJumpAction(JsonLube.fromJson(data, PageJumpModel.class));
                    break;
                case 30400:
                    action = new HomeOrCompanyNaviAction(JsonLube.fromJson(data, SpecialPoiNaviModel.class));
                    break;
                case 30404:
                    action = new SelectRouteAction(JsonLube.fromJson(data, SelectRouteModel.class));
                    break;
                case 30405:
                    action = new NaviRoutePreferAction(JsonLube.fromJson(data, NaviRoutePreferModel.class));
                    break;
                case 30406:
                    action = new NaviOperaAction(JsonLube.fromJson(data, NaviOperaModel.class));
                    break;
                case 30407:
                    action = new GuideInfoRequestAction(JsonLube.fromJson(data, RequestGuideInfoModel.class));
                    break;
                case 30408:
                    action = new LocationTrafficInfoAction(JsonLube.fromJson(data, RequestFrontTrafficRadioModel.class));
                    break;
                case 30409:
                    action = new NaviViaModifyAction(JsonLube.fromJson(data, ModifyNaviViaModel.class));
                    break;
                case 30410:
                    action = new NaviExitInfoAction(JsonLube.fromJson(data, RequestHighwayExitModel.class));
                    break;
                case 30411:
                    action = new ShareTripByTelNumAction(JsonLube.fromJson(data, ShareTripByTelNumModel.class));
                    break;
                case 30413:
                    action = new TsrInfoAction(JsonLube.fromJson(data, TSRInfoModel.class));
                    break;
                case 30417:
                    action = new ParkingSelectAction(JsonLube.fromJson(data, ParkOperaModel.class));
                    break;
                case 30420:
                    action = new OilLowRemindOperaAction(JsonLube.fromJson(data, OilLowRemindOperaModel.class));
                    break;
                case 30423:
                    action = new EnduranceChooseAction(JsonLube.fromJson(data, ContinueNaviOperaModel.class));
                    break;
                case 30427:
                    action = new SwitchAvoidLimitAction(JsonLube.fromJson(data, SwitchAvoidLimitModel.class));
                    break;
                case 30431:
                    action = new SetWipeStateAction(JsonLube.fromJson(data, SetWipeStateModel.class));
                    break;
                case 30432:
                    action = new SetNaviTypeAction(JsonLube.fromJson(data, SetNaviTypeModel.class));
                    break;
                case 30434:
                    action = new CameraStatusNotifyAction(JsonLube.fromJson(data, CameraStatusNotifyModel.class));
                    break;
                case 30436:
                    action = new TmcSegmentDispatchControlAction(JsonLube.fromJson(data, TmcSegmentDispatchControlModel.class));
                    break;
                case 30500:
                    action = new BindUserAction(JsonLube.fromJson(data, RequestBindUserModel.class));
                    break;
                case 30502:
                    action = new CarBindAction(JsonLube.fromJson(data, AckRequestBindUserModel.class));
                    break;
                case 30504:
                    action = new LoginOutAction(JsonLube.fromJson(data, LogoutUserModel.class));
                    break;
                case 30507:
                    action = new HomeOrCopInfoAction(JsonLube.fromJson(data, FavoriteTypeModel.class));
                    break;
                case 30509:
                    action = new FavoritePoiAction(JsonLube.fromJson(data, RequestFavoritePoiModel.class));
                    break;
                case 30511:
                    action = new RequestUnionAutoAction(JsonLube.fromJson(data, RequestUnionAutoUserModel.class));
                    break;
                case 30515:
                    action = new RequestSilentAutoLoginAction(JsonLube.fromJson(data, RequestSilentAutoLoginModel.class));
                    break;
                case 30601:
                    action = new OilStatusAction(JsonLube.fromJson(data, ResponseOilVolume.class));
                    break;
                case 30604:
                    action = new VehicleInfoAction(JsonLube.fromJson(data, CarVehicleInfoModel.class));
                    break;
                case 30607:
                    action = new ReceiveCarHWStatusAction(JsonLube.fromJson(data, ResponseCarHWStatusModel.class));
                    break;
                case 30800:
                    action = new ExScreenOperaAction(JsonLube.fromJson(data, ExScreenOperaModel.class));
                    break;
                case 30901:
                    action = new SetSystemFontAction(JsonLube.fromJson(data, SetSystemFontModel.class));
                    break;
                case 80013:
                    action = new VolumeNotifyAction(JsonLube.fromJson(data, RspVolumeNotifyToAutoModel.class));
                    break;
                // From here on, most ids build their action with no argument, and JsonLube never
                // parses their "data" here. The exceptions are 80081, 80085 and 80115, which still
                // receive a parsed model.
                case 80011:
                    action = new IsARNaviEnableNotifyAction();
                    break;
                case 80023:
                    action = new SearchResultOperateAction();
                    break;
                case 80024:
                    action = new DayNightModeAction();
                    break;
                case 80025:
                    action = new DayNightModeQueryAction();
                    break;
                case 80026:
                    action = new QueryLastMapStatusAction();
                    break;
                case 80030:
                    action = new GetAreaInfoAction();
                    break;
                case 80035:
                    action = new AdditionalPowerUsageAction();
                    break;
                case 80036:
                    action = new DriveModeAction();
                    break;
                case 80037:
                    action = new ChargingStateAction();
                    break;
                case 80038:
                    action = new PowerInfoAction();
                    break;
                case 80040:
                    action = new VehicleStateAction();
                    break;
                case 80042:
                    action = new FactoryDataClearAction();
                    break;
                case 80043:
                    action = new FactoryResetAction();
                    break;
                case 80044:
                    action = new LaunchAutoAction();
                    break;
                case 80045:
                    action = new ExitAppAction();
                    break;
                case 80046:
                    action = new GoBackgroundAction();
                    break;
                case 80047:
                    action = new OpenFavoriteAction();
                    break;
                case 80048:
                    action = new MapMoveEightDirectionAction();
                    break;
                case 80051:
                    action = new FleetIMOperationAction();
                    break;
                case 80059:
                    action = new ControlCommuteTipShowOrNotAction();
                    break;
                case 80060:
                    action = new ControlContinueNaviTipShowOrNotAction();
                    break;
                case 80067:
                    action = new ActivateStatusAction();
                    break;
                case 80069:
                    action = new TrafficEventsReportAction();
                    break;
                case 80072:
                    action = new FavoriteInfoAction();
                    break;
                case 80073:
                    action = new FatigueDrivingAction();
                    break;
                case 80074:
                    action = new HudEnableAction();
                    break;
                case 80075:
                    action = new SpeedLimitISLAction();
                    break;
                case 80076:
                    action = new NaviPreviewAction();
                    break;
                case 80077:
                    action = new AutoBackNaviAction();
                    break;
                case 80078:
                    action = new EndNavigationAction();
                    break;
                case 80079:
                    action = new SoftwareInfoQueryAction();
                    break;
                case 80081:
                    action = new PageControlAction(JsonLube.fromJson(data, ReqNoticeOperateModel.class));
                    break;
                case 80082:
                    action = new PlaySoundAction();
                    break;
                case 80083:
                    action = new RepeatBroadcastAction();
                    break;
                case 80084:
                    action = new PhotoResultAction();
                    break;
                case 80085:
                    action = new SetVoiceAction(JsonLube.fromJson(data, ReqSettingBroadcastRolesModel.class));
                    break;
                case 80087:
                    action = new VoiceControlAction();
                    break;
                case 80088:
                    action = new AccOnAction();
                    break;
                case 80089:
                    action = new Send2CarControlAction();
                    break;
                case 80090:
                    action = new MoveMapAction();
                    break;
                case 80097:
                    action = new TrafficRestrictQueryAction();
                    break;
                case 80099:
                    action = new GuideInfoOutputAction();
                    break;
                case 80101:
                    action = new ScreenCrossControlAction();
                    break;
                case 80102:
                    action = new ScreenCrossTypeAction();
                    break;
                case 80104:
                    action = new CarPlateAction();
                    break;
                case 80107:
                    action = new SideRoadSwitchAction();
                    break;
                case 80110:
                    action = new ExternalScreenMapAction();
                    break;
                case 80111:
                    action = new ExternalScreenControlAction();
                    break;
                case 80113:
                    action = new LocationConvertAction();
                    break;
                case 80114:
                    action = new QueryBackStageCruiseSwitchAction();
                    break;
                case 80115:
                    action = new NetworkPositionSwitchAction(JsonLube.fromJson(data, ReqNetworkPositionSwitchModel.class));
                    break;
                case 80123:
                    action = new ArNavigationLDWInfoAction();
                    break;
                case 80127:
                    action = new ChooseHomeCompanyAction();
                    break;
                case 80128:
                    action = new CommutingStatusAction();
                    break;
                case 80129:
                    action = new PathConfigInfoAction();
                    break;
                case 80131:
                    action = new AutoUpdateRollBackAction();
                    break;
                // Any id not listed, including the 0 produced by a missing protocolId, leaves
                // action null.
                default:
                    break;
            }
            // An unknown id returns null quietly; nothing is logged and no envelope is kept.
            if (action == null) {
                return action;
            }
            // Attaching the envelope is what lets convertDataToClient reuse it as the response; it
            // must happen before the action is returned on any path below.
            action.requestObject = tagModel;
            // Stores the protocol id on the action; convertDataToClient reads it back through
            // getVersion for its log lines.
            action.setVersion(protocolId);
            // Outside the test mode, checked through either flag, the action is returned without a
            // sequence id.
            if (!(AppFlags.galTest || AppFlags.isGalTestEnabled())) {
                return action;
            }
            // The request code travels as a string and is turned into an int here; for example,
            // "42" gives 42, and the fallback argument is 0.
            int requestCode = ConvertUtil.parseInt(tagModel.requestCode, 0);
            Logger.d("[NewProtocol] AidlJsonDataHandle", "galtest protocolId:{?} requestCode:{?}", protocolId,
                    requestCode);
            // A request code that comes out as 0 leaves the sequence id unset, so 0 never becomes
            // a sequence id.
            if (requestCode == 0) {
                return action;
            }
            // In test mode, the client's request code becomes the action's sequence id, for
            // example 42 for requestCode "42".
            action.setSequenceId(requestCode);
            return action;
        } catch (JSONException | JsonLubeParseException e) {
            Logger.e("[NewProtocol] AidlJsonDataHandle", e.getMessage(), e);
        }
        // Reached only after a caught exception; every successful path returns inside the try
        // block.
        return null;
    }

    /**
     * Envelope around every protocol message, holding the routing fields plus the JSON payload.
     * One instance is parsed from a request, attached to its action, and later rewritten in place
     * into the response. A separate instance can also be prepared as a dispatch message.
     */
    public static class ProtocolTagModel {
        /**
         * 请求码
         **/
        public String requestCode;
        /**
         * 返回码
         */
        public String responseCode;
        /**
         * 是否需要Response
         */
        public boolean needResponse;
        /**
         * 协议Id
         **/
        public int protocolId;
        /**
         * 协议版本号
         **/
        public String versionName;
        /**
         * 请求来源
         **/
        public String requestAuthor;
        /**
         * 提示
         **/
        public String message;
        /**
         * request:请求，response:回应
         **/
        public String messageType;
        /**
         * 状态码
         **/
        public int statusCode;
        /**
         * Protocol payload; null when the message had no "data" object. toString then leaves the
         * key out, since a put with a null value removes the mapping.
         */
        public JSONObject data;
        /**
         * Filled only by the parent class's parseTagModel; parseJsonToTagModel leaves it null, and
         * toString does not write it.
         */
        public String clientRequestAuthor;

        /**
         * 填充分发消息所需的字段
         *
         * @return this model
         */
        public ProtocolTagModel prepareForDispatch() {
            // Changes this instance in place and returns it, so calls can be chained. requestCode,
            // responseCode, protocolId, message and data are left untouched, so the caller sets
            // them either before or after this call.
            needResponse = false;
            // The author comes from the shared application context, the same source
            // convertDataToClient uses for responses.
            requestAuthor = AppContextHolder.getInstance().getRequestAuthor();
            messageType = "dispatch";
            statusCode = 200;
            // A fixed string literal, written whatever versionName the instance held before.
            versionName = "4.0.0.20200410";
            return this;
        }

        /**
         * parse json string to tag model
         *
         * @param jsonString json string
         * @return data model
         */
        public static ProtocolTagModel parseJsonToTagModel(String jsonString) {
            // Null or empty input gives null, with a log line asking the caller to check the
            // input.
            if (TextUtils.isEmpty(jsonString)) {
                Logger.d("[NewProtocol] AidlJsonDataHandle", "[parseJsonToTagModel]jsonString empty,please check!");
                return null;
            }
            // The model is created before parsing. If the text is not valid JSON, the caller gets
            // this blank instance back, with null strings, false and 0 and no data, rather than
            // null. So null means empty input, not bad input.
            ProtocolTagModel tagModel = null;
            try {
                tagModel = new ProtocolTagModel();
                JSONObject jsonObject = new JSONObject(jsonString);
                tagModel.requestCode = jsonObject.optString("requestCode");
                tagModel.responseCode = jsonObject.optString("responseCode");
                tagModel.needResponse = jsonObject.optBoolean("needResponse");
                tagModel.protocolId = jsonObject.optInt("protocolId");
                tagModel.versionName = jsonObject.optString("versionName");
                tagModel.requestAuthor = jsonObject.optString("requestAuthor");
                tagModel.message = jsonObject.optString("message");
                tagModel.messageType = jsonObject.optString("messageType");
                tagModel.statusCode = jsonObject.optInt("statusCode");
                // Unlike parseTagModel, this reads no clientRequestAuthor, so models parsed here
                // never carry that field.
                tagModel.data = jsonObject.optJSONObject("data");
            } catch (JSONException e) {
                Logger.e("[NewProtocol] AidlJsonDataHandle", "parseJsonToTagModel ex", e);
                // A parse failure here is also passed to the exception reporter, while
                // convertToAction only logs its parse failures.
                ExceptionReporter.report(e);
            }
            return tagModel;
        }

        /**
         * Writes the ten envelope fields, but not clientRequestAuthor, into a new JSONObject. Any
         * field that is null, such as data or an unset requestCode, is left out of the text, since
         * a put with a null value removes the mapping.
         */
        @Override
        public String toString() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", requestCode);
                jsonObject.put("responseCode", responseCode);
                jsonObject.put("needResponse", needResponse);
                jsonObject.put("protocolId", protocolId);
                jsonObject.put("versionName", versionName);
                jsonObject.put("requestAuthor", requestAuthor);
                jsonObject.put("message", message);
                jsonObject.put("messageType", messageType);
                jsonObject.put("statusCode", statusCode);
                // Stored as a nested object rather than as an escaped string, so the client sees
                // "data" as a JSON object.
                jsonObject.put("data", data);
            } catch (JSONException e) {
                Log.e("AidlJsonModel", e.getMessage(), e);
            }
            // If a put were to throw, the keys written before it would still be returned, rather
            // than an empty string or null.
            return jsonObject.toString();
        }

    }
}
