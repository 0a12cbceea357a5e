/*
 * Translates between broadcast Intents and protocol action objects in both directions.
 * convertToAction reads the integer KEY_TYPE extra and, in debug builds, dumps the extras as JSON.
 * When collection is enabled for the intent's SIMULATE_SOURCE, it forwards a colon-converted,
 * Base64-encoded copy of the intent data to SimulateSender. It then records a statistics entry and
 * builds the action class matching the key type. The key type is stored as the action's version,
 * and convertDataToClient writes a version other than -1 back as KEY_TYPE, so one number names a
 * protocol both inbound and outbound.
 */
package unnamed;

import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.StatisticsLogManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Converts in both directions with Intent as the wire type. The only per-instance state is
 * protocolDebugLogger, so one instance shares that logger across every call.
 */
public class BroadcastDataHandle implements DataConverter<Intent, Intent> {

    private static final String TAG = "[NewProtocol] BroadcastDataHandle";

    /**
     * Used only when ProtocolDebug.isProtocolDebugOpen() is true. It is then driven through
     * buildLogTag, doAssert and showAssertUi for each collected broadcast.
     */
    BroadcastAssert protocolDebugLogger = new BroadcastAssert(false);

    @Override
    public Intent convertDataToClient(BaseProtocolAction data) {
        Logger.d(TAG, "convertDataToClient");
        if (data == null)
            return null;
        if (!(data instanceof IntentProvider)) {
            return null;
        }
        Intent intent = ((IntentProvider) data).toIntent();
        // A version of -1 is treated as unset, and KEY_TYPE is then left off the Intent. Any other
        // version, such as 10008, is written as the KEY_TYPE extra that convertToAction reads on
        // the way in.
        if (intent != null && data.getVersion() != -1) {
            intent.putExtra("KEY_TYPE", data.getVersion());
        }
        return intent;
    }

