package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.os.IBinder;
import android.view.Surface;

import com.autonavi.amapauto.adapter.internal.widget.AutoSimilarWidgetService;
import com.autonavi.amapauto.jni.ViewInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.engine.EngineLog;

/** J7: a launcher binds the similar-widget service and hands a surface; the widget screen renders into it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetSurfaceServiceTest {
    @Test
    public void boundClientsSurfaceGetsTheWidgetScreensRenderCalls() throws Exception {
        InternalWidgetScreen screen = new InternalWidgetScreen(RuntimeEnvironment.getApplication());
        ViewInfo info = new ViewInfo();
        info.id = 1002;
        screen.setViewInfo(info);
        screen.initExtScreen();
        AutoSimilarWidgetService.setWidgetExtScreen(screen);

        IBinder binder = Robolectric.buildService(AutoSimilarWidgetService.class).create().get().onBind(null);
        IAutoWidgetService client = IAutoWidgetService.Stub.asInterface(binder);
        Surface surface = new Surface(new SurfaceTexture(0));
        client.addSurface(surface, 1);

        for (int i = 0; i < 200 && !EngineLog.has("MultiScreenNative.surfaceStatus 1002 0"); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertSame(surface, screen.getMapSurface());
        assertTrue(EngineLog.has("MultiScreenNative.surfaceStatus 1002 0"));
    }
}
