/*
 * Answers whether the app may draw overlay windows and opens the system screen where the user
 * grants that access, as a lazily created singleton. Permission checks branch first on ROM type
 * through RomUtils and then on API level. Below Android 6.0 vendor helper classes decide, from
 * Android 8.0 the app-ops service decides, and in between Settings.canDrawOverlays is called by
 * reflection. A crashForPermissions flag, written by FloatWindowManager after each window add, can
 * force some of these branches to report no permission. Requests open the overlay settings screen
 * from Android 6.0 and use the vendor helpers before it.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 悬浮窗权限管理器
 *
 */

public class FloatPermissionManager
{
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static FloatPermissionManager instance;
    /**
     * When true, the fall-through paths of hasFloatPermission report no permission.
     * FloatWindowManager sets it to true when adding the overlay throws, and back to false when a
     * create completes.
     */
    private boolean crashForPermissions = false;

    private FloatPermissionManager()
    {
    }

    public static FloatPermissionManager getInstance()
    {
        // The unlocked check skips the monitor once the instance exists. The second check inside
        // the lock stops two racing threads from each building one.
        if (instance == null) {
            synchronized (FloatPermissionManager.class) {
                if (instance == null) {
                    instance = new FloatPermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 华为手机浮窗权限判断
     *
     * @param context Context
     * @return boolean
     */
    private boolean hasHuaweiFloatPermission(Context context)
    {
        return HuaweiUtils.hasFloatPermission(context);
    }

    /**
     * 小米手机浮窗权限判断
     *
     * @param context Context
     * @return boolean
     */
    private boolean hasXiaomiFloatPermission(Context context)
    {
        return MiuiUtils.hasFloatPermission(context);
    }

    /**
     * 魅族手机浮窗权限判断
     *
     * @param context Context
     * @return boolean
     */
    private boolean hasMeizuFloatPermission(Context context)
    {
        return MeizuUtils.hasFloatPermission(context);
    }

    /**
     * 360系统浮窗权限判断
     *
     * @param context Context
     * @return boolean
     */
    private boolean hasQihooFloatPermission(Context context)
    {
        return QikuUtils.hasFloatPermission(context);
    }

    /**
     * 请求悬浮窗权限
     */
    public void requestFloatPermission(Context context)
    {
        Logger.d("FloatPermissionManager", "请求悬浮窗显示权限开始");
        Logger.d("FloatPermissionManager", "请求悬浮窗显示权限->系统SDK_INT：{?}", Build.VERSION.SDK_INT);
        // From Android 6.0 the user grants overlay access on a system settings screen. Before that
        // each recognised vendor ROM has its own helper, and a ROM matching none of the checks
        // gets no request at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                //android 6.0申请权限
                Class clazz = Settings.class;
                // The action string is read by reflection from the Settings constant. Any failure,
                // including a missing field, lands in the catch below and is only logged.
                Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");

                Intent intent = new Intent(field.get(null).toString());
                // NEW_TASK is required because the caller may pass a non-Activity context, from
                // which startActivity otherwise fails.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The package URI points the settings screen at this app's own entry.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.e("FloatPermissionManager", "请求悬浮窗显示权限->系统SDK_INT：{?}", e, Build.VERSION.SDK_INT);
                Logger.e("FloatPermissionManager", "请求权限页面打开失败", e);
            }
        } else if (RomUtils.isMiuiRom()) {
            MiuiUtils.requestFloatPermission(context);
        } else if (RomUtils.isMeizuRom()) {
            MeizuUtils.requestFloatPermission(context);
        } else if (RomUtils.isHuaweiRom()) {
            HuaweiUtils.requestFloatPermission(context);
        } else if (RomUtils.is360Rom()) {
            QikuUtils.requestFloatPermission(context);
        }
    }

    public void setCrashForPermissions(boolean crashForPermissions)
    {
        this.crashForPermissions = crashForPermissions;
    }

    public boolean isCrashForPermissions()
    {
        return crashForPermissions;
    }

    /**
     * 判断是否拥有悬浮窗显示权限
     *
     * @return boolean
     */
    public boolean hasFloatPermission(Context context)
    {
        Logger.d("FloatPermissionManager", "判断是否拥有悬浮窗显示权限开始");
        boolean result = false;
        // For this ROM type the helper alone decides, before any API-level check. The result is
        // returned without applying the crashForPermissions override.
        if (RomUtils.isMeizuRom()) {
            Logger.d("FloatPermissionManager", "判断是否拥有悬浮窗显示权限->识别为魅族系统：display.id：{?}", SystemProperties.getProperty("ro.build.display.id"));
            result = hasMeizuFloatPermission(context);
            return result;
        } else {
            Logger.d("FloatPermissionManager", "判断是否拥有悬浮窗显示权限->当前系统API版本号：VERSION.SDK_INT：{?}", Build.VERSION.SDK_INT);
            // Below Android 6.0 the vendor helpers decide, and each matched ROM returns at once.
            // Only an unrecognised ROM falls through to the override check below.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (RomUtils.isMiuiRom()) {
                    result = hasXiaomiFloatPermission(context);
                    Logger.d("FloatPermissionManager", "判断是否拥有悬浮窗显示权限->识别为小米系统：hasFloatPermission：{?}", result);
                    return result;
                } else if (RomUtils.isMeizuRom()) {
                    result = hasMeizuFloatPermission(context);
                    Logger.d("FloatPermissionManager", "判断是否拥有悬浮窗显示权限->识别为魅族系统：hasFloatPermission：{?}", result);
                    return result;
                } else if (RomUtils.isHuaweiRom()) {
                    result = hasHuaweiFloatPermission(context);
                    Logger.d("FloatPermissionManager", "判断是否拥有悬浮窗显示权限->识别为华为系统：hasFloatPermission：{?}", result);
                    return result;
                } else if (RomUtils.is360Rom()) {
                    result = hasQihooFloatPermission(context);
                    Logger.d("FloatPermissionManager", "判断是否拥有悬浮窗显示权限->识别为360系统：hasFloatPermission：{?}", result);
                    return result;
                } else {
                    // Without a vendor check, overlay access is taken as granted on these older
                    // releases, still subject to the override below.
                    result = true;
                    Logger.d("FloatPermissionManager", "判断是否拥有悬浮窗显示权限->识别通用安卓系统：hasFloatPermission：{?}", result);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android 8.0 the app-ops mode decides and this branch returns directly, so
                // crashForPermissions has no effect here. A missing service counts as no
                // permission.
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager == null) {
                    return false;
                }
                int mode = appOpsManager.checkOpNoThrow(
                        AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), context.getPackageName());
                //通过配置项控制可接受的最大mode值
                int acceptedMaxValue = DrSettings.getInstance().getIntValue(30031);
                //acceptedMaxValue不为0时启用控制
                if (0 != acceptedMaxValue) {
                    // A configured ceiling widens the accepted modes. For example, with a setting
                    // of 3, MODE_ALLOWED (0), MODE_IGNORED (1), MODE_ERRORED (2) and MODE_DEFAULT
                    // (3) all pass, while any higher mode fails.
                    result = mode <= acceptedMaxValue;
                    Logger.d("FloatPermissionManager", "判断是否拥有悬浮窗显示权限->是否可以添加悬浮窗：canDrawOverlays：{?} acceptedMaxValue:{?},mode:{?}", result, acceptedMaxValue, mode);
                } else {
                    // With the setting at 0, only MODE_ALLOWED counts as granted.
                    result = mode == AppOpsManager.MODE_ALLOWED;
                    Logger.d("FloatPermissionManager", "判断是否拥有悬浮窗显示权限->是否可以添加悬浮窗：canDrawOverlays：{?} mode:{?}", result, mode);
                }
                return result;
            } else {
                try {
                    // Android 6.0 and 7.x reach this branch and call Settings.canDrawOverlays by
                    // reflection. If the call throws, result stays false.
                    Class clazz = Settings.class;
                    Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                    result = (Boolean) canDrawOverlays.invoke(null, context);
                    Logger.d("FloatPermissionManager", "判断是否拥有悬浮窗显示权限->是否可以添加悬浮窗：canDrawOverlays：{?}", result);
                } catch (Exception e) {
                    Logger.e("FloatPermissionManager", "getDeclaredMethod ocuur a error!!", e);
                }
            }
        }

        // Reached only by the generic pre-6.0 path and the reflection path. Here a recorded add
        // failure overrides any granted result.
        if (isCrashForPermissions()) {
            result = false;
            Logger.d("FloatPermissionManager", "判断是否拥有悬浮窗显示权限->识别通用安卓系统：isCrashForPermissions：{?}", true);
        }
        return result;
    }

}
