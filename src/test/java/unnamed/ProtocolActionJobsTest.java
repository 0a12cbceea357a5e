/*
 * Drives the app's request-broadcast handling from JUnit under Robolectric and checks which engine
 * call or reply each request produces. Each test calls send to build a RECV broadcast with a
 * KEY_TYPE and typed extras, deliver it and idle the main looper. It then polls with await, either
 * over the engine log for the expected call or over the app's sent broadcasts for a SEND reply.
 * Most tests first call openMapScreen, which reports status 412 and clears the log and the
 * broadcast record. tearDown closes the screen, destroys any background service and resets the
 * shared static answers, search places, alink state and TMC dispatch flag, so no test leaks state
 * into the next.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.amapauto.background.AutoBackgroundService;
import com.autonavi.amapauto.jni.protocol.data.MuteStateData;
import com.autonavi.amapauto.utils.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.regex.Pattern;

import standin.engine.EngineLog;
import standin.engine.EngineSearch;
import standin.engine.ShadowAlinkNative;
import standin.engine.ShadowAndroidProtocolExe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ProtocolActionTestSupport.autoStatus;
import static unnamed.ProtocolActionTestSupport.await;
import static unnamed.ProtocolActionTestSupport.closeMapScreen;
import static unnamed.ProtocolActionTestSupport.openMapScreen;

/** The protocol actions' broadcast jobs, each entered as another app's request broadcast with its KEY_TYPE. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolActionJobsTest {
    /**
     * Action of the incoming requests that send() builds; the app's receiver picks requests up
     * under this action.
     */
    private static final String RECV = "AUTONAVI_STANDARD_BROADCAST_RECV";
    /**
     * Action of the app's replies; awaitReply only accepts sent broadcasts carrying this action.
     */
    private static final String SEND = "AUTONAVI_STANDARD_BROADCAST_SEND";
    /** KEY_TYPE | extras (name=<i|d|f|b|s>value) | the engine call it ends in (# = the request id). */
    private static final String[] JOBS = {
        "10003||protocol nativeRepeatLastVoice",
        "10004|EXTRA_OFFSET_X=i30,EXTRA_OFFSET_Y=i-20|protocol nativeMoveMap 0 30 -20",
        "10005|NAVI_ROUTE_PREFER=i2|protocol nativeNaviRoutePrefer 0 2",
        "10006|EXTRA_IS_SHOW=i0|protocol nativeNaviPreview 0 true",
        "10053|EXTRA_AUTO_BACK_NAVI_DATA=btrue|protocol nativeNaviPreview 0 false",
        "10007|EXTRA_SLAT=d39.9,EXTRA_SLON=d116.3,EXTRA_DLAT=d31.2,EXTRA_DLON=d121.4,EXTRA_DNAME=sHome,EXTRA_M=i1"
                + "|protocol requestRoute 0 {actionType=2,strategy=1,newStrategy=-100,slat=39.9,slon=116.3,dname=Home,dlat=31.2,dlon=121.4}",
        "10076|EXTRA_DLAT=d31.2,EXTRA_DLON=d121.4,EXTRA_DNAME=sHome,EXTRA_FMIDNAME=sMid,EXTRA_FMIDLAT=d30.1,EXTRA_FMIDLON=d120.1"
                + "|protocol requestRoute 0 {actionType=5,strategy=-1,newStrategy=-100,dname=Home,dlat=31.2,dlon=121.4,fmidname=Mid,fmidlat=30.1,fmidlon=120.1}",
        "10038|POINAME=sHome,LAT=d31.2,LON=d121.4,DEV=i1,STYLE=i2"
                + "|protocol requestRoute 0 {actionType=3,strategy=2,newStrategy=-100,dev=1,dname=Home,dlat=31.2,dlon=121.4}",
        "10008|EXTRA_SHOW_TYPE=i1|protocol nativeShowMyLocation #",
        "10009||protocol nativeNaviOpera 0 0",
        "12012||protocol nativeRefreshRoute #",
        "10010||protocol nativeStopGuide 0",
        "10011|EXTRA_NAME=sShop,EXTRA_LAT=d31.2,EXTRA_LON=d121.4,EXTRA_DEV=i1|protocol nativeMapLabel Shop null 31.2 121.4 1 -1 0",
        "10039|POINAME=sShop,LAT=d31.2,LON=d121.4,DEV=i1|protocol nativeMapLabel Shop null 31.2 121.4 1 -1 0",
        "10014|EXTRA_OIL_PCT=f20,EXTRA_OIL_MILEAGE=i80|protocol nativeOilStatusNotify 1 80.0 0.2",
        "10017|EXTRA_TYPE=i0,EXTRA_HEADLIGHT_STATE=i0|protocol setHeadLampStatus 0 0",
        "10017|EXTRA_TYPE=i1,EXTRA_STATE=i1|AndroidDriveNavigation.nativeDriveRestrictionStateNotify 1",
        "10073||protocol nativeAccOn 0 true",
        "10021||protocol nativeShutdown",
        "10023|EXTRA_KEYWORD=scafe,EXTRA_CITY=sBeijing,EXTRA_MAXCOUNT=i5|protocol nativeSearch # {requestId=#,keyword=cafe,city=Beijing,maxCount=5}",
        "10057|EXTRA_SEARCHTYPE=i1|protocol nativeAlongWaySearch # 1 10",
        "10027|EXTRA_TYPE=i0,EXTRA_OPERA=i1|protocol doOperaMap 0 0 1 0",
        "10045|EXTRA_TYPE=i1|protocol getFavoriteInfo # 1",
        "10040|DEST=i1,IS_START_NAVI=i1|protocol nativeHomeOrCompanyNavi 0 {type=1,directNavi=1}",
        "10058|POINAME=sHome,LAT=d31.2,LON=d121.4,EXTRA_TYPE=i1|protocol nativeSetHomeOrCompany # Home 31.2 121.4 0.0 0.0 null 1 0 null null",
        "11003||protocol nativeAddFavoriteCurPoi #",
        "10028||protocol openFavorite 0",
        "10029|EXTRA_LAT=d31.2,EXTRA_LON=d121.4|protocol getAreaInfoAction # 31.2 121.4",
        "10031|SOURCE_APP=scom.other|protocol launchAuto 0 com.other",
        "10044|VOICE_ROLE=i3|protocol nativeSetVoice 3",
        "10047|EXTRA_MUTE=i1|protocol setNaviMuteModel 0 0 true",
        "10071||protocol nativeGetMuteState #",
        "10048|EXTRA_DAY_NIGHT_MODE=i2|protocol nativeDayNightMode 0 2",
        "13030||protocol nativeRequestDayNightMode 0",
        "10049|EXTRA_ENDURANCE_DATA=bfalse|protocol nativeEnduranceChoose 0 false",
        "10050|EXTRA_SEND2CAR_DATA=bfalse|protocol nativeControlMessageCard 1 false",
        "10052|EXTRA_PARK_DATA=i2|protocol nativeSelectParking 0 2",
        "10055|EXTRA_CHANGE_ROAD=i2,EXTRA_START_NAVI=btrue|protocol nativeSelectRoute 0 2 true",
        "10056|EXTRA_TYPE=i1|protocol nativeGetRouteInfo # 1",
        "10062||protocol getLastGuideInfo 0",
        "13032|EXTRA_GUIDEINFO_OUTPUT=btrue|protocol nativeCloseGuideInfo 0 false",
        "10064|EXTRA_TYPE=i4,EXTRA_OPERA=i1|protocol nativeSetSetting 0 10 false",
        "12007|EXTRA_SETTING_TYPE=i1|protocol nativeRequestSetting 0 1",
        "10068||protocol nativeCruiseReportPolicy #",
        "10070|EXTRA_TYPE=i2|protocol startPage 0 2",
        "10081|EXTRA_VIEWTYPE=i3|protocol nativePageJumpOperate 0 3",
        "12301|EXTRA_CONTROL=i2|protocol nativePageControl 0 1 2",
        "10078|EXTRA_PLAY_SOUND_TEXT=shello|protocol nativePlaySound hello",
        "10101|USER_LOGIN_ID=su1,USER_LOGIN_NAME=sann,SOURCE_APP=scom.other|protocol bindAutoUser # com.other null u1 ann null null null null",
        "12204|USER_LOGOUT_ID=su1|protocol logoutAutoAccount # null null u1 null",
        "10104|EXTRA_EXTERNAL_ENGINE_ID=i2,EXTRA_EXTERNAL_MAP_LEVEL=i15,EXTRA_EXTERNAL_MAP_MODE=i1,EXTRA_EXTERNAL_MAP_POSITION=i0"
                + "|protocol setExternalScreenMapStatus 2 15 1 0",
        "10109|EXTSCREEN_WINDOW_INFO=i1,EXTSCREEN_MODE_INFO=i2|protocol onOperateExscreenNotified 9 1 2",
        "10118|EXTRA_EXTERNAL_ENGINE_ID=i2,EXTRA_EXTERNAL_MAP_LEVEL=i15"
                + "|protocol setExtScreenMapStatus {windowId=2,viewMode=99,level=15,dayNightMode=99,configMode=99,crossControl=99,fullView=99,miniMap=99}",
        "11001||protocol nativeFactoryReset",
        "12202|EXTRA_LAUNCH_AUTO=btrue|protocol nativeFactoryDataClear 1",
        "12004|EXTRA_HOME_OR_COMPANY_WHAT=btrue|protocol nativeOperaHomeCompanyTip 0 1",
        "12011|EXIT_INFO_TYPE=i2|protocol nativeRequestNaviExitInfo # 2",
        "12013|EXTRA_TYPE=i1|protocol nativeSetSideRoadSwitch # true",
        "12100|KEY_CODE=i0,KEY_PICTURE_PATH=s/sdcard/p.jpg|protocol nativeSetPhotoResult 0 /sdcard/p.jpg",
        "12104|EXTRA_NAVI_VIA_MODIFY=i1,EXTRA_MIDNAME=sMid,EXTRA_MIDLAT=d31.2,EXTRA_MIDLON=d121.4|protocol nativeNaviViaModify 0 1 Mid 0 31.2 121.4 0",
        "13035|EXTRA_NAVI_VIA_PASS_CONTROL=i1|protocol nativePassViaPoiControl 0 1",
        "12106|EXTRA_AVOID_TRAFFIC_JAM_CONTROL=btrue|protocol nativeAvoidJam # true",
        "12107|HUD_IS_OPEN=i1|protocol nativeSetHudEnabled 0 false",
        "12108|REPORT_TYPE=i2,REPORT_EVENT_TYPE=i3|protocol nativeTrafficReport # 1 2 3 -1",
        "12109|EXTRA_ACTIONTYPE=i1|protocol nativeNaviOpera 0 8",
        "12111|EXTRA_WIPE_STATE=i2|protocol nativeSetWipeState # 2",
        "12112|EXTRA_NAVI_TYPE=i1|protocol nativeSetNaviType # 1",
        "12114|EXTRA_CAMERA_STATE=i1|protocol nativeCameraStatusNotify 0 1",
        "12116||protocol request 80021",
        "12201|EXTRA_CHOICE=i2|protocol nativeSearchResultOperate 0 2 -1 -1",
        "12401||protocol nativeSearchTrafficCondition # null 0",
        "14014|CAR_PLATE_NUMBER=sA123,EXTRA_DATE=s20260101|protocol nativeGetTrafficRestrictInfo # A123 0.0 0.0 20260101",
        "12403|EXTRA_VOICE_CONTROL_NAME_TYPE=i1,EXTRA_VOICE_CONTROL_PARK=btrue|protocol nativeVoiceControlReq 1 false true",
        "13002|EXTRA_LATLONG_TYPE=i2,EXTRA_LATITUDE_VALUE=d31.2,EXTRA_LONGITUDE_VALUE=d121.4|protocol nativeRequestLocationInfoConvert 2 31.2 121.4",
        "13014||protocol nativeGetActiveState #",
        "13020|EXTRA_ADAS_SPEEDLIMIT_STATE=btrue|AndroidDriveNavigation.nativeSetISLState true",
        "13027|CAR_PLATE_NUMBER=sA123|protocol nativeCarPlateSet A123",
        "13024|DRIVEMODE_STATE=i2|protocol onDriveModeChanged 2",
        "13023|CHARGE_STATE=i1,CHARGE_TYPE=i2|protocol onChargeStateChanged 1 2",
        "60017|directionX=i1|protocol request 80048",
        "60034||protocol nativeGetPathConfigInfo #",
        "20202|POPUP_ID=i2,EXTRA_TEST_PARAM=sx|protocol nativeTestCardShow 2 x",
        "90001|AUTONAVIMAP=samapauto9,ENGINE_ID=i1,PARAMETER_TYPE=szoom,PARAM_VAR1=i5|protocol nativeTestMapParameter 1 zoom 5 0 0 0",
    };

    /**
     * Gives send() its sendBroadcast and gives the shadow calls their record of started services
     * and sent broadcasts.
     */
    private Application app;
    /**
     * Stays null in tests that never open the map screen; closeMapScreen skips the activity
     * teardown when it is null.
     */
    private ActivityController<? extends Activity> map;
    /**
     * Only the background-service test assigns this, so tearDown destroys it only when it is
     * non-null.
     */
    private ServiceController<AutoBackgroundService> background;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so this is read again before every
        // test.
        app = RuntimeEnvironment.getApplication();
        // Drops engine calls left by earlier tests, so a later match can only come from this
        // test's requests.
        EngineLog.clear();
    }

    @After
    public void tearDown() {
        // Also reports auto status 413, even when no map screen was opened.
        closeMapScreen(map);
        if (background != null) {
            background.destroy();
        }
        // Drops the canned engine returns that the query test registers by method name.
        ShadowAndroidProtocolExe.ANSWERS.clear();
        EngineSearch.reset();
        // Puts back the value 1, which the refusal test changes to 0 to stop other apps' requests
        // being served.
        ShadowAlinkNative.alinkState = 1;
        // appSideJobsChangeTheAppItself turns TMC dispatch off through a broadcast, so it is
        // switched back on here.
        CommonUtils.setTmcDispatchEnable(true);
    }

    @Test
    public void eachBroadcastJobEndsInItsEngineCall() throws Exception {
        // Opening the screen reports 412 first; without it the map jobs would be held back and
        // never logged.
        map = openMapScreen(app);
        for (String job : JOBS) {
            // The -1 limit keeps every field, so each row gives three parts; "10003||protocol
            // nativeRepeatLastVoice" yields part[1] == "", which send treats as no extras.
            String[] part = job.split("\\|", -1);
            // Cleared per job, so a match proves this job's broadcast caused the call and not an
            // earlier row's.
            EngineLog.clear();
            send(Integer.parseInt(part[0]), part[1]);
            // Pattern.quote wraps the text in \Q...\E, and each # becomes \E\d+\Q, which closes
            // the literal, matches one or more digits for the request id and reopens the literal;
            // for example "protocol nativeShowMyLocation #" matches a logged "protocol
            // nativeShowMyLocation 17".
            final Pattern call = Pattern.compile(Pattern.quote(part[2]).replace("#", "\\E\\d+\\Q"));
            // On timeout the message names the KEY_TYPE and dumps the whole log; await keeps
            // idling the looper because the engine answers from its own threads.
            assertTrue(part[0] + ": " + EngineLog.calls(), await(() -> {
                for (String logged : EngineLog.calls()) {
                    // matches() must cover the whole logged line, so a call that logs extra or
                    // different trailing arguments does not count.
                    if (call.matcher(logged).matches()) {
                        return true;
                    }
                }
                return false;
            }));
        }
    }

    @Test
    public void queriesAnswerTheAskingAppWithTheirReplyKeyType() throws Exception {
        map = openMapScreen(app);
        // The canned JSON for getAreaInfoAction is expected to come back as the PROVINCE_NAME,
        // AREA_NAME and AREA_CODE extras of the reply.
        ShadowAndroidProtocolExe.ANSWERS.put("getAreaInfoAction", "{\"provinceName\":\"Shanghai\",\"districyName\":\"Xuhui\",\"areaCode\":310104}");
        send(10029, "EXTRA_LAT=d31.2,EXTRA_LON=d121.4");
        // A reply's KEY_TYPE can differ from its request's: 10029 is answered with 10030, 10071
        // with 10072 and 10023 with 10042, while 13014 answers with 13014.
        Intent area = awaitReply(10030);
        assertEquals("Shanghai", area.getStringExtra("PROVINCE_NAME"));
        assertEquals("Xuhui", area.getStringExtra("AREA_NAME"));
        assertEquals(310104, area.getIntExtra("AREA_CODE", 0));

        MuteStateData muted = new MuteStateData();
        // The engine reports mute state type 1, and the reply's EXTRA_MUTE must read 0; the
        // default of -1 makes a missing extra fail the assertion.
        muted.muteStateType = 1;
        ShadowAndroidProtocolExe.ANSWERS.put("nativeGetMuteState", muted);
        send(10071, "");
        assertEquals(0, awaitReply(10072).getIntExtra("EXTRA_MUTE", -1));

        // The JSON's activateState and deviceId are expected as EXTRA_ACTIVATE_STATE and
        // EXTRA_DEVICE_ID.
        ShadowAndroidProtocolExe.ANSWERS.put("nativeGetActiveState", "{\"activateState\":1,\"deviceId\":\"D1\"}");
        send(13014, "");
        Intent active = awaitReply(13014);
        assertEquals(1, active.getIntExtra("EXTRA_ACTIVATE_STATE", -1));
        assertEquals("D1", active.getStringExtra("EXTRA_DEVICE_ID"));

        // Seeds the engine search with a place matching keyword "cafe" in Beijing, so the 10023
        // search has a result to report.
        EngineSearch.addPlace("Blue Cafe", "cafe", "Beijing", 39.98, 116.31);
        send(10023, "EXTRA_KEYWORD=scafe,EXTRA_CITY=sBeijing,EXTRA_MAXCOUNT=i5");
        Intent found = awaitReply(10042);
        assertEquals(0, found.getIntExtra("SEARCH_RESULT_CODE", -1));
        // The result text is used as the failure message, so a failing run shows what was found
        // instead.
        assertTrue(found.getStringExtra("EXTRA_RESULT"), found.getStringExtra("EXTRA_RESULT").contains("Blue Cafe"));
    }

    @Test
    public void requestWithoutTheMapScreenWaitsForTheBackgroundService() throws Exception {
        // Clears earlier starts so getNextStartedService returns the one this request triggers.
        shadowOf(app).clearStartedServices();
        send(10003, "");
        // With no map screen the request is not served at once; the app only starts the background
        // service.
        assertFalse(EngineLog.has("protocol nativeRepeatLastVoice"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AutoBackgroundService.class.getName(), started.getComponent().getClassName());

        // The car's user granted the permissions the engine's background part needs.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The service is created with the very intent the app used to start it.
        background = Robolectric.buildService(AutoBackgroundService.class, started).create();
        // Both are awaited: the startup step is logged, and the queued repeat-voice request then
        // reaches the engine without being sent again.
        assertTrue(await(() -> EngineLog.has("EagletStartUp.handleStartUp 4")));
        assertTrue(await(() -> EngineLog.has("protocol nativeRepeatLastVoice")));
    }

    @Test
    public void mapRequestsWaitForTheHmiAndOnlyTheNewestIsKept() throws Exception {
        map = openMapScreen(app);
        // Status 413 holds map requests back in this test.
        autoStatus(413);
        send(10004, "EXTRA_OFFSET_X=i1,EXTRA_OFFSET_Y=i1");
        // Two moves are queued while held; only the later one, with offsets 2 and 2, should
        // survive.
        send(10004, "EXTRA_OFFSET_X=i2,EXTRA_OFFSET_Y=i2");
        assertFalse(EngineLog.has("protocol nativeMoveMap"));
        // Reporting 412 releases the held request; the next two assertions check that the first
        // move was dropped, not just delayed.
        autoStatus(412);
        assertTrue(await(() -> EngineLog.has("protocol nativeMoveMap 0 2 2")));
        assertFalse(EngineLog.has("protocol nativeMoveMap 0 1 1"));
    }

    @Test
    public void appSideJobsChangeTheAppItself() throws Exception {
        map = openMapScreen(app);
        // KEY_TYPE 10120 acts on the app itself, moving the map activity's task to the back.
        send(10120, "");
        assertTrue(shadowOf((Activity) map.get()).isTaskMovedToBack());
        // With value 0, TMC dispatch is turned off in CommonUtils; tearDown turns it back on.
        send(13037, "EXTRA_TMC_DISPATCH_ENABLE=i0");
        assertFalse(CommonUtils.isTmcDispatchEnable());
    }

    @Test
    public void requestsTheActionsRefuseReachNoEngineCall() throws Exception {
        map = openMapScreen(app);
        // Each of these four requests is refused: 12345 is a KEY_TYPE not listed in JOBS, and
        // 13024, 10109 and 10047 each lack an extra that their JOBS rows carry.
        send(12345, "");
        send(13024, "");
        send(10109, "EXTSCREEN_WINDOW_INFO=i1");
        send(10047, "");
        // A phone linked to the car takes the head unit: other apps' requests are not served.
        ShadowAlinkNative.alinkState = 0;
        // Sent after alinkState is set to 0, so even a request that is served in JOBS must not
        // reach the engine.
        send(10003, "");
        // The log was cleared by openMapScreen, so this scans every call the five requests could
        // have produced.
        for (String call : EngineLog.calls()) {
            assertFalse(call, call.matches("protocol (onDriveModeChanged|onOperateExscreenNotified|setNaviMuteModel|nativeRepeatLastVoice).*"));
        }
    }

    /** Another app's request broadcast: KEY_TYPE and the extras written as name=<type letter>value. */
    private void send(int keyType, String extras) throws Exception {
        Intent request = new Intent(RECV).putExtra("KEY_TYPE", keyType);
        // An empty string is special-cased because "".split(",") yields one empty field, whose
        // indexOf('=') of -1 would make substring throw.
        for (String extra : extras.isEmpty() ? new String[0] : extras.split(",")) {
            int eq = extra.indexOf('=');
            String name = extra.substring(0, eq);
            // The character after '=' is the type letter and the value follows it;
            // "EXTRA_OFFSET_Y=i-20" gives the name EXTRA_OFFSET_Y, the letter i and the int -20,
            // and no value may contain a comma.
            String value = extra.substring(eq + 2);
            switch (extra.charAt(eq + 1)) {
                case 'i': request.putExtra(name, Integer.parseInt(value)); break;
                case 'd': request.putExtra(name, Double.parseDouble(value)); break;
                case 'f': request.putExtra(name, Float.parseFloat(value)); break;
                case 'b': request.putExtra(name, Boolean.parseBoolean(value)); break;
                // 's' and any unknown letter fall through to a String extra.
                default: request.putExtra(name, value); break;
            }
        }
        app.sendBroadcast(request);
        // Runs the receivers queued on the main looper before send returns, so quick asserts right
        // after send already see the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent awaitReply(final int keyType) throws Exception {
        // A one-element array lets the polling lambda hand its match back out.
        final Intent[] reply = new Intent[1];
        assertTrue("reply " + keyType, await(() -> {
            // Iterates a copy of the recorded broadcasts rather than the live list, since the app
            // sends replies from other threads while this polls.
            for (Intent sent : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
                // Takes the first SEND broadcast with the key type; the default 0 means a reply
                // without KEY_TYPE never matches, and because the record is not cleared between
                // queries, two replies with the same key type would return the older one.
                if (SEND.equals(sent.getAction()) && sent.getIntExtra("KEY_TYPE", 0) == keyType) {
                    reply[0] = sent;
                    return true;
                }
            }
            return false;
        }));
        return reply[0];
    }
}
