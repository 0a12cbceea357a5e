/*
 * Converts protocol models received over AIDL into action objects, and later fills the outgoing
 * model built from such an action with the request's routing details. convertToAction reads the
 * protocol ID from the incoming base model. It logs the model's JSON and, for senders chosen by
 * the simulation config, Base64-encodes and forwards it, running protocol assertions when protocol
 * debug is open. It then picks an action class by ID and attaches an ExtraData with the callback
 * ID, package name, var1 and time stamp, storing the ID as the action's version.
 * convertDataToClient reads those back, so it depends on convertToAction having built the action
 * first.
 */
package unnamed;

import android.util.Base64;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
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
import com.autonavi.amapauto.protocol.model.client.ReqAccONNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqActivateStatusModel;
import com.autonavi.amapauto.protocol.model.client.ReqAdditionalEnergyNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqArNavigationLDWInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqAutoUpdateRollBackModel;
import com.autonavi.amapauto.protocol.model.client.ReqCarChargeStateNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqCarPlateInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqChooseHomeAndCompanyInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqClearHistoryOperationRecordModel;
import com.autonavi.amapauto.protocol.model.client.ReqCommutingStatusModel;
import com.autonavi.amapauto.protocol.model.client.ReqControlCommuteTipShowOrNotModel;
import com.autonavi.amapauto.protocol.model.client.ReqControlContinueNaviTipShowOrNotModel;
import com.autonavi.amapauto.protocol.model.client.ReqCoordinateTransformInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqDrivingModeChangeNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqEndNavigationModel;
import com.autonavi.amapauto.protocol.model.client.ReqEnterAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqExitAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqExternalScreenActionModel;
import com.autonavi.amapauto.protocol.model.client.ReqFatigueDrivingBroadcastModel;
import com.autonavi.amapauto.protocol.model.client.ReqFleetIMOperationModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetAreaInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGuideInfoOutputModel;
import com.autonavi.amapauto.protocol.model.client.ReqHUDnavigationModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapMoveofEightDirectionModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapStateInfoQueryModel;
import com.autonavi.amapauto.protocol.model.client.ReqMinimizeAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqMoveMapModel;
import com.autonavi.amapauto.protocol.model.client.ReqNetworkPositionSwitchModel;
import com.autonavi.amapauto.protocol.model.client.ReqNoticeOperateModel;
import com.autonavi.amapauto.protocol.model.client.ReqPathConfigInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqQueryBackStageCuriseSwitchStateModel;
import com.autonavi.amapauto.protocol.model.client.ReqQueryDayNightModeModel;
import com.autonavi.amapauto.protocol.model.client.ReqQueryLastMapStatusModel;
import com.autonavi.amapauto.protocol.model.client.ReqQuerySavesModel;
import com.autonavi.amapauto.protocol.model.client.ReqRepeatBroadcastModel;
import com.autonavi.amapauto.protocol.model.client.ReqRestoreDefaultSettingsModel;
import com.autonavi.amapauto.protocol.model.client.ReqRouteOverviewModel;
import com.autonavi.amapauto.protocol.model.client.ReqSearchResultOperateModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenJVSwitchModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenMapParmModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenTypeModel;
import com.autonavi.amapauto.protocol.model.client.ReqSettingBroadcastRolesModel;
import com.autonavi.amapauto.protocol.model.client.ReqSettingDayNightModeModel;
import com.autonavi.amapauto.protocol.model.client.ReqSoftwareInfoQueryModel;
import com.autonavi.amapauto.protocol.model.client.ReqSwitchMainAndAuxiliaryRoadModel;
import com.autonavi.amapauto.protocol.model.client.ReqTTStextforAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqTrafficEventsReportModel;
import com.autonavi.amapauto.protocol.model.client.ReqTrafficRestrictQueryModel;
import com.autonavi.amapauto.protocol.model.client.ReqWhetherBackOverviewStatusModel;
import com.autonavi.amapauto.protocol.model.client.RequestFrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.client.RequestGuideInfoModel;
import com.autonavi.amapauto.protocol.model.client.RequestHighwayExitModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteInfoModel;
import com.autonavi.amapauto.protocol.model.client.ResponseCarHWStatusModel;
import com.autonavi.amapauto.protocol.model.client.RspArCameraIdModel;
import com.autonavi.amapauto.protocol.model.client.RspCarEnergyInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspIsARNaviEnableNotifyModel;
import com.autonavi.amapauto.protocol.model.client.RspIsNOAFunctionOpenModel;
import com.autonavi.amapauto.protocol.model.client.RspNotifyVehicleStateModel;
import com.autonavi.amapauto.protocol.model.client.RspPhotoModel;
import com.autonavi.amapauto.protocol.model.client.RspSend2carInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspSpeedLimitSwitchStateNotifyModel;
import com.autonavi.amapauto.protocol.model.client.RspVoiceAssistantControlModel;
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
import com.autonavi.amapauto.protocol.model.client.common.ProtocolVersionModel;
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
import com.autonavi.amapauto.protocol.model.client.user.ReqOpenSavesModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestBindUserModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestFavoritePoiModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestHistoryPoiModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestSilentAutoLoginModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestUnionAutoUserModel;
import com.autonavi.amapauto.protocol.model.client.user.SetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.service.ResponseOilVolume;
import com.autonavi.amapauto.utils.Logger;

