/*
 * Adapts one vehicle platform's Android Car services to the navigation app: it reads speed,
 * remaining range, fuel level, low-fuel warnings and ignition state from the car sensor manager,
 * and reads and writes volume group 0 through the car audio manager. startup() creates and
 * connects the Car object, and its connection callback fills the manager fields that nearly every
 * other method checks for null. An ignition listener keeps the inherited mIsPowerON flag current,
 * which decides whether the 60-second fuel check loop reports a shortage. Turn-by-turn icons are
 * mapped through two properties tables to three instrument cluster properties, and contacts and
 * USB paths come from the vendor proxies.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous;

import android.car.Car;
import android.car.CarNotConnectedException;
import android.car.hardware.CarSensorEvent;
import android.car.hardware.CarSensorManager;
import android.car.hardware.cluster.CarClusterInteractionManager;
import android.car.media.CarAudioManager;
import android.car.media.ICarVolumeCallback;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;

import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.AlnevexBaseAdapterImpl;
import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.business.utils.CommonUtil;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.amapauto.utils.Logger;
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
 * Manager fields stay null until the Car service connects; on disconnect the sensor and audio
 * managers are set back to null, but the cluster manager keeps its last value.
 */
public abstract class CaAutonomousBaseAdapterImpl extends AlnevexBaseAdapterImpl {
    private static final int NAVIGATION_GROUP_ID = 0;
    private static final String PATH_TBT_PROPERTIES = "TBT_id_mapping_S111.properties";
    private static final String PATH_TBT_PROPERTIES_2 = "TBT_id_mapping_S111_2.properties";
    private static final String TAG = "CaAutonomousDefaultInteractionImpl";
    private static final String TAG_S111_RIGHT_ROUND_ABOUT = "1718";
    private Car mCar;
    private CarAudioManager mCarAudioManager;

    private CarClusterInteractionManager mCarClusterInteractionManager;
    private CarSensorManager mCarSensorManager;
    private Properties properties;
    private Properties properties2;

    /**
     * Registered in startup() once the audio manager exists and unregistered in cleanup(); only
     * volume changes matter here, so the mute callbacks are empty.
     */
    private final CarAudioManager.CarVolumeCallback mCallback = new CarAudioManager.CarVolumeCallback() {
        @Override
        public void onGroupMuteChanged(int zoneId, int groupId, int flags) {
        }

        @Override
        public void onGroupVolumeChanged(int zoneId, int groupId, int flags) {
            ALLogUtils.dSys2Al(TAG, "android.car.media.ICarVolumeCallback.Stub#onGroupVolumeChanged({?},{?})", groupId, flags);
            // Only group 0, the group read and written by getSystemVolume and setSystemVolume, is
            // forwarded; changes to other groups are logged and dropped.
            if (groupId == 0) {
                try {
                    // The group is read again rather than taken from the callback, because the
                    // callback only supplies group id and flags.
                    int volume = mCarAudioManager.getGroupVolume(groupId);
                    ALLogUtils.dSys2Al(TAG, "android.car.media.CarAudioManager.getGroupVolume({?}) = {?}", groupId, volume);
                    AutoAudioManager.getInstance().onVolumeChanged(volume);
                } catch (CarNotConnectedException carE) {
                    ExceptionReporter.report(carE);
                }
            }
        }

        public void onHUMuteChanged(int mute) {
        }

        @Override
        public void onMasterMuteChanged(int zoneId, int mute) {
        }
    };

    /**
     * API 21 is the level that added AudioAttributes, so getCustomAudioAttribute uses it as its
     * gate.
     */
    private static boolean hasLollipop() {
        final int sdkVersion = Build.VERSION.SDK_INT;
        return sdkVersion >= Build.VERSION_CODES.LOLLIPOP;
    }


    /**
     * Returning true sends dashBoardInteractive and formatIconWithRoundAbout to the superclass
     * versions, so the cluster code in this class only runs in a subclass that overrides this to
     * false.
     */
    protected boolean isMtk() {
        return true;
    }

