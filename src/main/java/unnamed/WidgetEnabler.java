/*
 * Holds two global switches for the 4x3 and 2x3 widgets, both on by default;
 * AutoWidgetManager.refreshWhenResumed reads enabled4x3 directly.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

/**
 * 开启或者关闭Widget
 */
public class WidgetEnabler {

    public static boolean enabled4x3 = true;

    public static boolean enabled2x3 = true;

    public static void setEnabled4x3(boolean enabled) {
        enabled4x3 = enabled;
    }

    /**
     * Logs the current value on every call.
     */
    public static boolean is4x3Enabled() {
        Logger.d("WidgetEnabler", "is4x3WidgetEnabled = " + enabled4x3);
        return enabled4x3;
    }

    public static void setEnabled2x3(boolean enabled) {
        enabled2x3 = enabled;
    }
}
