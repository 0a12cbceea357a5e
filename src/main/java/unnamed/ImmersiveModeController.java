/*
 * Applies config-driven system UI flags and status and navigation bar colors to an activity
 * window, and applies them again when the system bars come back. Lifecycle actions 1 and 3, and
 * window focus changes, call enterImmersiveMode. That method reads the ImmersiveMode flags and the
 * two color strings from FuncConfig, and does nothing on major versions below 470 or when none of
 * them is set. Colors are parsed from 0x-prefixed hex text.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.autonavi.amapauto.utils.Logger;

/**
 * 异形屏幕相关处理
 */
public class ImmersiveModeController{
    private final String modeKey = "ImmersiveMode";
    private final String statusBarKey = "statusBarColor";
    private final String navigationBarKey = "navigationBarColor";

    /**
     * Only the lowercase 0x prefix is accepted. The value is parsed as a long and narrowed to int,
     * so ARGB values with the top bit set still work: "0xFF000000" becomes -16777216. A missing
     * prefix or bad hex yields 0.
     */
    private int parseColor(String color) {
        if (color.startsWith("0x")) {
            String colorValue = color.substring(2);
            Logger.d("DysmorphismImmerse", "getColor: colorValue = {?}", colorValue);

            try {
                return (int) Long.parseLong(colorValue, 16);
            } catch (NumberFormatException e) {
                Logger.e("DysmorphismImmerse", "getColor: {?}", e);
            }
        }

        Logger.d("DysmorphismImmerse", "getColor: color = {?}", color);
        return 0;
    }

    public ImmersiveModeController() {
    }

    public static ImmersiveModeController getInstance() {
        return ImmersiveModeController.InstanceHolder.instance;
    }

    private void enterImmersiveMode(Window window) {
        if (AutoVersionGate.getMajorVersion() >= 470) {
            // -1 marks the flags as not configured, just as the empty string does for each color.
            final int uiFlags = FuncConfig.getInstance().getIntConfig("ImmersiveMode", -1);
            final String statusBarColor = FuncConfig.getInstance().getStringConfig("statusBarColor", "");
            final String navigationBarColor = FuncConfig.getInstance().getStringConfig("navigationBarColor", "");
            Logger.d("DysmorphismImmerse", "enterImmersiveMode: statusBarColor={?}, avigationBarColor={?}", statusBarColor, navigationBarColor);
            Logger.d("DysmorphismImmerse", "enterImmersiveMode: uiFlags = {?}", uiFlags);
            // When all three values are unset, no flags, colors or listener are applied.
            if (-1 != uiFlags || !statusBarColor.isEmpty() || !navigationBarColor.isEmpty()) {
                final View decorView = window.getDecorView();
                if (-1 != uiFlags) {
                    decorView.setSystemUiVisibility(uiFlags);
                }

                this.setBarColor(window, statusBarColor, navigationBarColor);
                // Each call installs a new listener that replaces the view's previous one, so
                // repeated focus changes do not stack listeners.
                decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        Logger.d("DysmorphismImmerse", "onSystemUiVisibilityChange: visibility=0x{?}" + Integer.toHexString(visibility));
                        // When bit value 4 is clear in the reported visibility, the configured
                        // flags and bar colors are set again.
                        if ((visibility & 4) == 0) {
                            if (-1 != uiFlags) {
                                decorView.setSystemUiVisibility(uiFlags);
                            }

                            Logger.d("DysmorphismImmerse", "onSystemUiVisibilityChange uiFlags = {?}", uiFlags);
                            ImmersiveModeController.this.setBarColor(window, statusBarColor, navigationBarColor);
                        }

                    }
                });
            }
        }

    }

    private void setBarColor(Window window, String statusBarColor, String navigationBarColor) {
        Logger.d("DysmorphismImmerse", "setBarColor: statusBarColor={?}, avigationBarColor={?}", statusBarColor, navigationBarColor);
        // Returns without touching the window when both color strings are empty, which can happen
        // when only flags are configured.
        if (!statusBarColor.isEmpty() || !navigationBarColor.isEmpty()) {
            // setStatusBarColor and setNavigationBarColor need API 21, so older devices skip
            // coloring entirely.
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(67108864);
                window.addFlags(-2147483648);
                // Each bar is colored on its own, so configuring only navigationBarColor leaves
                // the status bar color as it was.
                if (!statusBarColor.isEmpty()) {
                    window.setStatusBarColor(this.parseColor(statusBarColor));
                }

                if (!navigationBarColor.isEmpty()) {
                    window.setNavigationBarColor(this.parseColor(navigationBarColor));
                }
            }
        }

    }

    /**
     * Only actions 1 and 3 apply the mode; other actions and a null activity are ignored.
     */
    public void onActivityLifecycleChanged(Activity activity, int action) {
        Logger.d("DysmorphismImmerse", "onActivityLifecycleChanged:{?}-->{?}", activity, action);
        if (activity != null) {
            if (action == 1 || action == 3) {
                Window window = activity.getWindow();
                if (window != null) {
                    this.enterImmersiveMode(window);
                }
            }

        }
    }

    /**
     * Applies the mode again whether focus was gained or lost; unlike the lifecycle path, activity
     * must not be null here.
     */
    public void onActivityWindowFocusChanged(Activity activity, boolean hasWindowFocus) {
        Window window = activity.getWindow();
        if (window != null) {
            Logger.d("DysmorphismImmerse", "onWindowFocusChanged: hasFocus = {?}", hasWindowFocus);
            this.enterImmersiveMode(window);
        }

    }

    /**
     * Creates the shared instance lazily on first getInstance.
     */
    static class InstanceHolder {
        private static final ImmersiveModeController instance = new ImmersiveModeController();

        InstanceHolder() {
        }
    }
}