    /**
     * Registered for sensor type 289408009, which other log lines here label as ignition state; it
     * updates the inherited power flag and the handler's delayed message 2.
     */
    private final CarSensorManager.OnSensorChangedListener mSensorChangedListener = new CarSensorManager.OnSensorChangedListener() {

        @Override
        public void onSensorChanged(CarSensorEvent event) {
            ALLogUtils.dSys2Al(TAG, "onSensorChanged, sensorType={?}", event.sensorType);
            if (event.sensorType == 289408009) {
                int ignitionStateData = event.getIgnitionStateData(null).ignitionState;
                ALLogUtils.dSys2Al(TAG, "onSensorChanged, powerState={?}", ignitionStateData);
                // At state 4 or above the power flag is cleared and message 2 is posted 5000 ms
                // later; a later state 2 sets the flag again and cancels that pending message, so
                // message 2 only fires if no state 2 arrives within five seconds.
                if (ignitionStateData >= 4) {
                    mIsPowerON = false;
                    mHandlerInternal.sendEmptyMessageDelayed(2, 5000);
                } else if (ignitionStateData == 2) {
                    mIsPowerON = true;
                    mHandlerInternal.removeMessages(2);
                }
            }
        }
    };

    /**
     * Pushes distance, icon and secondary number to the cluster; if the icon is 0, the cluster
     * manager is missing, or neither table maps the key, nothing is sent.
     */
    @Override
    protected void dashBoardInteractive(int icon, int naviDistance, int roundAboutNum) {
        if (isMtk()) {
            super.dashBoardInteractive(icon, naviDistance, roundAboutNum);
            return;
        }
        Logger.d(TAG, "dashBoardInteractive icon= {?} navigationDis={?} roundAboutNum={?}", icon, naviDistance, roundAboutNum);
        if (icon == 0) {
            return;
        }

        //第三方接口初始化失败没必要做了
        if (mCarClusterInteractionManager == null) {
            return;
        }
        // Tables are loaded lazily and cached; if a load returns null it is tried again on the
        // next call.
        if (properties == null) {
            properties = initProperties(PATH_TBT_PROPERTIES, mContext);
        }
        if (properties2 == null) {
            properties2 = initProperties(PATH_TBT_PROPERTIES_2, mContext);
        }
        int s111IconId = 0;
        // Both tables are looked up with the same key; for icon 11 with exit 3 the key is "11123",
        // and a missing entry is passed to CommonUtil.parseInt, whose result is compared against 0
        // below.
        if (properties != null) {
            //拼接Key
            String key = formatIconWithRoundAbout(icon, roundAboutNum);
            //转换成int
            s111IconId = CommonUtil.parseInt(properties.getProperty(key));
        }

        int s111IconId2 = 0;
        if (properties2 != null) {
            //拼接Key
            String key = formatIconWithRoundAbout(icon, roundAboutNum);
            //转换成int
            s111IconId2 = CommonUtil.parseInt(properties2.getProperty(key));
        }
        Logger.d(TAG, "dashBoardInteractive s111IconId:{?} s111IconId2:{?}", s111IconId, s111IconId2);
        if (s111IconId == 0 && s111IconId2 == 0) {
            return;
        }
        int ID_AP_NAVI_NUMBER_V2 = 0;

        // The second table takes priority: value 3 sends primary 16, value 4 sends 52, any other
        // positive value sends 255, each with the second value as the secondary number. Example:
        // table 1 gives 7 and table 2 gives nothing, so 7 and 0 are sent; table 2 gives 9, so 255
        // and 9 are sent.
        if (s111IconId2 == 3) {
            s111IconId = 16;
            ID_AP_NAVI_NUMBER_V2 = s111IconId2;
        } else if (s111IconId2 == 4) {
            s111IconId = 52;
            ID_AP_NAVI_NUMBER_V2 = s111IconId2;
        } else if (s111IconId2 > 0) {
            s111IconId = 255;
            ID_AP_NAVI_NUMBER_V2 = s111IconId2;
        } else if (s111IconId <= 0) {
            ID_AP_NAVI_NUMBER_V2 = s111IconId2;
        }

        Logger.d(TAG, "dashBoardInteractive ID_AP_NAVI_NUMBER:{?} ID_AP_NAVI_NUMBER_V2:{?}", s111IconId, ID_AP_NAVI_NUMBER_V2);
        // All three writes use area 16777216 and sit in one try block, so a failure on one
        // property skips the remaining writes and is only logged.
        try {
            mCarClusterInteractionManager.setIntProperty(557842584, 16777216, naviDistance);
            mCarClusterInteractionManager.setIntProperty(557842585, 16777216, s111IconId);
            mCarClusterInteractionManager.setIntProperty(557842586, 16777216, ID_AP_NAVI_NUMBER_V2);
        } catch (Exception e) {
            Logger.e(TAG, "dashBoardInteractive exception:", e);
        }
    }

