// Stand-in for: the engine's extra-screen renderer behind com.autonavi.amapauto.jni.MultiScreenNative
// (records the surface and touch calls), and the engine's ask for an extra screen (createExtScreen).
package standin.engine;

import android.view.Surface;

import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.extscreen.dto.PresentationConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.jni.MultiScreenNative", isInAndroidSdk = false)
public class ShadowMultiScreenNative {
    @Implementation
    protected static void surfaceCreated(int viewId, Surface surface, ViewInfo viewInfo) {
        EngineLog.add("MultiScreenNative.surfaceCreated " + viewId);
    }

    @Implementation
    protected static void surfaceChanged(int viewId, Surface surface, ViewInfo viewInfo) {
        EngineLog.add("MultiScreenNative.surfaceChanged " + viewId);
    }

    @Implementation
    protected static void surfaceDestroyed(int viewId) {
        EngineLog.add("MultiScreenNative.surfaceDestroyed " + viewId);
    }

    @Implementation
    protected static void surfaceStatus(int viewId, int status) {
        EngineLog.add("MultiScreenNative.surfaceStatus " + viewId + " " + status);
    }

    @Implementation
    protected static void onTouchEventNative(int viewId, int[] pointerIds, float[] xs, float[] ys, int action) {
        EngineLog.add("MultiScreenNative.onTouchEventNative " + viewId + " " + action);
    }

    /** What the engine does when its project config lists an extra screen. */
    public static void askForScreen(PresentationConfig config) {
        EngineLog.add("engine createExtScreen " + config.deviceId + " type " + config.renderType);
        try {
            // By name, as JNI calls it: the manager may be left out of the build.
            Class<?> manager = Class.forName("unnamed.MultiScreenManager");
            Object instance = manager.getMethod("getInstance").invoke(null);
            manager.getMethod("createExtScreen", PresentationConfig.class).invoke(instance, config);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("createExtScreen", e.getCause() != null ? e.getCause() : e);
        }
    }
}
