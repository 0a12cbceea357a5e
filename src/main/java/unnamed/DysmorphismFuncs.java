/*
 * Holds the screen-mode strategies that FuncGroupTable exposes as its second row, each an
 * ActivityInteraction with queryState, applyWindowState and setState. Depending on the entry,
 * queryState reads the current mode from a native flag, from app width compared with screen width,
 * from Settings.System values or from a system property. setState pushes a requested mode out
 * through broadcasts, Settings.System writes, system properties or decor-view UI flags.
 * applyWindowState is empty in every entry except the third, which only touches the decor view.
 * The second and fourth entries both write navi_bar_status, and the fourth also reads it back.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.main.MainModuleFuncGroup;
import com.autonavi.amapauto.utils.DeviceInfo;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.business.utils.SystemPropertiesUtil;

public class DysmorphismFuncs {
    /**
     * Captured once during class initialization, so AppContextHolder must already hold its context
     * the first time any entry here is touched. Some queries read through this field, while others
     * fetch the context from the holder on every call.
     */
    private static final Context appContext = AppContextHolder.getInstance().getContext();
    /**
     * Entry order fixes each strategy's position in this row of FuncGroupTable.funcTable, so
     * inserting or removing an entry shifts every later one.
     */
    static final MainModuleFuncGroup.ActivityInteraction[] funcGroups = {

            //导航栏隐藏状态
            new MainModuleFuncGroup.ActivityInteraction() {

                // Turns the hide request into the int extra sent with the broadcast: true sends
                // show=0 and false sends show=1.
                private void sendNaviBarBroadcast(boolean isHide) {
                    Intent intent = new Intent("com.hebu.shownavibar");
                    intent.putExtra("show", isHide ? 0 : 1);
                    AppContextHolder.getInstance().getContext().sendBroadcast(intent);
                }

                @Override
                public boolean queryState() {
                    // The state comes from the native layer, not from the broadcast that setState
                    // sends.
                    return GAdaAndroid.jniLoadScreenFlag();
                }

                @Override
                public void applyWindowState(Activity activity, boolean isFull) {
                }

                @Override
                public void setState(Activity activity, boolean isFull) {
                    // Full screen means the bar is hidden, so isFull=true broadcasts show=0.
                    sendNaviBarBroadcast(isFull);
                }
            },

            // 导航栏状态
            new MainModuleFuncGroup.ActivityInteraction() {
                @Override
                public boolean queryState() {
                    // Counts as full screen only when the app width exactly equals the device
                    // screen width. For example, 1280 against 1280 gives true, and 1200 against
                    // 1280 gives false.
                    int appWidth = AppContextHolder.getInstance().getAppWidth();
                    int screenWidth = DeviceInfo.getInstance(appContext).getScreenWidth();
                    return appWidth == screenWidth;
                }

                @Override
                public void applyWindowState(Activity activity, boolean isFullScreen) {
                }

                @Override
                public void setState(Activity activity, boolean isFullScreen) {
                    // Writes 2 for full screen and 1 otherwise, the same encoding the fourth entry
                    // reads back. Any failure of the write, such as a SecurityException for
                    // lacking permission to modify system settings, is only logged, so the caller
                    // gets no signal.
                    try {
                        ContentResolver contentResolver = activity.getContentResolver();
                        Settings.System.putInt(contentResolver, "navi_bar_status", isFullScreen ? 2 : 1);
                    } catch (Exception e) {
                        Logger.d("DysmorphismAdapterFuncRepository", "setDysmorphismState Exception", e);
                    }
                }
            },

            // 全屏
            new MainModuleFuncGroup.ActivityInteraction() {
                // Publishes the requested mode as the string property sys.force_full_screen. On
                // API level 19 and below it also broadcasts the same key and value as extras. The
                // activity argument is only logged.
                private void setFullScreenState(Activity activity, boolean isFullScreen) {
                    Logger.d("DysmorphismAdapterFuncRepository", "setFullScreenState activity:{?}, isFullScreen:{?}", activity, isFullScreen);
                    String key = "sys.force_full_screen";
                    String value = isFullScreen ? "true" : "false";
                    SystemPropertiesUtil.set(key, value);
                    if (Build.VERSION.SDK_INT <= 19) {
                        Intent intent = new Intent("com.yunos.service.ACTION_SET_SYSTEM_PROPERTY");
                        intent.putExtra("properties", key);
                        intent.putExtra("value", value);
                        AppContextHolder.getInstance().getContext().sendBroadcast(intent);
                    }
                }

                // Switches the decor view between the immersive value 5894 and 0, and keeps a
                // visibility listener installed only while full screen is on.
                private void setDecorViewFullScreenState(Activity activity, boolean isFullScreen) {
                    final View decorView = activity.getWindow().getDecorView();
                    if (isFullScreen) {
                        // immersive sticky mode with hidden status and navigation bars
                        decorView.setSystemUiVisibility(5894);
                        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                            @Override
                            public void onSystemUiVisibilityChange(int visibility) {
                                Logger.d("AutoLiteBanMaImpl", "onSystemUiVisibilityChange: visibility=0x{?}" + Integer.toHexString(visibility));
                                // When a visibility change clears the fullscreen bit, for instance
                                // when the system reveals the bars, the same immersive value is
                                // applied again.
                                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                    decorView.setSystemUiVisibility(5894);
                                }
                            }
                        });
                    } else {
                        // The listener must be removed before the reset. Otherwise clearing the
                        // flags to 0 would drop the fullscreen bit, trigger the listener and put
                        // the immersive value straight back.
                        decorView.setOnSystemUiVisibilityChangeListener(null);
                        decorView.setSystemUiVisibility(0);
                    }
                }

                @Override
                public boolean queryState() {
                    int appWidth = AppContextHolder.getInstance().getAppWidth();
                    int screenWidth = DeviceInfo.getInstance(appContext).getScreenWidth();
                    return (appWidth == screenWidth);
                }

                @Override
                public void applyWindowState(Activity activity, boolean isFullScreen) {
                    // Reapplies only the decor-view flags; the system property is not rewritten
                    // here.
                    setDecorViewFullScreenState(activity, isFullScreen);
                }

                @Override
                public void setState(Activity activity, boolean isFullScreen) {
                    // The property is written first, then the decor view of the given activity is
                    // updated, both with the same flag.
                    setFullScreenState(activity, isFullScreen);
                    setDecorViewFullScreenState(activity, isFullScreen);
                }
            },

            //导航栏内容
            new MainModuleFuncGroup.ActivityInteraction() {
                @Override
                public boolean queryState() {
                    // A missing setting defaults to 2, so a device that never wrote
                    // navi_bar_status reports full screen.
                    int navi_bar_status = Settings.System.getInt(AppContextHolder.getInstance().getContext().getContentResolver(), "navi_bar_status", 2);
                    return 2 == navi_bar_status;
                }

                @Override
                public void applyWindowState(Activity activity, boolean isFull) {
                }

                @Override
                public void setState(Activity activity, boolean isFull) {
                    ContentResolver resolver = activity.getContentResolver();
                    // Unlike the second entry, this write is not wrapped in a try, so any
                    // exception from putInt reaches the caller.
                    Settings.System.putInt(resolver, "navi_bar_status", isFull ? 2 : 1);
                }
            },

            //地图分屏
            new MainModuleFuncGroup.ActivityInteraction() {
                @Override
                public boolean queryState() {
                    // Only the value 3 of rmt_split_screen counts as true, and an unset key falls
                    // back to 2, which gives false. setState is empty, so this entry only reads.
                    int mapScreenNum = Settings.System.getInt(AppContextHolder.getInstance().getContext().getContentResolver(), "rmt_split_screen", 2);
                    return 3 == mapScreenNum;
                }

                @Override
                public void applyWindowState(Activity activity, boolean isFull) {
                }

                @Override
                public void setState(Activity activity, boolean isFull) {
                }
            },

            //屏幕模式
            new MainModuleFuncGroup.ActivityInteraction() {
                @Override
                public boolean queryState() {
                    // getString returns null when the key is absent, and
                    // "full".equalsIgnoreCase(null) is false, so a missing setting means not full.
                    // Matching ignores case, so "FULL" gives true.
                    String screenScale = Settings.System.getString(AppContextHolder.getInstance().getContext().getContentResolver(), "screen_scale");
                    Logger.d("DysmorphismAdapterFuncRepository", "[AutoLiteRuiMingYiDongZhengQiImpl] scale:{?}", screenScale);
                    return "full".equalsIgnoreCase(screenScale);
                }

                @Override
                public void applyWindowState(Activity activity, boolean isFull) {
                }

                @Override
                public void setState(Activity activity, boolean isFull) {
                }
            },

            new MainModuleFuncGroup.ActivityInteraction() {
                @Override
                public boolean queryState() {
                    // Both auto_navi and auto_navi_status must equal 1. Either one unset defaults
                    // to 0 and gives false.
                    boolean showState = Settings.System.getInt(appContext.getContentResolver(), "auto_navi", 0) == 1;
                    if (showState) {
                        return Settings.System.getInt(appContext.getContentResolver(), "auto_navi_status", 0) == 1;
                    }
                    return false;
                }

                @Override
                public void applyWindowState(Activity activity, boolean isFullScreen) {
                }

                @Override
                public void setState(Activity activity, boolean isFullScreen) {
                    View window = activity.getWindow().getDecorView();
                    // Nothing changes unless auto_navi is 1, the same gate that queryState uses.
                    boolean showState = Settings.System.getInt(appContext.getContentResolver(), "auto_navi", 0) == 1;
                    if (showState) {
                        // Worked values: when not full screen the flags are 256 | 4096 = 4352.
                        // When full screen they are 1798 | 4096 = 5894, the same immersive value
                        // that the other entries set.
                        int flag = 256;
                        if (isFullScreen) {
                            flag = (256 | 512) | 1024 | 4 | 2;
                        }
                        try {
                            window.setSystemUiVisibility(1 << 12 | flag);
                        } catch (Exception ignored) {
                        }
                    }
                }
            },

            //全屏业务
            new MainModuleFuncGroup.ActivityInteraction() {
                @Override
                public boolean queryState() {
                    // Always reports full screen, whatever the actual window state is.
                    return true;
                }

                @Override
                public void applyWindowState(Activity activity, boolean isFullScreen) {
                }

                @Override
                public void setState(Activity activity, boolean isFullScreen) {
                    // Only a request to enter full screen is handled. A false request leaves the
                    // current flags as they are, so this entry never brings the bars back.
                    if (isFullScreen) {
                        View decorView = activity.getWindow().getDecorView();
                        try {
                            decorView.setSystemUiVisibility(5894);
                        } catch (Exception ignored) {
                        }
                    }
                }
            },

            //全屏设备
            new MainModuleFuncGroup.ActivityInteraction() {
                @Override
                public boolean queryState() {
                    // Read-only entry: the value comes from persist.sys.screen_full with a default
                    // of false, and setState does nothing.
                    return SystemPropertiesUtil.getBoolean("persist.sys.screen_full", false);
                }

                @Override
                public void applyWindowState(Activity activity, boolean isFullScreen) {
                }

                @Override
                public void setState(Activity activity, boolean isFullScreen) {
                }
            },

            //强制全屏
            new MainModuleFuncGroup.ActivityInteraction() {
                @Override
                public boolean queryState() {
                    int appWidth = AppContextHolder.getInstance().getAppWidth();
                    int screenWidth = DeviceInfo.getInstance(appContext).getScreenWidth();
                    return appWidth == screenWidth;
                }

                @Override
                public void applyWindowState(Activity activity, boolean isFullScreen) {
                }

                @Override
                public void setState(Activity activity, boolean isFullScreen) {
                    // Writes the same sys.force_full_screen property as the third entry, but sends
                    // no low-API broadcast and makes no decor-view change.
                    Logger.d("DysmorphismAdapterFuncRepository", "setFullScreenState activity:{?}, isFullScreen:{?}", activity, isFullScreen);
                    String key = "sys.force_full_screen";
                    String value = isFullScreen ? "true" : "false";
                    SystemPropertiesUtil.set(key, value);
                }
            }


    };

}
