/*
 * Holds a fixed table that maps model names to integer version numbers and exposes it to the rest
 * of the package. The table is filled once during class initialization, which also writes every
 * entry to the Android log, so the first use of the class triggers both the filling and the
 * logging. Callers receive the same map instance that the static block filled, so any change one
 * caller makes is seen by every later caller.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

class ModelVersionProvider {

    /**
     * Raw HashMap construction. Keys are names compared with exact String equality, and values are
     * version numbers. A repeated put for the same key would keep only the last value, and
     * iteration does not follow insertion order.
     */
    private static final Map<String, Integer> modelVersions = new HashMap();

    static {
        // Each put adds one name. Most names map to 0, and a lookup must match the key's case and
        // spelling exactly to find its entry.
        modelVersions.put("NaviRoutePreferModel", 0);
        modelVersions.put("ContinueNaviOperaModel", 0);
        modelVersions.put("RequestRouteExModel", 0);
        modelVersions.put("AvoidJamOperaModel", 0);
        modelVersions.put("SwitchAutoThemeModel", 0);
        modelVersions.put("ShowTrafficModel", 0);
        modelVersions.put("SetNaviTypeModel", 0);
        modelVersions.put("MapOperaModel", 1);
        modelVersions.put("ViewPoiModel", 0);
        modelVersions.put("BackToMapModel", 0);
        modelVersions.put("RequestFrontTrafficRadioModel", 1);
        modelVersions.put("ParkOperaModel", 0);
        modelVersions.put("ReportNaviModel", 0);
        modelVersions.put("SpecialPoiNaviModel", 1);
        modelVersions.put("SelectRouteModel", 0);
        modelVersions.put("ResponseCarHWStatusModel", 0);
        modelVersions.put("NaviOperaModel", 0);
        modelVersions.put("SetSpecialPoiModel", 1);
        modelVersions.put("OilLowRemindOperaModel", 0);
        modelVersions.put("CameraStatusNotifyModel", 0);
        modelVersions.put("TSRInfoModel", 0);
        modelVersions.put("RequestOilVolume", 0);
        modelVersions.put("RequestHighwayExitModel", 0);
        modelVersions.put("SwitchAvoidLimitModel", 0);
        modelVersions.put("ShowMyLocationModel", 0);
        modelVersions.put("PageJumpModel", 0);
        modelVersions.put("RequestGuideInfoModel", 0);
        modelVersions.put("TmcSegmentDispatchControlModel", 0);
        modelVersions.put("SetSystemFontModel", 0);
        modelVersions.put("CruisePlayTypeModel", 0);
        modelVersions.put("SetWipeStateModel", 0);
        modelVersions.put("RequestPowerStatus", 0);
        modelVersions.put("ModifyNaviViaModel", 0);
        modelVersions.put("RequestRouteInfoModel", 0);
        modelVersions.put("TripReporterModel", 0);
        modelVersions.put("RegisterActiveDialogueModel", 0);
        modelVersions.put("ShareTripByTelNumModel", 0);
        modelVersions.put("LogoutUserModel", 0);
        modelVersions.put("FavoriteCurrentPoiModel", 0);
        modelVersions.put("RequestUnionAutoUserModel", 0);
        modelVersions.put("AckRequestBindUserModel", 0);
        modelVersions.put("FavoriteTypeModel", 0);
        modelVersions.put("LoginAutoMobileModel", 0);
        modelVersions.put("RequestBindUserModel", 0);
        modelVersions.put("UnionLoginUserInfoModel", 0);
        modelVersions.put("RequestHistoryPoiModel", 0);
        modelVersions.put("CarVehicleInfoModel", 0);
        modelVersions.put("RequestSilentAutoLoginModel", 0);
        modelVersions.put("RequestFavoritePoiModel", 0);
        modelVersions.put("GoToHomeOrCopType", 0);
        modelVersions.put("SetNaviMuteModel", 0);
        modelVersions.put("GetNaviMuteModel", 0);
        modelVersions.put("FrequentPoisModel", 0);
        modelVersions.put("SearchBaseModel", 1);
        modelVersions.put("AroundSearchModel", 0);
        modelVersions.put("HomeCompanyAroundSearchModel", 0);
        modelVersions.put("FrequentPoisResultModel", 0);
        modelVersions.put("SearchResultModel", 0);
        modelVersions.put("KeyWordSearchModel", 0);
        modelVersions.put("AlongTheWaySearchModel", 0);
        modelVersions.put("ExScreenRenderModel", 0);
        modelVersions.put("ExScreenOperaModel", 0);
        modelVersions.put("IconRoadInfo", 0);
        modelVersions.put("TrafficLaneInfo", 1);
        modelVersions.put("ProtocolRouteInfo", 1);
        modelVersions.put("FavoritePoiInfo", 0);
        modelVersions.put("HistoryPoiInfo", 0);
        modelVersions.put("ProtocolViaPOIInfo", 1);
        modelVersions.put("SteeringWheelData", 0);
        modelVersions.put("ProtocolParkInfo", 0);
        modelVersions.put("ProtocolPoi", 2);
        modelVersions.put("ProtocolCityInfo", 0);
        modelVersions.put("ResponseOilVolume", 0);
        modelVersions.put("RequestRouteResultModel", 1);
        modelVersions.put("DriveWayProtocolSdkModel", 0);
        modelVersions.put("MyLocationInfoModel", 0);
        modelVersions.put("FrontTrafficRadioModel", 0);
        modelVersions.put("NaviFacilityProtocolModel", 0);
        modelVersions.put("ManeuverIconModel", 1);
        modelVersions.put("AvoidJamModel", 0);
        modelVersions.put("ContinueNaviModel", 0);
        modelVersions.put("RequestCarHWStatusModel", 0);
        modelVersions.put("TmcSegmentModel", 0);
        modelVersions.put("ResponsePowerStatus", 0);
        modelVersions.put("RouteTMCSegment", 0);
        modelVersions.put("RequestAutoThemeModel", 0);
        modelVersions.put("ArStatusModel", 0);
        modelVersions.put("ResponseHomeCompany", 0);
        modelVersions.put("DriveGasInfoModle", 0);
        modelVersions.put("RequestSystemFontModel", 0);
        modelVersions.put("HighwayExitModel", 1);
        // This is the highest version in the table at 4, and RouteInfoModel and ProtocolPoi follow
        // with 2.
        modelVersions.put("GuideInfoModel", 4);
        modelVersions.put("DrLocationInfoModel", 0);
        modelVersions.put("ProtocolAutoStatusModel", 0);
        modelVersions.put("TmcItemInfo", 0);
        modelVersions.put("CameraStatusRequestModel", 0);
        modelVersions.put("TrafficInfoModel", 0);
        modelVersions.put("RouteInfoModel", 2);
        modelVersions.put("ParkInfoModel", 0);
        modelVersions.put("RequestUnionLoginInfoModel", 0);
        modelVersions.put("NotifyBindCarAutoUserModel", 0);
        modelVersions.put("ResponseLogoutModel", 0);
        modelVersions.put("ResponseHistoryPoiModel", 0);
        modelVersions.put("FavoritePoiResponseModel", 0);
        modelVersions.put("ChangedFavoritePoiModel", 0);
        modelVersions.put("AckAutoUserInfoModel", 0);
        modelVersions.put("AutoUserInfoModel", 0);
        modelVersions.put("FavoritePoiModel", 0);
        modelVersions.put("SendAutoLoginStateModel", 0);
        modelVersions.put("RequestCarVehicleInfoModel", 0);

        // Runs after every put, so the log shows the complete table. Because a static block runs
        // once per class load, this logging happens once and not on each getModelVersions call.
        Log.i("ModelVersionProvider", "model version info:");
        // Each entry becomes its own log line, for example "GuideInfoModel:4" followed by a
        // newline. Because HashMap does not keep insertion order, the lines come out in hash order
        // rather than in the order of the puts above.
        for (Map.Entry entry : modelVersions.entrySet()) {
            StringBuilder sb = new StringBuilder();
            sb.append((String) entry.getKey());
            sb.append(":");
            sb.append(entry.getValue());
            sb.append("\n");
            Log.i("ModelVersionProvider",sb.toString());
        }
    }

    /**
     * Returns the live map, not a copy or an unmodifiable view, so put or remove calls by any
     * caller change the table for everyone. Class initialization has finished filling it before
     * this method can run.
     */
    static Map<String, Integer> getModelVersions() {
        return modelVersions;
    }

}
