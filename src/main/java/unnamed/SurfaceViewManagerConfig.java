/*
 * Holds a process-wide table of string switches and numbers for the surface manager: the static
 * block seeds each known key with a default, and setAndLog later overwrites values with loaded
 * strings. Boolean getters read through isEnabled, which accepts "true", "false" or text matched
 * against the current channel. Numeric getters parse through getInt and fall back to a per-getter
 * default. Keys added with register are also kept in keyOrder, and isAnyKeyEnabled checks only
 * those, after applyDefaults may first switch the dummy key on.
 */
package unnamed;

import android.util.Log;

import com.autonavi.amapauto.framework.AutoLoader;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Surface开关配置类
 *
 */
public class SurfaceViewManagerConfig {
    private static final String SM_DISABLE_MAP_COLOR_CLEAR = "sm_disable_map_color_clear";
    private static final String SM_CLEAN_STARTUP_BG = "sm_clean_startup_bg";
    private static final String SM_ENABLE_SURFACE_SYNC = "sm_enable_surface_sync";
    private static final String SM_ENABLE_WIDGET_COVER = "sm_enable_widget_cover";
    private static final String SM_ENABLE_DUMMY = "sm_enable_dummy";
    private static final String SM_ENABLE_COVER = "sm_enable_cover";
    private static final String SM_ENABLE_SURFACE_FENCE = "sm_enable_surface_fence";
    private static final String SM_SUPPORT_EXIT_ANIMATE = "sm_support_exit_animate";
    private static final String SM_SUPPORT_FIRST_STARTUP = "sm_support_first_startup";
    private static final String SM_SUPPORT_INTENT_SEARCH_WAIT = "sm_support_intent_search_wait";
    private static final String SM_SUPPORT_AIDL_WIDGET_WAIT = "sm_support_aidl_widget_wait";

    private static final String SM_SUPPORT_WIDGET_CLEAR_COLOR = "sm_support_widget_clear_color";
    private static final String SM_SUPPORT_GUIDING_WAIT = "sm_support_guiding_wait";
    private static final String SM_SUPPORT_COVER_DELAY = "sm_support_cover_delay";
    private static final String SM_SUPPORT_COVER_COPY_PROXY = "sm_support_cover_copy_proxy";
    private static final String SM_EAGLET_VARIABLES = "sm_eagletVariables";
    private static final String SM_SUPPORT_WIDGET_COVER_MAX_FRAME = "sm_support_widgetCoverMaxFrame";
    private static final String SM_ENABLE_WIDGET_COVER_FOR_WND_ID = "sm_enable_widgetCoverForWndId";
    private static final String SM_SUPPORT_FENCE_MAX_WAIT = "sm_support_fence_max_wait";


    /**
     * Insertion-ordered, so getKeys yields keys in the order the static block seeded them;
     * replacing the value of an existing key keeps its position.
     */
    private static Map<String, String> configs = new LinkedHashMap<>();

    /**
     * Holds only keys added through register, in registration order; a key registered twice
     * appears twice, which just repeats a check in isAnyKeyEnabled.
     */
    private static List<String> keyOrder = new ArrayList<>();

    static {
        // register() 登记的开关会被 isAnyKeyEnabled 检查；set() 只设置默认值
        set(SM_EAGLET_VARIABLES, "");

        register(SM_ENABLE_SURFACE_SYNC, "false");

        register(SM_ENABLE_DUMMY, "false");

        register(SM_ENABLE_COVER, "false");

        register(SM_ENABLE_SURFACE_FENCE, "false");

        register(SM_ENABLE_WIDGET_COVER, "false");

        set(SM_DISABLE_MAP_COLOR_CLEAR, "false");

        set(SM_SUPPORT_FIRST_STARTUP, "false");

        set(SM_SUPPORT_EXIT_ANIMATE, "false");

        set(SM_CLEAN_STARTUP_BG, "false");

        set(SM_SUPPORT_COVER_DELAY, "false");

        set(SM_SUPPORT_COVER_COPY_PROXY, "false");

        set(SM_ENABLE_WIDGET_COVER_FOR_WND_ID, "false");

        set(SM_SUPPORT_WIDGET_COVER_MAX_FRAME, "false");

        set(SM_SUPPORT_FENCE_MAX_WAIT, "false");

        set(SM_SUPPORT_INTENT_SEARCH_WAIT, "false");

        set(SM_SUPPORT_AIDL_WIDGET_WAIT, "false");

        set(SM_SUPPORT_GUIDING_WAIT, "false");

        set(SM_SUPPORT_WIDGET_CLEAR_COLOR, "false");
    }

    /**
     * Stores the default and queues the key for isAnyKeyEnabled; use set for keys that should not
     * count toward that check.
     */
    public static void register(String key, String defVal) {
        configs.put(key, defVal);
        keyOrder.add(key);
    }

    public static void set(String key, String defVal) {
        configs.put(key, defVal);
    }

    /**
     * Logs "key = value" before storing and never touches keyOrder, so a new key stored here can
     * be read but is never part of isAnyKeyEnabled.
     */
    public static void setAndLog(String key, String value) {
        StringBuilder sb = new StringBuilder();
        sb.append(key).append(" = ").append(value);
        logFence(sb.toString());
        configs.put(key, value);
    }

    /**
     * Returns the map's live key view, not a copy, so a caller iterating it must not add new keys
     * while doing so.
     */
    public static Set<String> getKeys() {
        return configs.keySet();
    }

    public static boolean isSurfaceSyncEnabled() {
        return isEnabled(SM_ENABLE_SURFACE_SYNC);
    }

