/*
 * Bridges an external screen and the navigation engine in both directions. Broadcasts that reach
 * onReceive carry a theme change, a screen-mode change, an IACC mode change or a map-status
 * request. They are turned into ExtScreenNative projection-size and UI-style calls and echoed back
 * as standard broadcasts with KEY_TYPE 10019. The navigation-status listener that startReceive
 * registers records first-draw, guiding and show-map flags, which the map-status request later
 * replays. onReceive ignores everything until startReceive sets mAutoInit, and stopReceive clears
 * it again.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex;

import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.INaviStatusChangeListener;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.extscreen.ExtScreenNative;

import unnamed.AppContextHolder;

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
    /**
     * Gate checked first in onReceive; only startReceive sets it and only stopReceive clears it.
     */
    private boolean mAutoInit = false;
    private INaviStatusChangeListener mNaviStatusChangeListener;
    private boolean mMapFirstDraw = false;
    private boolean mIsGuiding = false;
    /**
     * mCurrentTheme, mCurrentMode and mCurrentIACCMode hold the last values received, so a
     * REQUEST_MAP_STATUS broadcast can replay them.
     */
    private int mCurrentTheme = CLASSIC_THEME;
    private int mCurrentMode = ALWAYS_SHOW_MAP_MODE;
    private int mCurrentIACCMode = NOT_IN_IACC;
    /**
     * Written by the status listener, notifyScreenModeToAuto and sendScreenModeToSystem. It is
     * read only when answering REQUEST_MAP_STATUS, where it picks EXTRA_CROSS 112 with mode 2 or
     * EXTRA_CROSS 113 with mode 3.
     */
    private boolean mNeedShowMap = false;

    public AlnevexExtScreenProtocol() {
        this.mNaviStatusChangeListener = new INaviStatusChangeListener() {
            @Override
            public void onNaviStatusChange(int status) {
                Logger.d(AlnevexExtScreenProtocol.TAG, "onNaviStatusChange, status={?},", Integer.valueOf(status));
                // Status 116 latches the first-draw flag, 8 or 10 start guiding, 9 or 12 end
                // guiding and clear show-map, and 112 or 113 set or clear show-map; any other
                // status is only logged.
                if (status == 116) {
                    AlnevexExtScreenProtocol.this.mMapFirstDraw = true;
                } else if (status == 8 || status == 10) {
                    AlnevexExtScreenProtocol.this.mIsGuiding = true;
                } else if (status == 9 || status == 12) {
                    AlnevexExtScreenProtocol.this.mIsGuiding = false;
                    AlnevexExtScreenProtocol.this.mNeedShowMap = false;
                } else if (status == 112) {
                    AlnevexExtScreenProtocol.this.mNeedShowMap = true;
                } else if (status == 113) {
                    AlnevexExtScreenProtocol.this.mNeedShowMap = false;
                }
            }
        };
    }

    /**
     * Maps IACC state to a projection size: 0 gives 7, 1 gives 8 and 2 gives 9. Any other value
     * returns without notifying, so the initial 9 only survives for state 2.
     */
    private void notifyIACCModeToAuto(int iaccMode) {
        int projectionSize = 9;
        if (iaccMode == NOT_IN_IACC) {
            projectionSize = 7;
        } else if (iaccMode == IACC_NORMAL) {
            projectionSize = 8;
        } else if (iaccMode != IACC_EXIT) {
            return;
        }
        ExtScreenNative.notifyProjectionSizeChange(projectionSize);
    }

    private void notifyScreenModeToAuto(int mode) {
        // Cleared first, so every mode except ALWAYS_SHOW_MAP_MODE leaves the flag false,
        // including unknown modes.
        this.mNeedShowMap = false;
        // Mode 1 gives size 4, mode 2 keeps the default 5 and mode 3 gives 6.
        int projectionSize = 5;
        if (mode == FULL_SCREEN_MODE) {
            projectionSize = 4;
        } else if (mode == ALWAYS_SHOW_MAP_MODE) {
            this.mNeedShowMap = true;
        } else {
            // unknown modes are not forwarded
            if (mode == SMALL_SCREEN_HIDE_MAP_MODE) {
                ExtScreenNative.notifyProjectionSizeChange(6);
            }
            return;
        }
        ExtScreenNative.notifyProjectionSizeChange(projectionSize);
    }

    /**
     * The order is not one-to-one: theme 1 gives style 1, theme 3 gives style 2 and theme 2 gives
     * style 3. Other themes send nothing.
     */
    private void notifySystemThemeToAuto(int theme) {
        if (theme == CLASSIC_THEME) {
            ExtScreenNative.notifyUIstyleChange(1);
        } else if (theme == TECHNOLOGY_THEME) {
            ExtScreenNative.notifyUIstyleChange(2);
        } else if (theme == MOTION_THEME) {
            ExtScreenNative.notifyUIstyleChange(3);
        }
    }

    private void sendCurrentScreenMode(int mode) {
        Logger.d(TAG, "notifyCurrentScreenMode mode = {?}", Integer.valueOf(mode));
        Intent intent = new Intent();
        intent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
        intent.putExtra("KEY_TYPE", 10019);
        intent.putExtra("EXTRA_EXTERNAL_SCREEN_MODE", mode);
        AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(intent);
    }

    private void sendCurrentScreenTheme(int theme, int iaccMode) {
        Logger.d(TAG, "sendCurrentScreenTheme theme={?}, iacc={?}", Integer.valueOf(theme), Integer.valueOf(iaccMode));
        Intent intent = new Intent();
        intent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
        intent.putExtra("KEY_TYPE", 10019);
        intent.putExtra("EXTRA_CURRENT_STATE", 117);
        intent.putExtra("EXTRA_CURRENT_THEME", theme);
        int reportedTheme = 1;
        // an active IACC mode overrides the reported theme
        if (iaccMode == IACC_NORMAL) {
            reportedTheme = IACC_NORMAL_THEME;
        } else if (iaccMode == IACC_EXIT) {
            reportedTheme = IACC_EXIT_THEME;
        } else {
            reportedTheme = theme;
        }
        // This reuses the key put above, and the extras Bundle keeps the last value, so receivers
        // get reportedTheme. For example, theme 3 with iaccMode 2 is sent as 5, and with iaccMode
        // 0 it is sent as 3.
        intent.putExtra("EXTRA_CURRENT_THEME", reportedTheme);
        AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Static, so it can be called without an instance. It sends the same state-116 broadcast that
     * onReceive replays when mMapFirstDraw is set.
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
        // Intents that arrive before startReceive or after stopReceive are dropped, and no field
        // is updated.
        if (!this.mAutoInit) {
            return;
        }
        if ("com.beltenor.action.INSTRUMENTATION_THEME_CHANGE".equals(action)) {
            this.mCurrentTheme = intent.getIntExtra("theme", CLASSIC_THEME);
            Logger.d(TAG, "INSTRUMENTATION_THEME_CHANGE, theme = {?}", Integer.valueOf(this.mCurrentTheme));
            notifySystemThemeToAuto(this.mCurrentTheme);
            // Passes 0 as the IACC mode, so the raw theme is reported whatever mCurrentIACCMode
            // holds.
            sendCurrentScreenTheme(this.mCurrentTheme, 0);
        } else if ("com.beltenor.action.SCREEN_MODE_CHANGE".equals(action)) {
            // With no extra, mode defaults to 3, which notifyScreenModeToAuto turns into
            // projection size 6.
            this.mCurrentMode = intent.getIntExtra("mode", SMALL_SCREEN_HIDE_MAP_MODE);
            Logger.d(TAG, "SCREEN_MODE_CHANGE, mode = {?}", Integer.valueOf(this.mCurrentMode));
            notifyScreenModeToAuto(this.mCurrentMode);
            sendCurrentScreenMode(this.mCurrentMode);
        } else if ("com.beltenor.action.IACCMODE_CHANGE".equals(action)) {
            // This reads the "state" extra, not "mode". A missing extra gives 0, which maps to
            // projection size 7.
            this.mCurrentIACCMode = intent.getIntExtra("state", NOT_IN_IACC);
            notifyIACCModeToAuto(this.mCurrentIACCMode);
            sendCurrentScreenTheme(this.mCurrentTheme, this.mCurrentIACCMode);
        } else if ("com.beltenor.action.REQUEST_MAP_STATUS".equals(action)) {
            sendCurrentScreenTheme(this.mCurrentTheme, this.mCurrentIACCMode);
            if (this.mMapFirstDraw) {
                Intent firstDrawIntent = new Intent();
                firstDrawIntent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
                firstDrawIntent.putExtra("KEY_TYPE", 10019);
                firstDrawIntent.putExtra("EXTRA_CURRENT_STATE", 116);
                Logger.d(TAG, "current first draw = {?}", firstDrawIntent);
                AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(firstDrawIntent);
            }
            sendCurrentScreenMode(this.mCurrentMode);
            Intent guidingIntent = new Intent();
            guidingIntent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
            guidingIntent.putExtra("KEY_TYPE", 10019);
            // 115 while guiding, 114 otherwise.
            guidingIntent.putExtra("EXTRA_CURRENT_STATE", this.mIsGuiding ? 115 : 114);
            AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(guidingIntent);
            Intent modeRequestIntent = new Intent();
            modeRequestIntent.setAction(ACTION_EXTERNAL_CURRENT_SCREEN_MODE);
            Intent crossIntent = new Intent();
            crossIntent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
            crossIntent.putExtra("KEY_TYPE", 10019);
            // Answers with the cross state and also asks the system for the matching screen mode.
            if (this.mNeedShowMap) {
                crossIntent.putExtra("EXTRA_CROSS", 112);
                modeRequestIntent.putExtra("mode", ALWAYS_SHOW_MAP_MODE);
                Logger.d(TAG, "sendBroadcastToSystem ALWAYS_SHOW_MAP_MODE");
            } else {
                crossIntent.putExtra("EXTRA_CROSS", 113);
                modeRequestIntent.putExtra("mode", SMALL_SCREEN_HIDE_MAP_MODE);
                Logger.d(TAG, "sendBroadcastToSystem SMALL_SCREEN_HIDE_MAP_MODE");
            }
            AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(crossIntent);
            AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(modeRequestIntent);
        }
    }

    public void sendRequestSystemTheme() {
        Logger.d(TAG, "sendRequestSystemTheme REQUEST_CLUSTER_THEME");
        Intent intent = new Intent();
        intent.setAction(ACTION_CURRENT_EXTERNAL_SCREEN_THEME);
        AppContextHolder.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * Inverse of notifyScreenModeToAuto: projection size 4 becomes mode 1, 5 becomes mode 2 and 6
     * becomes mode 3. Any other size is sent as mode 2 and leaves mNeedShowMap untouched.
     */
    public void sendScreenModeToSystem(int screenMode) {
        Logger.d(TAG, "sendScreenModeToSystem mode = {?}", Integer.valueOf(screenMode));
        int systemMode = ALWAYS_SHOW_MAP_MODE;
        if (screenMode == 4) {
            systemMode = FULL_SCREEN_MODE;
        } else if (screenMode == 5) {
            this.mNeedShowMap = true;
        } else if (screenMode == 6) {
            this.mNeedShowMap = false;
            systemMode = SMALL_SCREEN_HIDE_MAP_MODE;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_EXTERNAL_CURRENT_SCREEN_MODE);
        intent.putExtra("mode", systemMode);
        AppContextHolder.getInstance().getContext().getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Must be called before onReceive does anything. It also subscribes the listener, so the
     * status flags start updating from here.
     */
    public void startReceive() {
        this.mAutoInit = true;
        GAdaAndroid.addNaviStatusChangeListener(this.mNaviStatusChangeListener);
    }

    public void stopReceive() {
        this.mAutoInit = false;
        // Clearing first draw means a later REQUEST_MAP_STATUS replays state 116 only after the
        // engine reports status 116 again.
        this.mMapFirstDraw = false;
        GAdaAndroid.removeNaviStatusChangeListener(this.mNaviStatusChangeListener);
    }
}
