/*
 * Connects the navigation app to the car service and to the vehicle's sensors, audio and
 * instrument cluster. startup creates and connects a Car whose connection callback later fills the
 * sensor, audio and cluster manager fields, registers a volume callback and starts the fuel check.
 * Sensor getters read the latest event and return 0 or -1 when the manager is null or the read
 * throws. dashBoardInteractive turns a navigation icon and roundabout exit into a lookup key, maps
 * it through two property files loaded on first use, and writes the results to the cluster.
 * handleGasOilShortage reports fuel state and posts message 1 to the base class handler again
 * after 60 seconds.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous;

import android.car.Car;
import android.car.CarNotConnectedException;
import android.car.hardware.CarSensorManager;
import android.car.hardware.cluster.CarClusterInteractionManager;
import android.car.media.CarAudioManager;
import android.car.media.ICarVolumeCallback;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;

import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.AlnevexBaseAdapterImpl;
import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.business.utils.CommonUtil;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;
import com.beltenor.serversdk.bluetooth.phone.BluetoothPhoneProxy;
import com.beltenor.serversdk.bluetooth.phone.ContactInfo;
import com.beltenor.serversdk.devices.DevicesManagerProxy;
import com.beltenor.serversdk.devices.ServiceNotConnectedException;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import unnamed.AppContextHolder;
import unnamed.AutoAudioManager;
import unnamed.ExceptionReporter;

/**
 * The channel value here is the same string that getExtenalCustomId returns.
 */
@ChannelAnnotation(value = {"C04010229033"})
public class S111_AUTONOMOUS_InteractionImpl extends AlnevexBaseAdapterImpl {

    private static final int NAVIGATION_GROUP_ID = 0;

    private static final String PATH_TBT_PROPERTIES = "TBT_id_mapping_S111.properties";

    private static final String PATH_TBT_PROPERTIES_2 = "TBT_id_mapping_S111_2.properties";
    private static final String TAG = "S111_AUTONOMOUS_InteractionImpl";
    // Key prefix for icons 17 and 18 when they carry a roundabout exit number, used by
    // formatIconWithRoundAbout.
    private static final String TAG_S111_RIGHT_ROUND_ABOUT = "1718";
    // Set in startup; cleanup dereferences it without a null check, so startup must run first.
    private Car mCar;
    // This field and the two manager fields below stay null until
    // CarServiceConnection.onServiceConnected runs. onServiceDisconnected clears the sensor and
    // audio managers but leaves the cluster manager set.
    private CarAudioManager mCarAudioManager;
    private CarClusterInteractionManager mCarClusterInteractionManager;
    private CarSensorManager mCarSensorManager;
    // Both tables load on first use in dashBoardInteractive; if initProperties gives null, the
    // load is tried again on the next call.
    private Properties properties;
    private Properties properties2;

    /**
     * Maps the fuel percentage and the low fuel warning to an oil mass level (0-3).
     */
    private int getMassOilType() {
        // Worked cases: with the low flag set, 5 percent gives 1, 1 percent gives 2, and 0 or the
        // -1 read failure gives 3. Without the flag, 2 percent or less gives 1, including -1, and
        // anything above gives 0.
        int oilMassType = 0;
        float oilP = getoilPercetage();
        int oilstate = getVehicleFuelLow();
        if (oilstate > 0) {
            if (oilP > 1) {
                oilMassType = 1;
            } else if (oilP > 0) {
                oilMassType = 2;
            } else {
                oilMassType = 3;
            }
        } else if (oilP <= 2) {
            oilMassType = 1;
        }
        Logger.d(TAG, "getMassOilType oilP={?} oilstate:{?} oilMassType = {?}", Float.valueOf(oilP), Integer.valueOf(oilstate), Integer.valueOf(oilMassType));
        return oilMassType;
    }

