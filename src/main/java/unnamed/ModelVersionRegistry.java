/*
 * Holds the fixed table of model names and their version numbers that ModelVersionRegistry hands
 * to ClientVersionManager as the service side of its comparison. The table is filled once in the
 * static initializer when the class loads, and every entry is logged right after. getModelVersions
 * returns the map object itself, so any write through it changes the table for every later caller.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class ModelVersionRegistry {

    /**
     * Keys are matched exactly and case-sensitively against the names clients send, so each key
     * must stay spelled exactly as clients spell it.
     */
    private static final Map<String, Integer> modelVersions = new HashMap<>();

    static {
        // Most entries are 0; a client reporting the same number for a name produces no diff line,
        // while any other number or a missing name does.
        modelVersions.put("RspVolumeNotifyToSystemModel", 0);
        modelVersions.put("ReqChooseHomeAndCompanyInfoModel", 0);
        modelVersions.put("RspIsNOAFunctionOpenModel", 0);
        modelVersions.put("ReqTrafficRestrictQueryModel", 0);
        // At 1, a client sending MapOperaModel with 0 would log as [MapOperaModel:0|1].
        modelVersions.put("MapOperaModel", 1);
        modelVersions.put("ViewPoiModel", 0);
        modelVersions.put("ReqActivateStatusModel", 0);
        modelVersions.put("RequestFrontTrafficRadioModel", 1);
        modelVersions.put("NaviRoutePreferModel", 1);
        modelVersions.put("RspVolumeNotifyToAutoModel", 0);
        modelVersions.put("CruisePlayTypeModel", 0);
        modelVersions.put("ReqControlCommuteTipShowOrNotModel", 0);
        modelVersions.put("ShowMyLocationModel", 0);
        modelVersions.put("ReqQueryLastMapStatusModel", 0);
        modelVersions.put("SetWipeStateModel", 0);
        modelVersions.put("ReqAdditionalEnergyNotifyModel", 0);
        modelVersions.put("ReqRestoreDefaultSettingsModel", 0);
        modelVersions.put("ReqHUDnavigationModel", 0);
        // SpecialPoiNaviModel sits at 3, so clients still on 0, 1 or 2 show up in the diff log.
        modelVersions.put("SpecialPoiNaviModel", 3);
        modelVersions.put("ReqMapStateInfoQueryModel", 0);
        modelVersions.put("ResponseCarHWStatusModel", 0);
        modelVersions.put("TSRInfoModel", 0);
        modelVersions.put("CameraStatusNotifyModel", 0);
        modelVersions.put("ReqFatigueDrivingBroadcastModel", 0);
        modelVersions.put("SwitchAvoidLimitModel", 0);
        modelVersions.put("PageJumpModel", 0);
        modelVersions.put("ReqGetAreaInfoModel", 0);
        modelVersions.put("ReqQuerySavesModel", 0);
        modelVersions.put("ReqGuideInfoOutputModel", 0);
        modelVersions.put("ReqSettingDayNightModeModel", 0);
        modelVersions.put("ReqCarPlateInfoModel", 0);
        modelVersions.put("SelectRouteModel", 1);
        modelVersions.put("RspIsARNaviEnableNotifyModel", 0);
        modelVersions.put("ReqEnterAutoModel", 0);
        modelVersions.put("RequestGuideInfoModel", 0);
        modelVersions.put("ReqCoordinateTransformInfoModel", 0);
        modelVersions.put("ReqMoveMapModel", 0);
        modelVersions.put("ReqControlContinueNaviTipShowOrNotModel", 0);
        modelVersions.put("ReqRouteOverviewModel", 0);
        modelVersions.put("ReportNaviModel", 0);
        modelVersions.put("RspCarEnergyInfoModel", 0);
        modelVersions.put("SetNaviTypeModel", 0);
        modelVersions.put("RspVoiceAssistantControlModel", 0);
        modelVersions.put("ReqAutoUpdateRollBackModel", 0);
        modelVersions.put("ReqFleetIMOperationModel", 0);
        modelVersions.put("ReqSettingBroadcastRolesModel", 0);
        modelVersions.put("ParkOperaModel", 0);
        modelVersions.put("ReqNoticeOperateModel", 0);
        modelVersions.put("ReqSetExpansionScreenMapParmModel", 0);
        modelVersions.put("ReqWhetherBackOverviewStatusModel", 0);
        modelVersions.put("ShowTrafficModel", 0);
        // Not every key ends in Model; RequestOilVolume and similar names are ordinary keys and
        // are compared the same way.
        modelVersions.put("RequestOilVolume", 0);
        modelVersions.put("RspNotifyVehicleStateModel", 0);
        modelVersions.put("SwitchAutoThemeModel", 0);
        modelVersions.put("ReqSoftwareInfoQueryModel", 0);
        modelVersions.put("ReqClearHistoryOperationRecordModel", 0);
        modelVersions.put("ReqSearchResultOperateModel", 0);
        modelVersions.put("RequestPowerStatus", 0);
        modelVersions.put("RspPhotoModel", 0);
        modelVersions.put("NaviOperaModel", 0);
        modelVersions.put("ReqExternalScreenActionModel", 0);
        modelVersions.put("ReqVolumeInfoQueryModel", 0);
        modelVersions.put("RspArCameraIdModel", 0);
        modelVersions.put("ReqTrafficEventsReportModel", 0);
        modelVersions.put("RspSpeedLimitSwitchStateNotifyModel", 0);
        modelVersions.put("ReqSetExpansionScreenTypeModel", 0);
        modelVersions.put("ReqCommutingStatusModel", 0);
        modelVersions.put("BackToMapModel", 0);
        modelVersions.put("ReqPathConfigInfoModel", 0);
        modelVersions.put("RequestHighwayExitModel", 0);
        // RequestRouteExModel is at 2.
        modelVersions.put("RequestRouteExModel", 2);
        modelVersions.put("ReqDrivingModeChangeNotifyModel", 0);
        modelVersions.put("ReqEndNavigationModel", 0);
        modelVersions.put("OilLowRemindOperaModel", 0);
        modelVersions.put("ReqCarChargeStateNotifyModel", 0);
        modelVersions.put("ReqExitAutoModel", 0);
        modelVersions.put("SetSystemFontModel", 0);
        modelVersions.put("ReqRepeatBroadcastModel", 0);
        modelVersions.put("ReqSetExpansionScreenJVSwitchModel", 0);
        modelVersions.put("ReqMinimizeAutoModel", 0);
        modelVersions.put("ReqQueryDayNightModeModel", 0);
        modelVersions.put("ReqArNavigationLDWInfoModel", 0);
        modelVersions.put("ReqAccONNotifyModel", 0);
        modelVersions.put("RspSend2carInfoModel", 0);
        modelVersions.put("ReqNetworkPositionSwitchModel", 0);
        modelVersions.put("ReqQueryBackStageCuriseSwitchStateModel", 0);
        modelVersions.put("ContinueNaviOperaModel", 0);
        modelVersions.put("ReqTTStextforAutoModel", 0);
        modelVersions.put("ReqSwitchMainAndAuxiliaryRoadModel", 0);
        modelVersions.put("ModifyNaviViaModel", 0);
        modelVersions.put("SetSpecialPoiModel", 0);
        modelVersions.put("AvoidJamOperaModel", 0);
        modelVersions.put("ReqMapMoveofEightDirectionModel", 0);
        modelVersions.put("GetNaviActiveTypeModel", 0);
        modelVersions.put("TmcSegmentDispatchControlModel", 0);
        modelVersions.put("RequestRouteInfoModel", 0);
        modelVersions.put("RequestUnionAutoUserModel", 0);
        modelVersions.put("RequestSilentAutoLoginModel", 0);
        modelVersions.put("AckRequestBindUserModel", 0);
        modelVersions.put("ReqOpenSavesModel", 0);
        // FavoriteCurrentPoiModel and RequestBindUserModel below are at 1, unlike the surrounding
        // user and favorite entries at 0.
        modelVersions.put("FavoriteCurrentPoiModel", 1);
        modelVersions.put("SetNaviMuteModel", 0);
        modelVersions.put("RequestFavoritePoiModel", 0);
        modelVersions.put("RequestBindUserModel", 1);
        modelVersions.put("GoToHomeOrCopType", 0);
        modelVersions.put("UnionLoginUserInfoModel", 0);
        modelVersions.put("LoginAutoMobileModel", 0);
        modelVersions.put("RequestHistoryPoiModel", 0);
        modelVersions.put("GetNaviMuteModel", 0);
        modelVersions.put("CarVehicleInfoModel", 0);
        modelVersions.put("LogoutUserModel", 0);
        modelVersions.put("FavoriteTypeModel", 0);
        modelVersions.put("RegisterActiveDialogueModel", 0);
        modelVersions.put("ShareTripByTelNumModel", 0);
        modelVersions.put("TripReporterModel", 0);
        modelVersions.put("ExScreenOperaModel", 0);
        modelVersions.put("ExScreenRenderModel", 0);
        modelVersions.put("AlongTheWaySearchModel", 0);
        // AroundSearchModel, SearchBaseModel and KeyWordSearchModel all carry 3, while the other
        // search entries between them stay at 0.
        modelVersions.put("AroundSearchModel", 3);
        modelVersions.put("SearchBaseModel", 3);
        modelVersions.put("SearchResultModel", 0);
        modelVersions.put("FrequentPoisResultModel", 0);
        modelVersions.put("HomeCompanyAroundSearchModel", 0);
        modelVersions.put("FrequentPoisModel", 0);
        modelVersions.put("KeyWordSearchModel", 3);
        // Entries from here on include data types as well as request and response models, for
        // example ProtocolPoi at 2 and ProtocolRouteInfo at 4.
        modelVersions.put("ProtocolPoi", 2);
        modelVersions.put("FavoriteData", 0);
        modelVersions.put("ProtocolParkInfo", 1);
        modelVersions.put("HistoryPoiInfo", 0);
        modelVersions.put("ViaPoi", 0);
        modelVersions.put("FavoritePoiInfo", 1);
        modelVersions.put("ProtocolViaPOIInfo", 1);
        modelVersions.put("FavoriteEditType", 0);
        modelVersions.put("ProtocolRouteInfo", 4);
        modelVersions.put("SteeringWheelData", 0);
        modelVersions.put("IconRoadInfo", 0);
        modelVersions.put("PowertrainLossInfo", 0);
        modelVersions.put("ProtocolCityInfo", 0);
        modelVersions.put("TrafficLaneInfo", 2);
        modelVersions.put("FrontTrafficRadioModel", 0);
        modelVersions.put("TmcSegmentModel", 0);
        modelVersions.put("MyLocationInfoModel", 1);
        modelVersions.put("ArStatusModel", 0);
        modelVersions.put("ReqSend2carInfoModel", 0);
        // GuideInfoModel at 7 is the highest number in the table.
        modelVersions.put("GuideInfoModel", 7);
        modelVersions.put("ReqGetVehicleStateModel", 0);
        modelVersions.put("RequestAutoThemeModel", 0);
        modelVersions.put("RspArOperationInformModel", 0);
        modelVersions.put("ManeuverIconModel", 1);
        // RouteInfoModel is at 3.
        modelVersions.put("RouteInfoModel", 3);
        modelVersions.put("HighwayExitModel", 1);
        modelVersions.put("RspPathConfigInfoModel", 0);
        modelVersions.put("RequestRouteResultModel", 1);
        modelVersions.put("RspScaleLevelNotifyModel", 0);
        modelVersions.put("ProtocolAutoStatusModel", 0);
        modelVersions.put("TrafficInfoModel", 0);
        modelVersions.put("RspMapStateInfoQueryModel", 0);
        modelVersions.put("TmcItemInfo", 0);
        modelVersions.put("RspMidPOIsInfoNotifyModel", 0);
        modelVersions.put("RspMessageDisappearNotifyModel", 0);
        modelVersions.put("RspSwitchMainAndAuxiliaryRoadModel", 0);
        modelVersions.put("ReqVoiceAssistantControlModel", 0);
        modelVersions.put("RspCameraSpeedInfoModel", 0);
        modelVersions.put("ResponseHomeCompany", 1);
        modelVersions.put("RspFingersSlidingOperationNotifyModel", 0);
        modelVersions.put("RspScreenshotPathModel", 0);
        modelVersions.put("RspReturnStatesofClearHistoryRecordModel", 0);
        modelVersions.put("RspTrafficRestrictQueryModel", 0);
        modelVersions.put("RspResidualEnergyInfoModel", 0);
        modelVersions.put("DrLocationInfoModel", 0);
        modelVersions.put("BluetoothEnabledModel", 0);
        modelVersions.put("ReqPhotoModel", 0);
        modelVersions.put("AvoidJamModel", 1);
        modelVersions.put("ParkInfoModel", 0);
        modelVersions.put("RspTrafficEventsReportModel", 0);
        modelVersions.put("RspQuerySavesModel", 0);
        modelVersions.put("RspMapOperateResultModel", 0);
        modelVersions.put("ReqCarEnergyInfoModel", 0);
        modelVersions.put("ReqIsARNaviEnableModel", 0);
        modelVersions.put("RspHeadingDirectionModel", 0);
        modelVersions.put("RspCoordinateTransformInfoModel", 0);
        modelVersions.put("RspDataConsumptionInfoModel", 0);
        modelVersions.put("RspSlopeAndRollAngleInfoModel", 0);
        modelVersions.put("ReqIsNOAFunctionOpenModel", 0);
        modelVersions.put("RspAvoidJamOperateStatusModel", 0);
        modelVersions.put("NaviFacilityProtocolModel", 0);
        modelVersions.put("CameraStatusRequestModel", 0);
        modelVersions.put("RspGpsStatusNotifyModel", 0);
        modelVersions.put("RspActivateStatusModel", 0);
        modelVersions.put("ResponsePowerStatus", 0);
        modelVersions.put("ContinueNaviModel", 1);
        modelVersions.put("RouteTMCSegment", 0);
        modelVersions.put("RspSendDesInfoLastMileModel", 0);
        modelVersions.put("RspAutoUpdateRollBackModel", 0);
        modelVersions.put("DriveGasInfoModle", 0);
        modelVersions.put("RspPOIInfoShareModel", 0);
        modelVersions.put("NaviActiveTypeModel", 0);
        modelVersions.put("ReqSystemDayNightModeModel", 0);
        modelVersions.put("RequestSystemFontModel", 0);
        modelVersions.put("RspPlaySettingStatusDispatchModel", 0);
        modelVersions.put("ReqSpeedLimitSwitchStateNotifyModel", 0);
        modelVersions.put("DriveWayProtocolSdkModel", 0);
        modelVersions.put("RspSoftwareInfoNotifyModel", 0);
        modelVersions.put("RspGetAreaInfoModel", 0);
        modelVersions.put("RspMultiScreenStatusModel", 0);
        modelVersions.put("RspCommutingStatusModel", 0);
        modelVersions.put("RspCurrentRoadNameDispatchModel", 0);
        modelVersions.put("RspSendSearchResultListStateModel", 0);
        modelVersions.put("ReqArCameraIdModel", 0);
        modelVersions.put("ResponseOilVolume", 1);
        modelVersions.put("RequestCarHWStatusModel", 0);
        modelVersions.put("NotifyBindCarAutoUserModel", 0);
        modelVersions.put("FavoritePoiModel", 1);
        modelVersions.put("ResponseLogoutModel", 0);
        modelVersions.put("ResponseHistoryPoiModel", 0);
        modelVersions.put("ChangedFavoritePoiModel", 0);
        modelVersions.put("RequestUnionLoginInfoModel", 0);
        modelVersions.put("RequestCarVehicleInfoModel", 0);
        modelVersions.put("AutoUserInfoModel", 0);
        modelVersions.put("FavoritePoiResponseModel", 1);
        modelVersions.put("AckAutoUserInfoModel", 0);
        modelVersions.put("SendAutoLoginStateModel", 0);

        // Logging runs once, at class load after the table is complete; HashMap iteration means
        // the entries print in no fixed order.
        Logger.d("ModelVersionProvider", "model version info:");
        for (Map.Entry<String, Integer> entry : modelVersions.entrySet()) {
            Logger.d("ModelVersionProvider", "{?}:{?}", entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns the mutable backing map, not a copy; ClientVersionManager only reads it.
     */
    public static Map<String, Integer> getModelVersions() {
        return modelVersions;
    }
}
