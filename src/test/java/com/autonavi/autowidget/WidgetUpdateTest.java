/*
 * Robolectric tests that place home-screen widgets through ShadowAppWidgetManager, feed engine
 * callbacks into the app by name through EngineUpCalls.callStatic, then drain the main looper and
 * read what the widget now shows from getViewFor. setUp sets config entry 1007 and the inNavi flag
 * before any widget is created, so the provider's first update already sees them. tearDown resets
 * the static flags, caches and singletons that would otherwise carry over, because later tests in
 * the same JVM see the same static fields. Some updates are produced on other threads, so three
 * tests poll with short sleeps, capped at 200 rounds of 10 ms, instead of a single idle.
 */
package com.autonavi.autowidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;
import com.autonavi.amapauto.jni.protocol.data.TmcSegmentData;
import com.autonavi.amapauto.widget.framework.lifecycle.WidgetLifeCycleManager;
import com.autonavi.amapauto.widget.framework.mode.GlobalInfos;
import com.autonavi.amapauto.widget.jni.LaneInfo;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import standin.engine.EngineLog;
import standin.engine.EngineUpCalls;
import standin.engine.ShadowAndroidAdapterConfiger;
import standin.engine.ShadowAndroidWidgetNavi;
import unnamed.AutoWidgetManager;
import unnamed.ResourceIds;
import unnamed.WidgetEnabler;

