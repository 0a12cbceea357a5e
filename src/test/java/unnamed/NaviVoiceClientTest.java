package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.autonavi.amapauto.background.AutoBackgroundService;
import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.iflytek.navi.aidl.NaviAidlService;
import com.iflytek.navi.aidl.NaviListener;
import com.iflytek.navigationservice.NavigationServiceTest;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.engine.EngineSearch;
import standin.engine.EngineUpCalls;

@RunWith(RobolectricTestRunner.class)
public class NaviVoiceClientTest {
    /**
     * Holds each answer as an array. A search answer holds request code, result code and text; a
     * share-state answer holds request code and state. The copy-on-write list lets callbacks on
     * another thread add entries while the test reads.
     */
    private final List<Object[]> results = new CopyOnWriteArrayList<>();
    private NaviAidlService service;
    private ServiceController<AutoBackgroundService> background;

    @Before
    public void setUp() throws Exception {
        EngineSearch.reset();
        // Android starts the engine's background service; the engine reports it loaded (status 1).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        background = Robolectric.buildService(AutoBackgroundService.class).create();
        // The assistant is bound only after the loaded flag turns true; the assert fails setUp if
        // the wait gives up.
        assertTrue(ProtocolActionTestSupport.await(() -> AutoActivityLifecycle.getInstance().isBackgroundLoaded()));
        service = NavigationServiceTest.bindAssistant();
        // Only the two callbacks overridden here are recorded.
        service.setNaviListener(new NaviListener.Stub() {
            @Override
            public void onSearchPoiResult(int requestCode, int resultCode, String text) {
                results.add(new Object[]{requestCode, resultCode, text});
            }

            @Override
            public void onMapShareStateResult(int requestCode, int state) {
                results.add(new Object[]{requestCode, state});
            }
        });
    }

    @After
    public void tearDown() {
        NavigationServiceTest.unbindAll();
        background.destroy();
        LocationProcess.end();
        // AppContextHolder is a singleton that outlives the test, so a handler left in place would
        // receive the next test's intents.
        AppContextHolder.getInstance().setIntentHandler(null);
    }

    /** The assistant's search gets the engine's POIs (latitude in category, longitude in tel). */
    @Test
    public void searchPoiAnswersTheEnginesPois() throws Exception {
        // Of the two places, only the first matches 加油站, so the answer holds one POI.
        EngineSearch.addPlace("中关村加油站", "加油站", "北京市", 39.98, 116.31);
        EngineSearch.addPlace("西单图书大厦", "书店", "北京市", 39.91, 116.37);

        assertTrue(service.searchPoi("{\"name\":\"加油站\",\"city\":\"北京市\"}", 5));
        ShadowLooper.idleMainLooper();

        assertEquals(1, results.size());
        assertEquals(5, results.get(0)[0]);
        assertEquals(0, results.get(0)[1]);
        JSONArray pois = new JSONArray((String) results.get(0)[2]);
        assertEquals(1, pois.length());
        assertEquals("中关村加油站", pois.getJSONObject(0).getString("name"));
        assertEquals("39.98", pois.getJSONObject(0).getString("category"));
        assertEquals("116.31", pois.getJSONObject(0).getString("tel"));
    }

    /** Empty parameters are answered with -1. */
    @Test
    public void emptySearchAnswersMinusOne() throws Exception {
        // The call still returns true for empty parameters; the failure arrives as result -1 with
        // a null text.
        assertTrue(service.searchPoi("", 6));
        ShadowLooper.idleMainLooper();

        assertEquals(6, results.get(0)[0]);
        assertEquals(-1, results.get(0)[1]);
        assertNull(results.get(0)[2]);
    }

    /** A map command of the assistant reaches the map as its scheme intent. */
    @Test
    public void settingOptionZoomsTheMap() throws Exception {
        final List<Intent> intents = new ArrayList<>();
        AppContextHolder.getInstance().setIntentHandler(new AppContextHolder.IntentHandler() {
            @Override
            public void onIntent(Intent intent) {
                intents.add(intent);
            }
        });

        // There is no idle before the check, because the intent reaches the handler within
        // settingOption.
        assertTrue(service.settingOption("地图放大"));

        assertEquals("androidauto://mapOpera?sourceApplication=appname&zoom=0", intents.get(0).getDataString());
    }

    /** Asked for the share state while not navigating, the map answers -2. */
    @Test
    public void shareStateNotNavigatingAnswersMinusTwo() throws Exception {
        // The answer arrives inside the call, as request 3 with state -2.
        service.onGetMapShareState(3);

        assertEquals(3, results.get(0)[0]);
        assertEquals(-2, results.get(0)[1]);
    }

    /** An answer text the engine returns, with no TTS to speak it, goes back to the assistant (0, -4, text). */
    @Test
    public void unspokenAnswerGoesBackToTheAssistant() throws Exception {
        AndroidTtsPlayer.getInstance().setUseSystemTts(false);

        // The engine passes id 9, but the returned answer carries request code 0.
        com.autonavi.amapauto.jni.protocol.AndroidProtocolExe.jniReturnIfly(9, "已为您找到附近的加油站");

        assertEquals(0, results.get(0)[0]);
        assertEquals(-4, results.get(0)[1]);
        assertEquals("已为您找到附近的加油站", results.get(0)[2]);
    }

