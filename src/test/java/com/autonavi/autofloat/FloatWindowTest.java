/*
 * Drives the floating guide window through the engine's upcalls on FloatWindowManagerNative.
 * showFloatWindow asks for FloatWindowService, which the test builds and starts from the recorded
 * intent, and dispatchFloatGuideInfo feeds it guide data. The newest view in the window manager is
 * taken as the float window. One test checks its text, arrow and drag; the other follows the
 * arrival card and the ten-second close. tearDown destroys the service when a test built it.
 */
package com.autonavi.autofloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.engine.EngineUpCalls;
import unnamed.FloatWindowManager;
import unnamed.ResourceIds;

/** The engine opens the floating guide window; it shows the guide update and moves when dragged. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    /**
     * The class name the engine's upcalls are made on, by reflection.
     */
    private static final String NATIVE = "com.autonavi.autofloat.FloatWindowManagerNative";
    private ServiceController<FloatWindowService> service;

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void engineOpensTheGuideWindowWhichShowsTheGuideUpdateAndMovesWhenDragged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EngineUpCalls.callStatic(NATIVE, "showFloatWindow", new Class<?>[] {int.class}, 1);
        // Robolectric records started services without running them, so the service is built from
        // the recorded intent.
        Intent started = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(FloatWindowService.class, started).create().startCommand(0, 1);

        GuideInfoProtocolData data = new GuideInfoProtocolData();
        // Guide type 0, remaining distance "1.5km" and icon 9; the distance view shows only "1.5".
        data.setType(0);
        data.setSegRemainDisAuto("1.5km");
        data.setIcon(9);
        EngineUpCalls.callStatic(NATIVE, "dispatchFloatGuideInfo",
                new Class<?>[] {boolean.class, GuideInfoProtocolData.class}, false, data);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View window = windows.getViews().get(windows.getViews().size() - 1);
        TextView distance = null;
        // Up to 200 rounds of a 10 ms sleep and a looper idle, finding the view again each round,
        // until the distance reads "1.5".
        for (int i = 0; i < 200 && (distance == null || !"1.5".contentEquals(distance.getText())); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            distance = window.findViewById(ResourceIds.Ids.stv_text_distance);
        }
        assertTrue(window instanceof FloatLayoutStyleGuide);
        assertEquals("1.5", distance.getText().toString());
        assertTrue(((ImageView) window.findViewById(ResourceIds.Ids.siv_turn_by_turn_arrow)).getDrawable() instanceof BitmapDrawable);

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        int x = params.x;
        int y = params.y;
        // A drag from (100, 100) to (140, 130) must move the window's layout position by 40 and
        // 30.
        touch(window, MotionEvent.ACTION_DOWN, 100, 100);
        touch(window, MotionEvent.ACTION_MOVE, 140, 130);
        touch(window, MotionEvent.ACTION_UP, 140, 130);
        params = (WindowManager.LayoutParams) window.getLayoutParams();
        assertEquals(x + 40, params.x);
        assertEquals(y + 30, params.y);
        assertTrue(FloatWindowManager.getInstance().isShown());
    }

    /** Arrival shows the arrived card and closes the guide window ten seconds later. */
    @Test
    public void arrivalShowsTheArrivedCardAndClosesTheWindowTenSecondsLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EngineUpCalls.callStatic(NATIVE, "showFloatWindow", new Class<?>[] {int.class}, 1);
        service = Robolectric.buildService(FloatWindowService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View window = windows.getViews().get(windows.getViews().size() - 1);

        EngineUpCalls.callStatic(NATIVE, "dispatchFloatGuideInfo",
                new Class<?>[] {boolean.class, GuideInfoProtocolData.class}, true, new GuideInfoProtocolData());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((FloatLayoutStyleGuide) window).isArrivals());
        assertTrue(FloatWindowManager.getInstance().isShown());

        // Ten seconds of looper time run the delayed close: the manager reports hidden and the
        // view is removed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertFalse(FloatWindowManager.getInstance().isShown());
        assertFalse(windows.getViews().contains(window));
    }

    /**
     * Dispatches one MotionEvent stamped with the current uptime and recycles it afterwards.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