    @Override
    public BaseProtocolAction convertToAction(Intent intent) {
        BaseProtocolAction action = null;
        int keyType;
        try {
            // KEY_TYPE defaults to 0 when absent, and no case matches 0. A null intent throws
            // here, and the catch turns that into a null result instead of a crash.
            keyType = intent.getIntExtra("KEY_TYPE", 0);
        } catch (Exception e) {
            Logger.e(TAG, "handleDataToAction", e);
            return action;
        }

        // Stays 0 outside debug builds, because it is only read inside the debug branch below.
        int requestCode = 0;
        // With no extras at all, getIntExtra above has already fallen back to 0. Such an intent
        // skips the debug dump and simulation, still gets a statistics entry, and ends with a null
        // action.
        if (intent.getExtras() != null) {
            Logger.d(TAG, "BroadcastDataHandle handleMessage hasExtra intent = {?}", intent.getExtras().toString());
            if (AppFlags.DEBUG || AppFlags.isDebug()) {
                requestCode = intent.getIntExtra("EXTRA_REQUESTCODE", 0);

                JSONObject protocol_req = null;
                try {
                    // If bundleToJson throws, protocol_req stays null and the dump below is
                    // skipped. If one of the later put calls throws instead, the partly filled
                    // object is still logged.
                    protocol_req = ProtocolJsonUtils.bundleToJson(intent.getExtras());
                    protocol_req.put("package", intent.getPackage());
                    protocol_req.put("action", intent.getAction());
                    protocol_req.put("flags", intent.getFlags());
                } catch (Exception e) {
                    ExceptionReporter.report(e);
                }
                if (protocol_req != null) {
                    Logger.d(TAG, "galtest BroadcastDataHandle handleMessage hasExtra protocol_req:{?}", protocol_req.toString());
                }
            }

            String simulateSource = intent.getStringExtra("SIMULATE_SOURCE");
            // This runs for every intent with extras, before the key type is checked against the
            // switch. Simulation data is therefore collected even for key types that produce no
            // action.
            if (SimulateConfig.getInstance().getRemoteLogic().isNeedCollection(simulateSource)) {
                String simulateDataForBroadcast = SimulateDataUtils.makeSimulateIntentData(keyType, intent);
                Logger.d(TAG, "[ALSimulate] before convert simulateDataForBroadcast = {?}", simulateDataForBroadcast);
                // replaceAll takes a regex, but '=' has no special meaning, so every equals sign
                // becomes a colon. For example, "a=1" becomes "a:1".
                simulateDataForBroadcast = simulateDataForBroadcast.replaceAll("=", ":");
                Logger.d(TAG, "[ALSimulate] after convert simulateDataForBroadcast = {?}", simulateDataForBroadcast);
                // For 10018 the data is sent twice: once here in readable colon form with the key
                // type second, and once more below in Base64 form.
                if (keyType == 10018) {
                    SimulateSender.send(3, keyType + "", simulateDataForBroadcast, "", "", "");
                }
                if (ProtocolDebug.isProtocolDebugOpen()) {
                    protocolDebugLogger.buildLogTag();
                    // Runs on the colon-converted text, before Base64 encoding, so the assertion
                    // sees readable data rather than the encoded form.
                    protocolDebugLogger.doAssert(simulateDataForBroadcast, keyType + "", "202012101229");
                    protocolDebugLogger.showAssertUi();
                } else {
                    Logger.d(TAG, "[ALSimulate] isProtocolDebugOpen = false");
                }
                try {
                    // NO_WRAP keeps the encoded string on a single line. If UTF-8 were reported
                    // unsupported, the catch only logs, and the colon text is sent below
                    // unencoded.
                    simulateDataForBroadcast = android.util.Base64.encodeToString(simulateDataForBroadcast.getBytes("UTF-8"), android.util.Base64.NO_WRAP);
                    Logger.d(TAG, "[ALSimulate] base64 encode simulateDataForBroadcast = {?}", simulateDataForBroadcast);
                } catch (UnsupportedEncodingException e) {
                    Logger.d(TAG, e.toString());
                }
                SimulateSender.send(3, simulateDataForBroadcast, keyType + "");
            } else {
                Logger.d(TAG, "[ALSimulate] simulateDataForBroadcast isNeedCollection == false");
            }
        } else {
            // keyType is always 0 here, since there are no extras to read it from.
            Logger.d(TAG, "BroadcastDataHandle handleMessage not hasExtra　intent = {?}; keyType = {?}", intent, keyType);
        }

        HashMap<String, String> map = new HashMap<String, String>();
        // The map carries only the key type as text. For example, an intent with KEY_TYPE 10004
        // logs "10004" under "keyType".
        map.put("keyType", String.valueOf(keyType));
        try {
            // Logged for every intent that gets past the KEY_TYPE read, whether or not an action
            // is built. Throwable is caught so a failure in statistics logging cannot stop
            // dispatch.
            StatisticsLogManager.addBroadcastActionLog("B001", map);
        } catch (Throwable e) {
            Logger.d(TAG, "protocolId={?} addBroadcastActionLog throwable:{?}", keyType, e);
        }

        // Each case builds a new action object per call. The default leaves action null, which the
        // method returns as-is.
        switch (keyType) {
            case 10003:
                action = new RepeatBroadcastAction();
                break;
            case 10004:
                action = new MoveMapAction(intent, MoveMapAction.MODE_SET);
                break;
            case 10005:
                action = new NaviRoutePreferAction(intent);
                break;
            case 10006:
                action = new NaviPreviewAction(intent);
                break;
            case 10007:
                action = new RoutePlanWithResultAction(intent);
                break;
            case 10008:
                action = new ShowMyLocationAction(intent);
                break;
            case 10009:
                // Built without the intent, using a fixed argument. 12012 uses the same class with
                // 2 instead of -1.
                action = new NaviOperaAction(-1);
                break;
            case 10010:
                action = new EndNavigationAction(intent);
                break;
            case 10011:
            case 10012:
            case 10013:
                action = new PoiLabelAction(intent);
                break;
            case 10014:
                action = new OilStatusAction(intent);
                break;
            case 10017:
                action = new VehicleStateAction(intent);
                break;
            // 10018 and 10073 share one action; the acc_is_on extra tells them apart
            case 10018:
                // The extra is written into the caller's Intent itself, so it stays visible to
                // anything that reads the same Intent later.
                intent.putExtra("acc_is_on", false);
                action = new AccOnAction(intent);
                break;
            case 10021:
                Log.i("BroadcastDataHandle", "TYPE_EXITAPP 10021");
                action = new ExitAppAction(intent);
                break;
            case 10023:
                action = new KeywordSearchAction(intent);
                break;
            case 10024:
                action = new AroundSearchAction(intent);
                break;
            case 10027:
                action = new MapOperaAction(intent);
                break;
            case 10028:
                action = new OpenFavoriteAction();
                break;
            case 10029:
            case 10077:
                action = new GetAreaInfoAction(intent);
                break;
            case 10031:
                action = new LaunchAutoAction(intent);
                break;
            case 10032:
                action = new KeywordSearchExternalAction(intent);
                break;
            case 10034:
                action = new AroundSearchExternalAction(intent);
                break;
            // 10036 and 10038 build the same class from the intent. Only the version set after the
            // switch separates them.
            case 10036:
                action = new NavigationRouteAction(intent);
                break;
            // 10037 and 10039 both build MapLabelAction, told apart only by the version set below.
            case 10037:
                action = new MapLabelAction(intent);
                break;
            case 10038:
                action = new NavigationRouteAction(intent);
                break;
            case 10039:
                action = new MapLabelAction(intent);
                break;
            case 10040:
                action = new HomeOrCompanyNaviAction(intent);
                break;
            case 10044:
                action = new SetVoiceAction(intent);
                break;
            case 10045:
                action = new HomeOrCopInfoAction(intent);
                break;
            case 10047:
                action = new NaviMuteAction(intent);
                break;
            case 10048:
                action = new DayNightModeAction(intent);
                break;
            case 10049:
                action = new EnduranceChooseAction(intent);
                break;
            case 10050:
                action = new Send2CarControlAction(intent);
                break;
            case 10052:
                action = new ParkingSelectAction(intent);
                break;
            case 10053:
                action = new AutoBackNaviAction(intent);
                break;
            case 10055:
                action = new SelectRouteAction(intent);
                break;
            case 10056:
                action = new RouteInfoAction(intent);
                break;
            case 10057:
                action = new AlongWaySearchAction(intent);
                break;
            case 10058:
                action = new FavoritePoiAction(intent);
                break;
            case 10061:
                action = new QueryLastMapStatusAction();
                break;
            case 10062:
                action = new GuideInfoRequestAction();
                break;
            case 10064:
            case 12006:
                action = new CruisePlayTypeAction(intent);
                break;
            case 10068:
                action = new CruiseReportPolicyAction();
                break;
            case 10070:
                action = new StartPageAction(intent);
                break;
            case 10071:
                action = new MuteStateAction(intent);
                break;
            case 10073:
                intent.putExtra("acc_is_on", true);
                action = new AccOnAction(intent);
                break;
            case 10076:
                action = new RouteRequestAction(intent);
                break;
            case 10078:
                action = new PlaySoundAction(intent);
                break;
            case 10081:
                action = new PageJumpAction(intent);
                break;
            case 10101:
                action = new BindUserAction(intent);
                break;
            case 10102:
                action = new BindUserAction(intent);
                break;
            case 10104:
                {
                    // The braces give each external-screen case its own scope, so engineId can be
                    // declared again in the following cases. Every missing extra here falls back
                    // to -1.
                    int engineId =
                            intent.getIntExtra("EXTRA_EXTERNAL_ENGINE_ID", -1);
                    int level = intent.getIntExtra("EXTRA_EXTERNAL_MAP_LEVEL", -1);
                    int mode = intent.getIntExtra("EXTRA_EXTERNAL_MAP_MODE", -1);
                    int position =
                            intent.getIntExtra("EXTRA_EXTERNAL_MAP_POSITION", -1);
                    action =
                            new ExternalScreenMapAction(engineId, level, mode, position);
                }
                break;
            case 10105:
                {
                    int engineId = intent.getIntExtra("EXTRA_EXTERNAL_ENGINE_ID",
                            -1);
                    // A missing cross-control extra counts as open, because the default is true.
                    boolean isOpen =
                            intent.getBooleanExtra("EXTRA_EXTERNAL_CROSS_CONTROL",
                                    true);
                    action = new ScreenCrossControlAction(engineId, isOpen);
                }
                break;

            case 10106:
                {
                    int engineId =
                            intent.getIntExtra("EXTRA_EXTERNAL_ENGINE_ID", -1);
                    int crossType =
                            intent.getIntExtra("EXTRA_EXTERNAL_CROSS_TYPE", -1);
                    boolean isOpen =
                            intent.getBooleanExtra("EXTRA_EXTERNAL_CROSS_CONTROL",
                                    true);
                    action =
                            new ScreenCrossTypeAction(engineId, crossType, isOpen);
                }
                break;

            case 10107:
                {
                    // Unlike the cross-control cases, a missing lock extra defaults to false.
                    boolean enable = intent.getBooleanExtra(
                            "EXTRA_EXTERNAL_DYNAMIC_LEVEL_LOCK", false);
                    int engineId =
                            intent.getIntExtra("EXTRA_EXTERNAL_ENGINE_ID", -1);
                    action =
                            new ScreenDynamicLevelLockAction(enable, engineId);
                }
                break;

            case 10109:
                action = new ExScreenQueryAction(intent);
                break;

            case 10116:
                action = new ExScreenOperaAction(intent);
                break;

            case 10118:
                action = new ExternalScreenControlAction(intent);
                break;

            case 10120:
                action = new GoBackgroundAction(intent);
                break;
            case 11001:
                action = new FactoryResetAction();
                break;
            case 11002:
                action = new FavoriteInfoAction();
                break;
            case 11003:
                action = new AddCurPoiInFavoriteAction();
                break;
            case 12004:
            case 13005:
                action = new MessageComponentOperateAction(intent);
                break;
            case 12007:
                action = new QueryBackStageCruiseSwitchAction(intent);
                break;
            case 12011:
                action = new NaviExitInfoAction(intent);
                break;
            case 12012:
                action = new NaviOperaAction(2);
                break;
            case 12013:
                action = new SideRoadSwitchAction(intent);
                break;
            case 12100:
                action = new PhotoResultAction(intent);
                break;
            case 12104:
                action = new NaviViaModifyAction(intent);
                break;
            case 12106:
                action = new AvoidJamControlAction(intent);
                break;
            case 12107:
                action = new HudEnableAction(intent);
                break;
            case 12108:
                action = new TrafficEventsReportAction(intent);
                break;
            case 12109:
                action = new FatigueDrivingAction(intent);
                break;
            case 12111:
                action = new SetWipeStateAction(intent);
                break;
            case 12112:
                action = new SetNaviTypeAction(intent);
                break;
            case 12114:
                action = new CameraStatusNotifyAction(intent);
                break;
            case 12116:
                action = new ArCameraIdResultAction(intent);
                break;
            case 12201:
                action = new SearchResultOperateAction(intent);
                break;
            case 12202:
                action = new FactoryDataClearAction(intent);
                break;
            case 12203:
                // 12203 and 12301 share PageControlAction but differ in state and in the extra
                // they read. 12203 reads EXTRA_OPTION with STATE_OFF, and 12301 reads
                // EXTRA_CONTROL with STATE_ON; each defaults to -1.
                int scene = intent.getIntExtra("EXTRA_OPTION", -1);
                action = new PageControlAction(PageControlAction.STATE_OFF, scene);
                break;
            case 12204:
                action = new LoginOutAction(intent);
                break;
            case 12301:
                int request = intent.getIntExtra("EXTRA_CONTROL", -1);
                action = new PageControlAction(PageControlAction.STATE_ON, request);
                break;
            case 12401:
                action = new TrafficConditionAction(intent);
                break;
            case 12403:
                action = new VoiceControlAction(intent);
                break;
            case 12404:
                action = new MapStateQueryAction(intent);
                break;
            case 13001:
                action = new NetworkPositionSwitchAction(intent);
                break;
            case 13002:
                action = new LocationConvertAction(intent);
                break;
            case 13014:
                action = new ActivateStatusAction();
                break;
            case 13020:
                action = new SpeedLimitISLAction(intent);
                break;
            case 13021:
                action = new VehicleInfoAction(intent);
                break;
            case 13022:
                action = new PowerInfoAction(intent);
                break;
            case 13023:
                action = new ChargingStateAction(intent);
                break;
            case 13024:
                action = new DriveModeAction(intent);
                break;
            case 13025:
                action = new AdditionalPowerUsageAction(intent);
                break;
            case 13027:
                action = new CarPlateAction(intent);
                break;
            case 13029:
                action = new SoftwareInfoQueryAction(intent);
                break;
            case 13030:
                action = new DayNightModeQueryAction(intent);
                break;
            case 13032:
                action = new GuideInfoOutputAction(intent);
                break;
            case 13035:
                action = new NaviViaPassControlAction(intent);
                break;
            case 13037:
                action = new TmcSegmentDispatchControlAction(intent);
                break;
            case 13040:
                action = new SpeedometerValueAction(intent);
                break;
            case 14014:
                action = new TrafficRestrictQueryAction(intent);
                break;
            case 20202:
                action = new TestCardShowAction(intent);
                break;
            case 60017:
                action = new MapMoveEightDirectionAction(intent);
                break;
            case 60019:
                action = new FleetIMOperationAction(intent);
                break;
            case 60022:
                action = new ControlCommuteTipShowOrNotAction(intent);
                break;
            case 60024:
                action = new ControlContinueNaviTipShowOrNotAction(intent);
                break;
            case 60025:
                action = new ArNavigationLDWInfoAction(intent);
                break;
            case 60026:
                action = new MapStateInfoQueryAction(intent);
                break;
            case 60031:
                action = new IsNoaFunctionOpenResultAction(intent);
                break;
            case 60033:
                action = new CommutingStatusAction(intent);
                break;
            case 60034:
                action = new PathConfigInfoAction(intent);
                break;
            case 60035:
                action = new AutoUpdateRollBackAction(intent);
                break;
            case 66666:
                action = new TestAction(intent);
                break;
            case 90001:
                action = new TestMapParameterAction(intent);
                break;
            default:
                break;
        }

        if (action != null) {
            // The key type becomes the action's version. For codes that share one class (10011 to
            // 10013, 10029/10077, 10064/12006, 12004/13005, 10101/10102), this is the only thing
            // that tells them apart. convertDataToClient later writes the same value back as KEY_TYPE.
            action.setVersion(keyType);
            if (AppFlags.DEBUG || AppFlags.isDebug()) {
                // The request code becomes the sequence id only in debug builds. Otherwise it is
                // left at whatever the action sets by default.
                action.setSequenceId(requestCode);
            }
            // This log runs only when an action was built, and outside debug builds it prints
            // requestCode as 0.
            Logger.d(TAG, "galtest protocolId:{?} requestCode:{?}", keyType, requestCode);
        }
        return action;
    }

}