/** A placed widget redraws from the engine's guide info, broadcast by the app to the widget; its buttons reach the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidAdapterConfiger.class)
public class WidgetUpdateTest {
    /**
     * The application under test; the intents the widget's buttons send are read from its shadow.
     */
    private Application app;
    /**
     * createWidget returns the new widget id, and getViewFor(id) returns a view built from the
     * views the provider last applied for that id, so each test reads it again after an update.
     */
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Config entry 1007 is read through the ShadowAndroidAdapterConfiger shadow named in
        // @Config; it is cleared again in tearDown.
        ShadowAndroidAdapterConfiger.values.put(1007, true);
        // Tests default to the guiding state; the cruise, screenshot and weather tests set this
        // back to false before creating their widget.
        ShadowAndroidWidgetNavi.inNavi = true;
    }

    @After
    public void tearDown() {
        // A new process holds none of the widget state.
        ShadowAndroidAdapterConfiger.values.clear();
        ShadowAndroidWidgetNavi.inNavi = false;
        // Each reset below matches state that a test sets: the widget flag, the two placed-size
        // flags, the 4x3 enabler and cruise mode.
        AutoWidgetManager.getInstance().setWidgetFlag(false);
        WidgetLifeCycleManager.isFourXThreeWidgetAdded = false;
        WidgetLifeCycleManager.isTwoXThreeWidgetAdded = false;
        WidgetEnabler.enabled4x3 = true;
        AutoWidgetManager.getInstance().setCruise(false);
        GlobalInfos.destroyGlobalInfos();
        // The cached screenshot is dropped so the background test cannot pass on a bitmap left by
        // an earlier test.
        AutoWidgetProvider.recycleScreenShot();
        // The traffic cache is cleared so the next traffic bar is built only from that test's
        // segments.
        AutoWidgetManager.getInstance().clearTmcCache();
        // Called after all the flags above are reset, so it runs against the cleared state.
        WidgetLifeCycleManager.getInstance().onAutoStatusChange(3);
    }

    @Test
    public void fourByThreeWidgetShowsTheGuideInfoTheEngineSent() {
        int id = widgets.createWidget(AutoWidgetProvider.class, ResourceIds.Layouts.auto_widget_gongban_fourxthree_layout);
        dispatchGuideInfo();

        View view = widgets.getViewFor(id);
        // A visible guiding container shows that the guiding page was chosen, which follows from
        // inNavi being true.
        assertEquals(View.VISIBLE, view.findViewById(ResourceIds.Ids.daohang_container).getVisibility());
        assertEquals("Ring Road", text(view, ResourceIds.Ids.auto_widget_next_road_name_tv));
        // The engine sends "1.5km"; the widget shows only the number in this view, so the unit is
        // split off.
        assertEquals("1.5", text(view, ResourceIds.Ids.auto_widget_next_road_distance_tv));
        // 720 seconds of remaining time become 720 / 60 = 12 minutes.
        assertEquals("12", text(view, ResourceIds.Ids.widget_total_time_min));
        // Turn icon 2 from the guide data must resolve to a drawn bitmap; the check is on its type
        // only, not on which picture it is.
        assertTrue(((ImageView) view.findViewById(ResourceIds.Ids.auto_widget_turn_info_iv)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void twoByThreeWidgetShowsTheGuideInfoTheEngineSent() {
        int id = widgets.createWidget(AutoWidgetProviderTwoXThree.class, ResourceIds.Layouts.auto_widget_gongban_twoxthree_layout);
        dispatchGuideInfo();

        View view = widgets.getViewFor(id);
        assertEquals("Ring Road", text(view, ResourceIds.Ids.widget_twoxthree_next_road_name_tv));
        assertEquals("1.5", text(view, ResourceIds.Ids.widget_twoxthree_next_road_distance_tv));
        assertEquals(View.VISIBLE, view.findViewById(ResourceIds.Ids.widget_twoxthree_daohang_container).getVisibility());
        assertEquals("12", text(view, ResourceIds.Ids.widget_twoxthree_total_time_min));
        // The total distance "8km" is split into the number "8" and the unit "km", each in its own
        // view.
        assertEquals("8", text(view, ResourceIds.Ids.widget_twoxthree_total_distance));
        assertEquals("km", text(view, ResourceIds.Ids.widget_twoxthree_total_distance_unit));
        assertTrue(((ImageView) view.findViewById(ResourceIds.Ids.widget_twoxthree_turn_info_iv)).getDrawable() instanceof BitmapDrawable);
    }

    /** A roundabout turn with its exit shows the exit's lane icon on the 2x3 widget. */
    @Test
    public void twoByThreeWidgetShowsTheRoundaboutExitsLaneIcon() {
        int id = widgets.createWidget(AutoWidgetProviderTwoXThree.class, ResourceIds.Layouts.auto_widget_gongban_twoxthree_layout);
        // Only the icon and the roundabout count are set; the road name and distances stay at
        // their defaults, and only the turn image is checked.
        GuideInfoProtocolData data = new GuideInfoProtocolData();
        data.setIcon(12);
        data.setRoundAboutNum(3);
        EngineUpCalls.callStatic("com.autonavi.amapauto.jni.protocol.AndroidProtocolExe", "dispatchGuideInfo",
                new Class<?>[] {GuideInfoProtocolData.class}, data);
        // The dispatch posts its widget update to the main looper, so the looper is drained before
        // the view is read.
        shadowOf(Looper.getMainLooper()).idle();

        ImageView turn = widgets.getViewFor(id).findViewById(ResourceIds.Ids.widget_twoxthree_turn_info_iv);
        assertTrue(turn.getDrawable() instanceof BitmapDrawable);
    }

    /** The engine's traffic segments become the guiding widget's traffic bar. */
    @Test
    public void enginesTrafficSegmentsShowAsTheGuidingWidgetsTrafficBar() throws Exception {
        int id = widgets.createWidget(AutoWidgetProvider.class, ResourceIds.Layouts.auto_widget_gongban_fourxthree_layout);
        TmcSegmentData segments = new TmcSegmentData();
        // The two segments add up to 1000 + 2000 = 3000, which matches totalDistance; 2000 of it
        // remains.
        segments.totalDistance = 3000;
        segments.resiDistance = 2000;
        segments.setTmcinfos(java.util.Arrays.asList(tmc(1, 1000), tmc(3, 2000)));
        EngineUpCalls.callStatic("com.autonavi.amapauto.jni.protocol.AndroidProtocolExe", "sendTmcSegment",
                new Class<?>[] {TmcSegmentData.class}, segments);
        // The traffic bitmap is built off the main thread, so this waits up to 200 × 10 ms = 2 s
        // for it; a timeout does not fail here, and the assertions below fail instead.
        for (int i = 0; i < 200 && GlobalInfos.guideTrafficBitmap == null; i++) {
            Thread.sleep(10);
        }

        // Guide info is sent only after the bitmap exists, so the redraw it triggers can include
        // the traffic bar.
        dispatchGuideInfo();

        ImageView bar = widgets.getViewFor(id).findViewById(ResourceIds.Ids.widget_daohang_traffic);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(bar.getDrawable() instanceof BitmapDrawable);
    }

    /**
     * Builds one traffic segment with the given status and length in the same distance units as
     * totalDistance.
     */
    private static TmcInfoData tmc(int status, int distance) {
        TmcInfoData info = new TmcInfoData();
        info.status = status;
        info.distance = distance;
        return info;
    }

    /** The engine's lanes, with the app in the background, become the guiding widget's lane strip. */
    @Test
    public void enginesLanesShowAsTheGuidingWidgetsLaneStrip() throws Exception {
        int id = widgets.createWidget(AutoWidgetProvider.class, ResourceIds.Layouts.auto_widget_gongban_fourxthree_layout);
        // Navi status 4 is reported before the lanes, so the lane handler runs in that state.
        EngineUpCalls.callStatic("com.autonavi.amapauto.jni.GAdaAndroid", "onNaviStatusChange", new Class<?>[] {int.class}, 4);
        LaneInfo lanes = new LaneInfo();
        // The three arrays are index-aligned, with one entry per lane, so each needs the same
        // length of 3.
        lanes.backLane = new int[] {1, 0, 3};
        lanes.frontLane = new int[] {1, 255, 255};
        lanes.extFlags = new int[] {0, 0, 0};
        EngineUpCalls.callStatic("com.autonavi.amapauto.widget.framework.utils.AutoWidgetUtils", "onLaneInfoShow",
                new Class<?>[] {LaneInfo.class}, lanes);
        // The lane image is prepared on the main looper; it must be drained before the guide
        // update below reads it.
        shadowOf(Looper.getMainLooper()).idle();

        dispatchGuideInfo();

        ImageView strip = widgets.getViewFor(id).findViewById(ResourceIds.Ids.widget_daohang_road_line);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // A bitmap of width greater than 0 shows that a lane strip was composed; the lane pictures
        // themselves are not checked.
        assertTrue(((BitmapDrawable) strip.getDrawable()).getBitmap().getWidth() > 0);
    }

    /** Cruise: the engine's car angle turns the 2x3 widget's car arrow. */
    @Test
    public void twoByThreeWidgetTurnsTheCarArrowByTheEnginesAngleInCruise() {
        // Cleared before the widget is placed, so its first update does not pick the guiding page.
        ShadowAndroidWidgetNavi.inNavi = false;
        int id = widgets.createWidget(AutoWidgetProviderTwoXThree.class, ResourceIds.Layouts.auto_widget_gongban_twoxthree_layout);
        // Cruise status 1 comes through the engine callback; the car angle below is applied in
        // that mode.
        EngineUpCalls.callStatic("com.autonavi.amapauto.widget.jni.AndroidWidgetCruise", "onCruiseStatusChange",
                new Class<?>[] {int.class}, 1);

        // The angle goes straight to the manager and is not sent through an engine callback.
        AutoWidgetManager.getInstance().onCarAngleChange(90);
        shadowOf(Looper.getMainLooper()).idle();

        View view = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, view.findViewById(ResourceIds.Ids.widget_twoxthree_xunhang_container).getVisibility());
        Bitmap arrow = ((BitmapDrawable) ((ImageView) view.findViewById(
                ResourceIds.Ids.widget_twoxthree_xunhang_car_direction_icon)).getDrawable()).getBitmap();
        // The arrow size checked is the bitmap after turning by 90, 32 wide and 24 high.
        assertEquals(32, arrow.getWidth());
        assertEquals(24, arrow.getHeight());
    }

    /** The engine's map screenshot becomes the placed widget's background. */
    @Test
    public void enginesScreenshotBecomesTheWidgetsBackground() throws Exception {
        ShadowAndroidWidgetNavi.inNavi = false;
        int id = widgets.createWidget(AutoWidgetProvider.class, ResourceIds.Layouts.auto_widget_gongban_fourxthree_layout);

        // A 100 × 60 bitmap is handed to the screenshot listener; the widget update it causes
        // completes on another thread.
        AutoWidgetManager.getInstance().getScreenShotListener().onScreenShotBitmap(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888));

        ImageView background = null;
        // Each round idles the main looper and fetches the view again, because getViewFor reflects
        // only the latest applied update; the wait is capped at 2 s.
        for (int i = 0; i < 200 && (background == null || !(background.getDrawable() instanceof BitmapDrawable)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            background = widgets.getViewFor(id).findViewById(ResourceIds.Ids.jingmo_widget_image);
        }
        // Width 100 matches the bitmap that was delivered, so the listener's bitmap reached the
        // background at its original size.
        assertEquals(100, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());
        // The close control shows together with the screenshot background.
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(ResourceIds.Ids.widget_silence_close).getVisibility());
    }

    /** Placing the widget starts its weather poll; the engine's answer shows on the default page. */
    @Test
    public void placedWidgetAsksTheEngineForWeatherAndShowsIt() throws Exception {
        // With inNavi false the widget opens on its default page, where the weather is shown.
        ShadowAndroidWidgetNavi.inNavi = false;
        int id = widgets.createWidget(AutoWidgetProvider.class, ResourceIds.Layouts.auto_widget_gongban_fourxthree_layout);

        TextView temperature = null;
        // The weather answer arrives from a timed poll, so the text is read again after every idle
        // until it reads "20°" or 2 s pass.
        for (int i = 0; i < 200 && (temperature == null || !"20°".contentEquals(temperature.getText())); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            temperature = widgets.getViewFor(id).findViewById(ResourceIds.Ids.cards_unset_left_title);
        }
        // EngineLog must hold the engine request made with argument 5, which shows that placing
        // the widget asked the engine itself.
        assertTrue(EngineLog.has("AndroidWidgetRequest.requestWidgetInfo 5"));
        assertEquals("20°", temperature.getText().toString());
    }

    @Test
    public void tappingTheWidgetsZoomButtonSendsTheAppItsMapOperation() {
        int id = widgets.createWidget(AutoWidgetProvider.class, ResourceIds.Layouts.auto_widget_gongban_fourxthree_layout);
        dispatchGuideInfo();

        // Guide info was sent first, so the guiding page with its zoom buttons is the one on
        // screen when the click happens.
        widgets.getViewFor(id).findViewById(ResourceIds.Ids.zoom_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the newest broadcast is checked, because setup and the update may already have sent
        // others.
        Intent zoom = sent.get(sent.size() - 1);
        assertEquals("AUTONAVI_STANDARD_BROADCAST_RECV", zoom.getAction());
        assertEquals(app.getPackageName(), zoom.getPackage());
        assertEquals(10027, zoom.getIntExtra("KEY_TYPE", 0));
        // The default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, zoom.getIntExtra("EXTRA_OPERA", -1));
    }

    /**
     * Sends a fixed guide update through the engine's dispatch method and drains the main looper,
     * so the widget shows it before the method returns; 720 s and "1.5km" are the values the tests
     * check.
     */
    private static void dispatchGuideInfo() {
        GuideInfoProtocolData data = new GuideInfoProtocolData();
        data.setType(0);
        data.setNextRoadName("Ring Road");
        data.setSegRemainDisAuto("1.5km");
        data.setRouteRemainDistanceAuto("8km");
        data.setRouteRemainTime(720);
        data.setIcon(2);
        EngineUpCalls.callStatic("com.autonavi.amapauto.jni.protocol.AndroidProtocolExe", "dispatchGuideInfo",
                new Class<?>[] {GuideInfoProtocolData.class}, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if the
        // view lacks it.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
