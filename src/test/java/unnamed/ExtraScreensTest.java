/*
 * Checks that a screen the engine asks for is shown as a SurfaceViewPresentation on an added
 * display and that its map surface reaches the engine. newProcessMultiScreenManager() rebuilds the
 * manager singleton's instance fields, so each test starts the way a new process would. In the
 * first test the display exists before the request; in the second, the request comes first and the
 * screen shows only once the display is added. ShadowMultiScreenNative plays the engine's request,
 * and EngineLog records the surface handed back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.view.Display;
import android.view.SurfaceHolder;

import org.robolectric.RuntimeEnvironment;

import com.autonavi.extscreen.dto.PresentationConfig;
import com.autonavi.amapauto.multiscreen.presentation.PresentationMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

import standin.engine.EngineLog;
import standin.engine.ShadowMultiScreenNative;

/** The engine's extra screen as a presentation on an added display. */
@RunWith(RobolectricTestRunner.class)
public class ExtraScreensTest {
    @Test
    public void engineAsksForAScreenAndThePresentationShowsOnTheAddedDisplayAndHandsItsMapSurfaceToTheEngine() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The qualifier string sets the added display's size, and the returned id is the one the
        // presentation must land on.
        int displayId = ShadowDisplayManager.addDisplay("w800dp-h480dp", Display.TYPE_EXTERNAL);
        Display display = ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(displayId);
        // Marks the display as able to show presentations.
        shadowOf(display).setFlags(Display.FLAG_PRESENTATION);
        // Rebuilt after the display is added, so the fresh fields are built with it present.
        newProcessMultiScreenManager();
        PresentationConfig config = new PresentationConfig();
        // The device id is the display id plus 1000; for display 1 the engine asks for device
        // 1001.
        config.deviceId = 1000 + displayId;
        config.renderType = 1;
        config.createSurfaceWhenInit = 1;

        ShadowMultiScreenNative.askForScreen(config);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        // Both type and showing state are checked, so a presentation that was built but never
        // shown fails here.
        assertTrue(shown instanceof SurfaceViewPresentation && shown.isShowing());
        assertEquals(displayId, ((SurfaceViewPresentation) shown).getDisplay().getDisplayId());
        PresentationMapView map = shown.findViewById(Res.Ids.multiscreen_present_surface);
        SurfaceHolder holder = map.getHolder();
        // Robolectric creates no real surface, so the fake holder's callbacks are called by hand
        // to hand the surface over.
        for (SurfaceHolder.Callback callback : shadowOf(map).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The log entry carries the device id, which shows the surface went to the screen that was
        // asked for.
        assertTrue(EngineLog.has("MultiScreenNative.surfaceCreated " + config.deviceId));
    }

    /** A screen the engine asks for before its display is connected shows once the display is added. */
    @Test
    public void screenAskedForBeforeItsDisplayShowsWhenTheDisplayIsAdded() throws Exception {
        newProcessMultiScreenManager();
        shadowOf(Looper.getMainLooper()).idle();
        PresentationConfig config = new PresentationConfig();
        // 1001 is chosen ahead of time for display 1, the first id Robolectric gives an added
        // display in a fresh environment.
        config.deviceId = 1000 + 1;
        config.renderType = 1;
        config.createSurfaceWhenInit = 1;
        ShadowMultiScreenNative.askForScreen(config);
        shadowOf(Looper.getMainLooper()).idle();
        // The display isn't connected yet, so no dialog may have been shown.
        assertTrue(ShadowDialog.getLatestDialog() == null);

        int displayId = ShadowDisplayManager.addDisplay("w800dp-h480dp", Display.TYPE_EXTERNAL);
        // The idle lets the display-added event reach the manager, which then shows the screen
        // that was already asked for.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof SurfaceViewPresentation && shown.isShowing());
        assertEquals(1, displayId);
        assertEquals(displayId, ((SurfaceViewPresentation) shown).getDisplay().getDisplayId());
    }

    /** A new process builds the screen manager afresh (context, displays, screens); the singleton outlives Robolectric's application. */
    private static void newProcessMultiScreenManager() throws Exception {
        // The private no-argument constructor builds an instance whose fields hold the starting
        // state.
        java.lang.reflect.Constructor<MultiScreenManager> constructor = MultiScreenManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        MultiScreenManager fresh = constructor.newInstance();
        for (java.lang.reflect.Field field : MultiScreenManager.class.getDeclaredFields()) {
            // Static fields are skipped, so getInstance() keeps returning the same object, now
            // holding fresh state.
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(MultiScreenManager.getInstance(), field.get(fresh));
            }
        }
    }
}