    // API 21 is the level at which AudioAttributes.Builder became available.
    private static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= 21;
    }

    @Override
    public boolean cleanup() {
        try {
            ALLogUtils.dAl2Sys(TAG, "android.car.media.CarAudioManager.unregisterVolumeCallback()");
            if (mCarAudioManager != null) {
                this.mCarAudioManager.unregisterCarVolumeCallback(this.mCallback);
            }
        } catch (CarNotConnectedException e) {
            ExceptionReporter.report(e);
        }
        ALLogUtils.dAl2Sys(TAG, "android.car.Car.disconnect()");
        this.mCar.disconnect();
        return super.cleanup();
    }

    @Override
    protected void dashBoardInteractive(int iconId, int naviDis, int roundNum) {
        Logger.d(TAG, "dashBoardInteractive icon= {?} navigationDis={?} roundAboutNum={?}", Integer.valueOf(iconId), Integer.valueOf(naviDis), Integer.valueOf(roundNum));
        if (iconId == 0) {
            return;
        }
        if (this.mCarClusterInteractionManager != null) {
            if (this.properties == null) {
                this.properties = initProperties("TBT_id_mapping_S111.properties", this.mContext);
            }
            if (this.properties2 == null) {
                this.properties2 = initProperties("TBT_id_mapping_S111_2.properties", this.mContext);
            }
            int s111IconId = 0;
            if (this.properties != null) {
                s111IconId = CommonUtil.parseInt(this.properties.getProperty(formatIconWithRoundAbout(iconId, roundNum)));
            }
            int s111IconId2 = 0;
            if (this.properties2 != null) {
                s111IconId2 = CommonUtil.parseInt(this.properties2.getProperty(formatIconWithRoundAbout(iconId, roundNum)));
            }
            Logger.d(TAG, "dashBoardInteractive s111IconId:{?} s111IconId2:{?}", Integer.valueOf(s111IconId), Integer.valueOf(s111IconId2));
            // Picks the number written to the cluster. If the second table gives 3, the number is
            // 16; if it gives 4, the number is 52; any other positive value gives 255. Otherwise
            // the first table's id is used. For example, first 7 and second 0 writes 7 and 0,
            // while first 7 and second 3 writes 16 and 3.
            if (s111IconId != 0 || s111IconId2 != 0) {
                int naviNumber = s111IconId;
                if (s111IconId2 == 3) {
                    naviNumber = 16;
                } else if (s111IconId2 == 4) {
                    naviNumber = 52;
                } else if (s111IconId2 > 0) {
                    naviNumber = 255;
                } else if (s111IconId > 0) {
                    // The second id is 0 or below in this branch; setting it to 0 means a negative
                    // table value is never sent.
                    s111IconId2 = 0;
                }
                Logger.d(TAG, "dashBoardInteractive ID_AP_NAVI_NUMBER:{?} ID_AP_NAVI_NUMBER_V2:{?}", Integer.valueOf(naviNumber), Integer.valueOf(s111IconId2));
                // The three values are written in order: distance, then the chosen number, then
                // the second table id. A failure stops the remaining writes and is only logged.
                try {
                    this.mCarClusterInteractionManager.setIntProperty(557842584, 16777216, naviDis);
                    this.mCarClusterInteractionManager.setIntProperty(557842585, 16777216, naviNumber);
                    this.mCarClusterInteractionManager.setIntProperty(557842586, 16777216, s111IconId2);
                } catch (Exception e) {
                    Logger.e(TAG, "dashBoardInteractive exception:", e);
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override
    public void doCleanUp() {
    }

    @Override
    public void doStartUp() {
        // Gets the device manager proxy once at startup. ServiceNotConnectedException is reported
        // and logged, not thrown, so startup carries on.
        try {
            DevicesManagerProxy.getInstance(this.mContext);
        } catch (ServiceNotConnectedException e) {
            ExceptionReporter.report(e);
            Logger.d(TAG, "doStartUp(). e = {?}", e.getMessage());
        }
    }

    @Override
    protected String formatIconWithRoundAbout(int iconId, int roundAbout) {
        StringBuilder iconWithExit = new StringBuilder();
        if ((iconId == 11 || iconId == 12) && roundAbout != 0) {
            iconWithExit.append("1112");
            iconWithExit.append(roundAbout);
        } else if ((iconId != 17 && iconId != 18) || roundAbout == 0) {
            iconWithExit.append(iconId);
        } else {
            iconWithExit.append(TAG_S111_RIGHT_ROUND_ABOUT);
            iconWithExit.append(roundAbout);
        }
        return iconWithExit.toString();
    }

    @Override
    public boolean getBooleanValue(int flag) {
        if (flag != 10001) {
            return super.getBooleanValue(flag);
        }
        try {
            Context context = AppContextHolder.getInstance().getContext();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.beltenor.apps.setting");
            intent.putExtra("IS_SYSTEMUI", false);
            intent.putExtra("otherApp", "WIFI");
            this.mContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "SHOW_NETWORK_SETTING Exception:", e);
            return super.getBooleanValue(flag);
        }
    }

    @Override
    public int getCruisingDis() {
        int fuelMile = getFuelMileage(getVehicleDTE());
        Logger.d(TAG, "getCruisingDis fuelMile = {?}", Integer.valueOf(fuelMile));
        return fuelMile;
    }

    @Override
    public AudioAttributes getCustomAudioAttribute(int usage, AudioAttributes originAttributes) {
        if (!hasLollipop()) {
            return originAttributes;
        }
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        builder.setContentType(1);
        builder.setUsage(12);
        return builder.build();
    }

    @Override
    public String getExtenalCustomId() {
        return "C04010229033";
    }

    @Override
    public int getIntValue(int flag) {
        return super.getIntValue(flag);
    }

    @Override
    public int getOilType() {
        int oiltype = -1;
        int powerStaus = getVehiclePowerStatus();
        if (powerStaus == 4 || powerStaus == 5) {
            oiltype = getMassOilType();
        }
        return oiltype;
    }

    @Override
    public String getStringValue(int flag) {
        return super.getStringValue(flag);
    }

    @Override
    public int getSystemMaxVolume() {
        int ret = 0;
        try {
            if (this.mCarAudioManager == null) {
                Logger.d(TAG, "getSystemMaxVolume mCarAudioManager is null");
                return 0;
            }
            ret = this.mCarAudioManager.getGroupMaxVolume(0);
            ALLogUtils.dAl2Sys(TAG, "android.car.media.CarAudioManager.getGroupMaxVolume({?})={?}", 0, Integer.valueOf(ret));
            return ret;
        } catch (CarNotConnectedException e) {
            Logger.e(TAG, "getSystemMaxVolume car not connect", e);
            return ret;
        }
    }

    @Override
    public int getSystemVolume() {
        int ret = 0;
        try {
            if (this.mCarAudioManager == null) {
                Logger.d(TAG, "getSystemVolume mCarAudioManager is null");
                return 0;
            }
            ret = this.mCarAudioManager.getGroupVolume(0);
            ALLogUtils.dAl2Sys(TAG, "android.car.media.CarAudioManager.getGroupVolume({?})={?}", 0, Integer.valueOf(ret));
            return ret;
        } catch (CarNotConnectedException e) {
            Logger.e(TAG, "getSystemVolume car not connect", e);
            return ret;
        }
    }

    @Override
    public List<UserPhone> getTravelSharePhoneAddress() {
        Logger.d(TAG, "[getTravelSharePhoneAddress]  start");
        List<UserPhone> userPhones = new ArrayList<>();
        List<ContactInfo> contactInfos = BluetoothPhoneProxy.getInstance().getContacts();
        if (contactInfos != null) {
            ALLogUtils.dAl2Sys(TAG, "BluetoothPhoneProxy.getInstance().getContacts().size(), ret={?}", Integer.valueOf(contactInfos.size()));
            for (ContactInfo contactInfo : contactInfos) {
                String name = contactInfo.getName();
                List<String> numberList = contactInfo.getAllNumber();
                String phone = new String();
                if (numberList != null && numberList.size() > 0) {
                    phone = numberList.get(0);
                }
                UserPhone userPhone = new UserPhone(name, phone, false);
                ALLogUtils.dAl2Sys(TAG, "contactInfo.getName(), ret={?}", name);
                ALLogUtils.dAl2Sys(TAG, "contactInfo.getCellNumbers().get(0), ret={?}", phone);
                userPhones.add(userPhone);
            }
        }
        Logger.d(TAG, "[getTravelSharePhoneAddress] userPhones ={?}", userPhones.toString());
        return userPhones;
    }

    @Override
    public List<String> getUsbUpdataPath() {
        List<String> paths = null;
        ArrayList<String> usbdataPath = new ArrayList<>();
        try {
            paths = DevicesManagerProxy.getInstance(this.mContext).getMountStoragePath();
            ALLogUtils.dAl2Sys(TAG, "DevicesManagerProxy.getMountStoragePath, ret={?}", paths);
        } catch (ServiceNotConnectedException e) {
            Logger.e(TAG, "DevicesManagerProxy.getMountStoragePath exception:", e);
        }
        if (paths != null && paths.size() > 0) {
            usbdataPath.add(paths.get(0));
        }
        return usbdataPath;
    }

    @Override
    public int getVehicleDTE() {
        int vehDTE;
        try {
            if (this.mCarSensorManager == null) {
                Logger.d(TAG, "getVehicleDTE mCarSensorManager==null!");
                return 0;
            }
            float rangeRemaining = this.mCarSensorManager.getLatestSensorEvent(291504904).floatValues[0];
            vehDTE = (int) rangeRemaining;
            ALLogUtils.dAl2Sys(TAG, "CarSensorManager.getLatestSensorEvent(SENSOR_TYPE_RANGE_REMAINING), rangeRemaining={?}", Float.valueOf(rangeRemaining));
            return vehDTE;
        } catch (Exception e) {
            Logger.e(TAG, "getVehicleDTE Exception:", e);
            return 0;
        }
    }

    @Override
    public float getVehicleDrivingSpeed() {
        float speed;
        try {
            if (this.mCarSensorManager == null) {
                Logger.d(TAG, "getVehicleDrivingSpeed mCarSensorManager==null!");
                return -1.0f;
            }
            speed = this.mCarSensorManager.getLatestSensorEvent(291504647).getCarSpeedData(null).carSpeed;
            ALLogUtils.dAl2Sys(TAG, "CarSensorManager.getLatestSensorEvent, ret={?}", Float.valueOf(speed));
            return speed;
        } catch (Exception e) {
            Logger.e(TAG, "getVehicleDrivingSpeed Exception:", e);
            return -1.0f;
        }
    }

    @Override
    public int getVehicleFuelLow() {
        try {
            if (this.mCarSensorManager == null) {
                Logger.d(TAG, "getVehicleFuelLow mCarSensorManager==null!");
                return 0;
            }
            int[] warningIncicateType = this.mCarSensorManager.getLatestSensorEvent(557908768).intValues;
            int lampStatus = -1;
            int len = warningIncicateType.length;
            if (warningIncicateType.length > 7) {
                lampStatus = warningIncicateType[7];
            }
            ALLogUtils.dAl2Sys(TAG, "CarSensorManager.getLatestSensorEvent(SENSOR_WARNING_VEH_INDICATE_INFO), len={?}, warningIncicateType[7]={?}", Integer.valueOf(len), Integer.valueOf(lampStatus));
            if (warningIncicateType.length <= 7 || warningIncicateType[7] != 1) {
                return 0;
            }
            return 1;
        } catch (Exception e) {
            Logger.e(TAG, "getVehicleFuelLow Exception:", e);
            return 0;
        }
    }

    @Override
    public int getVehiclePowerStatus() {
        int ignitionState = 0;
        if (this.mCarSensorManager == null) {
            return ignitionState;
        }
        try {
            ignitionState = this.mCarSensorManager.getLatestSensorEvent(289408009).getIgnitionStateData(null).ignitionState;
            ALLogUtils.dAl2Sys(TAG, "CarSensorManager.getLatestSensorEvent(SENSOR_TYPE_IGNITION_STATE), CarSensorEvent.getIgnitionStateData().ignitionState={?}", Integer.valueOf(ignitionState));
            return ignitionState;
        } catch (Exception e) {
            Logger.d(TAG, "getVehiclePowerStatus:", e);
            return ignitionState;
        }
    }

    @Override
    public float getoilPercetage() {
        int oilRemainingInfo;
        try {
            if (this.mCarSensorManager == null) {
                Logger.d(TAG, "getoilPercetage mCarSensorManager==null!");
                return -1.0f;
            }
            oilRemainingInfo = this.mCarSensorManager.getLatestSensorEvent(557845123).intValues[0];
            ALLogUtils.dAl2Sys(TAG, "CarSensorManager.getLatestSensorEvent(SENSOR_BODY_ENGINE_OIL_REMAINING_INFO), ret={?}", Integer.valueOf(oilRemainingInfo));
            return (float) oilRemainingInfo;
        } catch (Exception e) {
            Logger.e(TAG, "getoilPercetage Exception:", e);
            return -1.0f;
        }
    }

    @Override
    public void handleGasOilShortage() {
        this.mHandlerInternal.removeMessages(1);
        int vehiclePowerStaus = getVehiclePowerStatus();
        if (vehiclePowerStaus == 4 || vehiclePowerStaus == 5) {
            int fuelMile = getCruisingDis();
            int oilMassType = getMassOilType();
            Logger.d(TAG, "handleGasOilShortage fuelMile={?} oilMassType={?}", Integer.valueOf(fuelMile), Integer.valueOf(oilMassType));
            notifyGasolineShortage(oilMassType, fuelMile, -1.0f);
        }
        Logger.d(TAG, "send oil detect message delay {?}ms", 60000);
        Message message = new Message();
        message.what = 1;
        this.mHandlerInternal.sendMessageDelayed(message, 60000);
    }

    @Override
    public boolean isNeedNotifyOilShortage() {
        return false;
    }

    @Override
    public void setSystemVolume(int value, int flags) {
        try {
            if (this.mCarAudioManager != null) {
                this.mCarAudioManager.setGroupVolume(0, value, 0);
                ALLogUtils.dAl2Sys(TAG, "android.car.media.CarAudioManager.setGroupVolume({?}) value:{?}", 0, Integer.valueOf(value));
            } else {
                Logger.d(TAG, "setSystemVolume mCarAudioManager is null");
            }
        } catch (CarNotConnectedException e) {
            Logger.e(TAG, "setSystemVolume car not connect", e);
        }
    }

    // Runs on the connection started in startup. The sensor manager is fetched first so that
    // handleGasOilShortage, called last, can read ignition and fuel. A CarNotConnectedException
    // partway through leaves the later fields null and skips the first fuel check.
    private class CarServiceConnection implements ServiceConnection {
        CarServiceConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                S111_AUTONOMOUS_InteractionImpl.this.mCarSensorManager = (CarSensorManager) S111_AUTONOMOUS_InteractionImpl.this.mCar.getCarManager("sensor");
                ALLogUtils.dAl2Sys(S111_AUTONOMOUS_InteractionImpl.TAG, "CarAudioManager.getCarManager(Car.AUDIO_SERVICE)");
                S111_AUTONOMOUS_InteractionImpl.this.mCarAudioManager = (CarAudioManager) S111_AUTONOMOUS_InteractionImpl.this.mCar.getCarManager("audio");
                ALLogUtils.dAl2Sys(S111_AUTONOMOUS_InteractionImpl.TAG, "android.car.media.CarAudioManager.registerVolumeCallback()");
                S111_AUTONOMOUS_InteractionImpl.this.mCarAudioManager.registerCarVolumeCallback(S111_AUTONOMOUS_InteractionImpl.this.mCallback);
                S111_AUTONOMOUS_InteractionImpl.this.mCarClusterInteractionManager = (CarClusterInteractionManager) S111_AUTONOMOUS_InteractionImpl.this.mCar.getCarManager("instrument_panel");
                S111_AUTONOMOUS_InteractionImpl.this.handleGasOilShortage();
            } catch (CarNotConnectedException e) {
                ExceptionReporter.report(e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ALLogUtils.dSys2Al(S111_AUTONOMOUS_InteractionImpl.TAG, "onServiceDisconnected");
            S111_AUTONOMOUS_InteractionImpl.this.mCarSensorManager = null;
            S111_AUTONOMOUS_InteractionImpl.this.mCarAudioManager = null;
        }
    }

    @Override
    public boolean startup() {
        ALLogUtils.dAl2Sys(TAG, "Car.createCar()");
        this.mCar = Car.createCar(AppContextHolder.getInstance().getContext(), new CarServiceConnection());
        ALLogUtils.dAl2Sys(TAG, "Car.connect()");
        this.mCar.connect();
        return super.startup();
    }

    // Receives volume changes from the car audio service; cleanup unregisters it.
    private final CarAudioManager.CarVolumeCallback mCallback = new CarAudioManager.CarVolumeCallback() {

        public void onGroupMuteChanged(int zoneId, int gId, int flags) {
        }

        public void onMasterMuteChanged(int zoneId, int flags) {
        }

        public void onHUMuteChanged(int flags) {
        }

        // Only group 0 changes are forwarded. The volume is read again from the manager instead of
        // using v, and that value is passed to AutoAudioManager.
        public void onGroupVolumeChanged(int zoneId, int gId, int v) {
            ALLogUtils.dSys2Al(S111_AUTONOMOUS_InteractionImpl.TAG, "android.car.media.ICarVolumeCallback.Stub#onGroupVolumeChanged({?},{?})", Integer.valueOf(gId), Integer.valueOf(v));
            if (gId == 0) {
                try {
                    int groupVolume = S111_AUTONOMOUS_InteractionImpl.this.mCarAudioManager.getGroupVolume(gId);
                    ALLogUtils.dSys2Al(S111_AUTONOMOUS_InteractionImpl.TAG, "android.car.media.CarAudioManager.getGroupVolume({?}) = {?}", Integer.valueOf(gId), Integer.valueOf(groupVolume));
                    AutoAudioManager.getInstance().onVolumeChanged(groupVolume);
                } catch (CarNotConnectedException e) {
                    ExceptionReporter.report(e);
                }
            }
        }
    };
}
