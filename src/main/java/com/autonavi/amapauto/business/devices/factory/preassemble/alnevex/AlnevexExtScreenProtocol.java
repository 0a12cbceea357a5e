package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex;

import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.INaviStatusChangeListener;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.extscreen.ExtScreenNative;

import unnamed.AppContextHolder;

/**
 * Bridges the external-screen broadcasts and the native ExtScreen calls. It only acts on incoming
 * broadcasts between startReceive and stopReceive, and it keeps the latest theme, mode, IACC and
 * navigation state so it can answer REQUEST_MAP_STATUS.
 */
public class AlnevexExtScreenProtocol {
    private static final String ACTION_CURRENT_EXTERNAL_SCREEN_THEME = "com.beltenor.action.REQUEST_CLUSTER_THEME";
    private static final String ACTION_EXTERNAL_CURRENT_MAP_STATUS = "com.beltenor.action.REQUEST_MAP_STATUS";
    private static final String ACTION_EXTERNAL_CURRENT_SCREEN_MODE = "com.beltenor.action.REQUEST_SCREEN_MODE";
    private static final String ACTION_EXTERNAL_IACCMODE_CHANGE = "com.beltenor.action.IACCMODE_CHANGE";
    private static final String ACTION_EXTERNAL_SCREEN_MODE = "com.beltenor.action.SCREEN_MODE_CHANGE";
    private static final String ACTION_EXTERNAL_SCREEN_THEME = "com.beltenor.action.INSTRUMENTATION_THEME_CHANGE";
    private static final int ALWAYS_SHOW_MAP_MODE = 2;
    private static final int CLASSIC_THEME = 1;
    private static final int FULL_SCREEN_MODE = 1;
    private static final int IACC_EXIT = 2;
    private static final int IACC_EXIT_THEME = 5;
    private static final int IACC_NORMAL = 1;
    private static final int IACC_NORMAL_THEME = 4;
    private static final String KEY_MODE = "mode";
    private static final String KEY_SYSTEM_THEME = "theme";
    private static final int MOTION_THEME = 2;
    private static final int NOT_IN_IACC = 0;
    private static final int SMALL_SCREEN_HIDE_MAP_MODE = 3;
    private static final String TAG = "AlnevexExtScreenProtocol";
    private static final int TECHNOLOGY_THEME = 3;
    private boolean mAutoInit = false;
    private INaviStatusChangeListener mNaviStatusChangeListener;
    private boolean mMapFirstDraw = false;
    private boolean mIsGuiding = false;
    private int mCurrentTheme = 1;
    private int mCurrentMode = 2;
    private int mCurrentIACCMode = 0;
    private boolean mNeedShowMap = false;

    public AlnevexExtScreenProtocol() {
        // Status codes are matched as raw numbers. 9 and 12 clear both the guiding flag and the
        // map flag. Codes not listed leave all state unchanged.
        this.mNaviStatusChangeListener = new INaviStatusChangeListener() {
            @Override
            public void onNaviStatusChange(int i) {
                Logger.d(AlnevexExtScreenProtocol.TAG, "onNaviStatusChange, status={?},", Integer.valueOf(i));
                if (i == 116) {
                    AlnevexExtScreenProtocol.this.mMapFirstDraw = true;
                } else if (i == 8 || i == 10) {
                    AlnevexExtScreenProtocol.this.mIsGuiding = true;
                } else if (i == 9 || i == 12) {
                    AlnevexExtScreenProtocol.this.mIsGuiding = false;
                    AlnevexExtScreenProtocol.this.mNeedShowMap = false;
                } else if (i == 112) {
                    AlnevexExtScreenProtocol.this.mNeedShowMap = true;
                } else if (i == 113) {
                    AlnevexExtScreenProtocol.this.mNeedShowMap = false;
                }
            }
        };
    }

    /**
     * Maps 0, 1 and 2 to projection sizes 7, 8 and 9. Any other state is dropped without a native
     * call.
     */
    private void notifyIACCModeToAuto(int i) {
        int i2 = 9;
        if (i == 0) {
            i2 = 7;
        } else if (i == 1) {
            i2 = 8;
        } else if (i != 2) {
            return;
        }
        ExtScreenNative.notifyProjectionSizeChange(i2);
    }