    public static boolean isDummyEnabled() {
        return isEnabled(SM_ENABLE_DUMMY);
    }

    public static boolean isCoverEnabled() {
        return isEnabled(SM_ENABLE_COVER);
    }

    public static boolean isSurfaceFenceEnabled() {
        return isEnabled(SM_ENABLE_SURFACE_FENCE);
    }

    public static boolean isWidgetCoverEnabled() {
        return isEnabled(SM_ENABLE_WIDGET_COVER);
    }


    /**
     * Reads through isEnabled, so a stored "true" means map color clearing is disabled.
     */
    public static boolean isMapColorClearDisabled() {
        return isEnabled(SM_DISABLE_MAP_COLOR_CLEAR);
    }

    public static boolean isFirstStartupSupported() {
        return isEnabled(SM_SUPPORT_FIRST_STARTUP);
    }

    public static boolean isExitAnimateSupported() {
        return isEnabled(SM_SUPPORT_EXIT_ANIMATE);
    }

    public static boolean isCleanStartupBackground() {
        return isEnabled(SM_CLEAN_STARTUP_BG);
    }

    /**
     * The seeded value "false" is rejected by Integer.parseInt, so this returns 0 until a numeric
     * string is loaded; for example "150" gives 150.
     */
    public static int getCoverDelay() {
        return getInt(SM_SUPPORT_COVER_DELAY, 0);
    }

    public static int getCoverCopyProxy() {
        return getInt(SM_SUPPORT_COVER_COPY_PROXY, 0);
    }

    /**
     * Returned raw with no parsing; the seeded value is empty, which applyEagletVariables in the
     * utility treats as nothing to store.
     */
    public static String getEagletVariables() {
        return configs.get(SM_EAGLET_VARIABLES);
    }

    /**
     * Returned as text, not parsed, so callers see the seeded string "false" until a loaded value
     * replaces it.
     */
    public static String getWidgetCoverForWndId() {
        return configs.get(SM_ENABLE_WIDGET_COVER_FOR_WND_ID);
    }

    /**
     * The seeded "false" fails to parse, so this yields 2 unless a number has been loaded.
     */
    public static int getWidgetCoverMaxFrame() {
        return getInt(SM_SUPPORT_WIDGET_COVER_MAX_FRAME, 2);
    }

    /**
     * Yields 800 while the stored value is the seeded "false" or any other non-numeric text.
     */
    public static int getFenceMaxWait() {
        return getInt(SM_SUPPORT_FENCE_MAX_WAIT, 800);
    }

    public static int getAidlWidgetWait() {
        return getInt(SM_SUPPORT_AIDL_WIDGET_WAIT, 0);
    }

    /**
     * Yields 70 while the stored value is the seeded "false" or any other non-numeric text.
     */
    public static int getIntentSearchWait() {
        return getInt(SM_SUPPORT_INTENT_SEARCH_WAIT, 70);
    }

    public static int getGuidingWait() {
        return getInt(SM_SUPPORT_GUIDING_WAIT, 0);
    }


    //==================================internal methods=========================================

    private static boolean isEnabled(String key) {
        // 值既不是 true 也不是 false 时，包含当前渠道即视为打开
        if (configs.containsKey(key)) {
            String value = configs.get(key);
            // A key that is present but holds null counts as off, the same as an absent key.
            if (value != null) {
                if (value.equals("false")) {
                    return false;
                } else if (value.equals("true")) {
                    return true;
                } else if (value.contains(ChannelManager.getInstance().getChannel())) {
                    // Any other text is matched by substring against the channel: a value of
                    // "c1,c2" is on when the channel is "c2", and a channel name that is part of a
                    // longer listed name matches too.
                    return true;
                }
            }
        }
        return false;
    }

    private static int getInt(String key, int defVal) {
        int result = defVal;
        try {
            String value = configs.get(key);
            if (value != null) {
                result = Integer.parseInt(value);
            }
        } catch (Exception e) {
            // Non-numeric text such as "false", or a number with surrounding spaces like " 5",
            // throws from parseInt and falls back to defVal.
            result = defVal;
        }
        return result;
    }

    public static void logDebug(String tag, String msg) {
        Logger.d(tag, msg);
    }

    private static void logFence(String msg) {
        // If Logger.isLogCat() is false, the message is also written through android.util.Log, in
        // addition to the logDebug call below.
        if (!Logger.isLogCat()) {
            Log.d("SurfaceViewManagerCfg", msg);
        }
        logDebug("SurfaceViewManagerCfg", msg);
    }

    public static boolean isAnyKeyEnabled() {
        // 设置一下默认值
        applyDefaults();
        // applyDefaults must run before this loop because it may turn the dummy key on, so first
        // startup or clean-startup-background alone makes this return true.
        for (String key : keyOrder) {
            if (isEnabled(key)) {
                return true;
            }
        }
        // Reached only when no registered key is enabled; a native trace is emitted before
        // returning false.
        AutoLoader.GetInstance().nativeTrace("SelfChecking WARN: #31891966, #28981303");
        return false;
    }

    private static void applyDefaults() {
        // An already enabled dummy key is left untouched, so repeat calls write and log nothing.
        if (true == isDummyEnabled()) { return; }
        // Example: with the dummy key "false" and the first-startup key "true", the dummy key is
        // stored as "true" and logged, which changes the config itself and not just this result.
        if (isFirstStartupSupported() || isCleanStartupBackground()) {
            setAndLog(SM_ENABLE_DUMMY, "true");
        }
    }
}
