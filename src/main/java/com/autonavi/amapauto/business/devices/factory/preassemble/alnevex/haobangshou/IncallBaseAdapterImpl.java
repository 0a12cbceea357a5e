/*
 * Bridges a vehicle RPC library into the navigation adapter: fuel level, low-fuel flag,
 * distance-to-empty, power status and speed are read on demand, and any Throwable from a read
 * becomes a fallback value. doStartUp runs a fuel check and registers this object as the RPC
 * listener; doCleanUp unregisters it. handleGasOilShortage derives an oil mass type and a range,
 * notifies when the power status qualifies, and queues message 1 on mHandlerInternal one minute
 * later. Power-status callbacks update powerStatus and the inherited mIsPowerON flag, and they
 * schedule or cancel message 2. The class also lists the contacts of a connected phone from a
 * content provider.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou;

import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.AlnevexBaseAdapterImpl;
import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.amapauto.utils.IOUtils;
import com.autonavi.amapauto.utils.Logger;
import com.beltenor.ca.bt.BtPhoneManager;
import com.beltenor.ca.config.IncallOfflineConfig;
import com.beltenor.ca.rpc.VehicleCallBack;
import com.beltenor.ca.rpc.VehicleDTE;
import com.beltenor.ca.rpc.VehicleFuelLow;
import com.beltenor.ca.rpc.VehicleFuellevel;
import com.beltenor.ca.rpc.VehicleSpeed;

import java.util.LinkedList;
import java.util.List;

import unnamed.ExceptionReporter;

public abstract class IncallBaseAdapterImpl extends AlnevexBaseAdapterImpl implements VehicleCallBack.IoListener {
    private static final String TAG = "IncallDefaultInteractionImpl";

    /**
     * Created on the first doStartUp and kept afterwards, so later start-ups register this
     * listener on the same instance; doCleanUp needs it to be non-null.
     */
    private VehicleCallBack incallVehicleCallBack;
    /**
     * 电源状态
     */
    private int powerStatus = 0;

    /**
     * Provider queried by getTravelSharePhoneAddress for the display name and number columns.
     */
    private Uri phoneContentUri = Uri.parse("content://com.coagent.contacts/data/phones");

    @Override
    public void doStartUp() {
        // The fuel check shares this try with registration, so a Throwable escaping it also skips
        // registering the listener.
        try {
            handleGasOilShortage();
            if (incallVehicleCallBack == null) {
                incallVehicleCallBack = new VehicleCallBack();
                ALLogUtils.dAl2Sys(TAG, "new VehicleCallBack");
            }
            incallVehicleCallBack.registerRpcListener(this);
            ALLogUtils.dAl2Sys(TAG, "vehicleCallBack.registerRpcListener");
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.d("gasoil", "incall registerRpcListener error");
        }
    }

    @Override
    public void doCleanUp() {
        try {
            // When doStartUp never created the callback, the field is still null here, and the
            // resulting exception is reported and logged.
            incallVehicleCallBack.unregisterRpcListener(this);
            ALLogUtils.dAl2Sys(TAG, "vehicleCallBack.unregisterRpcListener");
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.e(TAG, "unregisterRpcListener error", e);
        }
    }

    @Override
    public void handleGasOilShortage() {
        // Removing pending message 1 first keeps at most one delayed check queued when this is
        // called again before the minute passes.
        mHandlerInternal.removeMessages(1);

        int iPTPowerStatus = getVehiclePowerStatus();
        Logger.d(TAG, "getVehiclePowerStatus {?}", iPTPowerStatus);
        Logger.d(TAG, "mIsPowerON {?}", mIsPowerON);

        // Notification depends on isAchievePowerStatus accepting the status read just now; the
        // range and oil type are computed only in that case.
        if (isAchievePowerStatus(iPTPowerStatus)) {
            int dte = getVehicleDTE();
            int fuelMile = getFuelMileage(dte);
            int oilMassType = getMassOilType();
            Logger.d(TAG, "notifyGasolineShortage oilMassType:{?} fuelMile:{?}", oilMassType, fuelMile);
            notifyGasolineShortage(oilMassType, fuelMile, -1.0F);
        }
        Logger.d(TAG, "send oil detect message delay {?}ms {?}", 60000);
        Message msg = new Message();
        msg.what = 1;
        // Rescheduled whether or not a notification was sent.
        mHandlerInternal.sendMessageDelayed(msg, 60000L);
    }

    /**
     * The fuel level, low-fuel, callBackECO and callBackSOCUnder callbacks only log; the fuel
     * values used here are polled through the getters instead.
     */
    @Override
    public void callBackFuelLevel(int value) {
        Logger.d(TAG, "incall callBackFuelLevel {?}", value);
    }

    @Override
    public void callBackFuelLow(int value) {
        Logger.d(TAG, "incall callBackFuelLow {?},powerStatus = {?},mIsPowerON = {?}", value, powerStatus, mIsPowerON);
    }

    @Override
    public void callBackECO(int value) {
        Logger.d(TAG, "incall callBackECO {?}", value);
    }

    @Override
    public void callBackSOCUnder(int i) {
        Logger.d(TAG, "incall callBackSOCUnder {?}", i);
    }

    @Override
    public void callBackPowerStatus(byte i) {
        Logger.d(TAG, "incall callBackPowerStatus {?}", i);
        // The byte is sign-extended into powerStatus, so a raw value above 127 arrives negative
        // and, like 1, changes neither mIsPowerON nor message 2.
        powerStatus = i;
        // For example, 2 or 3 clears mIsPowerON and queues message 2 five seconds later; a
        // following 0 sets the flag again and cancels that message if it has not run yet.
        if (powerStatus >= 2) {
            mIsPowerON = false;
            mHandlerInternal.sendEmptyMessageDelayed(2, 5000);
        }else if (powerStatus == 0){
            mIsPowerON = true;
            mHandlerInternal.removeMessages(2);
        }
    }

    @Override
    public int getCruisingDis() {
        // DTE falls back to 0 on a failed read before getFuelMileage converts it.
        int dte = getVehicleDTE();
        int fuelMile = getFuelMileage(dte);
        Logger.d(TAG, "getCruisingDis fuelMile = {?}", fuelMile);
        return fuelMile;
    }

    @Override
    public int getOilType() {
        return getMassOilType();
    }

    @Override
    public boolean isNeedNotifyOilShortage() {
        return true;
    }

    @Override
    public int getVehicleDTE() {
        // A fresh library read on each call; any Throwable is reported and 0 is returned.
        try {
            int dte = VehicleDTE.getVehicleDTE();
            ALLogUtils.dAl2Sys(TAG, "com.beltenor.ca.VehicleDTE.getVehicleDTE(), ret={?}", dte);
            return dte;
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.d(TAG, "incall getVehicleDTE error");
            return 0;
        }
    }

    @Override
    public boolean isNeedShowTime() {
        boolean ret = IncallOfflineConfig.isHaveTime(mContext);
        ALLogUtils.dAl2Sys(TAG, "com.beltenor.ca.config.IncallOfflineConfig.isHaveTime, ret={?}", ret);
        return ret;
    }

    @Override
    public String getWifiSettingPackage() {
        return "com.beltenor.apps.setting";
    }

    /**
     * 详细的剩余油量 获取油量数值
     */
    @Override
    public float getoilPercetage() {
        // A new VehicleFuellevel is made per call; the -1.0F fallback counts as empty in
        // getMassOilType, giving type 3 whenever the low-fuel flag is set.
        try {
            float percent = new VehicleFuellevel().getVehicleFuellevel();
            ALLogUtils.dAl2Sys(TAG, "VehicleFuellevel.getVehicleFuellevel, ret={?}", percent);
            return percent;
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.d(TAG, "incall getVehicleFuellevel error");
            return -1.0F;
        }
    }

    @Override
    public int getVehicleFuelLow() {
        // The 0 fallback means getMassOilType reports no warning when this read fails.
        try {
            int fuelLow = VehicleFuelLow.getVehicleFuelLow();
            ALLogUtils.dAl2Sys(TAG, "VehicleFuellevel.getVehicleFuelLow, ret={?}", fuelLow);
            return fuelLow;
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.d(TAG, "incall getVehicleFuelLow error");
            return 0;
        }
    }

    /**
     * Maps the fuel level and the low-fuel state to an oil mass type (0 when no warning applies).
     */
    private int getMassOilType(){
        int oilMassType = 0;
        float oilP = getoilPercetage();
        int oilstate = getVehicleFuelLow();

        // Only a positive low-fuel flag with a level of at most 2 yields a type: 2.0 gives 1, 0.5
        // gives 2, and 0 or -1.0 gives 3, while 2.5 or a zero flag gives 0; a NaN level also
        // reaches 3.
        if (oilstate > 0 && !(oilP > 2)) {
            if (oilP > 1) {
                oilMassType = 1;
            } else if (oilP > 0) {
                oilMassType = 2;
            } else {
                oilMassType = 3;
            }
        }
        Logger.d(TAG, "getMassOilType oilP={?} oilstate:{?} oilMassType = {?}", oilP, oilstate, oilMassType);
        return oilMassType;
    }

    @Override
    public float getVehicleDrivingSpeed() {
        // Any Throwable leaves the -1.0F default; unlike the other reads, it is logged but not
        // reported.
        float speed = -1.0F;
        try {
            speed = new VehicleSpeed().getVehicleSpeed();
            ALLogUtils.dAl2Sys(TAG, "com.beltenor.ca.rpc.VehicleSpeed.getVehicleSpeed(), ret={?}", speed);
            return speed;
        } catch (Throwable e) {
            Logger.e(TAG, "getVehicleDrivingSpeed Throwable:", e);
        }
        return speed;
    }

    @Override
    public int getVehiclePowerStatus() {
        try {
            // The byte is widened to int on return; a failed read yields 0.
            byte mPowerStatus = new VehicleFuellevel().getVehiclePowerStatus();
            ALLogUtils.dAl2Sys(TAG, "com.beltenor.ca.VehicleFuellevel.getVehiclePowerStatus, ret={?}", (int) mPowerStatus);
            return mPowerStatus;
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.d(TAG, "incall getVehiclePowerStatus error");
            return 0;
        }
    }

    /**
     * Reads the contacts of the connected Bluetooth phone; null when no phone is connected.
     */
    @Override
    public List<UserPhone> getTravelSharePhoneAddress() {
        int btConnectStatus;
        Logger.d(TAG, "[getTravelSharePhoneAddress]");
        btConnectStatus = BtPhoneManager.getInstance().getConnectStatus();
        Logger.d(TAG, "[getTravelSharePhoneAddress]BtConnectStatus = {?}", btConnectStatus);
        // Returns null, not an empty list, unless the connect status is exactly 2; callers must
        // handle both.
        if (btConnectStatus != 2) {
            return null;
        }
        List<UserPhone> userPhones = new LinkedList<>();
        String name = "";
        String number = "";
        int displayNameIndex = 0;
        int numberIndex = 0;
        Cursor cursor = null;
        try {
            Logger.d(TAG, "[getTravelSharePhoneAddress] getContentResolver().query start");
            // A failing query is only logged, which leaves cursor null so the method returns an
            // empty list.
            cursor = mContext.getContentResolver().query(
                    phoneContentUri,
                    new String[]{
                            Phone.DISPLAY_NAME,
                            Phone.NUMBER
                    },
                    null,
                    null,
                    null);
            Logger.d(TAG, "[getTravelSharePhoneAddress] getContentResolver().query end");
        } catch (Exception e) {
            Logger.e(TAG, "[getTravelSharePhoneAddress] getContentResolver().query Exception", e);
        }
        try {
            if (cursor != null) {
                Logger.d(TAG, "[getTravelSharePhoneAddress] getColumnIndex DISPLAY_NAME/NUMBER start");
                // A missing column gives index -1; any exception while reading rows ends the loop,
                // and the rows read so far are kept.
                displayNameIndex = cursor.getColumnIndex(Phone.DISPLAY_NAME);
                numberIndex = cursor.getColumnIndex(Phone.NUMBER);
                Logger.d(TAG, "[getTravelSharePhoneAddress] getColumnIndex DISPLAY_NAME/NUMBER end");
            } else {
                Logger.d(TAG, "[getTravelSharePhoneAddress] cursor == null");
            }
            Logger.d(TAG, "[getTravelSharePhoneAddress]displayNameIndex = {?};numberIndex={?}", displayNameIndex, numberIndex);
            if (cursor != null) {
                // Each row adds a UserPhone, so duplicate contacts appear as duplicate entries.
                while (cursor.moveToNext()) {
                    name = cursor.getString(displayNameIndex);
                    number = cursor.getString(numberIndex);
                    userPhones.add(new UserPhone(name, number, false));
                }

            }
        } catch (Exception e) {
            Logger.e(TAG, "[getTravelSharePhoneAddress]Exception", e);
        } finally {
            // Closed in finally so the cursor is released whether reading finished or threw.
            if (cursor != null) {
                IOUtils.closeQuietly(cursor);
            }
        }
        Logger.d(TAG, "[getTravelSharePhoneAddress]userPhones={?}", userPhones.toString());
        return userPhones;
    }
}
