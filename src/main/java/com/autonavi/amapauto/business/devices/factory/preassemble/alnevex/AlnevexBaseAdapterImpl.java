/*
 * Base adapter for a pre-assembled head unit that links the navigation app with the vehicle system
 * through broadcasts and key-based value queries. startup runs the subclass hook doStartUp, then
 * creates the external-screen protocol and starts it receiving; cleanup runs doCleanUp and stops
 * it. Outgoing guidance intents pass through sendBroadcast, which adds a readable remaining-time
 * string and sends a dashboard broadcast whose icon id comes from an asset properties file.
 * Incoming system intents arrive at onReceive, which handles power, day/night, version and CarPlay
 * actions and then hands every intent to the protocol. App state changes go through
 * notifyAmapAutoState, which turns them into navigation, voice and day/night broadcasts or hooks.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.business.utils.CommonUtil;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.amapauto.utils.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import unnamed.AppContextHolder;
import unnamed.CarServiceCallback;
import unnamed.ExceptionReporter;
import unnamed.R;
import unnamed.RpcVoltageReader;
import unnamed.UsbStorageUtil;

/**
 * 适配基类
 */
public abstract class AlnevexBaseAdapterImpl extends BasePreassembleDelegateImpl implements IAlnevexInteraction {

    /**
     * Broadcast sent by dashBoardInteractive, carrying the mapped icon id under navigation_id and
     * the formatted distance under navigation_dis.
     */
    private static final String ACTION_DASHBOARD_INTERACTIVE = "com.autonavi.navigation.NAVIGATION_UPDATES";

    private static final String ACTION_END_GUIDE = "com.autonavi.navigation.NAVIGATION_STOPPED";

    private static final String ACTION_REQUEST_VERSION = "com.autonavi.action.REQUEST_VERSION";

    private static final String ACTION_NAVI_VERSION = "com.autonavi.action.NAVI_VERSION";

    private static final String ACTION_VOICE_END = "com.autonavi.xm.action.VOICE_PLAY_STOPPED";

    private static final String ACTION_VOICE_START = "com.autonavi.xm.action.VOICE_PLAY_STARTED";

    private static final String EXTRA_NAVIGATION_ID = "navigation_id";

    private static final String EXTRA_NAVIGATION_DIS = "navigation_dis";

    /**
     * Separates value from unit in the distance string, giving forms such as "1.5,km" or "800,m".
     */
    private static final String TAG_DIS_SEPARATOR = ",";

    private static final String UNIT_DIS_M = "m";

    private static final String UNIT_DIS_KM = "km";

    protected Context mContext;

    private static final String TAG = "AlnevexBaseInteractionImpl";

    /**
     * Created in startup, so it is null before then; every user in this class checks for null
     * first.
     */
    private AlnevexExtScreenProtocol alnevexExtScreenProtocol = null;

    protected static final int MSG_OIL_SHORTAGE = 1;

    private static final int MODEL_CODE = 0x41;

    private static final String ACTION_NAVIGATE = "com.autonavi.xm.action.NAVIGATE";

    /**
     * Prefix for left-hand roundabout icons; formatIconWithRoundAbout appends the roundabout count
     * to it to build a properties key.
     */
    protected static final String TAG_ROUND_ABOUT = "1112";

    /**
     * Prefix for right-hand roundabout icons, used the same way as TAG_ROUND_ABOUT.
     */
    protected static final String TAG_RIGHT_ROUND_ABOUT = "1117";

    /**
     * Icon codes 11/12 select the "1112" prefix, and 17/18 select the "1117" prefix, but only when
     * a roundabout count is present.
     */
    protected static final int TAG_DRIVE_INTO_ROUND_ABOUT = 11;

    protected static final int TAG_DRIVE_OUT_ROUND_ABOUT = 12;

    protected static final int TAG_DRIVE_RIGHT_INTO_ROUND_ABOUT = 17;

    protected static final int TAG_DRIVE_RIGHT_OUT_ROUND_ABOUT = 18;

    private static final String ACTION_DAYNIGHT_INTENT = "com.neusoft.action.carmodechange";

    private static final String ACTION_DAYNIGHT_INCALL_INTENT = "com.beltenor.action.carmodechange";