    /** Asked for the current location, the assistant gets the engine's place nearest the car's fix as POI JSON. */
    @Test
    public void currentLocationIsTheEnginesPlaceNearestTheCar() throws Exception {
        // The fix at 39.981,116.309 is about 0.001 degree from the second place and about 0.07
        // from the first, so the second is expected.
        EngineSearch.addPlace("西单图书大厦", "书店", "北京市", 39.91, 116.37);
        EngineSearch.addPlace("中关村大街1号", "道路", "北京市", 39.98, 116.31);
        Application app = RuntimeEnvironment.getApplication();
        LocationManager system = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Restarted after the GPS provider is enabled, so a locator exists to take the simulated
        // fix.
        LocationProcess.restart(app);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.981);
        fix.setLongitude(116.309);
        shadowOf(system).simulateLocation(fix);
        ShadowLooper.idleMainLooper();

        String location = service.getLocation();

        assertEquals("中关村大街1号", new org.json.JSONObject(location).getString("name"));
    }

    /** The engine's wake-up status (312) starts the vendor's wake-up engine. */
    @Test
    public void engineStartsWakeUp() throws Exception {
        // Released first, so isInitialized reflects the 312 status and not an earlier test.
        WakeUpManager.getInstance().release();
        EngineUpCalls.callStatic("com.autonavi.amapauto.jni.protocol.AndroidProtocolExe", "sendAutoStatus",
                new Class<?>[]{int.class}, 312);
        assertTrue(WakeUpManager.getInstance().isInitialized());
    }

    /** The assistant navigates to a POI its search returned: the map gets the route intent to it. */
    @Test
    public void navigateToASearchedPoiSendsTheRoute() throws Exception {
        EngineSearch.addPlace("中关村加油站", "加油站", "北京市", 39.98, 116.31);
        service.searchPoi("{\"name\":\"加油站\",\"city\":\"北京市\"}", 5);
        ShadowLooper.idleMainLooper();
        // The first POI of the search answer as JSON, passed on as the assistant would pass it.
        String poi = new JSONArray((String) results.get(0)[2]).getJSONObject(0).toString();
        final List<Intent> intents = new ArrayList<>();
        AppContextHolder.getInstance().setIntentHandler(new AppContextHolder.IntentHandler() {
            @Override
            public void onIntent(Intent intent) {
                intents.add(intent);
            }
        });

        // The route intent takes dlat and dlon from the POI's category and tel, and dname from its
        // name.
        assertTrue(service.navigate(poi, 0, ""));

        android.net.Uri uri = intents.get(0).getData();
        assertEquals("route", uri.getHost());
        assertEquals("39.98", uri.getQueryParameter("dlat"));
        assertEquals("116.31", uri.getQueryParameter("dlon"));
        assertEquals("中关村加油站", uri.getQueryParameter("dname"));
    }

    /** A place the assistant shows whose name and address hold '&' and '#' reaches the map whole. */
    @Test
    public void showOnMapKeepsNameAndAddressWhole() throws Exception {
        final List<Intent> intents = new ArrayList<>();
        // IntentHandler has a single method, so the list's add method can serve as the handler.
        AppContextHolder.getInstance().setIntentHandler(intents::add);

        assertTrue(service.showOnMap("{\"name\":\"A&W 餐厅\",\"address\":\"3#楼\",\"category\":\"39.9\",\"tel\":\"116.3\"}"));

        android.net.Uri uri = intents.get(0).getData();
        // getQueryParameter decodes the value, so these matches show that '&' and '#' were
        // encoded. Left raw, '&' would split the query and '#' would start the fragment.
        assertEquals("A&W 餐厅", uri.getQueryParameter("poiname"));
        assertEquals("3#楼", uri.getQueryParameter("addr"));
        assertEquals("39.9", uri.getQueryParameter("lat"));
    }

    /** A search the engine finds nothing for is answered -4 with the no-result prompt (string by literal id). */
    @Test
    public void searchWithoutResultAnswersThePrompt() throws Exception {
        // No place is added, so the engine finds nothing for this name.
        assertTrue(service.searchPoi("{\"name\":\"火星基地\",\"city\":\"北京市\"}", 7));
        ShadowLooper.idleMainLooper();

        assertEquals(-4, results.get(0)[1]);
        assertEquals("没有找到结果", results.get(0)[2]);
    }

    /** An along-route search of a kind the map has no type for is answered -4 with its text. */
    @Test
    public void alongRouteUnknownKindAnswersMinusFour() throws Exception {
        // Answered inside the call with request code 4, without idling the looper.
        assertTrue(service.searchPoiAlongRoute("{\"name\":\"银行\"}", 4));

        assertEquals(4, results.get(0)[0]);
        assertEquals(-4, results.get(0)[1]);
        assertEquals("暂不支持的沿途搜类型", results.get(0)[2]);
    }
}