    private void notifyScreenModeToAuto(int i) {
        // The map flag is cleared first, so only mode 2 leaves it true. Unknown modes also clear
        // it.
        this.mNeedShowMap = false;
        int i2 = 5;
        if (i == 1) {
            i2 = 4;
        } else if (i == 2) {
            this.mNeedShowMap = true;
        } else {
            // unknown modes are not forwarded
            if (i == 3) {
                // Mode 3 is sent here as size 6 and returns, so it never reaches the shared call
                // below.
                ExtScreenNative.notifyProjectionSizeChange(6);
            }
            return;
        }
        ExtScreenNative.notifyProjectionSizeChange(i2);
    }

    /**
     * Themes 2 and 3 swap: 1→1, 3→2, 2→3. Other values send nothing.
     */
    private void notifySystemThemeToAuto(int i) {
        if (i == 1) {
            ExtScreenNative.notifyUIstyleChange(1);
        } else if (i == 3) {
            ExtScreenNative.notifyUIstyleChange(2);
        } else if (i == 2) {
            ExtScreenNative.notifyUIstyleChange(3);
        }
    }

    private void sendCurrentScreenMode(int i) {
        Logger.d(TAG, "notifyCurrentScreenMode mode = {?}", Integer.valueOf(i));
        Intent intent = new Intent();
        intent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
        intent.putExtra("KEY_TYPE", 10019);
        intent.putExtra("EXTRA_EXTERNAL_SCREEN_MODE", i);
        AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(intent);
    }

