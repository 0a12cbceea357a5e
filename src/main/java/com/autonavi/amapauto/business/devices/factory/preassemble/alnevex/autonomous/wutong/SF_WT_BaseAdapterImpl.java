/*
 * Base adapter that reads system settings for Bluetooth state, car model and a map-app selector,
 * and supplies a fixed mount angle. Contact sharing is gated on the Bluetooth setting: only a
 * connected status leads to a query of an external contacts provider, whose rows become UserPhone
 * entries. When an AutoActivityBase activity reaches lifecycle state 3, it writes 0 into the
 * shared navi_app setting. The constructor wakes suspended screens once ConfigManager initializes.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous.wutong;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;

import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous.CaAutonomousBaseAdapterImpl;
import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.amapauto.utils.IOUtils;
import com.autonavi.amapauto.utils.Logger;
import com.beltenor.serversdk.config.ConfigManager;

import java.util.LinkedList;
import java.util.List;

import unnamed.ExceptionReporter;
import unnamed.AutoActivityBase;
import unnamed.AppContextHolder;
import unnamed.MultiScreenManager;

public abstract class SF_WT_BaseAdapterImpl extends CaAutonomousBaseAdapterImpl {
    private static final String TAG = "SF_WT_BaseAdapterImpl";
    /**
     * Contacts provider queried below; the column indexes read from the cursor depend on the
     * projection order given there.
     */
    private Uri phoneContentUri = Uri.parse("content://com.coagent.contacts/contacts");

    private static final String MULTI_MAP_KEY = "navi_app";
    private static final String BT_CONN_STATE = "WT_BT_CONN_STATE";
    private static final String KEY_CAR_MODEL = "CAR_MODEL";
    private static final String CAR_MODEL_EHP = "2";

    private static final int MULTI_MAP_AMAPAUTO = 0;
    private static final int BT_STATUS_CONNECTED = 2;

    public SF_WT_BaseAdapterImpl() {
        // Each construction registers a further listener; on successful config init it wakes
        // suspended screens.
        ConfigManager.getInstance(AppContextHolder.getInstance().getContext()).registerListener(new ConfigManager.OnConfigListener() {
            @Override
            public void onInitSuccess() {
                MultiScreenManager.getInstance().wakeSuspendedScreens();
            }
        });
    }

    /**
     * Returns the raw WT_BT_CONN_STATE value, or -1 when the setting does not exist; callers
     * compare the result against 2 for connected.
     */
    protected int getBluetoothStatus() {
        try {
            int btStatus = Settings.System.getInt(AppContextHolder.getInstance().getContext().getContentResolver(), BT_CONN_STATE);
            ALLogUtils.dSys2Al(TAG, "getBluetoothStatus. Settings.System.getInt, name = {?}, ret = {?}", BT_CONN_STATE, btStatus);
            return btStatus;
        } catch (Settings.SettingNotFoundException e) {
            ExceptionReporter.report(e);
            Logger.e(TAG, "getBluetoothStatus().", e);
        }

        return -1;
    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        LocMountAngle angleInfo = new LocMountAngle();
        angleInfo.isValid = true;
        // Fixed orientation, always valid: yaw 180, pitch 93.739, roll 0.
        angleInfo.yaw = 180.0d;
        angleInfo.pitch = 93.739d;
        angleInfo.roll = 0.0d;
        return angleInfo;
    }

    @Override
    public List<UserPhone> getTravelSharePhoneAddress() {
        Logger.d(TAG, "[getTravelSharePhoneAddress]");

        int btStatus = getBluetoothStatus();
        Logger.d(TAG, "[getTravelSharePhoneAddress]BtConnectStatus = {?}", btStatus);
        // Any status other than 2, including -1 for a missing setting, yields null rather than an
        // empty list.
        if (btStatus != BT_STATUS_CONNECTED) {
            return null;
        }

        List<UserPhone> userPhones = new LinkedList<>();
        Cursor c = null;
        try {
            Logger.d(TAG, "[getTravelSharePhoneAddress] getContentResolver().query start");

            // A failed query leaves c null, so the method then returns an empty list instead of
            // null.
            c = mContext.getContentResolver().query(phoneContentUri, new String[]{
                            "raw_contact_id", "display_name", "has_phone_number", "data1"},
                    null, null, null);

            Logger.d(TAG, "[getTravelSharePhoneAddress] getContentResolver().query end");
        } catch (Exception e) {
            Logger.e(TAG, "[getTravelSharePhoneAddress] getContentResolver().query Exception", e);
        }

        if (c != null) {
            try {
                while (c.moveToNext()) {
                    // Indexes follow the projection: 1 is display_name and 3 is data1;
                    // raw_contact_id and has_phone_number are fetched but not read.
                    String name = c.getString(1);
                    String phoneNumber = c.getString(3);
                    userPhones.add(new UserPhone(name, phoneNumber, false));
                }
            } catch (Exception e) {
                // Rows added before a failure are kept, and the finally block closes the cursor
                // either way.
                Logger.e(TAG, "[getTravelSharePhoneAddress]Exception", e);
            } finally {
                if (c != null) {
                    IOUtils.closeQuietly(c);
                }
            }
        }

        Logger.d(TAG, "[getTravelSharePhoneAddress]userPhones={?}", userPhones.toString());
        return userPhones;
    }

    @Override
    protected boolean isNavigationDisFormatedWithKm() {
        return false;
    }

    protected boolean isAdas() {
        String carModel = Settings.System.getString(AppContextHolder.getInstance().getContext().getContentResolver(), KEY_CAR_MODEL);
        ALLogUtils.dSys2Al(TAG, "Settings.System.getString, name = {?}, ret = {?}", KEY_CAR_MODEL, carModel);

        // Calling equals on the constant makes a missing setting (null) give false; only the exact
        // string "2" counts as ADAS.
        boolean ret = CAR_MODEL_EHP.equals(carModel);
        Logger.d(TAG, "isAdas = {?}", ret);

        return ret;
    }

    @Override
    protected void startWifiSetting() {
        Intent intent = new Intent("com.autopai.system.settings.ACTION");
        intent.setComponent(new ComponentName("com.autopai.system.settings", "com.autopai.system.settings.MainActivity"));
        intent.putExtra("module", "network");
        // NEW_TASK lets a non-activity context start the page, and CLEAR_TOP reuses an existing
        // instance by clearing activities above it. A missing target activity is reported rather
        // than thrown.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ExceptionReporter.report(e);
            Logger.e(TAG, "startWifiSetting(). e", e);
        }
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int state) {
        super.onActivityLifecycleChanged(activity, state);
        // Only AutoActivityBase activities touch the setting; other activities get just the base
        // handling.
        if (!(activity instanceof AutoActivityBase)) {
            return;
        }

        if (3 == state) {
            try {
                int value = Settings.System.getInt(activity.getContentResolver(), MULTI_MAP_KEY);

                ALLogUtils.dSys2Al(TAG, "Settings.System.getInt, name = {?}, ret = {?}", MULTI_MAP_KEY, value);

                // Skipping the write when the value is already 0 avoids a redundant settings
                // update.
                if (value == MULTI_MAP_AMAPAUTO) {
                    return;
                }

                Settings.System.putInt(activity.getContentResolver(), MULTI_MAP_KEY, MULTI_MAP_AMAPAUTO);
            } catch (Settings.SettingNotFoundException e) {
                // A missing setting is created with 0, so after state 3 navi_app ends at 0 whether
                // it was absent, 0 or any other value.
                ExceptionReporter.report(e);
                Settings.System.putInt(activity.getContentResolver(), MULTI_MAP_KEY, MULTI_MAP_AMAPAUTO);
                ALLogUtils.dAl2Sys(TAG, "exception. Settings.System.putInt, name = {?}, value = {?}", MULTI_MAP_KEY, MULTI_MAP_AMAPAUTO);
                Logger.e(TAG, "onActivityLifecycleChanged().", e);
            }
        }
    }
}
