/*
 * Runs each plumbing job from its real entry point: reflective engine up-calls through
 * EngineUpCalls, Android broadcasts, an activity launch, or a content query from another thread.
 * Results are read from the engine call log that EngineLog keeps, a local UploadServer, channel
 * callbacks or returned cursors. The engine answers from its own threads, so tests use await,
 * which idles the main looper and sleeps in turns until a condition holds. tearDown undoes the
 * process-wide state a test may leave: the upload URL property, the server, the map activity, the
 * network listener and the registered channel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;
import com.autonavi.amapauto.jni.protocol.data.HttpResponseData;
import com.autonavi.amapauto.jni.protocol.data.LastOneKmInfoData;
import com.autonavi.amapauto.utils.PathUtils;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.engine.EngineLog;
import standin.engine.EngineUpCalls;
import standin.engine.EngineSearch;
import standin.host.HostWindow;
import standin.upload.UploadServer;

/** The plumbing jobs, each entered where the engine, Android or another app enters. */
@RunWith(RobolectricTestRunner.class)
public class PlumbingJobsTest {
    /**
     * Class that receives the reflective up-calls for last-kilometre dispatch and HTTP callbacks.
     */
    private static final String SETTING = "com.autonavi.amapauto.settings.AndroidSystemSetting";
    private UploadServer server;
    private ActivityController<?> activity;

    @Before
    public void setUp() {
        EngineSearch.reset();
    }

    @After
    public void tearDown() {
        // A system property lasts for the whole JVM, so each test clears the upload URL.
        System.clearProperty("crash.upload.url");
        if (server != null) {
            server.stop();
        }
        if (activity != null) {
            // Takes the map activity through pause, stop and destroy so it does not stay resumed
            // into the next test.
            activity.pause().stop().destroy();
        }
        NetworkManager.getInstance().removeListener();
        ChannelManager.getInstance().registerChannel(null);
    }

    /** The engine's last-kilometre info: the channel's token request goes out through the engine's HTTP, answered once. */
    @Test
    public void lastKilometreRequestGoesThroughTheEngineAndEachAnswerIsTakenOnce() throws Exception {
        final List<String> answers = new CopyOnWriteArrayList<>();
        // The channel builds the request body from the step type (step 1 sends step1) and records
        // every answer it is handed.
        ChannelManager.getInstance().registerChannel(new DefaultChannelImpl() {
            @Override
            public HttpRequestParam getLastOneKmParams(int type, LastOneKmInfoData data) {
                HttpRequestParam param = new HttpRequestParam();
                param.bodyContent = "step" + type;
                return param;
            }

            @Override
            public void handleLastOneKmResponse(int type, String dataJson) {
                answers.add(type + " " + dataJson);
            }
        });
        // The call log keeps earlier HTTP requests, so only the requests past this count belong to
        // this dispatch.
        int before = httpRequests().size();

        EngineUpCalls.callStatic(SETTING, "jniDispatchLastOneKmInfo", new Class<?>[] {LastOneKmInfoData.class}, new LastOneKmInfoData());

        await(() -> httpRequests().size() >= before + 2);
        // Two requests went out, and exactly one answer, for step 1, reached the channel.
        assertEquals("[1 {\"request\":\"step1\"}]", answers.toString());
        // the engine answering the token request a second time reaches no one
        HttpResponseData again = new HttpResponseData();
        // The greedy regex drops everything up to the last id=, leaving the first new request's
        // id; the same request is then answered again.
        again.requestId = Integer.parseInt(httpRequests().get(before).replaceAll(".*id=", ""));
        again.dataJson = "{}";
        EngineUpCalls.callStatic(SETTING, "jniHttpRequestCallback", new Class<?>[] {HttpResponseData.class}, again);
        assertEquals(1, answers.size());
        // The repeated answer neither reaches the channel nor starts another request.
        assertEquals(before + 2, httpRequests().size());
    }

