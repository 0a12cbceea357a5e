/*
 * Simulates protocol requests as Android broadcasts. doSimulate resolves the protocol id from the
 * content and, if enabled, asserts the content and shows the result. buildIntent then maps the id
 * to a protocol action that builds an Intent, and broadcastSimulateNormal addresses that intent to
 * the app's own package with a fixed action and source extra before sending it. broadcastAsserter
 * is shared by the assertion step and by intent building, which reads its simulate data fields.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.utils.Logger;

public class BroadcastSimulator extends BaseSimulator {

	/**
	 * Package-private; used both to assert content and, in buildIntent, as the source of the field
	 * map passed to each action.
	 */
	BroadcastAssert broadcastAsserter = new BroadcastAssert(true, false);

	/**
	 * Returns the intent built by the action registered for protocolId, or null when no case
	 * matches. A new action object is created on every call, and the intent's contents come from
	 * that action's buildSimulateIntent.
	 */
	private Intent buildIntent(int protocolId, String simulateJsonString,
			String version) {
		Logger.d(
				"[ALSimulate] BroadcastSimulator",
				"doSimulate protocolId = {?} simulateJsonString = {?} version = {?}",
				protocolId, simulateJsonString, version);

		BaseProtocolAction baseProcotolAction = null;

		// Several ids share one action class and some classes appear under more than one case, so
		// the mapping is many-to-one; a new id needs its own case or it falls through to default.
		switch (protocolId) {
		case 10071:
			baseProcotolAction = new GetNaviMuteAction();
			break;
		case 10070:
			baseProcotolAction = new StartPageAction();
			break;
		case 10064:
			baseProcotolAction = new CruisePlayTypeAction();
			break;
		case 10009:
			baseProcotolAction = new NaviOperaAction();
			break;
		case 12012:
			// Same class as 10009 but built with the argument 2, so the two ids yield differently
			// configured actions.
			baseProcotolAction = new NaviOperaAction(2);
			break;
		case 10010:
			baseProcotolAction = new EndNavigationAction();
			break;
		case 10003:
			baseProcotolAction = new RepeatBroadcastAction();
			break;
		case 10004:
			baseProcotolAction = new MoveMapAction();
			break;
		case 10048:
			baseProcotolAction = new DayNightModeAction();
			break;
		case 10005:
			baseProcotolAction = new NaviRoutePreferAction();
			break;
		case 10031:
			baseProcotolAction = new GoBackgroundAction();
			break;
		case 10021:
			baseProcotolAction = new ExitAppAction();
			break;
		case 10017:
			baseProcotolAction = new VehicleStateAction();
			break;
		// Three ids fall through to the same PoiLabelAction.
		case 10011:
		case 10012:
		case 10013:
			baseProcotolAction = new PoiLabelAction();
			break;
		case 10038:
			baseProcotolAction = new NavigationRouteAction();
			break;
		// 10018 and 10073 both build an AccOnAction.
		case 10018:
		case 10073:
			baseProcotolAction = new AccOnAction();
			break;
		case 10044:
			baseProcotolAction = new SetVoiceAction();
			break;
		case 10023:
			baseProcotolAction = new KeywordSearchAction();
			break;
		case 10036:
			baseProcotolAction = new KeywordSearchExternalAction();
			break;
		case 10024:
			baseProcotolAction = new AroundSearchAction();
			break;
		case 10037:
			baseProcotolAction = new AroundSearchExternalAction();
			break;
		case 10028:
			baseProcotolAction = new OpenFavoriteAction();
			break;
		case 10058:
			baseProcotolAction = new FavoritePoiAction();
			break;

		// 10029 and 10077 share GetAreaInfoAction.
		case 10029:
		case 10077:
			baseProcotolAction = new GetAreaInfoAction();
			break;
		case 10040:
			baseProcotolAction = new HomeOrCompanyNaviAction();
			break;
		case 10006:
			baseProcotolAction = new NaviPreviewAction();
			break;
		case 10053:
			baseProcotolAction = new AutoBackNaviAction();
			break;
		case 10050:
			baseProcotolAction = new Send2CarControlAction();
			break;
		case 10055:
			baseProcotolAction = new SelectRouteAction();
			break;
		case 10062:
			baseProcotolAction = new GuideInfoRequestAction();
			break;
		case 12011:
			baseProcotolAction = new NaviExitInfoAction();
			break;
		case 10076:
			baseProcotolAction = new RouteRequestAction();
			break;
		case 10078:
			baseProcotolAction = new PlaySoundAction();
			break;
		case 10007:
			baseProcotolAction = new RoutePlanWithResultAction();
			break;
		case 10008:
			baseProcotolAction = new ShowMyLocationAction();
			break;
		case 12202:
			baseProcotolAction = new FactoryDataClearAction();
			break;
		case 11001:
			baseProcotolAction = new FactoryResetAction();
			break;
		case 11002:
			baseProcotolAction = new FavoriteInfoAction();
			break;
		case 11003:
			baseProcotolAction = new AddCurPoiInFavoriteAction();
			break;
		case 12106:
			baseProcotolAction = new AvoidJamControlAction();
			break;
		case 13002:
			baseProcotolAction = new LocationConvertAction();
			break;
		case 10032:
			baseProcotolAction = new RouteWithMidPointsAction();
			break;
		case 10045:
			baseProcotolAction = new HomeOrCopInfoAction();
			break;
		case 10034:
			baseProcotolAction = new LaunchAutoAction();
			break;
		case 10027:
			baseProcotolAction = new MapOperaAction();
			break;
		case 10061:
			baseProcotolAction = new QueryLastMapStatusAction();
			break;
		case 12004:
			baseProcotolAction = new MessageComponentOperateAction();
			break;
		case 13001:
			baseProcotolAction = new NetworkPositionSwitchAction();
			break;
		case 12201:
			baseProcotolAction = new SearchResultOperateAction();
			break;
		case 10081:
			baseProcotolAction = new PageJumpAction();
			break;
		case 13005:
			// 13005 reuses the class used for 12004.
			baseProcotolAction = new MessageComponentOperateAction();
			break;
		case 13014:
			baseProcotolAction = new ActivateStatusAction();
			break;
		case 10057:
			baseProcotolAction = new AlongWaySearchAction();
			break;
		case 12100:
			baseProcotolAction = new PhotoResultAction();
			break;
		case 13020:
			baseProcotolAction = new SpeedLimitISLAction();
			break;
		case 13021:
			baseProcotolAction = new VehicleInfoAction();
			break;
		case 10068:
			baseProcotolAction = new CruiseReportPolicyAction();
			break;
		case 13022:
			baseProcotolAction = new PowerInfoAction();
			break;
		case 13023:
			baseProcotolAction = new ChargingStateAction();
			break;
		case 13025:
			baseProcotolAction = new AdditionalPowerUsageAction();
			break;
		case 13024:
			baseProcotolAction = new DriveModeAction();
			break;
		case 12111:
			baseProcotolAction = new SetWipeStateAction();
			break;
		case 12112:
			baseProcotolAction = new SetNaviTypeAction();
			break;
		case 12114:
			baseProcotolAction = new CameraStatusNotifyAction();
			break;
		case 10104:
			baseProcotolAction = new ExternalScreenMapAction();
			break;
		case 10105:
			baseProcotolAction = new ScreenCrossControlAction();
			break;
		case 10106:
			baseProcotolAction = new ScreenCrossTypeAction();
			break;
		case 10109:
			baseProcotolAction = new LocationTrafficInfoAction();
			break;
		case 10116:
			baseProcotolAction = new ExScreenOperaAction();
			break;
		case 10118:
			baseProcotolAction = new ExScreenQueryAction();
			break;
		case 10120:
			baseProcotolAction = new ExternalScreenControlAction();
			break;
		case 12109:
			baseProcotolAction = new FatigueDrivingAction();
			break;
		case 14014:
			baseProcotolAction = new TrafficRestrictQueryAction();
			break;
		case 10047:
			baseProcotolAction = new NaviMuteAction();
			break;
		// 10101 and 10102 both map to BindUserAction.
		case 10101:
		case 10102:
			baseProcotolAction = new BindUserAction();
			break;
		case 90001:
			baseProcotolAction = new TestMapParameterAction();
			break;
		case 10107:
			baseProcotolAction = new ScreenDynamicLevelLockAction();
			break;
		case 10052:
			baseProcotolAction = new ParkingSelectAction();
			break;
		case 60025:
			baseProcotolAction = new ArNavigationLDWInfoAction();
			break;
		case 12104:
			baseProcotolAction = new NaviViaModifyAction();
			break;
		case 20202:
			baseProcotolAction = new TestCardShowAction();
			break;
		case 60019:
			baseProcotolAction = new FleetIMOperationAction();
			break;
		case 60017:
			baseProcotolAction = new MapMoveEightDirectionAction();
			break;

		case 12116:
			baseProcotolAction = new ArCameraIdResultAction();
			break;

		case 60031:
			baseProcotolAction = new IsNoaFunctionOpenResultAction();
			break;
		case 60033:
			baseProcotolAction = new CommutingStatusAction();
			break;
		case 60034:
			baseProcotolAction = new PathConfigInfoAction();
			break;
		case 60035:
			baseProcotolAction = new AutoUpdateRollBackAction();
			break;
		case 60022:
			baseProcotolAction = new ControlCommuteTipShowOrNotAction();
			break;
		case 60024:
			baseProcotolAction = new ControlContinueNaviTipShowOrNotAction();
			break;
		// Both page control ids share PageControlAction.
		case 12203:
		case 12301:
			baseProcotolAction = new PageControlAction();
			break;
		case 12006:
			// 12006 builds the same class as 10064.
			baseProcotolAction = new CruisePlayTypeAction();
			break;

		case 12108:
			baseProcotolAction = new TrafficEventsReportAction();
			break;
		case 12107:
			baseProcotolAction = new HudEnableAction();
			break;
		case 13027:
			baseProcotolAction = new CarPlateAction();
			break;
		case 12401:
			baseProcotolAction = new TrafficConditionAction();
			break;

		case 12404:
			baseProcotolAction = new MapStateQueryAction();
			break;

		case 12007:
			baseProcotolAction = new QueryBackStageCruiseSwitchAction();
			break;
		case 12403:
			baseProcotolAction = new VoiceControlAction();
			break;
		// 12402 and 10049 both map to EnduranceChooseAction.
		case 12402:
		case 10049:
			baseProcotolAction = new EnduranceChooseAction();
			break;
		case 12204:
			baseProcotolAction = new LoginOutAction();
			break;
		case 10039:
            baseProcotolAction = new MapLabelAction();
			break;

		case 13032:
			baseProcotolAction = new GuideInfoOutputAction();
			break;
		case 13029:
			baseProcotolAction = new SoftwareInfoQueryAction();
			break;

		case 10014:
			baseProcotolAction = new OilStatusAction();
			break;
		case 13037:
			baseProcotolAction = new TmcSegmentDispatchControlAction();
			break;

		case 12013:
			baseProcotolAction = new SideRoadSwitchAction();
			break;
		case 13030:
			baseProcotolAction = new DayNightModeQueryAction();

			break;
		case 13035:
			baseProcotolAction = new NaviViaPassControlAction();
			break;
		case 13040:
			baseProcotolAction = new SpeedometerValueAction();
			break;

		
		// Unmatched ids, including the 0 that getSimulateProtocolId returns after an exception,
		// leave the action null.
		default:
			break;
		}

		// Both the field map from broadcastAsserter's simulate data and the raw JSON are handed to
		// the action, so the intent depends on what the asserter holds when this runs.
		if (baseProcotolAction != null) {
			return baseProcotolAction.buildSimulateIntent(
					broadcastAsserter.getSimulateData().getFieldsByKey(),
					simulateJsonString, version);
		}

		Logger.d("[ALSimulate] BroadcastSimulator",
				"parseToIntentFromAction null == baseProcotolAction");
		// A null return is tolerated by broadcastSimulateNormal, which then only logs.
		return null;
	}

	/**
	 * Returns the id parsed from the content for the given version and uses the protocolId
	 * argument only as a check. With argument "10009" and content id 10010, the result is 10010
	 * and a mismatch is logged. Any exception, including one from a non-numeric argument, yields
	 * 0.
	 */
	@Override
	public int getSimulateProtocolId(String protocolJson, String protocolId,
			String version) {
		Logger.d("[ALSimulate] BroadcastSimulator",
				"getSimulateProtocolId protocolContent = {?} protocolId = {?} version = {?}",
				protocolJson, protocolId, version);
		int result = 0;
		Exception ex = null;
		try {
			int protocolIdInt;
			Logger.d("[ALSimulate] BroadcastSimulator",
					"getSimulateProtocolId parseInt before");
			// Parsed before the content, so a non-numeric argument makes the method return 0 even
			// if the content carries a valid id.
			protocolIdInt = Integer.parseInt(protocolId);
			Logger.d("[ALSimulate] BroadcastSimulator",
					"getSimulateProtocolId parseInt after");

			result = SimulateDataParserUtil.parseSimulateProtocolIdWithVersion(
					protocolJson, version);

			Logger.d("[ALSimulate] BroadcastSimulator",
					"getSimulateProtocolId protocolIdFromContent = {?}, protocolIdInt = {?}",
					result, protocolIdInt);

			// A mismatch is only logged; the content value is still returned.
			if (protocolIdInt != result) {
				Logger.d("[ALSimulate] BroadcastSimulator",
						"protocolIdInt != protocolIdFromContent");
			}
			return result;
		} catch (Exception e) {
			ex = e;
		}
		// Reached only when an exception was caught, so ex is non-null here.
		Logger.d("[ALSimulate] BroadcastSimulator",
				"getSimulateProtocolId ex = {?}",
				null != ex ? ex.toString() : "null");

		return result;
	}

	/**
	 * Sends the intent as a broadcast limited to the application's own package, tagged with a
	 * fixed action and a SIMULATE_SOURCE extra. A null context or a null intent is logged and
	 * nothing is sent.
	 */
	public void broadcastSimulateNormal(Intent intent) {
		Logger.d("[ALSimulate] BroadcastSimulator",
				"broadcastSimulateNormal");
		// The context is fetched from AppContextHolder on each call, so a broadcast made while it
		// holds none is dropped with a log.
		Context context = AppContextHolder.getInstance().getContext();
		if (null != context) {

			Logger.d("[ALSimulate] BroadcastSimulator",
					"broadcastSimulateNormal sendBroadcast intent.getExtras() = {?}",
					(null != intent ? (null != intent.getExtras() ? intent
							.getExtras().toString() : "null")
							: "intent=null"));
			if (null != intent) {
				Logger.d("[ALSimulate] BroadcastSimulator",
						"broadcastSimulateNormal intent!=null");
				// setPackage limits delivery to receivers in that package.
				intent.setPackage(AppContextHolder.getInstance()
						.getPackageName());

				// Overwrites any action the protocol action set, so every simulated broadcast
				// carries this one action.
				intent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
				intent.putExtra("SIMULATE_SOURCE", "ALSelf");
				context.sendBroadcast(intent);
			} else {
				Logger.d("[ALSimulate] BroadcastSimulator",
						"broadcastSimulateNormal intent==null");
			}
		} else {
			Logger.d("[ALSimulate] BroadcastSimulator",
					"broadcastSimulateNormal Error context == null, intent={?}",
					(null != intent ? intent.toString() : "null"));
		}
	}

	/**
	 * Always returns true, even when no intent could be built or the broadcast was not sent.
	 */
	@Override
	public boolean doSimulate(String protocolContent, String protocolId,
			String version) {
		Logger.d("[ALSimulate] BroadcastSimulator",
				"doSimulate protocolContent = {?} protocolId = {?} version = {?}",
				protocolContent, protocolId, version);

		// Resolved before the enabled check so assertion and intent building use the same id.
		int protocolIdInt = getSimulateProtocolId(protocolContent, protocolId,
				version);

		if (isEnabled()) {
			Logger.d("[ALSimulate] BroadcastSimulator",
					"doSimulate isNeedAssert");
			// Runs before buildIntent, which reads simulate data from this same asserter.
			broadcastAsserter.doAssert(protocolContent, protocolIdInt + "", version);
			broadcastAsserter.showAssertUi();
		}
		Logger.d("[ALSimulate] BroadcastSimulator",
				"doSimulate after isNeedAssert");

		// Parse the JSON into an intent and broadcast it
		Intent intent = buildIntent(protocolIdInt, protocolContent, version);
		// A null intent from an unknown id reaches here and is only logged.
		broadcastSimulateNormal(intent);

		return true;
	}
}