    /**
     * Builds the properties key: icons 11 and 12 with an exit number become "1112" plus the exit,
     * icons 17 and 18 become "1718" plus the exit, anything else is the icon number alone.
     * Example: icon 18, exit 2 gives "17182"; icon 18, exit 0 gives "18".
     */
    @Override
    protected String formatIconWithRoundAbout(int icon, int roundAboutNum) {
        if (isMtk()) {
            return super.formatIconWithRoundAbout(icon, roundAboutNum);
        }
        StringBuilder stringBuilder = new StringBuilder();
        //出口编号
        //只有18是右侧环岛11是左侧环岛，这里需要进行特殊处理
        if ((icon == 11 || icon == 12) && roundAboutNum != 0) {
            stringBuilder.append("1112");
            stringBuilder.append(roundAboutNum);
        } else if ((icon == 17 || icon == 18) && roundAboutNum != 0) {
            stringBuilder.append(TAG_S111_RIGHT_ROUND_ABOUT);
            stringBuilder.append(roundAboutNum);
        } else {
            stringBuilder.append(icon);
        }
        return stringBuilder.toString();
    }

    /**
     * Type 10001 is handled here by opening the Wi-Fi settings and always reports true; other
     * types go to the superclass.
     */
    @Override
    public boolean getBooleanValue(int nType) {
        switch (nType) {
            case 10001:
                startWifiSetting();
                return true;
            default:
                return super.getBooleanValue(nType);
        }
    }

    /**
     * Converts the remaining range from getVehicleDTE through the inherited getFuelMileage, so it
     * returns whatever that conversion makes of 0 when sensors are unavailable.
     */
    @Override
    public int getCruisingDis() {
        int fuelMile = getFuelMileage(getVehicleDTE());
        Logger.d(TAG, "getCruisingDis fuelMile = {?}", fuelMile);
        return fuelMile;
    }

