/*
 * Replays one client protocol request from a JSON string. The protocol name must hold a numeric
 * protocol id. The JSON is parsed first. When assertion is enabled, the sender is pointed at the
 * model class registered for the id, checks the input and shows its UI. The id then picks a model
 * class, JsonLube fills an instance from the JSON, and the model is stamped with a fixed package
 * name and the id. ProtocolRouter then sends it with a callback that only logs. The constructor
 * must initialise the router singleton before any send.
 */
package unnamed;

import com.alibaba.android.jsonlube.JsonLube;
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
import com.autonavi.amapauto.protocol.model.client.RequestFrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.client.RequestGuideInfoModel;
import com.autonavi.amapauto.protocol.model.client.RequestHighwayExitModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteInfoModel;
import com.autonavi.amapauto.protocol.model.client.ResponseCarHWStatusModel;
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
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AidlModelSimulator extends BaseSimulator {
    /**
     * Assertion helper shared by every doSimulate call. It is built as a ModelProtocolAssert and
     * this class never reassigns the private field, so the instanceof branch in doSimulate applies
     * and can push a model class and name into it. A class and name set by one call stay in place
     * until a later call replaces them.
     */
    private Assertable sender = new ModelProtocolAssert(true);
    /**
     * Single callback passed to every ProtocolRouter.send call. Each of its three handlers only
     * writes a debug log, so a result or error never changes doSimulate's return value.
     */
    ProtocolCallback callback = new ProtocolCallback() {
        @Override
        public void onResult(ProtocolBaseModel resultModel) {
            // The null check logs the text "null" instead of calling toJsonObject on a missing
            // model. The same guard appears in the two handlers below.
            Logger.d("[ALSimulate] AidlModelSimulator", "onSuccess resultModel = {?}", resultModel == null ? "null" : resultModel.toJsonObject());
        }

        @Override
        public void onError(ProtocolErrorModel errorModel) {
            Logger.d("[ALSimulate] AidlModelSimulator", "onFail errorModel = {?}", errorModel == null ? "null" : errorModel.toJsonObject());
        }

        @Override
        public void onJsonResult(JSONObject jsonObject) {
            Logger.d("[ALSimulate] AidlModelSimulator", "onJSONResult jsonObject = {?}", jsonObject == null ? "null" : jsonObject.toString());
        }
    };

    /**
     * Initialises the ProtocolRouter singleton with the application context before doSimulate can
     * send anything. The initialisation depends on AppContextHolder already holding an
     * application; if it does not, construction fails.
     */
    public AidlModelSimulator() {
        ProtocolRouter.getInstance().init(AppContextHolder.getInstance().getApplication().getApplicationContext());
    }

    @Override
    public int getSimulateProtocolId(String json, String protocolName, String assertString) {
        int protocolIdInt = 0;
        try {
            protocolIdInt = Integer.parseInt(protocolName);
            Logger.d("[ALSimulate] AidlModelSimulator", "getSimulateProtocolId protocolIdInt = {?}", protocolIdInt);
        } catch (Exception e) {
            Logger.d("[ALSimulate] AidlModelSimulator", "getSimulateProtocolId Exception = {?}", e.toString());
        }

        return protocolIdInt;
    }

    @Override
    public boolean doSimulate(String jsonStr, String protocolName, String assertString) {
        try {
            // The JSON is parsed before anything else, so malformed text throws JSONException
            // here. That skips both the assertion and the send, and the method returns false.
            JSONObject jsonObject = new JSONObject(jsonStr);
            int protocolId = getSimulateProtocolId(jsonStr, protocolName, assertString);
            // Assertion runs before the model is built, so its check and UI happen even when the
            // id later maps to no model class.
            if (isNeedAssert()) {
                Logger.d("[ALSimulate] AidlModelSimulator", "doSimulate isNeedAssert");
                if (sender instanceof ModelProtocolAssert) {
                    // Looks up the model class and name registered for this id. When the lookup
                    // returns null, the sender keeps whatever class and name an earlier call set.
                    ModelNameAndClass modelNameAndClass = ((ModelProtocolAssert) sender).getModelInfo(protocolId);
                    if (modelNameAndClass != null) {
                        ((ModelProtocolAssert) sender).setModelClass(modelNameAndClass.getModelClass());
                        ((ModelProtocolAssert) sender).setModelName(modelNameAndClass.getModelName());
                    }
                }
                // The int id goes back to a string, so an unparseable name reaches the assertion
                // as "0" rather than as its original text.
                sender.doAssert(jsonStr, protocolId + "", assertString);
                sender.showAssertUi();
            }
            // Stays null unless a case below builds a model. Null is what later makes the method
            // log and return false.
            ProtocolBaseModel protocolBaseModel = null;
            // Parse the JSON into the model class that belongs to the protocol id
            switch (protocolId) {
                // Each case hands JsonLube the whole parsed object and the target class for that
                // id. Ids from 30000 to 30016 are covered.
                case 30000:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, MapOperaModel.class);
                    break;
                case 30001:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, BackToMapModel.class);
                    break;
                case 30002:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, ShowMyLocationModel.class);
                    break;
                case 30003:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, ShowTrafficModel.class);
                    break;
                case 30004:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, FavoriteCurrentPoiModel.class);
                    break;
                case 30005:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, RequestRouteInfoModel.class);
                    break;
                case 30006:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, SetNaviMuteModel.class);
                    break;
                case 30008:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, GetNaviMuteModel.class);
                    break;
                case 30009:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, RegisterActiveDialogueModel.class);
                    break;
                case 30010:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, GoToHomeOrCopType.class);
                    break;
                case 30011:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, ReportNaviModel.class);
                    break;
                case 30012:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, ViewPoiModel.class);
                    break;
                case 30013:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, FrequentPoisModel.class);
                    break;
                case 30015:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, SwitchAutoThemeModel.class);
                    break;
                case 30016:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, CruisePlayTypeModel.class);
                    break;
                // 30300 and 30303 fall through to the same keyword-search model class. Any other
                // two ids that should share a class would need the same pattern.
                case 30300:
                case 30303:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, KeyWordSearchModel.class);
                    break;
                case 30301:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, AroundSearchModel.class);
                    break;
                case 30302:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, AlongTheWaySearchModel.class);
                    break;
                case 30304:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, HomeCompanyAroundSearchModel.class);
                    break;
                case 30305:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, RequestHistoryPoiModel.class);
                    break;
                case 30306:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, PageJumpModel.class);
                    break;
                // Ids in the 30400 range are not contiguous. Gaps such as 30401 or 30403 fall to
                // the default case and produce no model.
                case 30400:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, SpecialPoiNaviModel.class);
                    break;
                case 30402:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, RequestRouteExModel.class);
                    break;
                case 30404:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, SelectRouteModel.class);
                    break;
                case 30405:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, NaviRoutePreferModel.class);
                    break;
                case 30406:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, NaviOperaModel.class);
                    break;
                case 30407:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, RequestGuideInfoModel.class);
                    break;
                case 30408:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, RequestFrontTrafficRadioModel.class);
                    break;
                case 30409:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, ModifyNaviViaModel.class);
                    break;
                case 30410:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, RequestHighwayExitModel.class);
                    break;
                case 30411:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, ShareTripByTelNumModel.class);
                    break;
                case 30413:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, TSRInfoModel.class);
                    break;
                case 30417:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, ParkOperaModel.class);
                    break;
                case 30419:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, AvoidJamOperaModel.class);
                    break;
                case 30420:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, OilLowRemindOperaModel.class);
                    break;
                case 30423:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, ContinueNaviOperaModel.class);
                    break;
                case 30427:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, SwitchAvoidLimitModel.class);
                    break;
                case 30431:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, SetWipeStateModel.class);
                    break;
                case 30432:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, SetNaviTypeModel.class);
                    break;
                case 30434:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, CameraStatusNotifyModel.class);
                    break;
                case 30436:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, TmcSegmentDispatchControlModel.class);
                    break;
                // 30500 to 30515 map to user-account models. Only the ids listed here are handled.
                case 30500:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, RequestBindUserModel.class);
                    break;
                case 30502:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, AckRequestBindUserModel.class);
                    break;
                case 30504:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, LogoutUserModel.class);
                    break;
                case 30507:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, FavoriteTypeModel.class);
                    break;
                case 30509:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, RequestFavoritePoiModel.class);
                    break;
                case 30511:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, RequestUnionAutoUserModel.class);
                    break;
                case 30515:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, RequestSilentAutoLoginModel.class);
                    break;
                case 30604:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, CarVehicleInfoModel.class);
                    break;
                case 30607:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, ResponseCarHWStatusModel.class);
                    break;
                case 30800:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, ExScreenOperaModel.class);
                    break;
                case 30901:
                    protocolBaseModel = JsonLube.fromJson(jsonObject, SetSystemFontModel.class);
                    break;
                // Any id not listed, including 0 from a failed parse, leaves the model null. No
                // request is sent in that case.
                default:
                    break;
            }

            // A null model means the id matched no case. Control skips the send, logs, and drops
            // to the final return false.
            if (protocolBaseModel != null) {
                // Every simulated request carries this fixed package name, whatever the JSON
                // contained. This marks the simulator as the sender.
                protocolBaseModel.setPackageName("com.amapauto.autonavi.modelsimulate.client");
                // The id is set after JsonLube has filled the model. The id parsed from
                // protocolName is therefore the one sent, not one read from the JSON.
                protocolBaseModel.setProtocolID(protocolId);
                // The router receives the shared logging callback. True is returned right after
                // this call, so it means the request was handed over, not that it succeeded.
                ProtocolRouter.getInstance().send(protocolBaseModel, callback);
                return true;
            }
            Logger.d("[ALSimulate] AidlModelSimulator", "doSimulate null == protocolBaseModel");
        } catch (JSONException jsonE) {
            Logger.e("[ALSimulate] AidlModelSimulator", jsonE.getMessage(), jsonE);
            return false;
        } catch (Exception ex) {
            Logger.e("[ALSimulate] AidlModelSimulator", ex.getMessage(), ex);
            return false;
        }
        // Reached only when no model was built for the id, after the debug log above.
        return false;
    }
}
