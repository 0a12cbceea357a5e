// Stand-in for: the engine's map renderer behind com.autonavi.amapauto.MapSurfaceView's surface calls;
// keeps the surface of each display, and renderFrame(displayId) draws a frame into it.
package standin.engine;

import android.view.Surface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.MapSurfaceView", isInAndroidSdk = false)
public class ShadowMapSurfaceView extends org.robolectric.shadows.ShadowSurfaceView {
    private static final Map<Integer, Surface> SURFACES = new ConcurrentHashMap<>();

    /** The engine draws a frame into the display's surface (an encoder's input encodes it). */
    public static boolean renderFrame(int displayId) {
        Surface surface = SURFACES.get(displayId);
        return surface != null && standin.host.ShadowHardwareEncoder.frameDrawn(surface);
    }

    @Implementation
    protected static void nativeSurfaceCreated(int displayId, int isSeparateRender, Surface surface) {
        EngineLog.add("MapSurfaceView.nativeSurfaceCreated " + displayId);
        if (surface != null) {
            SURFACES.put(displayId, surface);
        }
    }

    @Implementation
    protected static void nativesurfaceChanged(int displayId, Surface surface, int format, int width, int height) {
        EngineLog.add("MapSurfaceView.nativesurfaceChanged " + displayId + " " + width + "x" + height);
    }

    @Implementation
    protected static void nativeSurfaceDestroyed(int displayId, Surface surface) {
        EngineLog.add("MapSurfaceView.nativeSurfaceDestroyed " + displayId);
        SURFACES.remove(displayId);
    }
}
