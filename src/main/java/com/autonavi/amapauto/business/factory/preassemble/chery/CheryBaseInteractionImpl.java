/*
 * Provides the default adapter behaviour, which the vehicle-specific subclasses override key by
 * key. It opens network settings on request and supplies a mount angle from DrDataHandler or a
 * fixed fallback. It also reads an upper-cased uuid from system settings for subclasses and
 * adjusts system UI flags. Two protected hooks, isNeedImmersiveMode and isDayNightModeFollowAuto,
 * both false here, gate the immersive-mode and light-status-bar handling, so a subclass switches
 * those on by overriding them.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.jni.constant.AdaptorTypeDef;
import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.utils.Logger;

import unnamed.DrDataHandler;

public class CheryBaseInteractionImpl extends BasePreassembleDelegateImpl {
    private static final String TAG = "CheryBaseInteractionImpl";

    /**
     * Public and set only in the constructor; subclasses start activities and read settings
     * through it.
     */
    public Context mContext;

    CheryBaseInteractionImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean getBooleanValue(int type) {
        boolean flag = false;
        switch (type) {
            case 10001:
                // Tries wireless settings first and Wi-Fi settings if that throws; here the
                // exception is only logged, not reported, and the result is true in both cases.
                try {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    flag = true;
                } catch (Exception e) {
                    Logger.d(TAG, "SHOW_NETWORK_SETTING Exception ", e);
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    flag = true;
                }
                break;
            default:
                flag = super.getBooleanValue(type);
                break;
        }
        return flag;
    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        LocMountAngle mountAngle = DrDataHandler.getInstance().getMountAngle();
        // The fixed fallback is used only when the handler has no angle; a non-null angle is
        // returned unchanged.
        if (mountAngle == null) {
            mountAngle = new LocMountAngle();
            mountAngle.isValid = true;
            mountAngle.yaw = 60.8d;
            mountAngle.pitch = 0d;
            mountAngle.roll = 90d;
            return mountAngle;
        }
        return mountAngle;
    }

    /**
     * Package-private so subclasses can return it for uuid queries. A null setting becomes an
     * empty string, and any other value is upper-cased, so "ab12" becomes "AB12".
     */
    String getUUID() {
        String navi_tuid;
        navi_tuid = Settings.System.getString(mContext.getContentResolver(), "navi_tuid");
        Logger.d(TAG, "Settings.System.getString navi_tuid ret={?}", navi_tuid);
        if (navi_tuid != null) {
            navi_tuid = navi_tuid.toUpperCase();
        } else {
            navi_tuid = "";
        }
        Logger.d(TAG, "Settings.System.getString navi_tuid deal after ret={?}", navi_tuid);
        return navi_tuid;
    }

    @Override
    protected int getSystemUiLightFlag(int originFlag, @AdaptorTypeDef.SystemUiType int type, boolean isLightMode) {
        // With the hook off, -1 is returned and originFlag is ignored.
        if (!isDayNightModeFollowAuto()) {
            return -1;
        }
        int retFlag = originFlag;
        // Only types 0 and 1 toggle the light-status-bar bit; other types get originFlag back
        // unchanged. For example, on API 23 or later an originFlag of 0 gains the bit when
        // isLightMode is true, and an existing bit is cleared when it is false.
        switch (type) {
            case 0:
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    retFlag = isLightMode ? originFlag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : originFlag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    retFlag = isLightMode ? originFlag | 8 : originFlag & ~8;
                }
                break;
            default:
                break;
        }
        return retFlag;
    }

    protected boolean isNeedImmersiveMode() {
        return false;
    }

    protected boolean isDayNightModeFollowAuto() {
        return false;
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int type) {
        super.onActivityLifecycleChanged(activity, type);
        // Immersive mode is applied on types 1 and 3 only when a subclass turns the hook on.
        if ((type == 1 || type == 3) && isNeedImmersiveMode()) {
            setImmersiveMode(activity);
        }
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);
        if (isNeedImmersiveMode() && hasFocus) {
            setImmersiveMode(activity);
        }

    }

    /**
     * ORs the hide-navigation, sticky-immersive and layout-fullscreen flags onto the decor view's
     * current visibility, so flags already set are kept. It then clears the translucent-status and
     * fullscreen window flags and, from API 21, makes the status bar transparent.
     */
    private void setImmersiveMode(Activity activity) {
        Logger.d(TAG, "setImmersiveMode, activity=0x{?}", Integer.toHexString(activity.hashCode()));
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        int newUiFlags = systemUiVisibility | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(newUiFlags);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 由窗口绘制系统栏背景，状态栏透明
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