    /** A waiting crash file goes to the upload server on the first frame, its URL signed with the request parameters. */
    @Test
    public void waitingCrashFileIsUploadedOnTheFirstFrameWithItsSignedParameters() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        server = new UploadServer();
        System.setProperty("crash.upload.url", server.url("/ws/page/upload/"));
        // The crash file waits in uploadcrash, next to the directory that holds the log root.
        File dir = new File(new File(PathUtils.getAutoLogRootPath()).getParentFile(), "uploadcrash");
        dir.mkdirs();
        File crash = new File(dir, "crash_1.txt");
        byte[] text = "java.lang.IllegalStateException: boom at the first frame of the map".getBytes(StandardCharsets.UTF_8);
        Files.write(crash.toPath(), text);

        launchMapAndShowFirstFrame();

        // Deletion of the file marks the upload as done; the server then has 5 s to hand over what
        // it received.
        await(() -> !crash.exists());
        UploadServer.Received got = server.take(5000);
        assertNotNull(got);
        assertEquals("/ws/page/upload/", got.path);
        assertEquals(new String(text, StandardCharsets.UTF_8), new String(got.body, StandardCharsets.UTF_8));
        assertTrue(got.query, got.query.startsWith("ent=2&in="));
        String in = URLDecoder.decode(got.query.substring("ent=2&in=".length()), "UTF-8");
        // The decoded in parameter holds product, type 1, platform 1, a sign of 32 uppercase hex
        // digits and div, in that order.
        assertTrue(in, in.matches("product=.*&type=1&platform=1&sign=[0-9A-F]{32}&div=.*"));
        // The length check stops an empty diu from passing as &diu=&.
        assertTrue(in, in.contains("&diu=" + NetworkParam.getDiu() + "&") && NetworkParam.getDiu().length() > 0);
        assertTrue(in, in.contains("&session=" + NetworkParam.getSession() + "&"));
    }

    /** Once the engine asks for network events, connectivity changes reach it as network types. */
    @Test
    public void connectivityChangesReachTheEngineAfterItAsksForThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The engine's up-call registers for network events; the idle lets that registration run
        // before the first broadcast.
        EngineUpCalls.callStatic("com.autonavi.amapauto.jni.GAdaAndroid", "addNetworkListener", new Class<?>[0]);
        shadowOf(Looper.getMainLooper()).idle();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // No active network gives state 0 and Wi-Fi below gives 4; on failure the first assert
        // prints the whole log.
        assertTrue(EngineLog.calls().toString(), lastNetworkState().equals("GAdaAndroid.nativeSetNetWorkState 0"));

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", wifi));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GAdaAndroid.nativeSetNetWorkState 4", lastNetworkState());
    }

    /** Another app's POI search through the provider starts the background, waits for it, and gets the engine's places. */
    @Test
    public void searchProviderAnswersAnotherAppWithTheEnginesPlaces() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE");
        EngineSearch.addPlace("中关村加油站", "加油站", "北京市", 39.98, 116.31);
        final Uri uri = Uri.parse("content://com.autonavi.amapauto.provider.search/search_poi");
        // The query runs on its own thread because the provider blocks until the background loads,
        // and the test thread must stay free to start that service and idle the looper.
        FutureTask<Cursor> query = new FutureTask<>(() -> app.getContentResolver().query(uri,
                new String[] {"name", "latitude"}, null, new String[] {"加油站"}, null));
        new Thread(query, "Binder:other-app").start();

        // Android starts the background service the provider asked for; its load ends with the engine's status 1
        long steps = count("EagletStartUp.handleStartUp 4");
        await(() -> startBackgroundService(app));
        // Loading is done once the log holds more handleStartUp 4 calls than the count taken
        // before.
        await(() -> count("EagletStartUp.handleStartUp 4") > steps);

        // Waits up to 20 s for the provider's answer: one row with name and then latitude, as
        // projected.
        Cursor cursor = query.get(20, TimeUnit.SECONDS);
        assertNotNull(cursor);
        assertTrue(cursor.moveToFirst());
        assertEquals("中关村加油站", cursor.getString(0));
        assertEquals(39.98, cursor.getDouble(1), 1e-9);
        assertEquals(1, cursor.getCount());
    }

    /** Another app stores the device ids through the search provider and reads each back under its own name. */
    @Test
    public void searchProviderReturnsTheDeviceIdsUnderTheirOwnNames() {
        Uri param = Uri.parse("content://com.autonavi.amapauto.provider.search/param");
        ContentValues ids = new ContentValues();
        ids.put("isn", "isn-A");
        ids.put("isn1", "isn1-B");
        // Both ids go in one insert and are read back by column name, so a swap of the two would
        // fail the asserts.
        RuntimeEnvironment.getApplication().getContentResolver().insert(param, ids);

        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(param, new String[] {"isn", "isn1"}, null, null, null);

        assertTrue(cursor.moveToFirst());
        assertEquals("isn-A", cursor.getString(cursor.getColumnIndexOrThrow("isn")));
        assertEquals("isn1-B", cursor.getString(cursor.getColumnIndexOrThrow("isn1")));
    }

    /** Another app reads the socol base info once the map screen is up. */
    @Test
    public void socolProviderAnswersBaseInfoOnceTheMapIsUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup runs create, start and resume, so the map screen is up before the query.
        activity = Robolectric.buildActivity(mapActivity(), launchIntent()).setup();

        Cursor cursor = app.getContentResolver().query(Uri.parse("content://com.autonavi.amapautolite.provider.socol/BASEINFO"),
                null, null, null, null);

        assertNotNull(cursor);
        assertTrue(cursor.moveToFirst());
        // The column order is fixed, and column 2, ISSHAREROAD, reads 0.
        assertEquals("[ADIU, DEVICEIDTYPE, ISSHAREROAD, VERSIONNAME]", java.util.Arrays.toString(cursor.getColumnNames()));
        assertEquals("0", cursor.getString(2));
    }

    private boolean startBackgroundService(Application app) {
        // Robolectric records started services without running them. This builds the next recorded
        // one, or returns false while none is waiting so that await keeps polling.
        Intent service = shadowOf(app).getNextStartedService();
        if (service == null) {
            return false;
        }
        try {
            @SuppressWarnings({"unchecked", "rawtypes"})
            Class<? extends android.app.Service> cls = (Class) Class.forName(service.getComponent().getClassName());
            // Created and given startCommand with flags 0 and start id 1, as for a first start.
            Robolectric.buildService(cls, service).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test.
            throw new AssertionError(e);
        }
        return true;
    }

    private void launchMapAndShowFirstFrame() throws Exception {
        activity = Robolectric.buildActivity(mapActivity(), launchIntent()).setup();
        HostWindow.showSurfaces((Activity) activity.get());
    }

    private static Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launcher intent, so the map starts as it would from the launcher.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Class<? extends Activity> mapActivity() throws ClassNotFoundException {
        return (Class) Class.forName("com.autonavi.amapauto.MainMapActivity");
    }

    private static long count(String prefix) {
        return EngineLog.calls().stream().filter(c -> c.startsWith(prefix)).count();
    }

    /**
     * Keeps log order, so the entry at index before is the first request made after that count.
     */
    private static List<String> httpRequests() {
        List<String> requests = new java.util.ArrayList<>();
        for (String call : EngineLog.calls()) {
            if (call.startsWith("AndroidSystemSetting.nativeHttpRequest")) {
                requests.add(call);
            }
        }
        return requests;
    }

    /**
     * Returns the latest network-state call in the log, or null if none has been logged yet.
     */
    private static String lastNetworkState() {
        String last = null;
        for (String call : EngineLog.calls()) {
            if (call.startsWith("GAdaAndroid.nativeSetNetWorkState")) {
                last = call;
            }
        }
        return last;
    }

    /** Runs the main looper until the condition holds, for at most 20 s (the engine answers from its own threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        boolean met;
        // met holds the result of the last check, so a condition that turns true on the final
        // round still passes. After 20 s, assertTrue fails the test.
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(met);
    }
}
