/*
 * Adapts the shared base behaviour for the two vehicle types in CAR_TYPE and CAR_TYPE1.
 * Network-settings requests open wireless settings and fall back to Wi-Fi settings. The mount
 * angle is fixed, and string queries return a fixed custom id or a uuid read from system settings.
 * Whenever an activity is created, resumed or regains focus, its decor view is reset to hide only
 * the navigation bar. This is done directly, not through the base class's immersive-mode hook,
 * which stays off here.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.utils.Logger;

import unnamed.CarServiceCallback;
import unnamed.ExceptionReporter;

/**
 * 杰图X70
 */
public class CherryJTX70_InteractionImpl extends CheryBaseInteractionImpl implements CarServiceCallback {


    private static final String TAG = "CherryJTX70_InteractionImpl ChannelAdaptor";
    /**
     * Settings.System key whose value is returned as the device uuid for string type 40003.
     */
    private static final String KEY_TUID = "adayo_uuid_key";

    // 车型
    static final String CAR_TYPE = "X70-M";
    static final String CAR_TYPE1 = "X70-L";

    CherryJTX70_InteractionImpl(Context context) {
        super(context);
        Logger.d(TAG, "JieTu X70 impl");
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            // Opens the wireless settings screen; if that start throws, the error is reported and
            // Wi-Fi settings are opened instead. Both paths return true, and an exception thrown
            // by the fallback start is not caught here.
            case 10001:
                try {
                    Logger.d(TAG, "wifiPage SHOW_NETWORK_SETTING");
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Logger.d(TAG, "wifiPage SHOW_NETWORK_SETTING error!");
                    ExceptionReporter.report(e);
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    return true;
                }
            default:
                return super.getBooleanValue(type);
        }
    }


    @Override
    public LocMountAngle getMountAngleInfo() {
        LocMountAngle angleInfo = new LocMountAngle();
        angleInfo.isValid = true;
        // 270 - 360 evaluates to -90, so the stored yaw is -90 degrees.
        angleInfo.yaw = 270 - 360;
        angleInfo.pitch = 37.4;
        angleInfo.roll = 0;
        Logger.d(TAG, "location isVaild=true, yaw=0, pitch=37.4, roll=0");
        return angleInfo;
    }

    @Override
    public String getStringValue(int type) {
        switch (type) {
            case 15111:
                Logger.d(TAG, "GET_EXTENAL_CUSTOM_ID C04010241022");
                return "C04010241022";
            // Reads the uuid only when a context exists; with no context, or nothing stored under
            // the key, null goes back to the caller.
            case 40003:// 40003 特殊处理get_uuid
                String value = null;
                if (mContext != null) {
                    value = Settings.System.getString(mContext.getContentResolver(), KEY_TUID);
                }
                Logger.d(TAG, "deviceId Settings.System.getString(context,{?}) = {?}", KEY_TUID, value);
                return value;
            default:
                return super.getStringValue(type);
        }
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int type) {
        Logger.d(TAG, "systemStautsBar onActivityLifecycleChanged");
        super.onActivityLifecycleChanged(activity, type);
        if (activity == null) {
            return;
        }
        // Types 1 and 3 both reapply the flags; any other lifecycle type leaves the window as it
        // is.
        if (type == 1 || type == 3) {
            Logger.d(TAG, "systemStautsBar LifecycleType.CREATED || type == LifecycleType.RESUMED");
            Window window = activity.getWindow();
            enterImmersiveMode(window);
        }
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);
        Logger.d(TAG, "systemStautsBar hasFocus = {?}", hasFocus);
        // Losing focus changes nothing; only gaining focus reapplies the flags.
        if (hasFocus) {
            Window window = activity.getWindow();
            enterImmersiveMode(window);
        }
    }

    /**
     * Replaces the whole system UI visibility with the hide-navigation flag alone, so any
     * visibility flags already set on the decor view are cleared rather than combined, unlike the
     * base class's setImmersiveMode.
     */
    private void enterImmersiveMode(Window window) {
        View decorView = window.getDecorView();
        // 隐藏导航栏
        int newUiFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        Logger.d(TAG, "systemStautsBar uiFlags = {?}", newUiFlags);

        decorView.setSystemUiVisibility(newUiFlags);
    }
}
