package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.data.AreaInfoData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetAreaInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqMoveMapModel;
import com.autonavi.amapauto.protocol.model.client.ReqQueryBackStageCuriseSwitchStateModel;
import com.autonavi.amapauto.protocol.model.client.ReqTTStextforAutoModel;
import com.autonavi.amapauto.protocol.model.client.RequestFrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.service.FrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspGetAreaInfoModel;
import com.autonavi.amapauto.protocol.service.ProtocolService;
import com.autonavi.amapauto.protocol.service.SchemeActivity;
import com.autonavi.autofloat.FloatWindowService;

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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.engine.EngineLog;
import standin.engine.EngineUpCalls;
import standin.engine.ShadowAndroidProtocolExe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ProtocolActionTestSupport.EXE;
import static unnamed.ProtocolActionTestSupport.await;
import static unnamed.ProtocolActionTestSupport.closeMapScreen;
import static unnamed.ProtocolActionTestSupport.openMapScreen;

/** The protocol actions' other entries: a bound model client (AIDL), androidauto:// links, the engine's notifications and requests, the floating window. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolActionEntriesTest {
    /**
     * The package name is set on each request and also keys the callback registration, so answers
     * are routed to this test's callback.
     */
    private static final String CLIENT = "com.other";
    private Application app;
    private ActivityController<? extends Activity> map;
    private ServiceController<ProtocolService> service;
    private ProtocolAidlInterface aidl;
    /**
     * Copy-on-write lists let await's checks read while the binder callback adds entries from
     * another thread.
     */
    private final List<ProtocolModel> results = new CopyOnWriteArrayList<>();
    private final List<ProtocolModel> updates = new CopyOnWriteArrayList<>();
    private final List<ProtocolErrorModel> errors = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The map screen is open before any request, since requests wait for the HMI.
        map = openMapScreen(app);
    }

    @After
    public void tearDown() throws Exception {
        // Only bindModelService sets service, so tests that never bind skip this. The callback is
        // unregistered before the service is destroyed so no answer reaches a finished test.
        if (service != null) {
            aidl.unregisterCallback(CLIENT, callback);
            service.destroy();
        }
        closeMapScreen(map);
        // The answer maps are static and would otherwise leak canned answers and refusals into the
        // next test.
        ShadowAndroidProtocolExe.ANSWERS.clear();
        ShadowAndroidProtocolExe.REFUSED.clear();
    }

    @Test
    public void boundModelClientGetsItsRequestAnswered() throws Exception {
        bindModelService();
        // Keyed by the engine action name; the JSON is the engine's answer, which the client
        // should receive parsed as RspGetAreaInfoModel.
        ShadowAndroidProtocolExe.ANSWERS.put("getAreaInfoAction", "{\"provinceName\":\"Shanghai\",\"cityName\":\"Shanghai\"}");
        ReqGetAreaInfoModel request = new ReqGetAreaInfoModel(31.2, 121.4);
        request.setPackageName(CLIENT);
        aidl.submitModel(model(request));

        // The trailing space matches the action logged with its arguments, not merely a longer
        // action name with the same prefix.
        assertTrue(await(() -> EngineLog.has("protocol getAreaInfoAction ")));
        assertTrue(await(() -> !results.isEmpty()));
        RspGetAreaInfoModel area = (RspGetAreaInfoModel) results.get(0).getBaseModel();
        assertEquals("Shanghai", area.getProvinceName());
    }

    @Test
    public void modelClientAsksForTheTrafficAhead() throws Exception {
        bindModelService();
        ShadowAndroidProtocolExe.ANSWERS.put("nativeSearchLocationTrafficInfo", "{\"trafficMessage\":\"jam in 500 m\"}");
        RequestFrontTrafficRadioModel request = new RequestFrontTrafficRadioModel();
        request.setiFrontDistance(500);
        request.setTtsBroadcast(1);
        request.setPackageName(CLIENT);
        aidl.submitModel(model(request));

        assertTrue(await(() -> EngineLog.has("protocol nativeSearchLocationTrafficInfo ")));
        // The first argument is left as any number; only the distance 500 and the speech flag 1
        // from the request are pinned.
        assertTrue(EngineLog.calls().stream().anyMatch(call -> call.matches("protocol nativeSearchLocationTrafficInfo \\d+ 500 1")));
        assertTrue(await(() -> !results.isEmpty()));
        assertEquals("jam in 500 m", ((FrontTrafficRadioModel) results.get(0).getBaseModel()).getTrafficMessage());
    }

    /** On the start's engine version, a model client's speech, map move and cruise query reach the engine with their values. */
    @Test
    public void modelClientsRequestsReachTheOlderEngineWithTheirValues() throws Exception {
        bindModelService();
        ReqTTStextforAutoModel speak = new ReqTTStextforAutoModel();
        speak.setPlaySoundText("hello");
        ReqMoveMapModel move = new ReqMoveMapModel();
        move.setOffsetX(30);
        move.setOffsetY(-20);
        ReqQueryBackStageCuriseSwitchStateModel cruise = new ReqQueryBackStageCuriseSwitchStateModel();
        cruise.setSettingType(1);
        for (ProtocolBaseModel request : new ProtocolBaseModel[]{speak, move, cruise}) {
            request.setPackageName(CLIENT);
            aidl.submitModel(model(request));
        }

        // All three calls are awaited in one condition because the three submits may reach the
        // engine in any order. The failure message prints the log for diagnosis.
        assertTrue(EngineLog.calls().toString(), await(() -> EngineLog.has("protocol nativePlaySound hello")
                && EngineLog.has("protocol nativeMoveMap 0 30 -20")
                && EngineLog.calls().stream().anyMatch(call -> call.matches("protocol nativeRequestSetting \\d+ 1"))));
    }

    @Test
    public void boundModelClientGetsTheEngineRefusal() throws Exception {
        bindModelService();
        // A refusal code for the action: the client must get onError with this code and never a
        // result.
        ShadowAndroidProtocolExe.REFUSED.put("getAreaInfoAction", 10004);
        ReqGetAreaInfoModel request = new ReqGetAreaInfoModel(31.2, 121.4);
        request.setPackageName(CLIENT);
        aidl.submitModel(model(request));

        assertTrue(await(() -> !errors.isEmpty()));
        assertEquals(10004, errors.get(0).getErrorCode());
        assertTrue(results.isEmpty());
    }

    @Test
    public void androidautoLinksReachTheirActions() throws Exception {
        // This link's action is checked without await, since it is logged by the time the activity
        // has been set up and destroyed.
        open("androidauto://settingHomeOrCompany?settingtype=2", null);
        assertTrue(EngineLog.has("AndroidWidgetUI.goCompany"));
        open("androidauto://openFeature?featureName=auto&poiname=Home", "value_caller_push");
        // The link's query parameters reach the engine as one JSON object, and only for a link
        // carrying a caller.
        assertTrue(await(() -> EngineLog.has("AndroidUserControl.setSend2CarMessage {\"featureName\":\"auto\",\"poiname\":\"Home\"}")));
    }

    @Test
    public void engineNotificationsGoOutAsBroadcasts() throws Exception {
        AreaInfoData area = new AreaInfoData();
        area.provice = "Shanghai";
        // The engine's field provice is sent out as the PROVINCE_NAME extra of broadcast type
        // 10030.
        EngineUpCalls.callStatic(EXE, "sendAreaInfo", new Class<?>[]{AreaInfoData.class}, area);
        assertEquals("Shanghai", awaitBroadcast(10030).getStringExtra("PROVINCE_NAME"));
        // One status upcall (302) yields two broadcasts: 12101 with the touch-fragment flag 1 and
        // 10019 carrying the state itself.
        EngineUpCalls.callStatic(EXE, "sendAutoStatus", new Class<?>[]{int.class}, 302);
        assertEquals(1, awaitBroadcast(12101).getIntExtra("EXTRA_EVENT_TOUCH_FRAGMENT", -1));
        assertEquals(302, awaitBroadcast(10019).getIntExtra("EXTRA_STATE", -1));
    }

    @Test
    public void engineRequestReachesTheBoundModelClient() throws Exception {
        bindModelService();
        JsonParam request = new JsonParam();
        request.jsonHeader = new JsonHeader();
        request.jsonHeader.protocolId = 30014;
        request.jsonHeader.messageType = "request";
        request.jsonHeader.requestCode = "7";
        request.jsonData = "{\"protocolId\":30014}";
        // An engine message of type request with protocol id 30014 must arrive at the client's
        // onUpdate rather than onResult.
        EngineUpCalls.post(EXE, "sendJsonAsync", new Class<?>[]{JsonParam.class}, request);
        assertTrue(await(() -> !updates.isEmpty()));
        assertEquals(30014, updates.get(0).getBaseModel().getProtocolID());
    }

    @Test
    public void engineShowsAndHidesTheFloatingWindowThroughItsService() throws Exception {
        EngineUpCalls.callStatic("com.autonavi.autofloat.FloatWindowManagerNative", "showFloatWindow", new Class<?>[]{int.class}, 1);
        // getNextStartedService removes the intent it returns, so the hide check below only sees
        // the stop.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), start.getComponent().getClassName());
        // Non-null resolution proves the manifest declares the service, so the intent would start
        // it outside the test too.
        assertNotNull("declared in the manifest", app.getPackageManager().resolveService(start, 0));
        assertEquals(1, start.getIntExtra("bundle_layout_type", -1));
        EngineUpCalls.callStatic("com.autonavi.autofloat.FloatWindowManagerNative", "hideFloatWindow", new Class<?>[0]);
        assertEquals(FloatWindowService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Only results, errors and updates are recorded; onText and onNotify are left empty because no
     * test checks them.
     */
    private final ProtocolCallBackInterface.Stub callback = new ProtocolCallBackInterface.Stub() {
        @Override
        public void onResult(ProtocolModel model) {
            results.add(model);
        }

        @Override
        public void onError(ProtocolErrorModel error) {
            errors.add(error);
        }

        @Override
        public void onText(String text) {
        }

        @Override
        public void onUpdate(ProtocolModel model) {
            updates.add(model);
        }

        @Override
        public void onNotify(String text) {
        }
    };

    /** Android binds the app's model service for another app, which registers its callback. */
    private void bindModelService() throws Exception {
        // The same intent drives both the service build and onBind, so the binder returned is the
        // one handed out for ProtocolService.ACTION_MODEL.
        Intent bind = new Intent(ProtocolService.ACTION_MODEL).setPackage(app.getPackageName());
        service = Robolectric.buildService(ProtocolService.class, bind).create();
        // asInterface wraps the returned binder in ProtocolAidlInterface, so the test calls the
        // service through the same interface another app would use.
        aidl = ProtocolAidlInterface.Stub.asInterface(service.get().onBind(bind));
        aidl.registerCallback(CLIENT, callback);
    }

    private static ProtocolModel model(com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel base) {
        ProtocolModel model = new ProtocolModel();
        model.setBaseModel(base);
        return model;
    }

    /** Another app opens an androidauto:// link. */
    private void open(String link, String caller) throws Exception {
        // The package restricts resolution to this app; the assertion below proves its manifest
        // routes the link to SchemeActivity.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        if (caller != null) {
            view.putExtra("key_caller", caller);
        }
        assertEquals(SchemeActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // setup takes the activity through create, start and resume, and the link is handled
        // during that lifecycle before it is destroyed.
        Robolectric.buildActivity(SchemeActivity.class, view).setup().destroy();
    }

    private Intent awaitBroadcast(final int keyType) throws Exception {
        // A one-element array carries the match out of the lambda, whose captured locals must be
        // effectively final.
        final Intent[] sent = new Intent[1];
        assertTrue("broadcast " + keyType, await(() -> {
            // Iterating a copy keeps the scan unaffected by broadcasts appended meanwhile. The
            // first matching intent wins, so an earlier broadcast of the same type hides later
            // ones.
            for (Intent intent : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
                if ("AUTONAVI_STANDARD_BROADCAST_SEND".equals(intent.getAction()) && intent.getIntExtra("KEY_TYPE", 0) == keyType) {
                    sent[0] = intent;
                    return true;
                }
            }
            return false;
        }));
        return sent[0];
    }
}
