/*
 * Launches the app's launcher activity with the cover manager config on and shows its surfaces
 * through HostWindow. It then runs the main looper in 20 ms steps until the cover view is gone.
 * The test checks that the main surface view is the map slot's view with status Changed, and that
 * the cover went before the 8 s fallback could hide it. tearDown destroys the activity and turns
 * the config off so other tests run without the cover.
 */
package com.autonavi.amapauto.surfaceviewmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.host.HostWindow;
import unnamed.SurfaceViewManagerConfig;

/** With the cover manager on, the main map's surface is its map slot and the cover goes once the map draws. */
@RunWith(RobolectricTestRunner.class)
public class SurfaceManagerJobsTest {
    /**
     * Kept so tearDown can pause, stop and destroy the activity even when the test fails.
     */
    private ActivityController<? extends Activity> map;

    @After
    public void tearDown() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        SurfaceViewManagerConfig.set("sm_enable_cover", "false");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mainMapSurfaceIsTheCoverManagersMapSlotAndTheCoverGoesOnceTheMapDraws() throws Exception {
        // What a channel's resources turn on (string sm_enable_cover, read at the application's start).
        SurfaceViewManagerConfig.set("sm_enable_cover", "true");
        Application app = RuntimeEnvironment.getApplication();
        // The activity class comes from the manifest's launcher entry and is loaded by name.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        map = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();

        // Taken before the surfaces are shown, to tell a draw-driven hide from the 8 s fallback.
        long shownAt = android.os.SystemClock.uptimeMillis();
        HostWindow.showSurfaces(map.get());
        SurfaceViewManagerActivity manager = SurfaceViewManagerActivity.getInstance();
        View cover = manager.getCoverView();
        // At most 400 steps of 20 ms looper time, 8000 ms in all, which can reach the fallback;
        // the 10 ms real sleep gives other threads time to draw.
        for (int i = 0; i < 400 && cover.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(10);
        }

        assertSame(manager.getMainSurfaceView(), manager.getMapSurface().getView());
        assertEquals(SurfaceViewManagerActivity.SurfaceStatus.Changed, manager.getMapSurface().getStatus());
        assertEquals(View.GONE, cover.getVisibility());
        org.junit.Assert.assertTrue("hidden by the 8 s fallback", android.os.SystemClock.uptimeMillis() - shownAt < 8000);
    }
}
