/*
 * Decides the screen insets once, on first access, and then answers whether the app currently
 * fills the whole screen while insets exist. Insets come from the first source that reports a
 * positive edge: first the system value from ChannelManager, then a comma-separated FuncConfig
 * string, then four channel int values. If none does, it keeps an all-zero instance. The
 * constructor also caches the device screen size, which isInDysmorphismState compares with the
 * app's current width and height.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.utils.DeviceInfo;
import com.autonavi.amapauto.utils.Logger;

/**
 * 针对异形屏幕、暗角屏幕的处理
 */
public class DysmorphismStateManager{
    private static String TAG = "DysmorphismInfoProvider";

    /**
     * Never null after construction, because every path through loadDysmorphismInfo assigns it.
     */
    private DysmorphismInsets info;
    private int screenWidth;
    private int screenHeight;

    private DysmorphismStateManager() {
        this.loadDysmorphismInfo();
        this.loadScreenSize();
    }

    private void loadDysmorphismInfo() {
        DysmorphismInsets configInfo = ChannelManager.getInstance().getSystemDysmorphismInfo();
        // The system value is copied rather than kept, and it is used only when some edge is
        // positive.
        if (configInfo != null && configInfo.hasAnyInset()) {
            this.info = new DysmorphismInsets(configInfo);
            Logger.d(TAG, "read DysmorphismInfo from system, info:{?}", this.info);
        } else {
            String funcConfig = FuncConfig.getInstance().getStringConfig(FuncConfig.dysmorphismKey, "");
            if (!TextUtils.isEmpty(funcConfig)) {
                Logger.d(TAG, "read DysmorphismInfo from funcConfig config:{?}", funcConfig);
                // A limit of -1 keeps trailing empty fields, so "0,10,0," still gives four parts,
                // and the empty last part parses to the default 0.
                String[] values = funcConfig.split(",", -1);
                // Any part count other than four is logged and skipped, and control falls through
                // to the channel values.
                if (values.length == 4) {
                    // The string order is left, top, right, bottom, matching the constructor;
                    // "0,40,0,0" gives a 40-pixel top inset and returns early.
                    this.info = new DysmorphismInsets(parseIntOr(values[0], 0), parseIntOr(values[1], 0), parseIntOr(values[2], 0), parseIntOr(values[3], 0));
                    if (this.info.hasAnyInset()) {
                        Logger.d(TAG, "read DysmorphismInfo from funcConfig, info:{?}", this.info);
                        return;
                    }
                } else {
                    Logger.d(TAG, "read DysmorphismInfo from funcConfig error");
                }
            }

            // Channel keys 30001 to 30004 supply left, top, right and bottom in that order; this
            // also runs when the config string parsed but had no positive edge.
            this.info = new DysmorphismInsets(ChannelManager.getInstance().getIntValue(30001), ChannelManager.getInstance().getIntValue(30002), ChannelManager.getInstance().getIntValue(30003), ChannelManager.getInstance().getIntValue(30004));
            if (this.info.hasAnyInset()) {
                Logger.d(TAG, "read DysmorphismInfo from Channel, info:{?}", this.info);
            } else {
                // When no source has a positive edge, a fresh all-zero instance is stored, so
                // later hasAnyInset calls return false.
                this.info = new DysmorphismInsets();
                Logger.d(TAG, "no config DysmorphismInfo");
            }

        }
    }

    private void loadScreenSize() {
        this.screenWidth = DeviceInfo.getInstance(AppContextHolder.getInstance().getContext()).getScreenWidth();
        this.screenHeight = DeviceInfo.getInstance(AppContextHolder.getInstance().getContext()).getScreenHeight();
        Logger.d(TAG, "deviceWidth = {?}, deviceHeight = {?}", this.screenWidth, this.screenHeight);
    }

    /**
     * Any parse failure, such as null, an empty string or " 12" with a leading space, logs the
     * exception and returns defaultValue.
     */
    private static int parseIntOr(String source, int defaultValue) {
        int result = defaultValue;

        try {
            result = Integer.valueOf(source);
        } catch (Exception e) {
            Logger.e(TAG, "convert2Int exception:", e);
        }
        return result;
    }

    public static DysmorphismStateManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * True only when insets exist and the app's width and height both equal the screen size cached
     * at construction; for example, with insets, an app of 1920x720 on a 1920x720 screen gives
     * true and 1280x720 gives false. The app size is read fresh on every call.
     */
    public boolean isInDysmorphismState() {
        boolean result = false;
        if (this.info.hasAnyInset()) {
            int appWidth = AppContextHolder.getInstance().getAppWidth();
            int appHeight = AppContextHolder.getInstance().getAppHeight();
            result = appWidth == this.screenWidth && appHeight == this.screenHeight;
            Logger.d(TAG, "appWidth={?}, appHeight={?}, screenWidth={?},screenHeight={?}", appWidth, appHeight, this.screenWidth, this.screenHeight);
        }

        Logger.d(TAG, "isDysmorphism={?}, isInDysmorphismState={?}", this.info.hasAnyInset(), result);
        return result;
    }

    /**
     * Returns the shared instance itself; callers cannot change it because DysmorphismInsets has
     * no setters.
     */
    public DysmorphismInsets getDysmorphismInfo() {
        return this.info;
    }

    /**
     * Holds the one instance, built on first getInstance, which runs all config reads at that
     * moment.
     */
    static class InstanceHolder {
        private static final DysmorphismStateManager instance = new DysmorphismStateManager();

        InstanceHolder() {
        }
    }
}
