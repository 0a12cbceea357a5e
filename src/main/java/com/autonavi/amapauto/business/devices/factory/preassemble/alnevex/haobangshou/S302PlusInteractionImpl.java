/*
 * Adapter for channel C04010229009. It derives the theme answers from the system_theme entry in
 * Settings.System and plays WAV audio through WavMediaPlayer. When an AutoActivityBase reaches
 * lifecycle state 1, it forces the navi_app system setting to 0. Keys it does not handle are
 * passed to the superclass.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou;

import android.app.Activity;
import android.provider.Settings;

import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.AutoActivityBase;
import unnamed.ExceptionReporter;
import unnamed.WavMediaPlayer;
import unnamed.WavPlayer;

@ChannelAnnotation(value = "C04010229009")
public class S302PlusInteractionImpl extends IncallBaseAdapterImpl {
    private static final String TAG = "S302PlusInteractionImpl";

    private static final String KEY_SYSTEM_THEME = "system_theme";
    private static final String SYSTEM_THEME_SCIENCE = "type1";
    private static final String SYSTEM_THEME_SPORT = "type2";
    private static final String SYSTEM_THEME_CLASSICS = "type5";

    private static final String MULTI_MAP_KEY = "navi_app";
    private static final int MULTI_MAP_AMAPAUTO = 0;

    @Override
    public boolean getBooleanValue(final int typeKey) {
        // For key 10002 the answer is true only when the theme string is exactly "type1"; a
        // missing setting gives null and therefore false.
        if (10002 == typeKey) {
            String theme = Settings.System
                    .getString(mContext.getContentResolver(), KEY_SYSTEM_THEME);
            Logger.d(TAG, "Settings.System.getString, {?}={?}", KEY_SYSTEM_THEME, theme);

            return SYSTEM_THEME_SCIENCE.equals(theme);
        }
        return super.getBooleanValue(typeKey);
    }

    @Override
    public String getExtenalCustomId() {
        return "C04010229009";
    }

    @Override
    public int getIntValue(final int typeKey) {
        switch (typeKey) {
            case 30001:
                // Key 30001 always returns the fixed value 144.
                return 144;

            case 30013:
                String systemTheme = Settings.System.getString(mContext.getContentResolver(), KEY_SYSTEM_THEME);
                Logger.d(TAG, "GET_SYSTEM_SHOW_HOME Settings.System.getString, {?}={?}", KEY_SYSTEM_THEME, systemTheme);

                // Key 30013 gives 1 for theme "type1", and 0 for any other value, including null.
                if (SYSTEM_THEME_SCIENCE.equals(systemTheme)) {
                    return 0x01;
                } else {
                    return 0x0;
                }

            default:
                break;
        }
        return super.getIntValue(typeKey);
    }

    @Override
    public WavPlayer getWavPlayer() {
        // A new player is created on every call; nothing is cached.
        return new WavMediaPlayer();
    }

    @Override
    public void onActivityLifecycleChanged(final Activity activity, final int lifecycleState) {
        // The superclass handling runs first, so the setting work below only adds to it.
        super.onActivityLifecycleChanged(activity, lifecycleState);
        if (activity instanceof AutoActivityBase && 1 == lifecycleState) {
            try {
                int codanaviValue2 = Settings.System.getInt(activity.getContentResolver(), MULTI_MAP_KEY);
                ALLogUtils.dSys2Al(TAG, "Settings.System.getInt, name = {?}, ret = {?}", MULTI_MAP_KEY, codanaviValue2);
                // When the setting already holds 0, the method returns without writing, which
                // avoids a needless system-settings write on every state-1 event.
                if (codanaviValue2 == MULTI_MAP_AMAPAUTO) {
                    return;
                }

                Settings.System.putInt(activity.getContentResolver(), MULTI_MAP_KEY, MULTI_MAP_AMAPAUTO);
            } catch (Settings.SettingNotFoundException e) {
                ExceptionReporter.report(e);
                // A missing navi_app entry is created with value 0, so the first state-1 event
                // after install still leaves the setting at 0.
                Settings.System.putInt(activity.getContentResolver(), MULTI_MAP_KEY, MULTI_MAP_AMAPAUTO);
                ALLogUtils.dAl2Sys(TAG, "exception. Settings.System.putInt, name = {?}, value = {?}", MULTI_MAP_KEY,
                        MULTI_MAP_AMAPAUTO);
                Logger.e(TAG, "onActivityLifecycleChanged().", e);
            }
        }
    }
}
