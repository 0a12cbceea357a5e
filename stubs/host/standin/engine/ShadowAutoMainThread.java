// Stand-in for: the engine's activity glue behind com.autonavi.amapauto.framework.AutoMainThread's
// native methods. Loading the native code gives a handle; the first surface created makes the
// engine draw its first frame, reported up as navi status 311 (GFRAME_FIRST_DRAW), and the HMI
// then reports itself ready to the protocol layer (auto status 412).
package standin.engine;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.InputQueue;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * Robolectric shadow for the activity glue natives: the lifecycle, surface, touch and input calls
 * log to EngineLog. loadNativeCode returns the fixed NATIVE_HANDLE and clears the first-frame
 * flag, so the next onSurfaceCreatedNative, and only that one until another load, posts navi
 * status 311 through EngineUpCalls and calls ShadowAndroidProtocolExe.started(). Channel variables
 * live in one static map guarded by its own lock, shared by all instances and kept across loads.
 */
@Implements(className = "com.autonavi.amapauto.framework.AutoMainThread", isInAndroidSdk = false)
public class ShadowAutoMainThread {
    public static final long NATIVE_HANDLE = 0x5a17L;
    private static final Map<String, Integer> CHANNEL_VARIABLES = new HashMap<>();
    private static volatile boolean firstFrameDrawn;

    @Implementation
    protected void initAutoApplication(Context context) {
        EngineLog.add("AutoMainThread.initAutoApplication");
    }

    @Implementation
    protected long loadNativeCode(AssetManager assetManager, byte[] savedState, Context context, boolean needICupHMIConfig) {
        EngineLog.add("AutoMainThread.loadNativeCode savedState=" + (savedState != null));
        firstFrameDrawn = false;
        return NATIVE_HANDLE;
    }

    @Implementation
    protected void unloadNativeCode(long handle) {
        EngineLog.add("AutoMainThread.unloadNativeCode");
    }

    @Implementation
    protected void onStartNative(long handle) {
        EngineLog.add("AutoMainThread.onStartNative");
    }

    @Implementation
    protected void onResumeNative(long handle) {
        EngineLog.add("AutoMainThread.onResumeNative");
    }

    @Implementation
    protected void onPauseNative(long handle) {
        EngineLog.add("AutoMainThread.onPauseNative");
    }

    @Implementation
    protected void onStopNative(long handle) {
        EngineLog.add("AutoMainThread.onStopNative");
    }

    @Implementation
    protected void onSurfaceCreatedNative(long handle, Surface surface, long time) {
        EngineLog.add("AutoMainThread.onSurfaceCreatedNative");
        if (!firstFrameDrawn) {
            firstFrameDrawn = true;
            EngineUpCalls.post("com.autonavi.amapauto.jni.GAdaAndroid", "onNaviStatusChange", new Class<?>[] {int.class}, 311);
            ShadowAndroidProtocolExe.started();
        }
    }

    @Implementation
    protected void onSurfaceChangedNative(long handle, Surface surface, int format, int width, int height, long time) {
        EngineLog.add("AutoMainThread.onSurfaceChangedNative " + width + "x" + height);
    }

    @Implementation
    protected void onSurfaceDestroyedNative(long handle, long time) {
        EngineLog.add("AutoMainThread.onSurfaceDestroyedNative");
    }

    @Implementation
    protected void onWindowFocusChangedNative(long handle, boolean hasFocus) {
        EngineLog.add("AutoMainThread.onWindowFocusChangedNative " + hasFocus);
    }

    @Implementation
    protected void onConfigurationChangedNative(long handle) {
        EngineLog.add("AutoMainThread.onConfigurationChangedNative");
    }

    @Implementation
    protected void onLowMemoryNative(long handle) {
        EngineLog.add("AutoMainThread.onLowMemoryNative");
    }

    @Implementation
    protected void onTouchEventNative(long handle, int[] pointerIds, float[] xs, float[] ys, int action) {
        EngineLog.add("AutoMainThread.onTouchEventNative action=" + action);
    }

    @Implementation
    protected void onInputQueueCreatedNative(long handle, InputQueue inputQueue) {
        EngineLog.add("AutoMainThread.onInputQueueCreatedNative");
    }

    @Implementation
    protected void onInputQueueDestroyedNative(long handle, InputQueue inputQueue) {
        EngineLog.add("AutoMainThread.onInputQueueDestroyedNative");
    }

    @Implementation
    protected static byte[] onSaveInstanceStateNative(long handle) {
        return null;
    }

    @Implementation
    protected static void setActivityStatus(long handle, int status) {
        EngineLog.add("AutoMainThread.setActivityStatus " + status);
    }

    @Implementation
    protected static void onSurfaceEvent(int state, Surface surface) {
        EngineLog.add("AutoMainThread.onSurfaceEvent " + state);
    }

    @Implementation
    protected static void addChannelVariableNative(String[] keys, int[] values) {
        synchronized (CHANNEL_VARIABLES) {
            for (int i = 0; i < keys.length && i < values.length; i++) {
                CHANNEL_VARIABLES.put(keys[i], values[i]);
            }
        }
    }

    @Implementation
    protected static int getChannelVariableNative(String key, int defaultValue) {
        synchronized (CHANNEL_VARIABLES) {
            Integer value = CHANNEL_VARIABLES.get(key);
            return value == null ? defaultValue : value;
        }
    }

    @Implementation
    protected static int setChannelVariableNative(String key, int value) {
        synchronized (CHANNEL_VARIABLES) {
            CHANNEL_VARIABLES.put(key, value);
        }
        return 0;
    }

    @Implementation
    protected String getDlError() {
        return "";
    }
}
