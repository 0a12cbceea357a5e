// Stand-in for: the engine's adaptor behind com.autonavi.amapauto.jni.GAdaAndroid's native methods.
// Records keys, storage, network and permission events passed down; answers the clock and state
// queries plainly.
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Robolectric shadow: the key, storage, network, permission, foreground and collection natives
 * only log to EngineLog; nativeGetTime fills a time array of at least three slots with the local
 * hour, minute and second, and nativeGetCurrentPage returns empty.
 */
@Implements(className = "com.autonavi.amapauto.jni.GAdaAndroid", isInAndroidSdk = false)
public class ShadowGAdaAndroid {
    @Implementation
    protected static void nativeOnKeyDown(int keyCode) {
        EngineLog.add("GAdaAndroid.nativeOnKeyDown " + keyCode);
    }

    @Implementation
    protected static void nativeStorageActionChange(int action, String path) {
        EngineLog.add("GAdaAndroid.nativeStorageActionChange " + action + " " + path);
    }

    @Implementation
    protected static void nativeSetNetWorkState(int state) {
        EngineLog.add("GAdaAndroid.nativeSetNetWorkState " + state);
    }

    @Implementation
    protected static void nativeSetWifiState(boolean on) {
        EngineLog.add("GAdaAndroid.nativeSetWifiState " + on);
    }

    @Implementation
    protected static void nativeSetSignalLevel(int level) {
        EngineLog.add("GAdaAndroid.nativeSetSignalLevel " + level);
    }

    @Implementation
    protected static void nativeRequestPermissionsResult(int[] permissions, int[] results) {
        EngineLog.add("GAdaAndroid.nativeRequestPermissionsResult " + Arrays.toString(permissions) + " " + Arrays.toString(results));
    }

    @Implementation
    protected static void nativeSetFrontground(boolean front) {
        EngineLog.add("GAdaAndroid.nativeSetFrontground " + front);
    }

    @Implementation
    protected static void nativeCollectionDataEx(String key, int type, String value, int option) {
        EngineLog.add("GAdaAndroid.nativeCollectionDataEx " + key + " " + type + " " + value + " " + option);
    }

    @Implementation
    protected static void nativeGetTime(int[] time) {
        Calendar now = Calendar.getInstance();
        time[0] = now.get(Calendar.HOUR_OF_DAY);
        time[1] = now.get(Calendar.MINUTE);
        time[2] = now.get(Calendar.SECOND);
    }

    @Implementation
    protected static String nativeGetCurrentPage() {
        return "";
    }

    /** The engine's request-parameter encoding: the stand-in passes the text through unchanged. */
    @Implementation
    protected static String nativeAmapEncodeV2(String text) {
        return text;
    }
}