    private static final String ACTION_CARPLAY_NAVIGATION_ACTIVATED = "carplay_navigation_activated";

    private static final String ACTION_GAODE_NAVIGATION_ACTIVATED = "gaode_navigation_activated";

    private static final int CLIENT_CODE = 0x58;

    private static final String SDCARD_PATH = "/sdcard";

    private static final String EXTRA_POWER_ON = "android.intent.action.POWER_ON";

    private static final String EXTRA_POWER_OFF = "android.intent.action.POWER_OFF";

    private static final String KEY_LIGHT = "car_mode";

    private static final String KEY_NAVI_TUID = "navi_tuid";

    private static final String KEY_TUID = "device_tuid";

    /**
     * Asset file that maps icon keys to the ids the dashboard expects.
     */
    private static final String PATH_TBT_PROPERTIES = "TBT_Navi_id_mapping.properties";

    protected static final int MSG_TIMER = 2;

    protected static final int INTERVAL_OIL_SHORTAGE = 60000;

    protected static final int ON_OIL_SHORTAGE = 5000;

    @Override
    public int getClientCode() {
        return CLIENT_CODE;
    }

    /**
     * Runs on the main looper, so handleGasOilShortage and the power flag update always happen on
     * the UI thread. Returning true marks every message as consumed.
     */
    protected Handler mHandlerInternal = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what) {
                case MSG_OIL_SHORTAGE:
                    handleGasOilShortage();
                    return true;
                case MSG_TIMER:
                    Logger.d("gasoil", "callBackPowerStatus MSG_TIMER");
                    // Drops any other queued MSG_TIMER so a duplicate cannot fire later.
                    mHandlerInternal.removeMessages(MSG_TIMER);
                    mIsPowerON = true;
                    return true;
                default:break;
            }
            return true;
        }
    });

    /**
     * Read by isAchievePowerStatus; it starts as true and MSG_TIMER sets it back to true.
     */
    protected boolean mIsPowerON = true;

    /**
     * 补充油量
     */
    private boolean adjustFueLow() {

        // Reads the oil percentage twice. Only when the first reading lies in [0, 2] and the
        // second is higher does this return false. For example, 1.5 then 3 gives false, while 5
        // then 6 gives true.
        float oilPercent = getoilPercetage();
        if (oilPercent >= 0 && oilPercent <= 2) {
            if (getoilPercetage() > oilPercent) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both conditions must hold. For example, sensitivity 1 gives false whatever the power flag
     * is, and sensitivity 2 gives true only while mIsPowerON is set.
     */
    protected boolean isAchievePowerStatus(int sensitivity){
        if(sensitivity >= 2 && mIsPowerON){
            return true;
        }
        return false;
    }

    public AlnevexBaseAdapterImpl() {
        // Keeps the application-wide context, which is used for the broadcasts, settings reads and
        // activity starts in this class.
        mContext = AppContextHolder.getInstance().getContext().getApplicationContext();
    }

    @Override
    public boolean startup() {
        Log.d(TAG, "" + mContext);
        // The subclass setup runs before the protocol exists and before the parent startup.
        doStartUp();

        alnevexExtScreenProtocol = new AlnevexExtScreenProtocol();
        alnevexExtScreenProtocol.startReceive();

        return super.startup();
    }

    @Override
    public boolean cleanup() {
        doCleanUp();

        if (alnevexExtScreenProtocol != null) {
            alnevexExtScreenProtocol.stopReceive();
        }

        return true;
    }

    /**
     * Converts seconds to a localized duration, rounding to the nearest minute with a floor of one
     * minute. For example, 20 s gives 0 minutes, shown as 1 minute; 3590 s gives 60 minutes, shown
     * as "1 hour" with no minute part; 3725 s gives 62 minutes, shown as 1 hour 2 minutes.
     */
    private String getTimeStr(int time) {
        int second = time;
        int minute = (second + 30) / 60;

        Resources r = AppContextHolder.getInstance().getContext().getResources();

        if (minute < 60) {
            if (minute == 0) {
                minute = 1;
            }
            return minute + r.getString(R.string.ca_minute);
        } else {
            int hour = minute / 60;
            int minuteSize = minute % 60;

            String hourStr = hour + r.getString(R.string.ca_hour);

            if (minuteSize > 0) {
                return hourStr + minuteSize + r.getString(R.string.ca_minute);
            } else {
                return hourStr;
            }
        }
    }

    /**
     * Subclasses can return false so distances stay in meters even above 1000.
     */
    protected boolean isNavigationDisFormatedWithKm() {
        return true;
    }

    /**
     * Turns a meter count into "value,unit". At 1000 m or more, with km enabled, the value is
     * rounded to one decimal. For example, 1500 gives "1.5,km", 2049 gives 20.49, rounded to 20,
     * divided to 2.0 and printed as "2,km", and 999 gives "999,m".
     */
    private String formatDisForAlnevex(String dis) {
        StringBuilder builder = new StringBuilder();
        int meterDis = CommonUtil.parseInt(dis);
        String unit;
        if (isNavigationDisFormatedWithKm() && meterDis >= 1000) {
            unit = UNIT_DIS_KM;
            // Math.round returns an int; the float cast before dividing by 10 keeps the tenths
            // digit.
            float resultDis = (float) Math.round(((float) meterDis / 1000) * 10) / 10;
            // A zero tenths digit prints as an integer, so 2.0 becomes "2" rather than "2.0".
            if ((resultDis * 10) % 10 == 0) {
                builder.append((int) resultDis);
            } else {
                builder.append(resultDis);
            }
        } else {
            unit = UNIT_DIS_M;
            builder.append(meterDis);
        }
        builder.append(TAG_DIS_SEPARATOR).append(unit);
        Logger.d(TAG, "formatDisForAlnevex formatDisForAlnevex ={?}", builder.toString());
        return builder.toString();
    }

    /**
     * Sends a dashboard update only when the icon maps to a non-empty id. Icon 0 means there is
     * nothing to show and returns at once, and icons missing from the properties are dropped
     * silently.
     */
    protected void dashBoardInteractive(int navigationId, int dis, int roundAbout) {
        //转换导航ID
        String realId = null;
        Logger.d(TAG, "dashBoardInteractive navigationId= {?} navigationDis={?} roundAboutNum={?}", navigationId, dis, roundAbout);
        if (navigationId == 0) {
            return ;
        }
        // The asset is opened and parsed again on every call; a null result leaves realId null, so
        // nothing is sent.
        Properties properties = initProperties(PATH_TBT_PROPERTIES, mContext);
        String id = null;
        if (properties != null) {
            id = formatIconWithRoundAbout(navigationId, roundAbout);
            realId = properties.getProperty(id);
        }
        Logger.d(TAG, "dashBoardInteractive value:{?} convertId:{?}", realId, id);

        if (TextUtils.isEmpty(realId)) {
            return;
        } else {
            Logger.d(TAG, "dashBoardInteractive 发起广播 action = {?}", ACTION_DASHBOARD_INTERACTIVE);
            Intent intent = new Intent(ACTION_DASHBOARD_INTERACTIVE);
            Bundle bundle = new Bundle();
            // The mapped value is read as a string from the properties, so it is parsed to an int
            // before it goes into the extras.
            int realID = CommonUtil.parseInt(realId);
            String realDis = formatDisForAlnevex(String.valueOf(dis));
            Logger.d(TAG, "dashBoardInteractive 发起广播 转换候的id = {?},dis={?}", realID, realDis);
            bundle.putInt(EXTRA_NAVIGATION_ID, realID);
            bundle.putString(EXTRA_NAVIGATION_DIS, realDis);
            intent.putExtras(bundle);
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * The second parameter receives the roundabout count from dashBoardInteractive. For example,
     * icon 11 with count 3 gives key "11123", icon 17 with count 2 gives "11172", and icon 11 with
     * count 0 falls back to "11".
     */
    protected String formatIconWithRoundAbout(int icon, int dis) {
        StringBuilder builder = new StringBuilder();
        if ((icon == TAG_DRIVE_INTO_ROUND_ABOUT || icon == TAG_DRIVE_OUT_ROUND_ABOUT) && dis != 0) {
            builder.append(TAG_ROUND_ABOUT).append(dis);
        } else if ((icon == TAG_DRIVE_RIGHT_INTO_ROUND_ABOUT || icon == TAG_DRIVE_RIGHT_OUT_ROUND_ABOUT) && dis != 0) {
            builder.append(TAG_RIGHT_ROUND_ABOUT).append(dis);
        } else {
            builder.append(icon);
        }
        return builder.toString();
    }

    /**
     * Empty hook; notifyAmapAutoState calls it with false for state 37 and true for state 38.
     */
    protected void onDayNightModeChanged(boolean isNight) {
    }

    @Override
    public int getIntValue(int iKey) {
        switch (iKey) {
            // Inverts the car_mode setting: 0, or a missing setting (which defaults to 0), returns
            // 1, and any other value returns 0.
            case 10012:
                int light = Settings.System.getInt(mContext.getContentResolver(), KEY_LIGHT, 0);
                ALLogUtils.dAl2Sys("AlnevexBaseInteractionImpl",
                    "getIntValue, Settings.System.getInt(car_mode), ret={?}", light);
                if (light == 0) {
                    return 1;
                } else {
                    return 0;
                }
            case 30009:
                return 0;
            // Only sends a theme request to the protocol and returns -1 straight away; no theme
            // value is worked out here.
            case 30008:
                if (alnevexExtScreenProtocol != null) {
                    alnevexExtScreenProtocol.sendRequestSystemTheme();
                }
                return -1;
            default:
                return super.getIntValue(iKey);
        }
    }

    @Override
    public boolean getBooleanValue(int key) {

        Logger.d(TAG, "getBooleanValue key={?}", key);
        switch (key) {
            // Opens Wi-Fi settings and always reports true, whether or not the launch worked.
            case 10001:
                setWifiSetting();
                return true;
            case 10006:
                // isNeedShowTime can be overridden, so any exception it throws falls back to true.
                try {
                    return isNeedShowTime();
                } catch (Exception e) {
                    Logger.e(TAG, "isNeedShowTime exception:", e);
                    return true;
                }

            default:return super.getBooleanValue(key);
        }
    }

    /**
     * Tries the launch intent of the package named by getWifiSettingPackage first. It falls back
     * to the system Wi-Fi settings screen when that package has no launch intent or when anything
     * throws. FLAG_ACTIVITY_NEW_TASK is required because activities are started from the
     * application context, not an activity.
     */
    private void setWifiSetting() {
        try {
            String settingPackage = getWifiSettingPackage();
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(settingPackage);
            if (null != intent) {
                intent.putExtra("WIFI", 0x29a);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ALLogUtils.dAl2Sys("AlnevexBaseInteractionImpl",
                    "setWifiSetting, startActivity WIFI 666." + "settingPackage={?}", settingPackage);
                mContext.startActivity(intent);
            } else {
                Logger.d(TAG, "setWifiSetting, getLaunchIntentForPackage return null." + "settingPackage={?}", settingPackage);
                Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                wifiSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(wifiSettingsIntent);
            }
        } catch (Exception e) {
            Logger.e(TAG, "setWifiSetting Exception:", e);
            ExceptionReporter.report(e);
            // 启动失败时退回系统自带的 wifi 设置
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);

        }
    }

    @Override
    public int getModelCode() {
        return MODEL_CODE;
    }

    @Override
    public float getFloatValue(int key) {
        float value;
        switch (key) {
            case 50000:
                // Key 50000 is the vehicle speed; -1 means it could not be read.
                value = getVehicleDrivingSpeed();
                break;
            default:
                value = super.getFloatValue(key);
                break;
        }

        return value;
    }

    @Override
    public float getVehicleDrivingSpeed() {
        // Stays at -1 if the reader throws. Catching Throwable also covers errors, not only
        // exceptions.
        float speed = -1.0f;
        try {
            Logger.d(TAG, "getVehicleDrivingSpeed");
            speed = RpcVoltageReader.getSpeed();
            Logger.d(TAG, "getVehicleDrivingSpeed speed = {?}", speed);
        } catch (Throwable e) {
            Logger.e(TAG, "getVehicleDrivingSpeed Throwable:", e);
        }
        return speed;
    }

    @Override
    public void changeScreenMode(int mode) {
        if (alnevexExtScreenProtocol != null) {
            alnevexExtScreenProtocol.sendScreenModeToSystem(mode);
        }
    }

    @Override
    public String getStringValue(int key) {
        String value;
        switch (key) {
            case 15111:
                // A non-empty external custom id takes priority; otherwise the parent decides the
                // value.
                String uuid = getExtenalCustomId();
                if (!TextUtils.isEmpty(uuid)) {
                    value = uuid;
                } else {
                    value = super.getStringValue(key);
                }
                break;
            case 40003:
                value = getUUID();
                break;
            default:
                value = super.getStringValue(key);
                break;
        }
        return value;
    }

    private String getUUID() {
        // May be null when the navi_tuid system setting has never been written.
        String value = Settings.System.getString(mContext.getContentResolver(), KEY_NAVI_TUID);
        ALLogUtils.dAl2Sys(TAG, "getUUID, Settings.System.getString(navi_tuid), ret={?}", value);
        return value;
    }

    @Override
    public CarServiceCallback createRealChannelImpl() {
        // The adapter itself serves as the car service channel, so callbacks come back to this
        // object.
        return this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.d(TAG, "{?} onReceive - action = {?}", TAG, action);
        if (ACTION_CARPLAY_NAVIGATION_ACTIVATED.equals(action)) {
            // When CarPlay navigation becomes active, guidance in this app is stopped.
            AndroidProtocolExe.nativeStopGuide(0);
        } else if(EXTRA_POWER_OFF.equals(action)) {
            // 收到poweroff广播发送ACC关闭协议
          AndroidProtocolExe.nativeAccOn(0, false);
            Logger.d(TAG, "EXTRA_POWER_OFF do Acc off");

        } else if(EXTRA_POWER_ON.equals(action)) {
            Logger.d(TAG, "EXTRA_POWER_ON do nothing");

        } else if (ACTION_DAYNIGHT_INCALL_INTENT.equals(action)) {
            // A missing extra gives -1. Only 0 and 1 change the headlamp status; other values are
            // ignored.
            int light = intent.getIntExtra(KEY_LIGHT, -1);
            ALLogUtils.dSys2Al(TAG, "onReceive, intent.getIntExtra(car_mode), ret={?}", light);

            if (light == 0) {
                AndroidProtocolExe.setHeadLampStatus(0, 0);
            } else if (1 == light) {
                AndroidProtocolExe.setHeadLampStatus(0, 1);
            }
        }else if (ACTION_REQUEST_VERSION.equals(action)) {
            Intent versionIntent = new Intent(ACTION_NAVI_VERSION);
            // The reply prefixes the app version name with "V " and goes out as a separate
            // broadcast.
            versionIntent.putExtra("software_version", "V " + AppContextHolder.getInstance().getVersionName());
            mContext.sendBroadcast(versionIntent);
        }else if(ACTION_NAVIGATE.equals(intent.getAction())){
            goToPosition(intent);

        }
        if (alnevexExtScreenProtocol != null) {
            alnevexExtScreenProtocol.onReceive(context, intent);
        }
    }

    @Override
    public void sendBroadcast(Intent intent) {
        // Intents without extras skip the inspection but still reach the parent.
        if (intent != null && intent.getExtras() != null) {
            switch (intent.getIntExtra("KEY_TYPE", 0)) {
                case 10001:
                    // The time string is added before the parent forwards the intent, so the
                    // forwarded intent carries it.
                    intent.putExtra("ROUTE_REMAIN_TIME_STRING", getTimeStr(intent.getIntExtra("ROUTE_REMAIN_TIME", 0)));
                    dashBoardInteractive(intent.getIntExtra("NEW_ICON", 0), intent.getIntExtra("SEG_REMAIN_DIS", 0),
                        intent.getIntExtra("ROUNG_ABOUT_NUM", 0));
                    break;
                case 10117:
                    // Only status 0 triggers the first-frame notice; a missing extra defaults to
                    // -1 and is ignored.
                    if (intent.getIntExtra("EXTSCREEN_STATUS_INFO", -1) == 0) {
                        AlnevexExtScreenProtocol.notifyFirstFrame();
                    }
                    break;
                default:
                    break;
            }
        }
        super.sendBroadcast(intent);
    }

    private void goToPosition(Intent intent) {
    }

    @Override
    public boolean isNeedShowTime() {
        return true;
    }

    /**
     * Returns the detected USB path. If the detection returns exactly "/mnt/udisk", the result is
     * null. If detection throws, the result is "/mnt/udisk".
     */
    public String getUdiskRootPath(Context context) {
        String value = "/mnt/udisk";
        try {

            value = getUsbPath(context);
            if ("/mnt/udisk".equals(value)) {
                value = null;
            }
            Logger.d(TAG, "getUsbPath = {?}", value);
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            value = "/mnt/udisk";
        }

        Logger.d(TAG, "getUdiskRootPath = {?}", value);
        return value;
    }

    private String getUsbPath(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        String value = UsbStorageUtil.getUsbPath(storageManager);
        ALLogUtils.dAl2Sys(TAG, "NeuStorageManager.getUsbStoragePath,ret={?}", value);
        return value;
    }

    @Override
    public List<String> getUsbUpdataPath() {
        // Always holds exactly one element, which may be null.
        List<String> usbPaths = new ArrayList<String>();
        usbPaths.add(getUdiskRootPath(mContext));
        return usbPaths;
    }


    @Override
    public List<UserPhone> getTravelSharePhoneAddress() {
        return super.getTravelSharePhoneAddress();
    }

    @Override
    protected void notifyAmapAutoState(int state) {
        // The parent is notified first, for every state, including those that return early below.
        super.notifyAmapAutoState(state);

        // States 1, 4, 103 and 104 send nothing. States 3, 8 and 10 announce that this app's
        // navigation is active; 9 and 12 announce that guidance stopped; 13 and 14 mark voice
        // playback start and end; 37 and 38 drive the day/night hook.
        switch (state) {
            case 1:
            case 4:
            case 103:
            case 104:
                return;
            case 3:
                mContext.sendBroadcast(new Intent(ACTION_GAODE_NAVIGATION_ACTIVATED));
                break;
            case 9:
                mContext.sendBroadcast(new Intent(ACTION_END_GUIDE));
                break;
            case 12:
                mContext.sendBroadcast(new Intent(ACTION_END_GUIDE));
                break;
            case 8:
                mContext.sendBroadcast(new Intent(ACTION_GAODE_NAVIGATION_ACTIVATED));
                break;
            case 10:
                mContext.sendBroadcast(new Intent(ACTION_GAODE_NAVIGATION_ACTIVATED));
                break;
            case 13:
                sendVoiceIntent(mContext, true);
                break;
            case 14:
                sendVoiceIntent(mContext, false);
                break;
            case 37:
                onDayNightModeChanged(false);
                break;
            case 38:
                onDayNightModeChanged(true);
                break;
            default:break;
        }
    }

    /**
     * A null context means no broadcast is sent.
     */
    private void sendVoiceIntent(Context context, boolean isStart) {
        Intent intent = new Intent();
        intent.setAction(isStart ? ACTION_VOICE_START : ACTION_VOICE_END);
        if (null != context) {
            context.sendBroadcast(intent);
        }
    }

    @Override
    public String getWifiSettingPackage() {
        return "com.neusoft.ca.setting";
    }

    /**
     * The raw value 1023 is treated as invalid and maps to -1; every other value is returned
     * unchanged.
     */
    protected int getFuelMileage(int fuelPursue) {
        int fuelPursueValue = fuelPursue;
        Logger.d(TAG, "setFuelLow setFuelMileage {?}", fuelPursue);
        // 1023 视为无效值
        if (fuelPursue == 1023) {
            return -1;
        }
        return fuelPursueValue;
    }

    @Override
    protected Properties initProperties(String fileName, Context context) {
        Properties result = null;
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            if (in == null) {
                return result;
            }
            result = new Properties();
            result.load(in);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    Logger.e(TAG, "initProperties close exception:", e);
                }
            }
        }
        return result;
    }
}
