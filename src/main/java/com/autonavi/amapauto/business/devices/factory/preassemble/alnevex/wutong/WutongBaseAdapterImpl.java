/*
 * Adapts the navigation app to a family of head units through a vendor RPC SDK. It reads vehicle
 * range, fuel level, the low-fuel flag, speed and power status, reads phone contacts from a
 * content provider, and finds a USB storage path. doStartUp runs a first fuel check and registers
 * a power-status callback that sets mIsPowerON and queues or cancels handler message 2.
 * handleGasOilShortage clears and re-posts handler message 1 each time it runs, and doCleanUp
 * removes that message and releases the power-status object. Subclasses supply the custom ID and
 * whether the dual-map setting is forced back to 0 on lifecycle type 1.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.AlnevexBaseAdapterImpl;
import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.amapauto.utils.IOUtils;
import com.autonavi.amapauto.utils.Logger;
import com.beltenor.wt.rpc.BtPhoneManager;
import com.beltenor.wt.rpc.InCall;
import com.beltenor.wt.rpc.IncallStorageManager;
import com.beltenor.wt.rpc.VehicleCallBack;
import com.beltenor.wt.rpc.VehicleDTE;
import com.beltenor.wt.rpc.VehicleFuelLow;
import com.beltenor.wt.rpc.VehicleFuellevel;
import com.beltenor.wt.rpc.VehiclePowerStatus;
import com.beltenor.wt.rpc.VehicleSpeed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.AutoActivityBase;
import unnamed.ExceptionReporter;

public abstract class WutongBaseAdapterImpl extends AlnevexBaseAdapterImpl {
    private static final int MODE_NIGHT = 1;
    private static final int MODE_DAY = 0;
    private static final String KEY_DAY_NIGHT_MODE = "navi_widget_style";
    // 双地图类型
    private static final String MULTI_MAP_KEY = "navi_app";
    // 高德双地图打开模式
    private static final int MULTI_MAP_AMAPAUTO = 0;
    private static final String TAG = "WutongDefaultInteractionImpl";
    /**
     * Created once in doStartUp and registered on mPowerStatus; cleared in doCleanUp so the next
     * doStartUp builds and registers a fresh one.
     */
    private VehicleCallBack mVehicleCallback;
    // 车机电源状态
    private VehiclePowerStatus mPowerStatus;
    // 车机通讯录Content Uri
    private Uri phoneContentUri = Uri.parse("content://com.coagent.contacts/contacts");

    public WutongBaseAdapterImpl() {
        // Runs in the constructor, so the in-call SDK is initialised before any getter on this
        // instance can be called.
        InCall.getInstance(mContext).initSDK();
    }

    @Override
    public void doCleanUp() {
        // Drops the pending fuel check so it cannot fire after cleanup.
        mHandlerInternal.removeMessages(1);
        // Released with its sensor listener; the next doStartUp builds and registers a new one.
        if (mPowerStatus != null) {
            mPowerStatus.release();
            mPowerStatus = null;
        }
        mVehicleCallback = null;
    }

    @Override
    public void doStartUp() {
        // Also calls getVehiclePowerStatus, which lazily creates mPowerStatus, so the null check
        // below normally finds it already set.
        handleGasOilShortage();
        TboxNetworkManager.getInstance().registTboxState();
        if (mPowerStatus == null) {
            mPowerStatus = new VehiclePowerStatus();
        }
        // Guard so repeated doStartUp calls register only one callback on the same power-status
        // object.
        if (mVehicleCallback == null) {
            mVehicleCallback = new VehicleCallBack() {

                @Override
                public void callBackPowerStatus(byte vehicePowerStatus) {
                    Logger.d(TAG, "incall callBackPowerStatus {?}", vehicePowerStatus);
                    // The status is a signed byte: 0 sets power on and cancels message 2. A value
                    // of 1, or any negative value such as -1, changes nothing. A value of 2 or
                    // more sets power off and queues message 2.
                    if (vehicePowerStatus < 2) {
                        if (vehicePowerStatus == 0) {
                            mIsPowerON = true;
                            mHandlerInternal.removeMessages(2);
                        }
                    } else {
                        mIsPowerON = false;
                        // Each report of 2 or more queues another message 2 after 5 s; a later
                        // report of 0 removes all of them at once.
                        mHandlerInternal.sendEmptyMessageDelayed(2, 5000L);
                    }

                }

            };

            mPowerStatus.registerVehicleCallBack(mVehicleCallback);
        }

    }

    @Override
    public boolean getBooleanValue(int key) {
        Logger.d(TAG, "getBooleanValue key={?}", key);
        // Key 10001 opens the system network settings as a side effect and reports true even if
        // the launch fails; 10032 is always true.
        switch (key) {
            case 10001:
                startWifiSetting();
                return true;
            case 10032:
                return true;
            default:
                return super.getBooleanValue(key);
        }
    }

    @Override
    public String getExtenalCustomId() {
        // No external custom ID at this level; each subclass returns its own channel string.
        return null;
    }

    @Override
    public int getIntValue(int key) {
        switch (key) {
            case 30010:
                return TboxNetworkManager.getInstance().getNetworkType();
            case 30011:
                return TboxNetworkManager.getInstance().getTboxSignalStrength();
            default:
                return super.getIntValue(key);
        }
    }

    /**
     * 获取设备安装角度信息
     */
    @Override
    public LocMountAngle getMountAngleInfo() {
        // Fixed mounting angles, always flagged valid; nothing is read from the device.
        LocMountAngle locMountAngle = new LocMountAngle();
        locMountAngle.isValid = true;
        locMountAngle.yaw = 180.0; // 航向角
        locMountAngle.pitch = 93.739; // 俯仰角
        locMountAngle.roll = 0.0; // 翻转角
        return locMountAngle;
    }

    @Override
    public List<UserPhone> getTravelSharePhoneAddress() {

        Logger.d(TAG, "[getTravelSharePhoneAddress]");
        int result = BtPhoneManager.getInstance().getConnectStatus();
        Logger.d(TAG, "[getTravelSharePhoneAddress]BtConnectStatus = {?}", result);
        // Any connect status other than 2 returns null, not an empty list, so callers must handle
        // both.
        if (result != 2) {
            return null;
        }

        Cursor cursor = null;
        LinkedList<UserPhone> userPhones = new LinkedList<>();

        try {
            Logger.d(TAG, "[getTravelSharePhoneAddress] getContentResolver().query start");
            // If the query throws, the cursor stays null and the method returns an empty list.
            cursor = mContext.getContentResolver().query(phoneContentUri, new String[]{
                    "raw_contact_id", "display_name", "has_phone_number", "data1"}, null, null, null);
            Logger.d(TAG, "[getTravelSharePhoneAddress] getContentResolver().query end");
        } catch (Exception ex) {
            Logger.e(TAG, "[getTravelSharePhoneAddress] getContentResolver().query Exception", ex);
        }

        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Indices follow the projection: 1 is display_name and 3 is data1.
                    // raw_contact_id and has_phone_number are fetched but not read, and every row
                    // becomes one entry, repeats included.
                    String contactName = cursor.getString(1);
                    String contactPhonenum = cursor.getString(3);
                    userPhones.add(new UserPhone(contactName, contactPhonenum, false));
                }

            } catch (Exception e) {
                // Rows added before the failure are kept and still returned.
                Logger.e(TAG, "[getTravelSharePhoneAddress]Exception", e);
            } finally {

                if (cursor != null) {
                    IOUtils.closeQuietly(cursor);
                }
            }
        }
        Logger.d(TAG, "[getTravelSharePhoneAddress]userPhones={?}", userPhones.toString());
        return userPhones;
    }

    @Override
    public List<String> getUsbUpdataPath() {
        StorageManager storageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        IncallStorageManager manager = new IncallStorageManager();
        String path = manager.getUsbStoragePath(storageManager);
        ALLogUtils.dSys2Al(TAG, "getUsbUpdataPath(). getUsbStoragePath, ret = {?}", path);
        // Stays null, not an empty list, when the SDK returns no path.
        List<String> paths = null;
        if (!TextUtils.isEmpty(path)) {
            paths = new ArrayList<>();
            paths.add(path);
        }
        return paths;
    }


    @Override
    public int getVehicleDTE() {
        try {
            int dte = VehicleDTE.getVehicleDTE();
            ALLogUtils.dAl2Sys(TAG, "VehicleFuellevel.getVehicleDTE, ret={?}", dte);
            return dte;
        } catch (Throwable e) {
            ExceptionReporter.reportException(e);
            Logger.d(TAG, "incall getVehicleDTE error");
        }
        return 0;
    }

    @Override
    public float getVehicleDrivingSpeed() {
        // -1 is returned when the speed read throws.
        float speed = -1;
        try {
            Logger.d(TAG, "AlnevexAdapter getVehicleDrivingSpeed from other");
            VehicleSpeed vehicleSpeed = new VehicleSpeed();
            speed = vehicleSpeed.getVehicleSpeed();
            ALLogUtils.dSys2Al(TAG, "VehicleSpeed.getVehicleSpeed, ret = {?}", speed);
        } catch (Throwable t) {
            Logger.d(TAG, "AlnevexAdapter getVehicleDrivingSpeed Throwable");
        }
        return speed;
    }

    @Override
    public int getVehicleFuelLow() {
        try {
            VehicleFuelLow vehicleFuelLow = new VehicleFuelLow();
            int fuellevel = vehicleFuelLow.getVehicleFuelLow();
            ALLogUtils.dAl2Sys(TAG, "VehicleFuellevel.getVehicleFuelLow, ret={?}", fuellevel);
            return fuellevel;
        } catch (Throwable e) {
            ExceptionReporter.reportException(e);
            Logger.d(TAG, "incall getVehicleFuelLow error");
        }
        return 0;
    }

    @Override
    public int getVehiclePowerStatus() {
        // Lazily created so the status can be read before doStartUp or after doCleanUp; an object
        // made here is then reused by the next doStartUp.
        if (mPowerStatus == null) {
            mPowerStatus = new VehiclePowerStatus();
        }
        byte status = mPowerStatus.getVehiclePowerStatus();
        ALLogUtils.dAl2Sys(TAG, "VehiclePowerStatus.getVehiclePowerStatus, ret={?}", (int) status);
        // The byte is widened with its sign, so a negative status stays negative.
        return status;
    }

    /**
     * 获取油量百分比
     */
    @Override
    public float getoilPercetage() {
        try {
            VehicleFuellevel vehicleFuellevel = new VehicleFuellevel();
            float fuellevel = vehicleFuellevel.getVehicleFuellevel();
            ALLogUtils.dAl2Sys(TAG, "VehicleFuellevel.getVehicleFuellevel, ret={?}", fuellevel);
            return fuellevel;
        } catch (Throwable e) {
            ExceptionReporter.reportException(e);
            Logger.d(TAG, "incall getVehicleFuellevel error");
        }
        // -1 on failure; getMassOilType then falls into its lowest band, type 3, when the low-fuel
        // flag is set.
        return -1;
    }

    @Override
    public void handleGasOilShortage() {
        // Removed before re-posting so repeated calls leave one pending check from this method.
        mHandlerInternal.removeMessages(1);
        int status = getVehiclePowerStatus();
        Logger.d(TAG, "getVehiclePowerStatus {?}", status);
        Logger.d(TAG, "mIsPowerON {?}", mIsPowerON);
        // Notification is sent only when isAchievePowerStatus accepts the status; the 60 s re-post
        // below happens either way.
        if (isAchievePowerStatus(status)) {
            // 1.如果是发动
            // 获取续航里程
            int fuelMileage = getFuelMileage(getVehicleDTE());
            int oilMassType = getMassOilType();
            Logger.d(TAG, "notifyGasolineShortage oilMassType:{?} fuelMile:{?}", oilMassType, fuelMileage);
            notifyGasolineShortage(oilMassType, fuelMileage, -1.0f);
        }
        Logger.d(TAG, "send oil detect message delay {?}ms {?}", 60000);
        Message msg = new Message();
        msg.what = 1;
        // Posted as message 1 after 60 000 ms; doCleanUp removes it.
        mHandlerInternal.sendMessageDelayed(msg, 60000L);
    }

    /**
     * Default off; every subclass in this package returns true.
     */
    protected boolean isDoubleMap() {
        return false;
    }

    /**
     * 获取油量类型
     */
    private int getMassOilType() {
        float oilP = getoilPercetage();
        int oilstate = getVehicleFuelLow();
        int oilMassType = 0;
        // Type stays 0 unless the low-fuel flag is positive and the percentage is not above 2.
        // With the flag set, 1.5 gives 1, 0.5 gives 2, and 0 or -1 gives 3. NaN also passes this
        // test and ends at 3.
        if ((oilstate > 0) && (!(oilP > 2.0f))) {
            if (oilP > 1.0f) {
                oilMassType = 1;
            } else if (oilP > 0.0f) {
                oilMassType = 2;
            } else {
                oilMassType = 3;
            }
        }
        Logger.d(TAG, "getMassOilType oilP={?} oilstate:{?} oilMassType = {?}", oilP, oilstate, oilMassType);
        return oilMassType;
    }

    /**
     * 是否报告油量不足
     */
    @Override
    public boolean isNeedNotifyOilShortage() {
        // Always true for this device family.
        return true;
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int type) {
        super.onActivityLifecycleChanged(activity, type);
        // Runs only for dual-map subclasses, only for AutoActivityBase activities, and only on
        // lifecycle type 1.
        if (isDoubleMap() && activity instanceof AutoActivityBase && 1 == type) {
            try {
                // 双地图模式不是高德时，切换为高德
                int multiMapType = Settings.System.getInt(activity.getContentResolver(), MULTI_MAP_KEY);
                ALLogUtils.dSys2Al(TAG, "Settings.System.getInt, name = {?}, ret = {?}", MULTI_MAP_KEY, multiMapType);
                // Already 0, so nothing is written.
                if (multiMapType == MULTI_MAP_AMAPAUTO) {
                    return;
                }
                Settings.System.putInt(activity.getContentResolver(), MULTI_MAP_KEY, 0);
            } catch (Settings.SettingNotFoundException e) {
                ExceptionReporter.reportException(e);
                Settings.System.putInt(activity.getContentResolver(), MULTI_MAP_KEY, 0);
                ALLogUtils.dAl2Sys(TAG, "exception. Settings.System.putInt, name = {?}, value = {?}", MULTI_MAP_KEY, 0);
                Logger.e(TAG, "onActivityLifecycleChanged().", e);
            }
        }
    }

    protected void startWifiSetting() {
        Intent intent = new Intent("com.autopai.system.settings.ACTION");
        intent.setComponent(new ComponentName("com.autopai.system.settings",
                "com.autopai.system.settings.MainActivity"));
        intent.putExtra("module", "network");
        // NEW_TASK lets the launch succeed from a non-Activity context; CLEAR_TOP brings an
        // existing settings activity to the front instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ExceptionReporter.reportException(e);
            Logger.e(TAG, "startWifiSetting(). e", e);
        }
    }
}
