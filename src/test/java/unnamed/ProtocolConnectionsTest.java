/*
 * Exercises the ways another app can reach the running program, each entered the way that app
 * would enter it. These are binding ProtocolService with the model action (calls marshalled both
 * ways through remote()) or the JSON action, the request/reply broadcasts, engine playback
 * up-calls and a VIEW intent with a scheme URI. startTheMap opens the launch activity, shows its
 * surfaces and waits until AndroidProtocolExe reports ready. Each test then submits a request and
 * polls with await for one of four outcomes: a Client callback, a JsonParam recorded in
 * ShadowAndroidProtocolExe.RECEIVED on its way to the HMI, an engine log entry, or a SEND
 * broadcast. stop removes the connections under ids 111 and 222, destroys each service bound by
 * bind() and resets the static fields the tests changed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ProtocolActionTestSupport.await;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseArray;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.client.BackToMapModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenMapParmModel;
import com.autonavi.amapauto.protocol.model.client.ShowMyLocationModel;
import com.autonavi.amapauto.protocol.model.client.search.KeyWordSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.SearchResultModel;
import com.autonavi.amapauto.protocol.model.client.user.UnionLoginUserInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolAutoStatusModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.user.RequestUnionLoginInfoModel;
import com.autonavi.amapauto.protocol.service.ProtocolService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import standin.engine.EngineLog;
import standin.engine.EngineSearch;
import standin.engine.EngineUpCalls;
import standin.engine.ShadowAndroidProtocolExe;
import standin.host.HostWindow;

/** Other apps' requests to the started program, each entering where that app enters. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolConnectionsTest {
    /**
     * Class name handed to EngineUpCalls, which invokes the named static up-call on it
     * reflectively.
     */
    private static final String EXE = "com.autonavi.amapauto.jni.protocol.AndroidProtocolExe";

    private Application app;
    private ActivityController<? extends Activity> map;
    /**
     * Every service that bind() creates is kept here so stop can destroy them all.
     */
    private final List<ServiceController<ProtocolService>> services = new ArrayList<>();

    /** A client's callback binder: keeps what the program sends it. */
    static class Client extends ProtocolCallBackInterface.Stub {
        /**
         * Callbacks arrive on binder and engine threads while the test thread polls these lists,
         * hence copy-on-write lists.
         */
        final List<ProtocolBaseModel> results = new CopyOnWriteArrayList<>();
        final List<ProtocolErrorModel> errors = new CopyOnWriteArrayList<>();
        final List<ProtocolBaseModel> updates = new CopyOnWriteArrayList<>();

        @Override
        public void onResult(ProtocolModel model) {
            // Only the inner base model is kept; tests read its protocol ID and callback ID from
            // it.
            results.add(model.getBaseModel());
        }

        @Override
        public void onError(ProtocolErrorModel model) {
            errors.add(model);
        }

        @Override
        public void onText(String text) {
        }

        @Override
        public void onUpdate(ProtocolModel model) {
            // Pushed without a request from this client, as with the auto-status broadcast in
            // engineStatusReachesEveryBoundClientAsUpdate.
            updates.add(model.getBaseModel());
        }

        @Override
        public void onNotify(String text) {
        }
    }

    /**
     * The raw Class cast lets buildActivity accept the activity class found by name at run time.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Before
    public void startTheMap() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        map = Robolectric.buildActivity((Class) Class.forName(launch.getComponent().getClassName()), launch).setup();
        // Draws the activity's surfaces, and readiness is expected to follow from that first
        // frame.
        HostWindow.showSurfaces(map.get());
        // getReadyStatus is polled through await, so the looper keeps running while the HMI
        // becomes ready.
        assertTrue("HMI ready after the first frame", await(AndroidProtocolExe::getReadyStatus));
    }

    @After
    public void stop() {
        // a new process starts with no clients, getters or callbacks in its connections
        ProtocolManager protocol = ProtocolManager.getInstance();
        // getConnection looks each id up, and removeConnection drops what it returns.
        protocol.removeConnection(protocol.getConnection(111));
        protocol.removeConnection(protocol.getConnection(222));
        for (ServiceController<ProtocolService> service : services) {
            service.destroy();
        }
        // The map activity goes down after the services, mirroring the order they were brought up
        // in.
        map.pause().stop().destroy();
        // a new process starts with the HMI not ready and the engine answering everything
        ReflectionHelpers.setStaticField(AndroidProtocolExe.class, "isHmiSwtichReady", false);
        // REFUSED, JSON_ANSWERS and RECEIVED are static, so without clearing them a refusal or
        // recorded HMI message would carry into the next test.
        ShadowAndroidProtocolExe.REFUSED.clear();
        ShadowAndroidProtocolExe.JSON_ANSWERS.clear();
        ShadowAndroidProtocolExe.RECEIVED.clear();
        ShadowAndroidProtocolExe.locationName = "";
        ShadowAndroidProtocolExe.locationAddress = "";
        EngineSearch.reset();
    }

    /** Binds the protocol service the way the system does for a client's bindService(action). */
    private IBinder bind(String action) {
        // setPackage limits resolution to this app, so only its own manifest entry can answer the
        // action.
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
        assertNotNull("manifest entry for " + action, resolved);
        // Fails if the manifest routes the action to any service other than ProtocolService.
        assertEquals(ProtocolService.class.getName(), resolved.serviceInfo.name);
        // Each bind builds a new service instance; it is recorded so stop can destroy it.
        ServiceController<ProtocolService> service = Robolectric.buildService(ProtocolService.class, intent).create();
        services.add(service);
        // Calls onBind directly and returns the service's local binder, as the system would hand
        // it to a client.
        return service.get().onBind(intent);
    }

    /** The binder of an object in another process: no local interface, calls arrive as parcels. */
    private static IBinder remote(final Binder local) {
        // A Binder that never calls attachInterface has no local interface, so an AIDL
        // Stub.asInterface on it returns a Proxy that marshals every call into a Parcel.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // The raw parcel is passed to the real binder, whose stub unmarshals it, so both
                // sides run their parcel code.
                return local.transact(code, data, reply, flags);
            }
        };
    }

    /** A model client in another process: calls both ways go through the binders' parcels. */
    private ProtocolAidlInterface modelClient(String packageName, Client client) throws Exception {
        // The proxy is built directly around the service binder, so calls into the service are
        // parcelled as well.
        ProtocolAidlInterface service = new ProtocolAidlInterface.Stub.Proxy(bind(ProtocolService.ACTION_MODEL));
        // The callback is wrapped by remote() so the program's calls back into the client are
        // parcelled too.
        service.registerCallback(packageName, ProtocolCallBackInterface.Stub.asInterface(remote(client)));
        return service;
    }

    /**
     * The callback ID set here is echoed in results and errors, for example 7 in the back-to-map
     * result below.
     */
    private static ProtocolModel wrap(ProtocolBaseModel model, String packageName, int callbackId) {
        model.setPackageName(packageName);
        model.setCallbackId(callbackId);
        ProtocolModel wrapped = new ProtocolModel();
        wrapped.setBaseModel(model);
        return wrapped;
    }

    /**
     * Returns the first HMI-bound message with this type and id, or null if there is none;
     * RECEIVED is only cleared in stop.
     */
    private static JsonParam sentToHmi(String messageType, int protocolId) {
        for (JsonParam param : ShadowAndroidProtocolExe.RECEIVED) {
            if (messageType.equals(param.jsonHeader.messageType) && param.jsonHeader.protocolId == protocolId) {
                return param;
            }
        }
        return null;
    }

    /** How many engine calls so far start with the prefix (the log is kept for the whole run). */
    private static int engineCalls(String prefix) {
        // Tests compare counts taken before and after an action, because the engine log is not
        // cleared in this class.
        int count = 0;
        for (String call : EngineLog.calls()) {
            count += call.startsWith(prefix) ? 1 : 0;
        }
        return count;
    }

    /** A task given to the connections' executor with its priority runs. */
    @Test
    public void priorityTaskRunsOnTheConnectionsExecutor() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        // The latch is counted down by the runnable, so the five-second wait proves the executor
        // really ran it.
        BaseProtocolConnection.getDefaultExecutor().execute(new PriorityRunnable(1, ran::countDown));
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void boundModelClientGetsItsResultAndTheHmisRefusalAsError() throws Exception {
        Client callback = new Client();
        ProtocolAidlInterface service = modelClient("com.example.model", callback);

        service.submitModel(wrap(new BackToMapModel(0), "com.example.model", 7));
        assertTrue(await(() -> !callback.results.isEmpty()));
        // The back-to-map result carries protocol ID 30001 and echoes callback ID 7.
        assertEquals(30001, callback.results.get(0).getProtocolID());
        assertEquals(7, callback.results.get(0).getCallbackId());

        // the HMI refuses show-my-location, asked by model (4.6+) or by native call
        ShadowAndroidProtocolExe.REFUSED.put(30002, 10041);
        ShadowAndroidProtocolExe.REFUSED.put("nativeShowMyLocation", 10041);
        service.submitModel(wrap(new ShowMyLocationModel(0), "com.example.model", 8));
        assertTrue(await(() -> !callback.errors.isEmpty()));
        // The refusal code 10041 must come back in the error together with protocol ID 30002 and
        // callback ID 8.
        assertEquals(10041, callback.errors.get(0).getErrorCode());
        assertEquals(30002, callback.errors.get(0).getProtocolID());
        assertEquals(8, callback.errors.get(0).getCallbackId());
    }

    @Test
    public void modelKeywordSearchIsAnsweredWithTheEnginesPlaces() throws Exception {
        // Seeds the engine search so that "cafe" in Beijing finds this place.
        EngineSearch.addPlace("Blue Cafe", "cafe", "Beijing", 39.98, 116.31);
        Client callback = new Client();
        KeyWordSearchModel search = new KeyWordSearchModel(0, "cafe");
        search.setCity("Beijing");

        modelClient("com.example.search", callback).submitModel(wrap(search, "com.example.search", 9));

        // Waiting for either outcome makes a failed search fail at the next line with an error,
        // not as a timeout.
        assertTrue(await(() -> !callback.results.isEmpty() || !callback.errors.isEmpty()));
        assertTrue(callback.errors.isEmpty());
        assertTrue(((SearchResultModel) callback.results.get(0)).getPoiResult().contains("Blue Cafe"));
    }

    @Test
    public void modelExternalScreenSettingsReachTheEngine() throws Exception {
        ReqSetExpansionScreenMapParmModel settings = new ReqSetExpansionScreenMapParmModel();
        // Engine id 3, level 12 and mode 1 are expected in the log as windowId=3, level=12 and
        // viewMode=1, with dayNightMode left at 99; the check only matches the start of the logged
        // call.
        settings.setExternalEngineId(3);
        settings.setExternalMapLevel(12);
        settings.setExternalMapMode(1);

        modelClient("com.example.screen", new Client()).submitModel(wrap(settings, "com.example.screen", 10));

        // an engine before 5.0.0 (version 0 here) is given them by native call
        assertTrue(await(() -> EngineLog.has("protocol setExtScreenMapStatus {windowId=3,viewMode=1,level=12,dayNightMode=99,")));
    }

    @Test
    public void hmisUserRequestIsAnsweredFromTheClientsGetter() throws Exception {
        ProtocolAidlInterface service = modelClient("com.example.account", new Client());
        final List<Integer> asked = new CopyOnWriteArrayList<>();
        // The getter is wrapped by remote() too, so the program's fetchModel call is parcelled.
        service.registerGetter(ProtocolAutoGetterInterface.Stub.asInterface(remote(new ProtocolAutoGetterInterface.Stub() {
            @Override
            public ProtocolModel fetchModel(ProtocolModel model) {
                // Records the protocol ID of each pull and answers every pull with a login user
                // whose source account is "auto-7".
                asked.add(model.getBaseModel().getProtocolID());
                UnionLoginUserInfoModel user = new UnionLoginUserInfoModel("com.example.account", "Account", 0, "token", "auto-7", "tid");
                return wrap(user, "com.example.account", 0);
            }

            @Override
            public void pushModel(ProtocolModel model) {
            }
        })));

        // The HMI's request for user info, posted on the engine thread with empty data.
        hmiRequest(30506, "{}");

        // The program answers the HMI once the getter has replied.
        assertTrue(await(() -> sentToHmi("response", 30506) != null));
        assertEquals(30506, (int) asked.get(0));
        // a client's own query is answered from the getters too
        assertEquals("auto-7", ((UnionLoginUserInfoModel) service.queryModel(wrap(new RequestUnionLoginInfoModel(), "com.example.account", 3))
                .getBaseModel()).getSourceAutoAccount());
        // The response data carries the getter's sourceApp and sourceAutoAccount.
        JSONObject user = new JSONObject(sentToHmi("response", 30506).jsonData).getJSONObject("data");
        assertEquals("com.example.account", user.getString("sourceApp"));
        assertEquals("auto-7", user.getString("sourceAutoAccount"));
    }

    @Test
    public void hmisUserRequestIsAnsweredFromAJsonClientsSyncReply() throws Exception {
        final List<String> pulls = new CopyOnWriteArrayList<>();
        // This JSON client answers each synchronous pull with a canned response for 30506 carrying
        // account "auto-9".
        jsonClient("com.example.account.json", pulls, "{\"protocolId\":30506,\"messageType\":\"response\","
                + "\"data\":{\"sourceApp\":\"com.example.account.json\",\"sourceAutoAccount\":\"auto-9\"}}");

        hmiRequest(30506, "{}");

        assertTrue(await(() -> sentToHmi("response", 30506) != null));
        // The pull that the client receives is a requestsync message for protocol 30506.
        assertEquals(30506, new JSONObject(pulls.get(0)).getInt("protocolId"));
        assertEquals("requestsync", new JSONObject(pulls.get(0)).getString("messageType"));
        // The getter's reply fields end up in the data of the HMI response.
        JSONObject user = new JSONObject(sentToHmi("response", 30506).jsonData).getJSONObject("data");
        assertEquals("com.example.account.json", user.getString("sourceApp"));
        assertEquals("auto-9", user.getString("sourceAutoAccount"));
    }

    @Test
    public void engineStatusReachesEveryBoundClientAsUpdate() throws Exception {
        Client first = new Client();
        Client second = new Client();
        modelClient("com.example.first", first);
        modelClient("com.example.second", second);

        // Status 5 is posted from the engine's thread, and both clients must receive it as an
        // update.
        EngineUpCalls.post(EXE, "sendAutoStatus", new Class<?>[]{int.class}, 5);

        assertTrue(await(() -> !first.updates.isEmpty() && !second.updates.isEmpty()));
        for (Client client : new Client[]{first, second}) {
            ProtocolAutoStatusModel update = (ProtocolAutoStatusModel) client.updates.get(0);
            // Each update is an auto-status model with protocol ID 30200, and the posted status 5
            // arrives as autoStatus 13.
            assertEquals(30200, update.getProtocolID());
            assertEquals(13, update.getAutoStatus());
        }
        // The update delivered to the second client names that client's package.
        assertEquals("com.example.second", second.updates.get(0).getClientPackageName());
    }

    @Test
    public void requestBroadcastIsAnsweredByReplyBroadcast() throws Exception {
        // The answer is given both as HMI JSON for protocol 30002 and as the native location
        // fields, so the reply holds the same name and address whichever way the location is
        // asked.
        ShadowAndroidProtocolExe.JSON_ANSWERS.put(30002, "{\"name\":\"Home\",\"address\":\"1 Long Road\"}");
        ShadowAndroidProtocolExe.locationName = "Home";
        ShadowAndroidProtocolExe.locationAddress = "1 Long Road";

        // A plain 10008 request with no extras besides KEY_TYPE.
        app.sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 10008));

        assertTrue(await(() -> reply(10008) != null));
        // The name and address reach the reply broadcast as EXTRA_NAME and EXTRA_ADDRESS.
        assertEquals("Home", reply(10008).getStringExtra("EXTRA_NAME"));
        assertEquals("1 Long Road", reply(10008).getStringExtra("EXTRA_ADDRESS"));
    }

    @Test
    public void requestBeforeTheHmiIsReadyWaitsForIt() throws Exception {
        ShadowAndroidProtocolExe.locationName = "Home";
        ShadowAndroidProtocolExe.JSON_ANSWERS.put(30002, "{\"name\":\"Home\"}");
        // as in a new process before the HMI's first frame
        ReflectionHelpers.setStaticField(AndroidProtocolExe.class, "isHmiSwtichReady", false);

        app.sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 10008));
        long end = System.currentTimeMillis() + 500;
        // Idles the looper for about 500 ms, giving an early answer time to appear before the null
        // check.
        await(() -> System.currentTimeMillis() > end);
        assertNull("answered before the HMI was ready", reply(10008));

        // Posting status 412 from the engine thread releases the held request.
        EngineUpCalls.post(EXE, "sendAutoStatus", new Class<?>[]{int.class}, 412);
        assertTrue(await(() -> reply(10008) != null));
        assertEquals("Home", reply(10008).getStringExtra("EXTRA_NAME"));
    }

    @Test
    public void recordedBroadcastReplaysThroughTheAppToItsReply() throws Exception {
        ShadowAndroidProtocolExe.JSON_ANSWERS.put(30002, "{\"name\":\"Office\",\"address\":\"2 Short Street\"}");
        ShadowAndroidProtocolExe.locationName = "Office";
        ShadowAndroidProtocolExe.locationAddress = "2 Short Street";

        // Playback type 3 carries a recorded broadcast as "name:value" pairs plus its KEY_TYPE.
        EngineUpCalls.post(EXE, "jniALSimulatePlayback", new Class<?>[]{int.class, String.class, String.class, String.class},
                3, "KEY_TYPE:10008, EXTRA_SHOW_TYPE:0", "10008", "202004281140");

        assertTrue(await(() -> reply(10008) != null));
        assertEquals("Office", reply(10008).getStringExtra("EXTRA_NAME"));
        // The program re-sends the recording as a RECV broadcast tagged with SIMULATE_SOURCE
        // "ALSelf", and that broadcast is what produced the reply.
        boolean replayed = false;
        for (Intent sent : broadcasts()) {
            replayed |= "AUTONAVI_STANDARD_BROADCAST_RECV".equals(sent.getAction()) && "ALSelf".equals(sent.getStringExtra("SIMULATE_SOURCE"));
        }
        assertTrue(replayed);
    }

    @Test
    public void recordedModelAndJsonCallsReplayThroughTheLoopBackClients() throws Exception {
        // the host connects the loop-back clients' bindService to the protocol service
        for (String action : new String[]{ProtocolService.ACTION_MODEL, ProtocolService.ACTION_JSON}) {
            Intent bindIntent = new Intent(action).setComponent(new ComponentName(app.getPackageName(), ProtocolService.class.getName()));
            // Makes bindService for each action return the binder from bind(action), so the
            // program's own loop-back clients reach the real service.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bindIntent, bindIntent.getComponent(), bind(action));
        }

        // Counts are taken first because earlier calls in the run stay in the log.
        int backBefore = engineCalls("protocol nativeBackToMap");
        int locationBefore = engineCalls("protocol nativeShowMyLocation");
        // Playback type 1 replays a model call for protocol 30001 with backType 0.
        EngineUpCalls.post(EXE, "jniALSimulatePlayback", new Class<?>[]{int.class, String.class, String.class, String.class},
                1, "{\"backType\":0}", "30001", "202004281140");

        // the HMI is asked to go back to the map (by model on 4.6+, else by native call), and the
        // reply reaches the loop-back client, which then forgets the call
        assertTrue(await(() -> sentToHmi("request", 30001) != null || engineCalls("protocol nativeBackToMap") > backBefore));
        // The router's control keeps pending callbacks in a SparseArray, which must empty once the
        // reply reaches the loop-back client.
        assertTrue(await(() -> ((SparseArray<?>) ReflectionHelpers.getField(
                ReflectionHelpers.getField(ProtocolRouter.getInstance(), "control"), "callbacks")).size() == 0));

        // Playback type 2 replays a raw JSON request for protocol 30002 with request code "5".
        EngineUpCalls.post(EXE, "jniALSimulatePlayback", new Class<?>[]{int.class, String.class, String.class, String.class},
                2, "{\"protocolId\":30002,\"messageType\":\"request\",\"requestCode\":\"5\",\"data\":{\"type\":0}}",
                "30002", "202004281140");
        assertTrue(await(() -> sentToHmi("request", 30002) != null || engineCalls("protocol nativeShowMyLocation") > locationBefore));
    }

    /** The broadcasts sent so far; the app sends them from its own threads too. */
    private List<Intent> broadcasts() {
        while (true) {
            try {
                // Retries the copy when a broadcast is added from another thread mid-copy and the
                // copy throws ConcurrentModificationException.
                return new ArrayList<>(shadowOf(app).getBroadcastIntents());
            } catch (java.util.ConcurrentModificationException sentMeanwhile) {
                Thread.yield();
            }
        }
    }

    private Intent reply(int keyType) {
        for (Intent sent : broadcasts()) {
            // The first SEND broadcast with this KEY_TYPE wins; the default of -1 keeps a reply
            // without KEY_TYPE from matching.
            if ("AUTONAVI_STANDARD_BROADCAST_SEND".equals(sent.getAction()) && sent.getIntExtra("KEY_TYPE", -1) == keyType) {
                return sent;
            }
        }
        return null;
    }

    @Test
    public void schemeIntentReachesTheHmi() throws Exception {
        // The scheme URI must resolve to an activity declared in the manifest.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://searchBase"));
        ResolveInfo resolved = app.getPackageManager().resolveActivity(view, 0);
        assertNotNull(resolved);
        int pagesBefore = engineCalls("protocol page 1");
        // Only create() is run; the entry activity is expected to have finished itself by then.
        Activity entry = Robolectric.buildActivity(Class.forName(resolved.activityInfo.name).asSubclass(Activity.class), view)
                .create().get();

        assertTrue(entry.isFinishing());
        // the HMI is asked for the search page: by model (4.7+) or by native call
        assertTrue(await(() -> sentToHmi("request", 30306) != null || engineCalls("protocol page 1") > pagesBefore));
        // The page type is only checked when the model path was taken, since the native call
        // carries no JSON.
        if (sentToHmi("request", 30306) != null) {
            assertEquals(1, new JSONObject(sentToHmi("request", 30306).jsonData).getInt("pageType"));
        }
    }

    /** A JSON client: registers its callback under its author; keeps what the program sends it. */
    private IProtocolService jsonClient(final String author, final List<String> received) throws Exception {
        // With a null sync answer, every pull this client receives returns null.
        return jsonClient(author, received, null);
    }

    /** ... that answers the program's synchronous pulls with syncAnswer (after noting each pull in received). */
    private IProtocolService jsonClient(String author, final List<String> received, final String syncAnswer) throws Exception {
        // No remote() wrapper here: asInterface on the local stub returns the stub itself, so JSON
        // calls run directly.
        IProtocolService service = IProtocolService.Stub.asInterface(bind(ProtocolService.ACTION_JSON));
        // The callback is registered under the author string, the same string the client later
        // uses for its requests.
        service.registerReceive(author, new IProtocolCallback.Stub() {
            @Override
            public void sendData(String json) {
                received.add(json);
            }

            @Override
            public String requestSync(String json) {
                // Pulls go into the same list as pushed data, so tests read the first entry
                // whichever kind arrived first.
                received.add(json);
                return syncAnswer;
            }
        });
        return service;
    }

    /** The HMI sends a request through the engine's thread. */
    private static void hmiRequest(int protocolId, String json) {
        JsonParam request = new JsonParam();
        request.jsonHeader = new JsonHeader();
        request.jsonHeader.protocolId = protocolId;
        request.jsonHeader.messageType = "request";
        request.jsonData = json;
        // Posted through EngineUpCalls so the request arrives on the engine's thread as the HMI's
        // would.
        EngineUpCalls.post(EXE, "sendJsonAsync", new Class<?>[]{JsonParam.class}, request);
    }

    @Test
    public void jsonClientGetsTheReplyUnderItsRequestCode() throws Exception {
        final List<String> received = new CopyOnWriteArrayList<>();
        IProtocolService service = jsonClient("com.example.json", received);

        // A request with request code "12" that asks for a response.
        service.receiveClientRequest("com.example.json",
                "{\"protocolId\":30001,\"messageType\":\"request\",\"requestCode\":\"12\",\"needResponse\":true,\"data\":{\"backType\":0}}");

        assertTrue(await(() -> !received.isEmpty()));
        JSONObject reply = new JSONObject(received.get(0));
        assertEquals(30001, reply.getInt("protocolId"));
        assertEquals("response", reply.getString("messageType"));
        // The reply carries the request's code back as responseCode, letting the client pair it
        // with its request.
        assertEquals("12", reply.getString("responseCode"));
    }

    @Test
    public void hmiRequestReachesModelJsonAndBroadcastClients() throws Exception {
        Client modelClient = new Client();
        modelClient("com.example.vehicle", modelClient);
        final List<String> received = new CopyOnWriteArrayList<>();
        jsonClient("com.example.vehicle.json", received);

        // the HMI asks the clients for the car's changed vehicle info
        hmiRequest(30605, "{\"protocolId\":30605,\"messageType\":\"request\",\"requestCode\":\"21\",\"needResponse\":true,\"data\":{}}");

        // All three must arrive, so a client kind that is missed makes the wait time out.
        assertTrue(await(() -> !modelClient.updates.isEmpty() && !received.isEmpty() && reply(13021) != null));
        assertEquals(30605, modelClient.updates.get(0).getProtocolID());
        JSONObject asked = new JSONObject(received.get(0));
        assertEquals(30605, asked.getInt("protocolId"));
        // The JSON client sees the HMI's request code "21" unchanged.
        assertEquals("21", asked.getString("requestCode"));
    }
}