import java.io.UnsupportedEncodingException;

/**
 * One handle owns one assertion collector, so every debug-mode assertion made through the same
 * instance reuses that collector and the model class and name last set on it. Nothing else is kept
 * between calls, so the two conversion methods share state only through the fields they write onto
 * each action.
 */
public class AidlModelDataHandle implements DataConverter<ProtocolModel, ProtocolBaseModel> {
    private static final String LOG_TAG = "[Protocol] AidlModelDataHandle";
    // 协议断言收集器
    private ModelProtocolAssert collector = new ModelProtocolAssert(false);

    /**
     * Does no setup of its own; the collector is created by its field initializer each time a
     * handle is constructed.
     */
    public AidlModelDataHandle() {
    }

    /**
     * Fills the model held by a ProtocolModelProvider with the routing data that convertToAction stored
     * on the action. Returns null for a null action, for an action that is not a ProtocolModelProvider,
     * and for an action without a model.
     */
    public ProtocolBaseModel convertDataToClient(BaseProtocolAction action) {
        // A null action gives null at once, before anything is logged and before any model is
        // built.
        if (action == null) {
            return null;
        } else {
            // The actionId shown in this log is the action's version, which convertToAction set to
            // the protocol ID. The succeeded field is printed as it stands on the action.
            Logger.d(LOG_TAG, "AidlModelConnection convertDataToClient actionId:{?} isSuccessed:{?}", action.getVersion(), action.succeeded);
            ProtocolBaseModel protocolModel = null;
            if (action instanceof ProtocolModelProvider) {
                // The provider builds the outgoing model itself. A null result is handed back
                // unchanged by the check below, with no routing fields copied and no error logged.
                protocolModel = ((ProtocolModelProvider) action).parseToAidlModel();
            }

            // A null here also covers actions that are not ProtocolModelProvider, so only ProtocolModelProvider
            // instances ever produce a model.
            if (protocolModel == null) {
                return protocolModel;
            } else {
                try {
                    // The cast expects the ExtraData that convertToAction stored. A requestObject
                    // of any other type throws ClassCastException here. A null requestObject
                    // throws NullPointerException at the first field read, after the protocol ID
                    // may already have been set. Both cases end in the catch below.
                    AidlModelDataHandle.ExtraData extraData = (AidlModelDataHandle.ExtraData) action.requestObject;
                    // The action's version carries the protocol ID, stored there by setVersion in
                    // convertToAction. A model whose own ID is zero or negative takes it from
                    // the action, while a positive ID already on the model always wins.
                    if (protocolModel.getProtocolID() <= 0) {
                        protocolModel.setProtocolID(action.getVersion());
                    }

                    // Copies the four routing fields captured at request time onto the outgoing
                    // model. For example, a request with callback ID 7 from package p produces a
                    // model that leaves here carrying callback ID 7 and package p. The tag field
                    // of ExtraData is not copied.
                    protocolModel.setCallbackId(extraData.callbackId);
                    protocolModel.setPackageName(extraData.packageName);
                    protocolModel.setVar1(extraData.var1);
                    protocolModel.setTimeStamp(extraData.timeStamp);
                } catch (Exception e) {
                    // Failures are only logged and never rethrown. The model is still returned,
                    // possibly with its protocol ID set but with none or only some of the routing
                    // fields filled in.
                    Logger.e(LOG_TAG, e.getMessage(), e);
                }

                // This is the same instance that parseToAidlModel returned, whether or not the
                // copy above completed.
                return protocolModel;
            }
        }
    }

