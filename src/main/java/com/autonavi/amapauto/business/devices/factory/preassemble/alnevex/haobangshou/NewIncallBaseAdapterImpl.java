/*
 * Abstract vehicle adapter that reads fuel level, the fuel-low flag, distance-to-empty and power
 * status through reader classes, and raises gasoline-shortage notices. doStartUp runs one fuel
 * check, then creates the VehicleRpcManager once and registers this object under RPC_KEY;
 * doCleanUp unregisters that same key. handleGasOilShortage queues message 1 on mHandlerInternal
 * 60 seconds ahead after clearing any pending message 1, so the check keeps repeating.
 * callBackPowerStatus updates mIsPowerON and schedules or cancels message 2.
 * getTravelSharePhoneAddress reads names and numbers from a contacts content provider only while
 * the Bluetooth connect status is 2.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.ContactsContract;

import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.AlnevexBaseAdapterImpl;
import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.amapauto.utils.IOUtils;
import com.autonavi.amapauto.utils.Logger;

import java.util.LinkedList;
import java.util.List;

import unnamed.BtConnectStatusReader;
import unnamed.EcoValueReader;
import unnamed.ExceptionReporter;
import unnamed.FuelQuantityReader;
import unnamed.HaveTimeSetting;
import unnamed.VehicleFuelLowReader;
import unnamed.VehicleRpcManager;
import unnamed.VehicleStatusReader;

public abstract class NewIncallBaseAdapterImpl extends AlnevexBaseAdapterImpl implements VehicleRpcManager.RpcListener {
    private static final String TAG = "IncallDefaultInteractionImpl";
    private static final String RPC_KEY = "rpc_key";
    /**
     * Content URI queried by getTravelSharePhoneAddress for the DISPLAY_NAME and NUMBER columns.
     */
    private Uri mPhoneContentUri = Uri.parse("content://com.coagent.contacts/data/phones");
    /**
     * Last value passed to callBackPowerStatus, kept only for the fuel-low log line; it stays 0
     * until the first callback.
     */
    private int powerStatus = 0;
    /**
     * Created on the first doStartUp and reused on later ones; doCleanUp uses the same instance to
     * unregister.
     */
    private VehicleRpcManager incallVehicleCallBack;

    /**
     * Maps fuel data to a level from 0 to 3. A non-zero type needs both a positive fuel-low flag
     * and a percentage of at most 2: above 1 gives 1, above 0 gives 2, and anything else gives 3.
     * With flag 1, a reading of 1.5 gives 1 and 0.5 gives 2. A failed percentage read returns -1,
     * which gives 3 when the flag is set. A failed flag read returns 0, which gives 0.
     */
    private int getMassOilType() {
        int oilMassType;
        float oilP = getoilPercetage();
        int oilState = getVehicleFuelLow();
        if (oilState > 0 && !(oilP > 2)) {
            if (oilP > 1) {
                oilMassType = 1;
            } else if (oilP > 0) {
                oilMassType = 2;
            } else {
                oilMassType = 3;
            }
        } else {
            oilMassType = 0;
        }
        Logger.d(TAG, "getMassOilType oilP={?} oilstate:{?} oilMassType = {?}", oilP, oilState, oilMassType);
        return oilMassType;
    }

    @Override
    public void callBackECO(final int eco) {
        Logger.d(TAG, "incall callBackECO {?}", eco);
    }

    @Override
    public void callBackFuelLevel(final int fuelLevel) {
        Logger.d(TAG, "incall callBackFuelLevel {?}", fuelLevel);
    }

    @Override
    public void callBackFuelLow(final int fuelLow) {
        Logger.d(TAG, "incall callBackFuelLow {?},powerStatus = {?},mIsPowerON = {?}", fuelLow, powerStatus, mIsPowerON);
    }

    @Override
    public void callBackPowerStatus(final byte powerStatus) {
        Logger.d(TAG, "incall callBackPowerStatus {?}", powerStatus);
        // The parameter hides the field, so this. is needed to store the byte.
        this.powerStatus = powerStatus;

        // A status of 2 or more marks power off and queues message 2 after 5 seconds. A status of
        // 0 marks power on and cancels that pending message. A status of 1 or any negative byte
        // only updates the stored field.
        if (powerStatus >= 2) {
            mIsPowerON = false;
            mHandlerInternal.sendEmptyMessageDelayed(2, 5000L);
        } else if (powerStatus == 0) {
            mIsPowerON = true;
            mHandlerInternal.removeMessages(2);
        }
    }

    @Override
    public void callBackSOCUnder(int socUnder) {
        Logger.d(TAG, "incall callBackSOCUnder {?}", socUnder);
    }

    public void callBackVehicleSpeed(float speed) {
        Logger.d(TAG, "callBackVehicleSpeed={?}", speed);
    }

    @Override
    public void doCleanUp() {
        try {
            // Throws if doStartUp never created the manager. The Throwable catch reports that case
            // along with any unregister failure.
            incallVehicleCallBack.unregisterRpcListener(RPC_KEY);
            ALLogUtils.dAl2Sys(TAG, "vehicleCallBack.unregisterRpcListener");
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.d(TAG, "incall unregisterRpcListener error");
        }
    }

    @Override
    public void doStartUp() {
        try {
            // 用于立即查询一次油量
            handleGasOilShortage();
            if (incallVehicleCallBack == null) {
                incallVehicleCallBack = new VehicleRpcManager();
                ALLogUtils.dAl2Sys(TAG, "new VehicleCallBack");
            }

            incallVehicleCallBack.registerRpcListener(mContext, RPC_KEY, this);
            ALLogUtils.dAl2Sys(TAG, "vehicleCallBack.registerRpcListener");
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.d("gasoil", "incall registerRpcListener error");
        }
    }

    @Override
    public int getCruisingDis() {
        // The reader's value, or 0 if the read failed, is converted by getFuelMileage before it is
        // returned.
        int fuelDis = getVehicleDTE();
        int fuelMile = getFuelMileage(fuelDis);
        Logger.d(TAG, "getCruisingDis fuelMile = {?}", fuelMile);
        return fuelMile;
    }

    @Override
    public int getOilType() {
        return getMassOilType();
    }


    @Override
    public List<UserPhone> getTravelSharePhoneAddress() {
        Logger.d(TAG, "[getTravelSharePhoneAddress]");
        int btConnectStatus = BtConnectStatusReader.getInstance2().getConnectStatus();

        Logger.d(TAG, "[getTravelSharePhoneAddress]BtConnectStatus = {?}", btConnectStatus);

        // Any status other than 2 returns null, not an empty list, so callers must check for null.
        if (btConnectStatus != 2) {
            return null;
        }
        List<UserPhone> userPhones = new LinkedList<>();

        Cursor cursor = null;
        try {
            Logger.d(TAG, "[getTravelSharePhoneAddress] getContentResolver().query start");
            // A failed query is only logged and leaves the cursor null, so the method returns an
            // empty list.
            cursor = mContext.getContentResolver().query(mPhoneContentUri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            Logger.d(TAG, "[getTravelSharePhoneAddress] getContentResolver().query end");
        } catch (Exception e) {
            Logger.e(TAG, "[getTravelSharePhoneAddress] getContentResolver().query Exception", e);
        }

        try {
            String displayName;
            String number;

            int displayNameIndex = 0;
            int numberIndex = 0;
            if (cursor != null) {
                Logger.d(TAG, "[getTravelSharePhoneAddress] getColumnIndex DISPLAY_NAME/NUMBER start");
                displayNameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                Logger.d(TAG, "[getTravelSharePhoneAddress] getColumnIndex DISPLAY_NAME/NUMBER end");
            } else {
                Logger.d(TAG, "[getTravelSharePhoneAddress] cursor == null");
            }

            Logger.d(TAG, "[getTravelSharePhoneAddress]displayNameIndex = {?};numberIndex={?}", displayNameIndex, numberIndex);
            if (cursor != null) {
                UserPhone userPhone;
                // If reading a row throws, the catch below logs it and the rows already added are
                // still returned.
                while (cursor.moveToNext()) {
                    // 获取联系人姓名
                    displayName = cursor.getString(displayNameIndex);

                    // 获取联系人电话号码
                    number = cursor.getString(numberIndex);

                    userPhone = new UserPhone(displayName, number, false);
                    userPhones.add(userPhone);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "[getTravelSharePhoneAddress]Exception", e);
        } finally {
            if (cursor != null) {
                // The finally block closes the cursor on every path, including after an exception
                // mid-iteration.
                IOUtils.closeQuietly(cursor);
            }
        }

        Logger.d(TAG, "[getTravelSharePhoneAddress]userPhones={?}", userPhones.toString());
        return userPhones;
    }

    @Override
    public int getVehicleDTE() {
        int eco;
        try {
            eco = EcoValueReader.getEcoInt();
            ALLogUtils.dAl2Sys(TAG, "VehicleDTE.getVehicleDTE, ret={?}", eco);
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.d(TAG, "incall getVehicleDTE error");
            // A failed read returns 0, which callers cannot tell apart from a real reading of 0.
            return 0;
        }
        return eco;
    }

    @Override
    public float getVehicleDrivingSpeed() {
        float speed = -1;
        try {
            FuelQuantityReader fuelQuantityReader = new FuelQuantityReader();
            speed = fuelQuantityReader.getFuelQuantity();
            ALLogUtils.dAl2Sys(TAG, "com.fce.proxy.vehicle.supportv8.rpc.VehicleSpeed.getVehicleSpeed(), ret={?}", speed);
        } catch (Throwable e) {
            Logger.e(TAG, "getVehicleDrivingSpeed Throwable:", e);
        }

        return speed;
    }


    @Override
    public int getVehicleFuelLow() {
        int eco;
        try {
            eco = VehicleFuelLowReader.getVehicleFuelLow();
            ALLogUtils.dAl2Sys(TAG, "VehicleFuellevel.getVehicleFuelLow, ret={?}", eco);
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.d(TAG, "incall getVehicleFuelLow error");
            // Returning 0 on failure makes getMassOilType report type 0 (no shortage).
            return 0;
        }
        return eco;
    }

    @Override
    public int getVehiclePowerStatus() {
        int power;
        try {
            VehicleStatusReader vehicleStatusReader = new VehicleStatusReader();
            byte value = vehicleStatusReader.getPowerStatus();
            ALLogUtils.dAl2Sys(TAG, "VehicleFuellevel.getVehiclePowerStatus, ret={?}", (int) value);
            // The byte is widened to int. On failure 0 is returned, the same value
            // callBackPowerStatus treats as powered on.
            power = (int) value;
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.d(TAG, "incall getVehiclePowerStatus error");
            return 0;
        }
        return power;
    }

    @Override
    public String getWifiSettingPackage() {
        return "com.beltenor.apps.setting";
    }

    @Override
    public float getoilPercetage() {
        float constellation;
        try {
            VehicleStatusReader vehicleStatusReader = new VehicleStatusReader();

            float value = vehicleStatusReader.getFuelLevel();
            ALLogUtils.dAl2Sys(TAG, "VehicleFuellevel.getVehicleFuellevel, ret={?}", value);
            constellation = value;
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.d(TAG, "incall getVehicleFuellevel error");
            // -1 marks a failed read; getMassOilType turns it into type 3 when the fuel-low flag
            // is set.
            constellation = -1;
        }
        return constellation;
    }

    @Override
    public void handleGasOilShortage() {
        // Clearing pending message 1 first stops repeated calls, such as the one from doStartUp,
        // from stacking extra timers.
        mHandlerInternal.removeMessages(1);
        int vehiclePowerStatus = getVehiclePowerStatus();
        Logger.d(TAG, "getVehiclePowerStatus {?}", vehiclePowerStatus);
        Logger.d(TAG, "mIsPowerON {?}", mIsPowerON);
        // 上电状态检测油量
        if (isAchievePowerStatus(vehiclePowerStatus)) {
            // The notice passes the mileage and the oil type from getMassOilType, with -1 as the
            // third argument.
            int fuelDis = getVehicleDTE();
            int fuelMile = getFuelMileage(fuelDis);
            int oilMassType = getMassOilType();
            Logger.d(TAG, "notifyGasolineShortage oilMassType:{?} fuelMile:{?}", oilMassType, fuelMile);
            notifyGasolineShortage(oilMassType, fuelMile, -1);
        }


        Logger.d(TAG, "send oil detect message delay {?}ms {?}", 60000);

        // The next check is queued whether or not the power test passed, so polling continues
        // every 60000 ms while the car is off.
        Message msg = new Message();
        msg.what = 1;
        mHandlerInternal.sendMessageDelayed(msg, 60000L);
    }

    @Override
    public boolean isNeedNotifyOilShortage() {
        return true;
    }

    @Override
    public boolean isNeedShowTime() {
        Context context = this.mContext;
        boolean isHaveTime = HaveTimeSetting.hasTimeSetting(context);
        ALLogUtils.dAl2Sys(TAG, "com.fce.proxy.vehicle.supportv8.config.IncallOfflineConfig.isHaveTime, ret={?}", isHaveTime);
        return isHaveTime;
    }


}
