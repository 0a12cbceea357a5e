/*
 * Robolectric test of the widget surface path. It first asks ShadowMultiScreenNative for a widget
 * screen, with a value under key 3006 in the configer shadow. Then it binds
 * AutoSimilarWidgetService in-process and passes a Surface through the IAutoWidgetService client.
 * It waits for the engine log to report that screen's surface status. Static state in the configer
 * shadow and in the service is cleared after each test.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.IBinder;
import android.view.Surface;

import com.autonavi.amapauto.adapter.internal.widget.AutoSimilarWidgetService;
import com.autonavi.extscreen.dto.PresentationConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.engine.EngineLog;
import standin.engine.ShadowAndroidAdapterConfiger;
import standin.engine.ShadowMultiScreenNative;

/** The engine makes the widget screen; a launcher binds the similar-widget service and hands a surface the screen renders into. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidAdapterConfiger.class)
public class WidgetSurfaceServiceTest {
    /**
     * Clears the shadow's static values and the service's static screen, so the next test does not
     * see this test's screen.
     */
    @After
    public void tearDown() {
        ShadowAndroidAdapterConfiger.values.clear();
        AutoSimilarWidgetService.setWidgetExtScreen(null);
    }

    @Test
    public void boundClientsSurfaceGetsTheWidgetScreensRenderCalls() throws Exception {
        ShadowAndroidAdapterConfiger.values.put(3006, 4);
        PresentationConfig config = new PresentationConfig();
        config.deviceId = 1002;
        config.renderType = 2;
        // deviceId 1002 is the same id the engine log line checked below must carry.
        ShadowMultiScreenNative.askForScreen(config);

        Intent bind = new Intent().setClassName(RuntimeEnvironment.getApplication(), AutoSimilarWidgetService.class.getName());
        // resolveService returns null unless the manifest declares the service, so this checks the
        // declaration before binding.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveService(bind, 0));
        // onBind is called directly on a created service, so the binder is in-process and
        // asInterface hands back a local object.
        IBinder binder = Robolectric.buildService(AutoSimilarWidgetService.class, bind).create().get().onBind(bind);
        IAutoWidgetService client = IAutoWidgetService.Stub.asInterface(binder);
        Surface surface = new Surface(new SurfaceTexture(0));
        client.addSurface(surface, 1);

        // Polls up to 200 times, about 2 seconds, idling the main looper each round, until the
        // engine logs a surface status for device 1002.
        for (int i = 0; i < 200 && !EngineLog.has("MultiScreenNative.surfaceStatus 1002 0"); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(AutoSimilarWidgetService.getWidgetExtScreen() instanceof InternalWidgetScreen);
        // assertSame shows that the screen holds the exact Surface object the client passed in,
        // not a copy.
        assertSame(surface, ((InternalWidgetScreen) AutoSimilarWidgetService.getWidgetExtScreen()).getMapSurface());
        assertTrue(EngineLog.has("MultiScreenNative.surfaceStatus 1002 0"));
    }
}
