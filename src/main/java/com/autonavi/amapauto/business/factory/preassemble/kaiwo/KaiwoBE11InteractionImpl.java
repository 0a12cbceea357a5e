/*
 * Platform adapter for one channel that forwards vendor USB mount and unmount broadcasts, with
 * their path, to native storage handling. It answers value queries from system settings, a system
 * property and a vendor intent. The receiver is registered in the constructor and unregistered and
 * dropped in cleanup. Location conversion goes to LocationUtils, navigation audio gets
 * navigation-guidance attributes on Lollipop and later, and update paths come from scanning a
 * mount directory, not from the broadcasts.
 */
package com.autonavi.amapauto.business.factory.preassemble.kaiwo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.media.AudioAttributes;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.business.utils.LocationUtils;
import com.autonavi.amapauto.business.utils.SystemPropertiesUtil;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;

@ChannelAnnotation("C04010353001")
public class KaiwoBE11InteractionImpl extends BasePreassembleDelegateImpl {
    private static final String TAG = "KaiwoBE11InteractionImpl";
    /**
     * Created and registered in the constructor; set to null by cleanup.
     */
    private UsbBroadcastReceiver mUsbBroadcastReceiver;
    /**
     * A system property name, read through SystemPropertiesUtil for ID 40003.
     */
    private final static String KEY_TUID = "sys.special.uuid";

    private final static String ACTION_USB_MOUNT = "sky.car.action.usb.device.mounted";
    private final static String ACTION_USB_UNMOUNT = "sky.car.action.usb.device.unmounted";

    public KaiwoBE11InteractionImpl() {
        Logger.d(TAG, "KaiwoBE11InteractionImpl");
        mUsbBroadcastReceiver = new UsbBroadcastReceiver();
        // Any registration error is logged and swallowed, so construction still succeeds, but USB
        // broadcasts are then not received.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_USB_MOUNT);
            filter.addAction(ACTION_USB_UNMOUNT);
            AppContextHolder.getInstance().getContext().registerReceiver(mUsbBroadcastReceiver, filter);
        } catch (Throwable throwable) {
            Logger.e(TAG, "registerReceiver Throwable:", throwable);
        }

    }

    @Override
    public boolean cleanup() {
        boolean retCode = true;

        try {
            // Unregistering a receiver that was never registered throws; the exception is caught
            // so cleanup still returns true.
            AppContextHolder.getInstance().getContext().unregisterReceiver(mUsbBroadcastReceiver);
        } catch (Exception e) {
            Logger.d(TAG, "unregisterReceiver {?}", e);
        }

        mUsbBroadcastReceiver = null;

        return retCode;
    }

    @Override
    public boolean getBooleanValue(int id) {
        // Only case 10001 uses this, and it stays true even when the vendor settings activity
        // cannot start.
        boolean retCode = true;

        switch (id) {
            //显示系统网络设置
            case 10001:
                try {
                    Intent intent = new Intent("com.skyworth.car.systemsettings.action.WIFI");
                    // The explicit package pins the intent to the vendor settings app, and
                    // NEW_TASK lets it start outside an activity task.
                    intent.setPackage("com.skyworth.car.systemsettings");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContextHolder.getInstance().getContext().startActivity(intent);
                } catch (Exception e) {
                    Logger.d(TAG, "SHOW_NETWORK_SETTING Exception ", e);
                }
                break;
            default:
                return super.getBooleanValue(id);
        }
        return retCode;
    }

    @Override
    public AudioAttributes getCustomAudioAttribute(int streamType, AudioAttributes ownAudioAttributes) {
        //Android 5以上使用下面的方法设置数据流
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Every stream type gets the same navigation-guidance usage with music content, and
            // the passed attributes are ignored on these versions.
            int usage = AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE;
            int contentType = AudioAttributes.CONTENT_TYPE_MUSIC;
            Logger.d(TAG, "getCustomAudioAttribute setUsage:{?} setContentType:{?}", usage, contentType);
            return new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();

        } else {
            return super.getCustomAudioAttribute(streamType, ownAudioAttributes);
        }
    }

    @Override
    public int getIntValue(int id) {
        int ret = 0;
        switch (id) {
            // 检测大灯开关状态
            case 10012:
                // Gives 0 when the light_mode setting is absent.
                ret = Settings.System.getInt(AppContextHolder.getInstance().getContext().getContentResolver(), "light_mode", 0);
                Logger.d(TAG, "GET_HEAD_LAMPS_ON light_mode = {?}", ret);
                return ret;
            default:
                break;
        }
        return super.getIntValue(id);
    }

    @Override
    public LocDrPos getLocationInfo(Location location) {
        return LocationUtils.getLocationInfo(location);
    }

    @Override
    public String getMapMatchFeedbackInfo(LocMMFeedbackInfo info) {
        return LocationUtils.getMapMatchFeedbackInfo(info);
    }

    @Override
    public String getStringValue(int id) {
        // Stays empty rather than null when no context is available.
        String value = "";
        switch (id) {
            case 40003:
                if (AppContextHolder.getInstance().getContext() != null) {
                    value = SystemPropertiesUtil.get(KEY_TUID);
                }
                Logger.d(TAG, "[getStringValue]uuid:{?}", value);
                break;
            default:
                return super.getStringValue(id);
        }
        return value;
    }

    @Override
    public List<String> getUsbUpdataPath() {
        //使用方法列出外部存储设备
        File usbModel = new File("/mnt/media_rw");
        File[] listUsbModelFiles;
        List<String> list = new ArrayList<>();
        // Each writable subdirectory of /mnt/media_rw except sdcard counts as a mount path.
        // listFiles gives null when the directory cannot be listed, and the list then stays empty.
        try {
            listUsbModelFiles = usbModel.listFiles();
            if (listUsbModelFiles != null && listUsbModelFiles.length > 0) {
                String mountPath;
                for (File listUsbModelFile : listUsbModelFiles) {
                    if (listUsbModelFile.isDirectory() && listUsbModelFile.canWrite()
                            && !"sdcard".equals(listUsbModelFile.getName()) && !"/".equals(listUsbModelFile.getName())) {
                        mountPath = listUsbModelFile.getPath();
                        list.add(mountPath);
                        Logger.d(TAG, "getUsbUpdataPath uDiskPath={?}", mountPath);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "getUsbUpdataPath Exception:", e);
        }

        return list;
    }


    class UsbBroadcastReceiver extends BroadcastReceiver {
        private UsbBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no action, or with no path extra, are dropped before native code
            // hears of them.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                Logger.d(TAG, "onReceive: intent=null or intent.getAction=null");
                return;
            }

            String path = intent.getStringExtra("path");

            Logger.d(TAG, "onReceive: action={?},path={?}", intent.getAction(), path);

            if (TextUtils.isEmpty(path)) {
                return;
            }

            try {
                // Mount reports 1 and unmount -1 with the same path, and other actions are
                // ignored. Anything thrown by the native call is logged instead of propagating.
                if (ACTION_USB_MOUNT.equals(intent.getAction())) {
                    Logger.d(TAG, "onReceive: udisk MOUNT path={?}", path);
                    GAdaAndroid.nativeStorageActionChange(1, path);
                } else if (ACTION_USB_UNMOUNT.equals(intent.getAction())) {
                    Logger.d(TAG, "onReceive: udisk UNMOUNT path={?}", path);
                    GAdaAndroid.nativeStorageActionChange(-1, path);
                }
            } catch (Throwable e) {
                Logger.e(TAG, "Throwable", e);
            }
        }
    }
}
