// Stand-in for: the engine's config store behind com.autonavi.amapauto.framework.TurboConfig's
// native methods. Holds the string, function and UI configs in memory. The channel is the
// standin.channel system property unless a test sets ShadowTurboConfig.channel.
package standin.engine;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.framework.TurboConfig", isInAndroidSdk = false)
public class ShadowTurboConfig {
    /** The channel the engine reports; null means the standin.channel property. */
    public static volatile String channel;
    private static volatile String subChannel;
    private static final Map<String, String> STRINGS = new HashMap<>();
    private static final Map<String, String> FUNC_CONFIGS = new HashMap<>();
    private static final Map<String, String> UI_CONFIGS = new HashMap<>();

    /** A new process: no channel set by a test, empty configs. */
    public static void reset() {
        channel = null;
        subChannel = null;
        synchronized (STRINGS) {
            STRINGS.clear();
            FUNC_CONFIGS.clear();
            UI_CONFIGS.clear();
        }
    }

    /** Sets a function config as the engine's config files would. */
    public static void putFuncConfig(String key, String value) {
        synchronized (STRINGS) {
            FUNC_CONFIGS.put(key, value);
        }
    }

    static String currentChannel() {
        String value = channel;
        return value != null ? value : System.getProperty("standin.channel", "");
    }

    @Implementation
    protected static String nativeGetMainChannel() {
        return currentChannel();
    }

    @Implementation
    protected static String nativeGetOriginChannel() {
        return currentChannel();
    }

    @Implementation
    protected static String nativeGetSubChannel() {
        return subChannel;
    }

    @Implementation
    protected static boolean nativeSetSubChannel(String value) {
        subChannel = value;
        return true;
    }

    @Implementation
    protected static boolean nativeInit() {
        EngineLog.add("TurboConfig.init");
        return true;
    }

    @Implementation
    protected static String nativeGetString(String key) {
        synchronized (STRINGS) {
            return STRINGS.get(key);
        }
    }

    @Implementation
    protected static boolean nativeSetString(String key, String value) {
        synchronized (STRINGS) {
            STRINGS.put(key, value);
        }
        return true;
    }

    @Implementation
    protected static String nativeGetStringFuncConfig(String key) {
        synchronized (STRINGS) {
            return FUNC_CONFIGS.get(key);
        }
    }

    @Implementation
    protected static boolean nativeSetStringFuncConfig(String key, String value) {
        putFuncConfig(key, value);
        return true;
    }

    @Implementation
    protected static String nativeGetStringUiConfig(String key) {
        synchronized (STRINGS) {
            return UI_CONFIGS.get(key);
        }
    }
}
