// Stand-in for: the engine's map renderer behind com.autonavi.amapauto.MapSurfaceView's surface calls.
package standin.engine;

import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.MapSurfaceView", isInAndroidSdk = false)
public class ShadowMapSurfaceView extends org.robolectric.shadows.ShadowSurfaceView {
    @Implementation
    protected static void nativeSurfaceCreated(int displayId, int isSeparateRender, Surface surface) {
        EngineLog.add("MapSurfaceView.nativeSurfaceCreated " + displayId);
    }

    @Implementation
    protected static void nativesurfaceChanged(int displayId, Surface surface, int format, int width, int height) {
        EngineLog.add("MapSurfaceView.nativesurfaceChanged " + displayId + " " + width + "x" + height);
    }

    @Implementation
    protected static void nativeSurfaceDestroyed(int displayId, Surface surface) {
        EngineLog.add("MapSurfaceView.nativeSurfaceDestroyed " + displayId);
    }
}