    @Override
    public BaseProtocolAction convertToAction(ProtocolModel data) {
        // Null input returns null with no logging, no simulation send and no action.
        if (data == null) {
            return null;
        } else {
            BaseProtocolAction result = null;
            ProtocolBaseModel model = data.getBaseModel();
            // -1 is used when the base model is null. No case below matches it, so such input
            // reaches default and returns null without any routing data being read.
            int protocolID = -1;
            if (model != null) {
                protocolID = model.getProtocolID();
                // The package name reported by the model is the key the simulation config uses to
                // decide whether this request is collected.
                String sender = model.getPackageName();
                // The JSON text is built for every non-null model, even when collection is off,
                // because the debug log on the next line prints it as well.
                String simulateDataForAidlModel = model.toJsonObject().toString();
                Logger.d(LOG_TAG, "AidlModelConnection#handleProtocolModelData#protocolID={?}#{?}#{?}", protocolID, model.getClass().getName(), simulateDataForAidlModel);
                // Collect the model's JSON for protocol simulation when the sender is enabled for it
                if (SimulateConfig.getInstance().getRemoteLogic().isNeedCollection(sender)) {
                    Logger.d(LOG_TAG, "[ALSimulate] simulateDataForAidlModel = {?}", simulateDataForAidlModel);
                    String encodedSimulateData;
                    // Assertions run only when protocol debug is open. The Base64 step and the
                    // send below run for every collected sender whether or not debug is open.
                    if (ProtocolDebug.isProtocolDebugOpen()) {
                        // Looks up the expected model name and class for this ID. When the lookup
                        // returns null, neither setter is called, so the collector is not updated
                        // for this ID before doAssert runs.
                        ModelNameAndClass aidlDataNameAndClass = this.collector.getModelInfo(protocolID);
                        if (aidlDataNameAndClass != null) {
                            this.collector.setModelClass(aidlDataNameAndClass.getModelClass());
                            this.collector.setModelName(aidlDataNameAndClass.getModelName());
                        }

                        // The protocol ID is passed as a decimal string, so 30005 becomes "30005",
                        // in the same form that the send below uses.
                        this.collector.doAssert(simulateDataForAidlModel, protocolID + "", "202012101229");
                        // The assertion UI is shown right after each assertion call, inside the
                        // same debug-only branch.
                        this.collector.showAssertUi();
                    } else {
                        Logger.d(LOG_TAG, "[ALSimulate] isProtocolDebugOpen = false");
                    }

                    try {
                        // Flag 2 is Base64.NO_WRAP, so the encoded text is a single line with no
                        // line breaks. The JSON is encoded from its UTF-8 bytes.
                        encodedSimulateData = Base64.encodeToString(simulateDataForAidlModel.getBytes("UTF-8"), 2);
                        Logger.d(LOG_TAG, "[ALSimulate] base64 encode simulateData = {?}", encodedSimulateData);
                    } catch (UnsupportedEncodingException e) {
                        Logger.d(LOG_TAG, e.toString());
                        // The Java platform requires UTF-8 support, so this branch is not expected
                        // to run. If it does, the plain JSON text is sent instead of Base64, and
                        // the receiver gets unencoded data.
                        encodedSimulateData = simulateDataForAidlModel;
                    }

                    // The send happens before the switch, so a collected model is forwarded even
                    // when its ID matches no action and the method then returns null.
                    SimulateSender.send(1, encodedSimulateData, protocolID + "");
                } else {
                    Logger.d(LOG_TAG, "[ALSimulate] simulateDataForAidlModel isNeedCollection == false");
                }
            }

            // Each case casts the base model to the model type tied to that ID and wraps it in a
            // new action. A model whose runtime class does not match its ID throws
            // ClassCastException, which this method does not catch. Unlisted IDs, including gaps
            // such as 30007 and 30014, fall to default.
            switch (protocolID) {
                case 30000:
                    result = new MapOperaAction((MapOperaModel) model);
                    break;
                case 30001:
                    result = new BackToMapAction((BackToMapModel) model);
                    break;
                case 30002:
                    result = new ShowMyLocationAction((ShowMyLocationModel) model);
                    break;
                case 30003:
                    result = new TrafficConditionAction((ShowTrafficModel) model);
                    break;
                case 30004:
                    result = new AddCurPoiInFavoriteAction((FavoriteCurrentPoiModel) model);
                    break;
                case 30005:
                    result = new RouteInfoAction((RequestRouteInfoModel) model);
                    break;
                case 30006:
                    result = new NaviMuteAction((SetNaviMuteModel) model);
                    break;
                case 30008:
                    result = new GetNaviMuteAction((GetNaviMuteModel) model);
                    break;
                case 30009:
                    result = new ActiveDialogueAction((RegisterActiveDialogueModel) model);
                    break;
                case 30010:
                    result = new GoToHomeOrCopTypeAction((GoToHomeOrCopType) model);
                    break;
                case 30011:
                    result = new SetReportNaviAction((ReportNaviModel) model);
                    break;
                case 30012:
                    result = new PoiLabelAction((ViewPoiModel) model);
                    break;
                case 30013:
                    result = new FrequentPoisSearchAction((FrequentPoisModel) model);
                    break;
                case 30015:
                    result = new SwitchAutoThemeAction((SwitchAutoThemeModel) model);
                    break;
                case 30016:
                    result = new CruisePlayTypeAction((CruisePlayTypeModel) model);
                    break;
                // Two IDs share one action here: both 30300 and 30303 expect a KeyWordSearchModel
                // and build a KeywordSearchAction from it.
                case 30300:
                case 30303:
                    result = new KeywordSearchAction((KeyWordSearchModel) model);
                    break;
                case 30301:
                    result = new AroundSearchAction((AroundSearchModel) model);
                    break;
                case 30302:
                    result = new AlongWaySearchAction((AlongTheWaySearchModel) model);
                    break;
                // AroundSearchAction is also built for 30304, but from a
                // HomeCompanyAroundSearchModel rather than the AroundSearchModel that 30301 uses.
                case 30304:
                    result = new AroundSearchAction((HomeCompanyAroundSearchModel) model);
                    break;
                case 30305:
                    result = new HistoryDestinationAction((RequestHistoryPoiModel) model);
                    break;
                case 30306:
                    result = new PageJumpAction((PageJumpModel) model);
                    break;
                case 30400:
                    result = new HomeOrCompanyNaviAction((SpecialPoiNaviModel) model);
                    break;
                case 30402:
                    result = new RoutePlanWithResultAction((RequestRouteExModel) model);
                    break;
                case 30404:
                    result = new SelectRouteAction((SelectRouteModel) model);
                    break;
                case 30405:
                    result = new NaviRoutePreferAction((NaviRoutePreferModel) model);
                    break;
                case 30406:
                    result = new NaviOperaAction((NaviOperaModel) model);
                    break;
                case 30407:
                    result = new GuideInfoRequestAction((RequestGuideInfoModel) model);
                    break;
                case 30408:
                    result = new LocationTrafficInfoAction((RequestFrontTrafficRadioModel) model);
                    break;
                case 30409:
                    result = new NaviViaModifyAction((ModifyNaviViaModel) model);
                    break;
                case 30410:
                    result = new NaviExitInfoAction((RequestHighwayExitModel) model);
                    break;
                case 30411:
                    result = new ShareTripByTelNumAction((ShareTripByTelNumModel) model);
                    break;
                case 30413:
                    result = new TsrInfoAction((TSRInfoModel) model);
                    break;
                case 30417:
                    result = new ParkingSelectAction((ParkOperaModel) model);
                    break;
                case 30419:
                    result = new AvoidJamControlAction((AvoidJamOperaModel) model);
                    break;
                case 30420:
                    result = new OilLowRemindOperaAction((OilLowRemindOperaModel) model);
                    break;
                case 30423:
                    result = new EnduranceChooseAction((ContinueNaviOperaModel) model);
                    break;
                case 30427:
                    result = new SwitchAvoidLimitAction((SwitchAvoidLimitModel) model);
                    break;
                case 30431:
                    result = new SetWipeStateAction((SetWipeStateModel) model);
                    break;
                case 30432:
                    result = new SetNaviTypeAction((SetNaviTypeModel) model);
                    break;
                case 30434:
                    result = new CameraStatusNotifyAction((CameraStatusNotifyModel) model);
                    break;
                case 30436:
                    result = new TmcSegmentDispatchControlAction((TmcSegmentDispatchControlModel) model);
                    break;
                case 30500:
                    result = new BindUserAction((RequestBindUserModel) model);
                    break;
                case 30502:
                    result = new CarBindAction((AckRequestBindUserModel) model);
                    break;
                case 30504:
                    result = new LoginOutAction((LogoutUserModel) model);
                    break;
                case 30507:
                    result = new HomeOrCopInfoAction((FavoriteTypeModel) model);
                    break;
                case 30509:
                    result = new FavoritePoiAction((RequestFavoritePoiModel) model);
                    break;
                case 30511:
                    result = new RequestUnionAutoAction((RequestUnionAutoUserModel) model);
                    break;
                case 30515:
                    result = new RequestSilentAutoLoginAction((RequestSilentAutoLoginModel) model);
                    break;
                // This is the one case whose model type comes from the service model package
                // rather than one of the client model packages.
                case 30601:
                    result = new OilStatusAction((ResponseOilVolume) model);
                    break;
                case 30604:
                    result = new VehicleInfoAction((CarVehicleInfoModel) model);
                    break;
                case 30607:
                    result = new ReceiveCarHWStatusAction((ResponseCarHWStatusModel) model);
                    break;
                case 30800:
                    result = new ExScreenOperaAction((ExScreenOperaModel) model);
                    break;
                case 30901:
                    result = new SetSystemFontAction((SetSystemFontModel) model);
                    break;
                // This is the only case where the chosen action depends on runtime state rather
                // than on the ID alone. The same ReqMapStateInfoQueryModel goes to
                // MapStateInfoQueryAction when AutoVersionGate.isVersionAtLeast460() returns true,
                // and to MapStateQueryAction otherwise.
                case 80008: {
                    ReqMapStateInfoQueryModel reqMapStateInfoQueryModel = (ReqMapStateInfoQueryModel) model;
                    if (AutoVersionGate.isVersionAtLeast460()) result = new MapStateInfoQueryAction(reqMapStateInfoQueryModel);
                    else result = new MapStateQueryAction(reqMapStateInfoQueryModel);
                    break;
                }
                case 80011:
                    result = new IsARNaviEnableNotifyAction((RspIsARNaviEnableNotifyModel) model);
                    break;
                case 80013:
                    result = new VolumeNotifyAction((RspVolumeNotifyToAutoModel) model);
                    break;
                case 80021:
                    result = new ArCameraIdResultAction((RspArCameraIdModel) model);
                    break;
                case 80023:
                    result = new SearchResultOperateAction((ReqSearchResultOperateModel) model);
                    break;
                case 80024:
                    result = new DayNightModeAction((ReqSettingDayNightModeModel) model);
                    break;
                case 80025:
                    result = new DayNightModeQueryAction((ReqQueryDayNightModeModel) model);
                    break;
                case 80026:
                    result = new QueryLastMapStatusAction((ReqQueryLastMapStatusModel) model);
                    break;
                case 80030:
                    result = new GetAreaInfoAction((ReqGetAreaInfoModel) model);
                    break;
                case 80035:
                    result = new AdditionalPowerUsageAction((ReqAdditionalEnergyNotifyModel) model);
                    break;
                case 80036:
                    result = new DriveModeAction((ReqDrivingModeChangeNotifyModel) model);
                    break;
                case 80037:
                    result = new ChargingStateAction((ReqCarChargeStateNotifyModel) model);
                    break;
                case 80038:
                    result = new PowerInfoAction((RspCarEnergyInfoModel) model);
                    break;
                case 80040:
                    result = new VehicleStateAction((RspNotifyVehicleStateModel) model);
                    break;
                case 80042:
                    result = new FactoryDataClearAction((ReqClearHistoryOperationRecordModel) model);
                    break;
                case 80043:
                    result = new FactoryResetAction((ReqRestoreDefaultSettingsModel) model);
                    break;
                case 80044:
                    result = new LaunchAutoAction((ReqEnterAutoModel) model);
                    break;
                case 80045:
                    result = new ExitAppAction((ReqExitAutoModel) model);
                    break;
                case 80046:
                    result = new GoBackgroundAction((ReqMinimizeAutoModel) model);
                    break;
                case 80047:
                    result = new OpenFavoriteAction((ReqOpenSavesModel) model);
                    break;
                case 80048:
                    result = new MapMoveEightDirectionAction((ReqMapMoveofEightDirectionModel) model);
                    break;
                case 80051:
                    result = new FleetIMOperationAction((ReqFleetIMOperationModel) model);
                    break;
                case 80059:
                    result = new ControlCommuteTipShowOrNotAction((ReqControlCommuteTipShowOrNotModel) model);
                    break;
                case 80060:
                    result = new ControlContinueNaviTipShowOrNotAction((ReqControlContinueNaviTipShowOrNotModel) model);
                    break;
                case 80067:
                    result = new ActivateStatusAction((ReqActivateStatusModel) model);
                    break;
                case 80069:
                    result = new TrafficEventsReportAction((ReqTrafficEventsReportModel) model);
                    break;
                case 80072:
                    result = new FavoriteInfoAction((ReqQuerySavesModel) model);
                    break;
                case 80073:
                    result = new FatigueDrivingAction((ReqFatigueDrivingBroadcastModel) model);
                    break;
                case 80074:
                    result = new HudEnableAction((ReqHUDnavigationModel) model);
                    break;
                case 80075:
                    result = new SpeedLimitISLAction((RspSpeedLimitSwitchStateNotifyModel) model);
                    break;
                case 80076:
                    result = new NaviPreviewAction((ReqRouteOverviewModel) model);
                    break;
                case 80077:
                    result = new AutoBackNaviAction((ReqWhetherBackOverviewStatusModel) model);
                    break;
                case 80078:
                    result = new EndNavigationAction((ReqEndNavigationModel) model);
                    break;
                case 80079:
                    result = new SoftwareInfoQueryAction((ReqSoftwareInfoQueryModel) model);
                    break;
                case 80081:
                    result = new PageControlAction((ReqNoticeOperateModel) model);
                    break;
                case 80082:
                    result = new PlaySoundAction((ReqTTStextforAutoModel) model);
                    break;
                case 80083:
                    result = new RepeatBroadcastAction((ReqRepeatBroadcastModel) model);
                    break;
                case 80084:
                    result = new PhotoResultAction((RspPhotoModel) model);
                    break;
                case 80085:
                    result = new SetVoiceAction((ReqSettingBroadcastRolesModel) model);
                    break;
                case 80087:
                    result = new VoiceControlAction((RspVoiceAssistantControlModel) model);
                    break;
                case 80088:
                    result = new AccOnAction((ReqAccONNotifyModel) model);
                    break;
                case 80089:
                    result = new Send2CarControlAction((RspSend2carInfoModel) model);
                    break;
                case 80090:
                    result = new MoveMapAction((ReqMoveMapModel) model);
                    break;
                case 80097:
                    result = new TrafficRestrictQueryAction((ReqTrafficRestrictQueryModel) model);
                    break;
                case 80099:
                    result = new GuideInfoOutputAction((ReqGuideInfoOutputModel) model);
                    break;
                case 80101:
                    result = new ScreenCrossControlAction((ReqSetExpansionScreenJVSwitchModel) model);
                    break;
                case 80102:
                    result = new ScreenCrossTypeAction((ReqSetExpansionScreenTypeModel) model);
                    break;
                case 80104:
                    result = new CarPlateAction((ReqCarPlateInfoModel) model);
                    break;
                case 80107:
                    result = new SideRoadSwitchAction((ReqSwitchMainAndAuxiliaryRoadModel) model);
                    break;
                case 80110:
                    result = new ExternalScreenMapAction((ReqExternalScreenActionModel) model);
                    break;
                case 80111:
                    result = new ExternalScreenControlAction((ReqSetExpansionScreenMapParmModel) model);
                    break;
                case 80113:
                    result = new LocationConvertAction((ReqCoordinateTransformInfoModel) model);
                    break;
                case 80114:
                    result = new QueryBackStageCruiseSwitchAction((ReqQueryBackStageCuriseSwitchStateModel) model);
                    break;
                case 80115:
                    result = new NetworkPositionSwitchAction((ReqNetworkPositionSwitchModel) model);
                    break;
                case 80123:
                    result = new ArNavigationLDWInfoAction((ReqArNavigationLDWInfoModel) model);
                    break;
                case 80124:
                    result = new IsNoaFunctionOpenResultAction((RspIsNOAFunctionOpenModel) model);
                    break;
                case 80127:
                    result = new ChooseHomeCompanyAction((ReqChooseHomeAndCompanyInfoModel) model);
                    break;
                case 80128:
                    result = new CommutingStatusAction((ReqCommutingStatusModel) model);
                    break;
                case 80129:
                    result = new PathConfigInfoAction((ReqPathConfigInfoModel) model);
                    break;
                case 80131:
                    result = new AutoUpdateRollBackAction((ReqAutoUpdateRollBackModel) model);
                    break;
                // 99999 gets no special path in this method: it builds a VersionCheckAction and
                // receives routing data and a version like every other case.
                case 99999:
                    result = new VersionCheckAction((ProtocolVersionModel) model);
                    break;
                // An unknown ID returns null with no log line of its own. By this point the model
                // has already been logged and, if its sender was collected, forwarded for
                // simulation.
                default:
                    result = null;
            }

            // A non-null result means some case matched, and that needs a non-null model for the
            // ID to be anything but -1. So the model reads below cannot hit a null model.
            if (result != null) {
                // The routing fields are read from the request model now, so convertDataToClient
                // can later copy them onto the outgoing model without access to the original
                // request. The tag field keeps its empty-string default.
                AidlModelDataHandle.ExtraData extraData = new AidlModelDataHandle.ExtraData();
                extraData.callbackId = model.getCallbackId();
                extraData.packageName = model.getPackageName();
                extraData.var1 = model.getVar1();
                extraData.timeStamp = model.getTimeStamp();
                result.requestObject = extraData;
                // The protocol ID is stored as the action's version. convertDataToClient reads it
                // back with getVersion and uses it when the outgoing model has no positive ID of
                // its own. For example, a request with ID 30005 yields a RouteInfoAction with
                // version 30005. An outgoing model with ID 0 is then given 30005, while one with
                // ID 40 keeps 40.
                result.setVersion(protocolID);
            }
            return result;
        }
    }

    /**
     * Per-action copy of the routing fields. Every field starts as zero or an empty string, not
     * null, until convertToAction overwrites it.
     */
    static class ExtraData {
        /**
         * Taken from the request model's getTimeStamp and written back with setTimeStamp
         * unchanged; this class never reads or converts the value in between.
         */
        public long timeStamp;
        /**
         * Taken from the request model and copied back, so the outgoing model carries the same
         * callback ID as the request that started it.
         */
        public int callbackId;
        public String tag;
        /**
         * The requesting package as reported by the model. The same value is the sender
         * convertToAction checks for simulation collection.
         */
        public String packageName;
        /**
         * Passed from the request model to the outgoing model as is; this class never reads or
         * changes its content.
         */
        public String var1;

        /**
         * Only the enclosing class can create an instance, so any ExtraData found on an action was
         * built in convertToAction.
         */
        private ExtraData() {
            this.timeStamp = 0L;
            this.callbackId = 0;
            this.tag = "";
            this.packageName = "";
            this.var1 = "";
        }
    }
}