    /**
     * From API 21 the given attributes are replaced with speech content type and navigation
     * guidance usage for every stream type; below that the input is returned unchanged.
     */
    @Override
    public AudioAttributes getCustomAudioAttribute(int streamType, AudioAttributes streamAttribute) {
        if (hasLollipop()) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH);
            builder.setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE);
            return builder.build();
        }
        return streamAttribute;
    }

    /**
     * Returns -1 unless isAchievePowerStatus accepts the current ignition state; otherwise one of
     * the codes from getMassOilType.
     */
    @Override
    public int getOilType() {
        int ret = -1;
        if (isAchievePowerStatus(getVehiclePowerStatus())) {
            ret = getMassOilType();
        }
        return ret;
    }

    /**
     * Reads the maximum of volume group 0; 0 is returned when the audio manager is missing or the
     * car is not connected.
     */
    @Override
    public int getSystemMaxVolume() {
        int ret = 0;
        try {
            if (mCarAudioManager == null) {
                Logger.d(TAG, "getSystemMaxVolume mCarAudioManager is null");
                return ret;
            }
            ret = mCarAudioManager.getGroupMaxVolume(0);
            ALLogUtils.dAl2Sys(TAG, "android.car.media.CarAudioManager.getGroupMaxVolume({?})={?}", 0, ret);
        } catch (CarNotConnectedException e) {
            Logger.e(TAG, "getSystemMaxVolume car not connect", e);
        }
        return ret;
    }

    /**
     * Same group and fallback of 0 as getSystemMaxVolume, reading the current level instead.
     */
    @Override
    public int getSystemVolume() {
        int ret = 0;
        try {
            if (mCarAudioManager == null) {
                Logger.d(TAG, "getSystemVolume mCarAudioManager is null");
                return ret;
            }
            ret = mCarAudioManager.getGroupVolume(0);
            ALLogUtils.dAl2Sys(TAG, "android.car.media.CarAudioManager.getGroupVolume({?})={?}", 0, ret);
        } catch (CarNotConnectedException e) {
            Logger.e(TAG, "getSystemVolume car not connect", e);
        }
        return ret;
    }

    /**
     * Each Bluetooth contact becomes a UserPhone with its first number, or an empty string when it
     * has none; a null contact list yields an empty list, never null.
     */
    @Override
    public List<UserPhone> getTravelSharePhoneAddress() {
        Logger.d(TAG, "[getTravelSharePhoneAddress]  start");
        List<UserPhone> userPhones = new ArrayList<>();
        List<ContactInfo> contactList = BluetoothPhoneProxy.getInstance().getContacts();
        if (contactList != null) {
            ALLogUtils.dAl2Sys(TAG, "BluetoothPhoneProxy.getInstance().getContacts().size(), ret={?}", contactList.size());
            for (ContactInfo contactInfo : contactList) {
                String name = contactInfo.getName();
                List<String> phoneNumbers = contactInfo.getAllNumber();
                String number = new String();
                if (phoneNumbers != null && phoneNumbers.size() > 0) {
                    number = phoneNumbers.get(0);
                }
                UserPhone tmpUserPhone = new UserPhone(name, number, false);
                ALLogUtils.dAl2Sys(TAG, "contactInfo.getName(), ret={?}", name);
                ALLogUtils.dAl2Sys(TAG, "contactInfo.getCellNumbers().get(0), ret={?}", number);
                userPhones.add(tmpUserPhone);
            }
        }
        Logger.d(TAG, "[getTravelSharePhoneAddress] userPhones ={?}", userPhones.toString());
        return userPhones;
    }

    /**
     * Returns at most one path, the first mounted storage path; a service-not-connected error or
     * an empty result gives an empty list.
     */
    @Override
    public List<String> getUsbUpdataPath() {
        List<String> usbList = new ArrayList<>();
        List<String> mountStoragePath = null;

        try {
            mountStoragePath = DevicesManagerProxy.getInstance(mContext).getMountStoragePath();
            ALLogUtils.dAl2Sys(TAG, "DevicesManagerProxy.getMountStoragePath, ret={?}", mountStoragePath);
        } catch (ServiceNotConnectedException e) {
            Logger.e(TAG, "DevicesManagerProxy.getMountStoragePath exception:", e);

        }
        if (mountStoragePath != null) {
            if (mountStoragePath.size() > 0) {
                usbList.add(mountStoragePath.get(0));
            }
        }
        return usbList;

    }

    /**
     * The float range from sensor 291504904 is truncated toward zero, for example 123.9 becomes
     * 123; a missing manager or any exception, including an absent event, returns 0.
     */
    @Override
    public int getVehicleDTE() {
        float rangeRemaining = 0;
        try {
            if (mCarSensorManager == null) {
                Logger.d(TAG, "getVehicleDTE mCarSensorManager==null!");
                return 0;
            }
            rangeRemaining = mCarSensorManager.getLatestSensorEvent(291504904)
                    .floatValues[0];
            ALLogUtils.dAl2Sys(TAG, "CarSensorManager.getLatestSensorEvent(SENSOR_TYPE_RANGE_REMAINING), rangeRemaining={?}",
                    rangeRemaining);

        } catch (Exception e) {
            Logger.e(TAG, "getVehicleDTE Exception:", e);
            return 0;
        }
        return (int) rangeRemaining;
    }

    /**
     * -1 means no valid speed: it is kept when the manager is missing or the read throws, and also
     * replaces readings that round to 460 or more, for example 459.6 rounds to 460 and becomes -1.
     */
    @Override
    public float getVehicleDrivingSpeed() {
        float speed = -1;
        try {
            if (mCarSensorManager == null) {
                Logger.d(TAG, "getVehicleDrivingSpeed mCarSensorManager==null!");
                return -1;
            }
            speed = mCarSensorManager.getLatestSensorEvent(291504647).getCarSpeedData(null).carSpeed;
            ALLogUtils.dAl2Sys(TAG, "CarSensorManager.getLatestSensorEvent, ret={?}", speed);
        } catch (Exception e) {
            Logger.e(TAG, "getVehicleDrivingSpeed Exception:", e);
        }

        // 460 及以上的车速视为无效数据
        int roundSpeed = Math.round(speed);
        if (roundSpeed >= 460) {
            Logger.d(TAG, "Math.round(speed) >= 460");
            speed = -1;
        }
        return speed;
    }

    /**
     * Index 7 of the warning array is the low-fuel flag: 1 returns 1, any other value returns 0. A
     * missing manager, an array of 7 or fewer entries, or any exception also returns 0, so 0
     * covers both no warning and no data.
     */
    @Override
    public int getVehicleFuelLow() {
        int warningIncicateType = -1;
        int len = 0;
        int fuelLow = 7;
        int warningIncicateArray[];
        try {
            if (mCarSensorManager == null) {
                Logger.d(TAG, "getVehicleFuelLow mCarSensorManager==null!");
                return 0;
            }
            warningIncicateArray = mCarSensorManager
                    .getLatestSensorEvent(557908768)
                    .intValues;
            len = warningIncicateArray.length;
            if (warningIncicateArray.length > fuelLow) {
                warningIncicateType = warningIncicateArray[fuelLow];
            }

            ALLogUtils.dAl2Sys(TAG, "CarSensorManager.getLatestSensorEvent(SENSOR_WARNING_VEH_INDICATE_INFO)," +
                    " len={?}, warningIncicateType[7]={?}", len, warningIncicateType);
            //因为fuelLow = 7，所以长度大于7才行
            if (warningIncicateArray.length <= fuelLow) {
                return 0;
            }
        } catch (Exception e) {
            Logger.e(TAG, "getVehicleFuelLow Exception:", e);
            return 0;
        }
        //上报的是1就表示是低油量警报，其余为正常
        if (warningIncicateArray[fuelLow] == 1) {
            warningIncicateType = 1;
        } else {
            warningIncicateType = 0;
        }
        return warningIncicateType;

    }

    /**
     * Any exception, including one from a sensor manager that is not yet connected, leaves the
     * result at 0, which isAchievePowerStatus treats as not powered.
     */
    @Override
    public int getVehiclePowerStatus() {
        int ignitionState = 0;
        try {
            ignitionState = mCarSensorManager.getLatestSensorEvent(289408009).getIgnitionStateData(null).ignitionState;
            ALLogUtils.dAl2Sys(TAG, "CarSensorManager.getLatestSensorEvent(SENSOR_TYPE_IGNITION_STATE), CarSensorEvent.getIgnitionStateData()." +
                    "ignitionState={?}", ignitionState);
        } catch (Exception e) {
            Logger.d(TAG, "getVehiclePowerStatus:", e);
        }
        return ignitionState;

    }

    /**
     * Returns the first int of sensor 557845123 as a float; -1 marks a missing manager or a failed
     * read, and getMassOilType treats that as no positive level.
     */
    @Override
    public float getoilPercetage() {
        int oilRemainingInfo = 0;
        try {
            if (mCarSensorManager == null) {
                Logger.d(TAG, "getoilPercetage mCarSensorManager==null!");
                return -1;
            }
            oilRemainingInfo = mCarSensorManager.getLatestSensorEvent(557845123)
                    .intValues[0];
            ALLogUtils.dAl2Sys(TAG, "CarSensorManager.getLatestSensorEvent(SENSOR_BODY_ENGINE_OIL_REMAINING_INFO), ret={?}", oilRemainingInfo);
        } catch (Exception e) {
            Logger.e(TAG, "getoilPercetage Exception:", e);
            return -1;
        }
        return oilRemainingInfo;
    }

    /**
     * Runs once from onServiceConnected and reposts message 1 with a 60000 ms delay each time;
     * removing message 1 first keeps at most one check pending from this method.
     */
    @Override
    public void handleGasOilShortage() {
        mHandlerInternal.removeMessages(1);
        // Shortage is only reported when the ignition state and the inherited power flag both pass
        // isAchievePowerStatus; the rescheduling below happens either way.
        if (isAchievePowerStatus(getVehiclePowerStatus())) {
            int fuelMile = getCruisingDis();
            int oilMassType = getMassOilType();
            Logger.d(TAG, "handleGasOilShortage fuelMile={?} oilMassType={?}", fuelMile, oilMassType);
            notifyGasolineShortage(oilMassType, fuelMile, -1);
        }
        Logger.d(TAG, "send oil detect message delay {?}ms", 60000);
        Message msg = new Message();
        msg.what = 1;
        mHandlerInternal.sendMessageDelayed(msg, 60000L);
    }

    /**
     * Needs ignition state 4 or higher and mIsPowerON true together; the sensor listener clears
     * mIsPowerON when it sees 4 or higher, so this is true only while the flag has not yet been
     * cleared by such an event or has been set again by state 2.
     */
    @Override
    protected boolean isAchievePowerStatus(int powerStatus) {
        return powerStatus >= 4 && mIsPowerON;
    }

    @Override
    public boolean isNeedNotifyOilShortage() {
        return false;
    }

    /**
     * Only group 0 is written, at mediaLevel with flags 0; when the audio manager is missing the
     * call is only logged.
     */
    @Override
    public void setSystemVolume(int mediaLevel, int naviLevel) {
        try {
            if (mCarAudioManager != null) {
                mCarAudioManager.setGroupVolume(0, mediaLevel, 0);
                ALLogUtils.dAl2Sys(TAG, "android.car.media.CarAudioManager.setGroupVolume({?}) value:{?}", 0, mediaLevel);
            } else {
                Logger.d(TAG, "setSystemVolume mCarAudioManager is null");
            }
        } catch (CarNotConnectedException e) {
            Logger.e(TAG, "setSystemVolume car not connect", e);
        }
    }

    /**
     * The settings app's launch intent is started with extras asking for the Wi-Fi page; any
     * failure, including no launch intent for that package, is caught and logged.
     */
    protected void startWifiSetting() {
        try {
            Context context = AppContextHolder.getInstance().getContext();
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.beltenor.apps.setting");
            intent.putExtra("IS_SYSTEMUI", false);
            intent.putExtra("otherApp", "WIFI");
            mContext.startActivity(intent);
        } catch (Exception e) {
            Logger.e(TAG, "SHOW_NETWORK_SETTING Exception:", e);
        }
    }

    /**
     * Managers are filled asynchronously in onServiceConnected after connect(), so methods that
     * run before the connection see null managers and return their fallback values;
     * super.startup() runs without waiting for it.
     */
    @Override
    public boolean startup() {

        ALLogUtils.dAl2Sys(TAG, "Car.createCar()");
        mCar = Car.createCar(AppContextHolder.getInstance().getContext(), new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    // The sensor manager is fetched before the audio callback is registered, so a
                    // failure while registering still leaves sensor reads usable.
                    mCarSensorManager = (CarSensorManager) mCar.getCarManager(Car.SENSOR_SERVICE);
                    ALLogUtils.dAl2Sys(TAG, "CarAudioManager.getCarManager(Car.AUDIO_SERVICE)");
                    mCarAudioManager = (CarAudioManager) mCar.getCarManager(Car.AUDIO_SERVICE);
                    ALLogUtils.dAl2Sys(TAG, "android.car.media.CarAudioManager.registerVolumeCallback()");
                    mCarAudioManager.registerCarVolumeCallback(mCallback);

                    //初始化第三方接口
                    mCarClusterInteractionManager = (CarClusterInteractionManager) mCar.getCarManager("instrument_panel");
                    // The ignition listener is registered with rate 1; after this,
                    // handleGasOilShortage starts the fuel check loop, which needs the sensor
                    // manager just obtained.
                    if (mCarSensorManager != null) {
                        ALLogUtils.dAl2Sys(TAG, "android.car.hardware.CarSensorManager.registerListener");
                        mCarSensorManager.registerListener(mSensorChangedListener,
                                289408009,
                                1);
                    }
                    handleGasOilShortage();
                } catch (CarNotConnectedException e) {
                    ExceptionReporter.report(e);
                    Logger.e(TAG, "Exception:", e);
                }
            }

            // Unregistering before clearing the fields matters because after the fields are null
            // the listener could no longer be removed.
            public void onServiceDisconnected(ComponentName name) {
                ALLogUtils.dSys2Al(TAG, "onServiceDisconnected");
                if (mCarSensorManager != null) {
                    ALLogUtils.dAl2Sys(TAG, "android.car.hardware.CarSensorManager.unregisterListener");
                    mCarSensorManager.unregisterListener(mSensorChangedListener,
                            289408009);
                }
                mCarSensorManager = null;
                mCarAudioManager = null;
            }
        });

        ALLogUtils.dAl2Sys(TAG, "Car.connect()");
        mCar.connect();

        return super.startup();
    }

    /**
     * The only effect here is getting the DevicesManagerProxy instance; a
     * ServiceNotConnectedException is reported and logged, not rethrown.
     */
    @Override
    public void doStartUp() {
        try {
            DevicesManagerProxy.getInstance(mContext);
        } catch (ServiceNotConnectedException e) {
            ExceptionReporter.report(e);
            Logger.d(TAG, "doStartUp(). e = {?}", e.getMessage());
        }
    }

    @Override
    public void doCleanUp() {
    }

    /**
     * Uses mCar without a null check, so startup() must have run first; the volume callback is
     * removed before the Car connection is closed.
     */
    @Override
    public boolean cleanup() {
        try {
            ALLogUtils.dAl2Sys(TAG, "android.car.media.CarAudioManager.unregisterVolumeCallback()");
            if (mCarAudioManager != null) {
                mCarAudioManager.unregisterCarVolumeCallback(mCallback);
            }
        } catch (CarNotConnectedException e) {
            ExceptionReporter.report(e);
        }
        ALLogUtils.dAl2Sys(TAG, "android.car.Car.disconnect()");
        this.mCar.disconnect();
        return super.cleanup();
    }

    /**
     * 获取油类型
     * 0 ：正常
     * 1 ：少油
     * 2 ：缺油
     * 3 ：无数据
     *
     * @return 0 正常 1 少油  2缺油  3无数据
     */
    private int getMassOilType() {
        // Starts at 3; with a low-fuel warning, a level above 1 gives 1, a level in (0, 1] gives
        // 2, and anything else gives 3. Without a warning, a level above 2 gives 0 and otherwise
        // 1, so a level of -1 from a failed read also gives 1. Example: warning set and level 0.5
        // gives 2.
        int oilMassType = 3;
        float oilP = getoilPercetage();
        int oilState = getVehicleFuelLow();

        if (oilState > 0) {
            if (oilP > 1) {//少油
                oilMassType = 1;
            } else if (oilP > 0) {//缺油
                oilMassType = 2;
            } else {
                //无数据
                oilMassType = 3;
            }
        } else {
            //底层给出为正常
            if (oilP > 2) {//正常
                oilMassType = 0;
            } else {
                oilMassType = 1;
            }

        }
        Logger.d(TAG, "getMassOilType oilP={?} oilstate:{?} oilMassType = {?}", oilP, oilState, oilMassType);
        return oilMassType;
    }
}