    private void sendCurrentScreenTheme(int i, int i2) {
        Logger.d(TAG, "sendCurrentScreenTheme theme={?}, iacc={?}", Integer.valueOf(i), Integer.valueOf(i2));
        Intent intent = new Intent();
        intent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
        intent.putExtra("KEY_TYPE", 10019);
        intent.putExtra("EXTRA_CURRENT_STATE", 117);
        intent.putExtra("EXTRA_CURRENT_THEME", i);
        // The initial 1 is always overwritten by one of the branches.
        int i3 = 1;
        // an active IACC mode overrides the reported theme
        if (i2 == 1) {
            i3 = 4;
        } else if (i2 == 2) {
            i3 = 5;
        } else {
            i3 = i;
        }
        // This replaces the theme put above under the same key, so receivers see the IACC-adjusted
        // value.
        intent.putExtra("EXTRA_CURRENT_THEME", i3);
        AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Static and not gated by startReceive, so it can be sent before this protocol has started
     * receiving.
     */
    public static void notifyFirstFrame() {
        Intent intent = new Intent();
        intent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
        intent.putExtra("KEY_TYPE", 10019);
        intent.putExtra("EXTRA_CURRENT_STATE", 116);
        Logger.d(TAG, "notifyFirstFrame(). sendBroadcastToSystem current first draw = {?}", intent);
        AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(intent);
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.d(TAG, "onReceive, action={?}, mAutoInit={?}", action, Boolean.valueOf(this.mAutoInit));
        // Broadcasts that arrive before startReceive are dropped entirely. The stored theme, mode
        // and IACC state are not updated either.
        if (!this.mAutoInit) {
            return;
        }
        if ("com.beltenor.action.INSTRUMENTATION_THEME_CHANGE".equals(action)) {
            // A missing extra falls back to CLASSIC_THEME. The IACC state is passed as 0 here, so
            // a theme change reports the plain theme even while IACC is active.
            this.mCurrentTheme = intent.getIntExtra("theme", 1);
            Logger.d(TAG, "INSTRUMENTATION_THEME_CHANGE, theme = {?}", Integer.valueOf(this.mCurrentTheme));
            notifySystemThemeToAuto(this.mCurrentTheme);
            sendCurrentScreenTheme(this.mCurrentTheme, 0);
        } else if ("com.beltenor.action.SCREEN_MODE_CHANGE".equals(action)) {
            // A missing extra falls back to SMALL_SCREEN_HIDE_MAP_MODE.
            this.mCurrentMode = intent.getIntExtra("mode", 3);
            Logger.d(TAG, "SCREEN_MODE_CHANGE, mode = {?}", Integer.valueOf(this.mCurrentMode));
            notifyScreenModeToAuto(this.mCurrentMode);
            sendCurrentScreenMode(this.mCurrentMode);
        } else if ("com.beltenor.action.IACCMODE_CHANGE".equals(action)) {
            this.mCurrentIACCMode = intent.getIntExtra("state", 0);
            notifyIACCModeToAuto(this.mCurrentIACCMode);
            sendCurrentScreenTheme(this.mCurrentTheme, this.mCurrentIACCMode);
        } else if ("com.beltenor.action.REQUEST_MAP_STATUS".equals(action)) {
            // Replies with a full snapshot: theme, first draw if already seen, screen mode,
            // guiding 115/114, cross 112/113, then a mode request of 2 or 3 to the system.
            sendCurrentScreenTheme(this.mCurrentTheme, this.mCurrentIACCMode);
            if (this.mMapFirstDraw) {
                Intent intent2 = new Intent();
                intent2.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
                intent2.putExtra("KEY_TYPE", 10019);
                intent2.putExtra("EXTRA_CURRENT_STATE", 116);
                Logger.d(TAG, "current first draw = {?}", intent2);
                AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(intent2);
            }
            sendCurrentScreenMode(this.mCurrentMode);
            Intent intent3 = new Intent();
            intent3.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
            intent3.putExtra("KEY_TYPE", 10019);
            intent3.putExtra("EXTRA_CURRENT_STATE", this.mIsGuiding ? 115 : 114);
            AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(intent3);
            Intent intent4 = new Intent();
            intent4.setAction(ACTION_EXTERNAL_CURRENT_SCREEN_MODE);
            Intent intent5 = new Intent();
            intent5.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
            intent5.putExtra("KEY_TYPE", 10019);
            if (this.mNeedShowMap) {
                intent5.putExtra("EXTRA_CROSS", 112);
                intent4.putExtra("mode", 2);
                Logger.d(TAG, "sendBroadcastToSystem ALWAYS_SHOW_MAP_MODE");
            } else {
                intent5.putExtra("EXTRA_CROSS", 113);
                intent4.putExtra("mode", 3);
                Logger.d(TAG, "sendBroadcastToSystem SMALL_SCREEN_HIDE_MAP_MODE");
            }
            AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(intent5);
            AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(intent4);
        }
    }

    public void sendRequestSystemTheme() {
        Logger.d(TAG, "sendRequestSystemTheme REQUEST_CLUSTER_THEME");
        Intent intent = new Intent();
        intent.setAction(ACTION_CURRENT_EXTERNAL_SCREEN_THEME);
        AppContextHolder.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * Inverse of notifyScreenModeToAuto: 4→1, 5→2, 6→3. Any other value is sent as 2 and leaves
     * the map flag untouched.
     */
    public void sendScreenModeToSystem(int i) {
        Logger.d(TAG, "sendScreenModeToSystem mode = {?}", Integer.valueOf(i));
        int i2 = 2;
        if (i == 4) {
            i2 = 1;
        } else if (i == 5) {
            this.mNeedShowMap = true;
        } else if (i == 6) {
            this.mNeedShowMap = false;
            i2 = 3;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_EXTERNAL_CURRENT_SCREEN_MODE);
        intent.putExtra("mode", i2);
        AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(intent);
    }

    public void startReceive() {
        this.mAutoInit = true;
        GAdaAndroid.addNaviStatusChangeListener(this.mNaviStatusChangeListener);
    }

    public void stopReceive() {
        this.mAutoInit = false;
        // Only the first-draw flag is reset. After a restart, status 116 must arrive again before
        // REQUEST_MAP_STATUS reports the first draw.
        this.mMapFirstDraw = false;
        GAdaAndroid.removeNaviStatusChangeListener(this.mNaviStatusChangeListener);
    }
}
