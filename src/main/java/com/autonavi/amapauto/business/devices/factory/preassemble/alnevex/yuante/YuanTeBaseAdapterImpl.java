/*
 * Connects the navigation app to a vehicle head unit. doStartUp registers the adapter as a CAN
 * listener and then calls handleGasOilShortage. That method re-queues itself through
 * mHandlerInternal message 1 every 60 s, reading power status, distance-to-empty and fuel readings
 * from static providers and reporting a low-fuel severity while the power state qualifies. A
 * power-status push of 2 clears mIsPowerON and posts message 2 after 5 s. Keyed getters answer a
 * few keys locally or from TboxNetworkManager and pass every other key to the superclass.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.yuante;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;

import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.AlnevexBaseAdapterImpl;
import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.utils.IOUtils;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.amapauto.utils.Logger;
import com.car.rpc.VehiclePowerStatus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.CanCallbacks;
import unnamed.HaveTimeSetting;
import unnamed.VehicleDteProvider;
import unnamed.FuelLowProvider;
import unnamed.FuelLevelProvider;
import unnamed.VehicleSpeedProvider;
import unnamed.ExceptionReporter;
import unnamed.AppContextHolder;

public abstract class YuanTeBaseAdapterImpl extends AlnevexBaseAdapterImpl implements CanCallbacks.CanListener {
    private final String TAG = "S201_MCA_InteractionImpl";
    /**
     * Created on first use by getVehicleDrivingSpeed. If construction throws, it stays null and
     * creation is retried on the next call.
     */
    private VehicleSpeedProvider mVehicleSpeed;
    private CanCallbacks vehicleCallBack;
    private static final String PHONE_CONTENT_URI = "content://com.car.contacts";
    private static final String CONTACT = "/contacts";
    /**
     * Last status pushed through callBackPowerStatus, widened from byte to int.
     */
    private int powerStatus = 0;

    // 0 = no shortage; 1..3 = increasingly low fuel level while the low-fuel flag is set
    private int getMassOilType() {
        // getoilPercetage returns -1 when the read fails, so a set low flag combined with a failed
        // read lands in the most severe bucket, 3.
        float oilPercentage = getoilPercetage();
        int vehicleFuelLow = getVehicleFuelLow();
        int massOilType = 0;
        if (vehicleFuelLow > 0) {
            // Worked values with the flag set: 2.5 gives 0, 2.0 and 1.5 give 1, 0.5 gives 2, and 0
            // or -1 gives 3. With the flag at 0 (which is also its value on read failure) the
            // result is always 0.
            if (!(oilPercentage > 2.0f)) {
                if (oilPercentage > 1.0f) {
                    massOilType = 1;
                } else if (oilPercentage > 0.0f) {
                    massOilType = 2;
                } else {
                    massOilType = 3;
                }
            }
        }
        Logger.d("S201_MCA_InteractionImpl", "getMassOilType oilP={?} oilstate:{?} oilMassType = {?}", Float.valueOf(oilPercentage), Integer.valueOf(vehicleFuelLow), Integer.valueOf(massOilType));
        return massOilType;
    }

    @Override
    public void callBackECO(byte[] ecoInfo) {
    }

    @Override
    public void callBackFuelLevel(int fuelLevel) {
    }

    @Override
    public void callBackFuelLow(int fuelLow) {
        ALLogUtils.dSys2Al("S201_MCA_InteractionImpl", "IoListener.callBackFuelLow, low={?}", Integer.valueOf(fuelLow));
    }

    @Override
    public void callBackPowerStatus(byte status) {
        ALLogUtils.dSys2Al("S201_MCA_InteractionImpl", " IoListener.callBackPowerStatus, status={?}", Byte.valueOf(status));
        this.powerStatus = status;
        // Status 2 is the only value acted on here. It marks power off and posts message 2 with a
        // 5000 ms delay. Other values are only stored.
        if (status == 2) {
            this.mIsPowerON = false;
            this.mHandlerInternal.sendEmptyMessageDelayed(2, 5000L);
        }
    }

    @Override
    public void doCleanUp() {
        try {
            // Any failure, including a null vehicleCallBack when doStartUp never created it, is
            // reported and swallowed, so cleanup never throws.
            this.vehicleCallBack.unregisterListener(this);
            ALLogUtils.dAl2Sys("S201_MCA_InteractionImpl", "vehicleCallBack.unregisterRpcListener");
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.d("S201_MCA_InteractionImpl", "unregisterRpcListener error");
        }
    }

    @Override
    public void doStartUp() {
        try {
            // The callback object is reused across repeated start-ups, so re-registering after
            // doCleanUp does not create a second instance.
            if (this.vehicleCallBack == null) {
                this.vehicleCallBack = new CanCallbacks();
                ALLogUtils.dAl2Sys("S201_MCA_InteractionImpl", "new VehicleCallBack");
            }
            this.vehicleCallBack.registerListener(this);
            // Must follow registration, because handleGasOilShortage reads power status through
            // vehicleCallBack. This call also starts the 60-second recheck cycle.
            handleGasOilShortage();
            ALLogUtils.dAl2Sys("S201_MCA_InteractionImpl", "vehicleCallBack.registerRpcListener");
            Logger.d("S201_MCA_InteractionImpl", "====tbox registerSystemCall");
            TboxNetworkManager.getInstance().registTboxState();
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.e("S201_MCA_InteractionImpl", "doStartUp error", e);
        }
    }

    @Override
    public boolean getBooleanValue(int key) {
        // Key 10001 opens the settings app with extra WIFI=666. It returns true even when that
        // package has no launch intent and nothing is started.
        if (key == 10001) {
            Intent launchIntentForPackage = this.mContext.getPackageManager().getLaunchIntentForPackage("com.beltenor.apps.setting");
            if (launchIntentForPackage != null) {
                launchIntentForPackage.putExtra("WIFI", 666);
                AppContextHolder.getInstance().getContext().startActivity(launchIntentForPackage);
                ALLogUtils.dAl2Sys("S201_MCA_InteractionImpl", "getPackageManager().getLaunchIntentForPackage, packageName=parmcom.incall.apps.setting");
            }
            return true;
        } else if (key == 10021) {
            return false;
        } else {
            // Key 10021 is always false and key 10022 reflects the T-box data link. All other keys
            // fall through to the superclass.
            if (key != 10022) {
                return super.getBooleanValue(key);
            }
            return TboxNetworkManager.getInstance().isTboxDataConnect();
        }
    }

    @Override
    public int getCruisingDis() {
        // getVehicleDTE yields 0 on failure, so a failed read reaches getFuelMileage as a zero
        // distance.
        int fuelMileage = getFuelMileage(getVehicleDTE());
        Logger.d("S201_MCA_InteractionImpl", "getCruisingDis fuelMile = {?}", Integer.valueOf(fuelMileage));
        return fuelMileage;
    }

    @Override
    public int getIntValue(int key) {
        // Key 30010 gives the T-box network type and key 30011 its signal strength. Anything else
        // is answered by the superclass.
        if (key == 30010) {
            return TboxNetworkManager.getInstance().getNetworkType();
        }
        if (key != 30011) {
            return super.getIntValue(key);
        }
        return TboxNetworkManager.getInstance().getTboxSignalStrength();
    }

    @Override
    public int getOilType() {
        return getMassOilType();
    }

    @Override
    public String getStringValue(int key) {
        return super.getStringValue(key);
    }

    @Override
    public List<UserPhone> getTravelSharePhoneAddress() {
        try {
            Logger.d("S201_MCA_InteractionImpl", "[getTravelSharePhoneAddress]  start");
            LinkedList userPhones = new LinkedList();
            // Only the name and number columns are read, one UserPhone per row.
            Cursor cursor = this.mContext.getContentResolver().query(Uri.parse("content://com.car.contacts/contacts"), null, null, null, null);
            // A null cursor yields an empty list rather than null.
            if (cursor != null) {
                int nameIndex = cursor.getColumnIndex("name");
                int numberIndex = cursor.getColumnIndex("number");
                try {
                    // If a column is absent, getColumnIndex returns -1 and getString throws. The
                    // catch below then turns any row-reading failure into a null result,
                    // discarding rows already read.
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(nameIndex);
                        String number = cursor.getString(numberIndex);
                        UserPhone userPhone = new UserPhone(name, number, false);
                        ALLogUtils.dAl2Sys("S201_MCA_InteractionImpl", "getString(cursor.getColumnIndex(name)), ret={?}", name);
                        ALLogUtils.dAl2Sys("S201_MCA_InteractionImpl", "getString(cursor.getColumnIndex(number)), ret={?}", number);
                        userPhones.add(userPhone);
                    }
                    Logger.d("S201_MCA_InteractionImpl", "[getTravelSharePhoneAddress] userPhones ={?}", userPhones.toString());
                } catch (Throwable e) {
                    Logger.d("S201_MCA_InteractionImpl", "[getTravelSharePhoneAddress]  error = {?}", e.getMessage());
                    return null;
                } finally {
                    // Runs on both the normal and the null-returning path, so the cursor is always
                    // closed once it is opened.
                    IOUtils.closeQuietly(cursor);
                }
            }
            return userPhones;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public List<String> getUsbUpdataPath() {
        ArrayList paths = new ArrayList();
        // The list always holds exactly this one mount path.
        paths.add("/storage/udisk");
        ALLogUtils.dAl2Sys("S201_MCA_InteractionImpl", "IncallStorageManager.USB_MOUNT_PATH, ret={?}", "/storage/udisk");
        return paths;
    }

    @Override
    public int getVehicleDTE() {
        try {
            int dte = VehicleDteProvider.getDte();
            ALLogUtils.dAl2Sys("S201_MCA_InteractionImpl", "VehicleDTE.getVehicleDTE, ret={?}", Integer.valueOf(dte));
            return dte;
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.d("S201_MCA_InteractionImpl", " getVehicleDTE error");
            // A value of 0 here cannot be told apart from a real reading of zero range.
            return 0;
        }
    }

    @Override
    public float getVehicleDrivingSpeed() {
        // A result of -1 means no speed was obtained, either because creating the provider or
        // reading it threw.
        float speed = -1.0f;
        try {
            Logger.d("S201_MCA_InteractionImpl", "AlnevexAdapter getVehicleDrivingSpeed from other");
            if (this.mVehicleSpeed == null) {
                this.mVehicleSpeed = new VehicleSpeedProvider();
            }
            speed = this.mVehicleSpeed.getSpeed();
            ALLogUtils.dAl2Sys("S201_MCA_InteractionImpl", "VehicleSpeed.getVehicleSpeed, ret={?}", Float.valueOf(speed));
        } catch (Throwable e) {
            Logger.d("S201_MCA_InteractionImpl", "AlnevexAdapter getVehicleDrivingSpeed Throwable");
        }
        return speed;
    }

    @Override
    public int getVehicleFuelLow() {
        try {
            int fuelLow = FuelLowProvider.getFuelLow();
            ALLogUtils.dAl2Sys("S201_MCA_InteractionImpl", "VehicleFuelLow.getVehicleFuelLow, ret={?}", Integer.valueOf(fuelLow));
            return fuelLow;
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.d("gasoil", "S111 getVehicleFuelLow error");
            // A read failure returns 0, which getMassOilType treats as no low-fuel flag, so no
            // shortage is reported.
            return 0;
        }
    }

    @Override
    public int getVehiclePowerStatus() {
        try {
            VehiclePowerStatus powerStatus = this.vehicleCallBack.getPowerStatus();
            ALLogUtils.dAl2Sys("S201_MCA_InteractionImpl", "vehicleCallBack.getVehiclePowerStatus, ret={?}", powerStatus);
            // The value is the enum's index field. A failure, including a call before doStartUp
            // has created vehicleCallBack, returns 0.
            return powerStatus.index;
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.d("S201_MCA_InteractionImpl", " getVehiclePowerStatus error");
            return 0;
        }
    }

    @Override
    public float getoilPercetage() {
        try {
            int fuelLevel = FuelLevelProvider.getFuelLevel();
            ALLogUtils.dAl2Sys("S201_MCA_InteractionImpl", "VehicleFuellevel.getVehicleFuellevel, ret={?}", Integer.valueOf(fuelLevel));
            // The provider's int fuel level is widened to float unchanged.
            return fuelLevel;
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.d("gasoil", "S111 getVehicleFuellevel error");
            // -1 is the failure sentinel and is checked indirectly by getMassOilType's lowest
            // branch.
            return -1.0f;
        }
    }

    @Override
    public void handleGasOilShortage() {
        // Clearing any pending message 1 first keeps repeated calls, such as another doStartUp,
        // from stacking parallel 60-second timers.
        this.mHandlerInternal.removeMessages(1);
        int vehiclePowerStatus = getVehiclePowerStatus();
        Logger.d("S201_MCA_InteractionImpl", "getVehiclePowerStatus {?}", Integer.valueOf(vehiclePowerStatus));
        Logger.d("S201_MCA_InteractionImpl", "mIsPowerON {?}", Boolean.valueOf(this.mIsPowerON));
        // A notification is sent only when the base class accepts the current power state. The
        // reschedule below happens regardless.
        if (isAchievePowerStatus(vehiclePowerStatus)) {
            int fuelMileage = getFuelMileage(getVehicleDTE());
            int massOilType = getMassOilType();
            Logger.d("S201_MCA_InteractionImpl", "handleGasOilShortage fuelMile={?} oilMassType={?}", Integer.valueOf(fuelMileage), Integer.valueOf(massOilType));
            // For example, DTE 50 with the low flag set and fuel level 1.5 reports type 1 with
            // getFuelMileage(50). The third argument is always -1.
            notifyGasolineShortage(massOilType, fuelMileage, -1.0f);
        }
        Logger.d("S201_MCA_InteractionImpl", "send oil detect message delay {?}ms", 60000);
        Message message = new Message();
        message.what = 1;
        // Message 1 is expected to bring control back here, which keeps the check repeating every
        // 60 s.
        this.mHandlerInternal.sendMessageDelayed(message, 60000L);
    }

    @Override
    public boolean isNeedNotifyOilShortage() {
        return true;
    }

    @Override
    public boolean isNeedShowTime() {
        // The answer is logged and passed through without further interpretation.
        boolean isHaveTime = HaveTimeSetting.hasTimeSetting(this.mContext);
        ALLogUtils.dAl2Sys("S201_MCA_InteractionImpl", "com.car.config.IncallOfflineConfig.isHaveTime, ret={?}", Boolean.valueOf(isHaveTime));
        return isHaveTime;
    }
}
