/*
 * Default CarServiceCallback that gives each hook a working baseline. Audio volume and focus go to
 * AutoAudioManager, and the shared-scene focus goes to AimMediaManager. Feature switches are read
 * from FuncConfig. System screens are started through the context held by AppContextHolder.
 * Permission, window-focus and lifecycle events are forwarded to GAdaAndroid and
 * ImmersiveModeController. The numeric type lookups getBooleanValue, getIntValue and
 * getStringValue switch on codes, and many other hooks return null, -1, false or their input. The
 * only mutable state is the speedometer reading stored by setSpeedoMeter and read by
 * getSpeedoMeter.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.autonavi.amapauto.jni.AutoCarAppFocusManager;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.constant.AdaptorTypeDef;
import com.autonavi.amapauto.jni.ehp.EHPRegion;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.CarEnterpriseUserInfoData;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;
import com.autonavi.amapauto.jni.protocol.data.LastOneKmInfoData;
import com.autonavi.amapauto.jni.protocol.data.PowerInfoData;
import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.protocol.model.client.user.UnionLoginUserInfoModel;
import com.autonavi.amapauto.protocol.model.service.user.RequestUnionLoginInfoModel;
import com.autonavi.amapauto.user.Send2CarUtils;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.widget.jni.LaneInfo;
import com.autonavi.extscreen.dto.PresentationConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DefaultChannelImpl implements CarServiceCallback {

    public static final String TAG = "DefalutChannelImpl";
    /**
     * Last accepted speed. It starts at -1, and setSpeedoMeter stores only values of zero or more,
     * so -1 can appear only before the first accepted call.
     */
    private float speedoMeter = -1;

    @Override
    public boolean startup() {
        // There is nothing to set up, so startup always reports success.
        Logger.d(TAG, "startup");
        return true;
    }

    @Override
    public boolean cleanup() {
        // There is nothing to release, so cleanup always reports success.
        Logger.d(TAG, "unInit");
        return true;
    }

    @Override
    public void setSystemVolume(int streamType, int volume) {
        // The call goes straight to the AutoAudioManager singleton, so that class alone keeps the
        // volume state.
        AutoAudioManager.getInstance().setStreamVolume(streamType, volume);
    }

    @Override
    public int getSystemVolume() {
        return AutoAudioManager.getInstance().getStreamVolume();
    }

    @Override
    public int getSystemMaxVolume() {
        return AutoAudioManager.getInstance().getStreamMaxVolume();
    }

    @Override
    public int requestFocus(int streamType, int durationHint) {
        // Both arguments are only logged. The focus request itself uses AutoAudioManager's own
        // origin-based settings.
        Logger.d(TAG, "requestFocus streamType:{?} durationHint:{?}", streamType, durationHint);
        return AutoAudioManager.getInstance().requestFocusByOrigin();
    }

    @Override
    public void abandomFocus() {
        Logger.d(TAG, "abandomFocus");
        // This releases the focus obtained by requestFocus through the matching origin-based call.
        AutoAudioManager.getInstance().abandonByOrigin();
    }

    public Bundle convertToEvent(GuideInfoProtocolData naviInfo) {
        return null;
    }

    @Override
    public String getMacFromHardware() {
        return null;
    }

    @Override
    public void setDIMActivityInteraction(AuxiliaryNavigationController auxiliaryNavigation) {
    }

    @Override
    public SoftInputState getSplitScreen() {
        return null;
    }

    @Override
    public boolean requestFocusByScene(int streamType, int durationHint, int scene) {
        // For any scene other than AimMediaManager.modeShared, no focus is requested and true is
        // returned, so callers treat the request as granted. Only the shared scene reaches
        // AimMediaManager.
        if (AimMediaManager.modeShared != scene) {
            return true;
        }
        return AimMediaManager.getInstance().requestFocus(streamType, durationHint);
    }

    @Override
    public boolean abandomFocusByScene(int scene) {
        // This mirrors requestFocusByScene: any scene other than the shared one reports success
        // without touching AimMediaManager.
        if (AimMediaManager.modeShared != scene) {
            return true;
        }
        return AimMediaManager.getInstance().abandonFocus();
    }

    @Override
    public Map<String, String> getSpecPermissions() {
        return null;
    }

    @Override
    public List<String> getUsbUpdataPath() {
        return null;
    }

    @Override
    public boolean initAuxiliaryNavigation() {
        return false;
    }

    @Override
    public int getSNRForShow(int prn, float snr) {
        // The cast truncates toward zero and prn is ignored. For example, an snr of 35.9 shows as
        // 35, and -0.5 shows as 0.
        return (int) (snr);
    }

    @Override
    public int getSatelliteType(int prn) {
        // The ranges are closed and checked in order. For example, prn 70 gives GLONASS and prn
        // 210 gives BEIDOU. Prn 0, negative values and the gap from 97 to 200 all fall through to
        // UNKNOWN.
        if (prn > 0 && prn <= 64) {
            return ConstellationType.GPS;
        } else if (prn >= 65 && prn <= 96) {
            return ConstellationType.GLONASS;
        } else if (prn >= 201 && prn <= 235) {
            return ConstellationType.BEIDOU;
        } else {
            return ConstellationType.UNKNOWN;
        }
    }

    public int converFeedBackType(int feedBackType) {
        // The feedback type passes through unchanged.
        return feedBackType;
    }

    @Override
    public void handleLastOneKmResponse(int type, String dataStr) {
        Logger.d(TAG, "[handleLastOneKmResponse]type:{?};dataJson:{?}", type, dataStr);
    }

    @Override
    public HttpRequestParam getLastOneKmParams(int type, LastOneKmInfoData data) {
        // A null data argument is logged as null rather than dereferenced. No request parameters
        // are built, so callers receive null.
        String dataStr = (data != null ? data.toString() : null);
        Logger.d(TAG, "[getLastOneKmParams]type:{?};lastOneKmInfoData:{?}", type, dataStr);
        return null;
    }

    @Override
    public int getSatellitePrnForShow(int prn) {
        // The prn is shown exactly as received.
        return prn;
    }

    @Override
    public void wrapGuideInfoProtocolData(GuideInfoProtocolData data) {
    }

    @Override
    public String getStringValue(int type) {
        // Only codes 15111 and 40003 produce a value. Every listed code and every unknown code
        // returns null.
        switch (type) {
            case 40001:
                return null;
            case 40006:
                return null;
            case 40007:
                return null;
            case 40008:
                return null;
            case 40009:
                return null;
            case 15111:
                // The value is read back through ChannelManager, so the result depends on whatever
                // that manager holds.
                return ChannelManager.getInstance().readValue();
            case 40003:
                return DeviceIdProvider.getInstance().getDefaultUuid();
            default:
                return null;
        }
    }

    @Override
    public void writeChargingStationInfo(int mAlongPathStatus, int nDistance) {
    }

    @Override
    public void writeEnergyAtDistance(int type, int nDistance, int energy, boolean isCharging) {
    }

    @Override
    public boolean getBooleanValue(int type) {
        // Unknown codes break out of the switch and end up false at the bottom of the method.
        switch (type) {
            case 10003:
            case 10006:
            case 10016:
            case 10018:
            case 10043:
                return true;
            case 10002:
                // This is the only boolean code whose answer changes at run time. It reflects
                // DysmorphismStateManager's current state.
                return DysmorphismStateManager.getInstance().isInDysmorphismState();
            case 10007:
                Logger.d(TAG, "[DefalutChannelImpl]SHOW_CAR_PLATE_NUMBER:" + true);
                return true;
            case 10008:
                Logger.d(TAG, "[DefalutChannelImpl]SHOW_CAR_LOGIN:" + true);
                return true;
            // This case has a side effect: asking for the value opens the Wi-Fi settings screen.
            case 10001: {
                // SHOW_NETWORK_SETTING: open the system Wi-Fi settings
                try {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // non-Activity context, such as the held context here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContextHolder.getInstance().getContext().startActivity(intent);
                } catch (Exception e) {
                    // A failed launch, including a null held context, is only logged, and the
                    // method still returns true.
                    Logger.d(TAG, "SHOW_NETWORK_SETTING Exception ", e);
                }
                return true;
            }
            case 10013: {
                // As with the Wi-Fi case, querying this code starts an activity, here the system
                // home screen, and then answers true.
                callSystemLauncher();
                return true;
            }
            case 10029:
                Logger.d(TAG, "[DefalutChannelImpl]SHOW_SHARE_TRIP:" + false);
                return false;
            case 10033:
                // The default is 1, so a missing config entry counts as permission granted. Any
                // stored value other than 1 gives false.
                int audioPermission = FuncConfig.getInstance().getIntConfig(
                        FuncConfig.audioPermissionKey, 1);
                Logger.d(TAG, "[DefalutChannelImpl]audioPermission = {?}", audioPermission);
                if (audioPermission == 1) {
                    return true;
                } else {
                    return false;
                }
            case 10041:
                // Same rule as the audio check: the default 1 means granted, and any other stored
                // value means denied.
                int phonePermission = FuncConfig.getInstance().getIntConfig(
                        FuncConfig.phonePermissionKey, 1);
                Logger.d(TAG, "[DefalutChannelImpl]phonePermission = {?}", phonePermission);
                if (phonePermission == 1) {
                    return true;
                } else {
                    return false;
                }
            default:
                break;
        }
        return false;
    }

    /**
     * 获取int类型数据
     * @param type 数据类型
     * @return 整型数据
     */
    @Override
    public int getIntValue(int type) {
        // Unknown codes fall through to 0, while the grouped codes below deliberately answer -1.
        switch (type) {
            case 10011:
                Logger.d(TAG, "[DefalutChannelImpl]IS_NEED_OPEN_AGROUP:" + 0);

                return 0;
            case 30012:
                // The returned value 12 is the combination of those two flags.
                return 12;//0x04 and 0x08
            case 10012:
            case 30005:
            case 30007:
            case 30010:
            case 30011:
            case 30013:
            case 30014:
            case 30021:
            case 30022:
            case 30023:
            case 30024:
            case 30030:
                return -1;
            default:
                break;
        }
        return 0;
    }

    @Override
    public int getNetWorkState() {
        // -1 is returned here, not a real network state.
        return -1;
    }

    public void disconnectCar() {
    }

    @Override
    public void connectCar(Context context){

    }

    @Override
    public void sendBroadcast(Intent intent) {
        // With no held context, the intent is dropped and only logged, so callers get no error.
        if (AppContextHolder.getInstance().getContext() == null) {
            Logger.d(TAG, "Error sendBroadcast mContext == null, intent={?}", intent);
            return;
        }
        Logger.d(TAG, "sendBroadcast to sys start");
        AppContextHolder.getInstance().getContext().sendBroadcast(intent);
        Logger.d(TAG, "sendBroadcast to sys end");
    }

    @Override
    public void sendNotifcation(Context context, String id, String name, String title, String content) {
        Logger.d(TAG, "sendNotifcation");
        // The notification is built by Send2CarUtils. Title and content are passed on, with null
        // in the slot between them.
        Send2CarUtils.sendNotifaction(context, id, name, title, null, content);
    }

    @Override
    public Notification adjustNotification(Notification mNotification) {
        return null;
    }

    @Override
    public String getMapMatchFeedbackInfo(LocMMFeedbackInfo locMMFeedbackInfo) {
        return null;
    }

    @Override
    public boolean setSpeedoMeter(float fSpeed) {
        // negative values and NaN are rejected
        if (fSpeed >= 0.0f) {
            speedoMeter = fSpeed;
        }
        // The test is repeated for the return value, so the caller sees true only when the value
        // was stored. For example, 12.5 is stored and returns true, while -3 returns false and
        // leaves 12.5 in place.
        return fSpeed >= 0.0f;
    }

    @Override
    public float getSpeedoMeter(float fSpeed) {
        // The argument is ignored; the stored reading is returned, which is -1 until a valid speed
        // has been set.
        return speedoMeter;
    }

    @Override
    public LocDrPos getLocationInfo(Location location) {
        return null;
    }

    @Override
    public void initCarSpeed() {
    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        return null;
    }

    @Override
    public Rect getUnobscured() {
        return null;
    }

    @Override
    public boolean isQREnableFlag() {
        // QR support is always reported as enabled.
        return true;
    }

    public void notifyGasolineShortage(int shortage, float maxKm, float avgKm) {
        // The values go straight to the native protocol layer without any range checks here.
        AndroidProtocolExe.nativeOilStatusNotify(shortage, maxKm, avgKm);
    }

    @Override
    public void startCluster() {
    }

    @Override
    public void sendTurn(GuideInfoProtocolData data) {
    }

    @Override
    public int getCruisingDis() {
        return -1;
    }

    @Override
    public Object getMapSurfaceCreateLock() {
        return null;
    }

    @Override
    public Object getUISurfaceCreateLock() {
        return null;
    }

    @Override
    public void stopDimRender() {
    }

    @Override
    public boolean getSocolEnabled() {
        Logger.d(TAG,"getSocolEnabled from FuncConfig!");
        // With no config entry the feature reads as disabled.
        return FuncConfig.getInstance().getBooleanConfig(FuncConfig.socolEnableKey, false);
    }

    @Override
    public void notifyNightModeChange(boolean isNightModel) {
    }

    @Override
    public void stopCluster() {
    }

    @Override
    public PowerInfoData getPowertrainLoss() {
        return null;
    }

    @Override
    public boolean playText(String text) {
        return false;
    }

    public void notifyRegionData(int region, EHPRegion data) {
        
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }

    protected void callSystemLauncher() {
        try {
            // The current stack trace is logged so the log shows which caller triggered the jump
            // to the home screen.
            Logger.d("callSystemLauncher", Log.getStackTraceString(new Throwable()));
            Intent startAppIntent = new Intent();
            startAppIntent.setAction(Intent.ACTION_MAIN);
            startAppIntent.addCategory(Intent.CATEGORY_HOME);
            // NEW_TASK is required because the held context is used instead of an Activity.
            startAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.getInstance().getContext().startActivity(startAppIntent);
        } catch (Exception e) {
            // Any failure, such as a null held context, is passed to ExceptionReporter instead of
            // being thrown to the caller.
            ExceptionReporter.report(e);
        }
    }

    @Override
    public void requestPermissionsResult(String[] permission, int[] grantResult) {
        Logger.d(TAG, "requestPermissionsResult");
        // Grant results are handed unchanged to the native adaptor, which matches them to its own
        // pending requests.
        GAdaAndroid.requestPermissionsResult(permission, grantResult);
    }

    @Override
    public void requestPermissions(String[] permission) {
        Logger.d(TAG, "requestPermissions");
        // The request goes through the native adaptor rather than being issued here.
        GAdaAndroid.requestPermissionsByAdaptor(permission);
    }

    @Override
    public boolean playClickSound() {
        Logger.d(TAG, "playClickSound");
        // The result stays false unless a context and an AudioManager are both available and
        // playSoundEffect does not throw.
        boolean startRet = false;
        Context context =  AppContextHolder.getInstance().getContext();
        if(context != null){
            try {
                AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                if(am == null){
                    // A missing audio service returns false early and skips playback.
                    return startRet;
                }
                int soundID = AudioManager.FX_KEY_CLICK;
                am.playSoundEffect(soundID );
                startRet = true;
                Logger.d(TAG,"AudioManager playSoundEffect Click:{?}",soundID);
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage(), e);
            }
        }
        return startRet;
    }

    @Override
    public boolean isRealDevices() {
        return false;
    }

    @Override
    public ArCamera getArCamera() {
        Logger.d(TAG, "[getArCamera]");
        // The config default is 1. So without an entry, Camera2 is used on API 21 and above, and
        // null is returned below that.
        int arCameraType = FuncConfig.getInstance().getIntConfig(FuncConfig.arCameraTypeKey, 1);
        Logger.d(TAG, "getArCamera arCameraType = {?}",arCameraType);
        switch (arCameraType) {
            case 0:
                return new Camera1ArCamera();
            case 1:
                // The Camera2 API needs API level 21. On older devices this case breaks out of the
                // switch and the method returns null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    return new Camera2ArCamera();
                }else {
                    Logger.d(TAG, "getArCamera SDK_INT < LOLLIPOP");
                }
                break;
            case 2:
                // Mode 2 builds a list of package/action pairs from two '#'-separated config
                // strings, matched by index.
                List<ActiveRoute.RouteKey> result = new ArrayList<>();
                String gdArCameraServiceAppPackageList = FuncConfig.getInstance().getStringConfig(FuncConfig.arCameraPackageKey, "");
                Logger.d(TAG, "getArCamera gdArCameraServiceAppPackageList = {?}",gdArCameraServiceAppPackageList);
                String gdArCameraServiceActionNameList = FuncConfig.getInstance().getStringConfig(FuncConfig.arCameraActionKey, "");
                Logger.d(TAG, "getArCamera gdArCameraServiceActionNameList = {?}",gdArCameraServiceActionNameList);
                String[] gdArCameraServiceAppPackageArray = null;
                String[] gdArCameraServiceActionNameArray = null;
                if(!TextUtils.isEmpty(gdArCameraServiceAppPackageList)){
                    Logger.d(TAG, "getArCamera !TextUtils.isEmpty(gdArCameraServiceAppPackageList)");
                    // String.split drops trailing empty pieces, so a list ending in '#' loses its
                    // last empty entry before the counts are compared.
                    gdArCameraServiceAppPackageArray = gdArCameraServiceAppPackageList.split("#");
                }
                if(!TextUtils.isEmpty(gdArCameraServiceActionNameList)){
                    Logger.d(TAG, "getArCamera !TextUtils.isEmpty(gdArCameraServiceActionNameList)");
                    gdArCameraServiceActionNameArray = gdArCameraServiceActionNameList.split("#");
                }

                // If either config string is empty, the pairing is skipped and an ActiveRoute with
                // an empty list is still returned.
                if(null == gdArCameraServiceAppPackageArray || null == gdArCameraServiceActionNameArray){
                    Logger.d(TAG, "getArCamera gdArCameraServiceAppPackageArray == null || gdArCameraServiceActionNameArray == null");
                }else {
                    int gdArCameraServiceAppPackageArrayLength = gdArCameraServiceAppPackageArray.length;
                    int gdArCameraServiceActionNameArrayLength = gdArCameraServiceActionNameArray.length;
                    Logger.d(TAG, "getArCamera gdArCameraServiceAppPackageArrayLength = {?}" +
                            ",gdArCameraServiceActionNameArrayLength = {?}",gdArCameraServiceAppPackageArrayLength,
                            gdArCameraServiceActionNameArrayLength);
                    // Pairs are built only when both lists have the same length. For example,
                    // "a#b" with "x# y" yields (a,x) and (b,y). "a#b" with "x" yields an empty
                    // list.
                    if(gdArCameraServiceAppPackageArrayLength == gdArCameraServiceActionNameArrayLength){
                        for (int i = 0; i < gdArCameraServiceAppPackageArrayLength; i++) {
                            // Each piece is trimmed, so spaces around '#' do not become part of a
                            // package or action name.
                            String gdArCameraServiceAppPackage = gdArCameraServiceAppPackageArray[i].trim();
                            String gdArCameraServiceActionName = gdArCameraServiceActionNameArray[i].trim();
                            Logger.d(TAG, "getArCamera gdArCameraServiceAppPackage = {?}" +
                                    ",gdArCameraServiceActionName = {?}",gdArCameraServiceAppPackage,
                                    gdArCameraServiceActionName);
                            result.add(new ActiveRoute.RouteKey(gdArCameraServiceAppPackage,gdArCameraServiceActionName));
                        }
                        Logger.d(TAG, "getArCamera packageNameAndServiceActionArrayList = {?}}",result.toString());
                    }else {
                        // The log message reports that the configured package names and service
                        // actions are not paired one to one.
                        Logger.d(TAG, "getArCamera 女娲上配置出错，包名和服务Action未成对");
                    }
                }
                return new ActiveRoute(result);
            default:
                // Any other configured value falls back to the best camera the API level allows,
                // so this branch never returns null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    return new Camera2ArCamera();
                }else {
                    Logger.d(TAG, "getArCamera SDK_INT < LOLLIPOP so use Camera1");
                    return new Camera1ArCamera();
                }
        }

        // This is reached only from mode 1 on devices below API 21.
        return null;
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Logger.d(TAG, "onWindowFocusChanged: activity:{?}-->hasFocus:{?}", activity, hasFocus);

        // Focus changes are forwarded so ImmersiveModeController can reapply its window state for
        // that activity.
        ImmersiveModeController.getInstance().onActivityWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void requestAppFocus(int type, AutoCarAppFocusManager.OnAutoAppFocusOwnershipCallback onAutoAppFocusOwnershipCallback) {

    }

    @Override
    public void abandonAppFocus(int type) {

    }

    @Override
    public int onInterruptMultiscreen(PresentationConfig presentationConfig) {
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int state) {
        Logger.d(TAG, "onActivityLifecycleChanged: {?}-->{?}", activity, state);
        // Lifecycle changes go to the same controller as focus changes, so both feed its
        // per-activity tracking.
        ImmersiveModeController.getInstance().onActivityLifecycleChanged(activity, state);
    }

    @Override
    public void notifyISLJctWayInfo(double latitude, double longitude, int type) {

    }

    @Override
    public void addAppFocusChange(int channel, AutoCarAppFocusManager.OnAppFocusChangeListener focusChangeListener) {

    }

    @Override
    public void removeAppFocusChange(AutoCarAppFocusManager.OnAppFocusChangeListener focusChangeListener) {

    }

    @Override
    public void changeScreenMode(int screenMode) {

    }

    @Override
    public void notifyISLRoadInfo(String gridInfo, int road) {

    }

    @Override
    public List<UserPhone> getTravelSharePhoneAddress() {
        Logger.d(TAG, "[getTravelSharePhoneAddress]");
        // The result stays null, not empty, when the travel-share switch is off. Callers must
        // check for null.
        List<UserPhone> userPhoneAddresses = null;
        // The switch is read back through ChannelManager's boolean lookup rather than from this
        // class's own getBooleanValue.
        boolean isTravelShareSwitchOn = ChannelManager.getInstance().getBooleanValue(10015);
        if (isTravelShareSwitchOn) {
            // When the switch is on, a fixed list of thirty entries is built, each with the last
            // flag set to false.
            userPhoneAddresses = new ArrayList<>();
            userPhoneAddresses.add(new UserPhone("\u963F\u8DEF", "18811111111", false));
            userPhoneAddresses.add(new UserPhone("\u6B63\u5728", "18800000001", false));
            userPhoneAddresses.add(new UserPhone("\u5B58\u50A8", "18833333333", false));
            userPhoneAddresses.add(new UserPhone("\u62C9\u4E86", "18811223344", false));
            userPhoneAddresses.add(new UserPhone("\u65B9\u6CD5", "18866666666", false));
            userPhoneAddresses.add(new UserPhone("\u6162\u6162", "18822334455", false));
            userPhoneAddresses.add(new UserPhone("\u8BF7\u6C42", "18866778899", false));
            userPhoneAddresses.add(new UserPhone("\u5F39\u6761", "18800000002", false));
            userPhoneAddresses.add(new UserPhone("\u8C22\u8C22", "18800000003", false));
            userPhoneAddresses.add(new UserPhone("\u539F\u56E0", "18800000004", false));
            userPhoneAddresses.add(new UserPhone("\u4EBA\u65E5", "18800000005", false));
            userPhoneAddresses.add(new UserPhone("\u641C\u7D22", "18800000006", false));
            userPhoneAddresses.add(new UserPhone("\u5339\u914D", "18855667788", false));
            userPhoneAddresses.add(new UserPhone("\u95EE\u95EE", "18800000007", false));
            userPhoneAddresses.add(new UserPhone("\u54E6\u54E6", "18844556677", false));
            userPhoneAddresses.add(new UserPhone("\u725B\u5976", "18833445566", false));
            userPhoneAddresses.add(new UserPhone("\u6765\u4E86", "18800000000", false));
            userPhoneAddresses.add(new UserPhone("\u7ED9\u4E2A", "18877777777", false));
            userPhoneAddresses.add(new UserPhone("\u6069\u6069", "18855555555", false));
            userPhoneAddresses.add(new UserPhone("\u561F\u561F", "18844444444", false));
            userPhoneAddresses.add(new UserPhone("\u767D\u767D", "18822222222", false));
            userPhoneAddresses.add(new UserPhone("\u89E3\u51B3", "18899999999", false));
            userPhoneAddresses.add(new UserPhone("\u8FD8\u4F1A", "18888888888", false));
            userPhoneAddresses.add(new UserPhone("&&&", "12342353451", false));
            userPhoneAddresses.add(new UserPhone("***", "12312313113", false));
            userPhoneAddresses.add(new UserPhone("$$$", "12312313113", false));
            userPhoneAddresses.add(new UserPhone("@@@", "12312313113", false));
            userPhoneAddresses.add(new UserPhone("123", "12312313113", false));
            userPhoneAddresses.add(new UserPhone("333", "12312313113", false));
            userPhoneAddresses.add(new UserPhone("666", "12312313113", false));
        }
        return userPhoneAddresses;
    }

    @Override
    public CarEnterpriseUserInfoData getCarEnterpriseUserInfo() {
        // The log records the simple class name of the AppContextHolder instance in use.
        Logger.d(TAG, "[getCarEnterpriseUserInfo]" + AppContextHolder.getInstance().getClass().getSimpleName());
        RequestUnionLoginInfoModel userInfoModel = new RequestUnionLoginInfoModel();
        try {
            // The request model is sent through ProtocolManager, and the reply is cast to
            // UnionLoginUserInfoModel. A null reply skips the copy and returns null.
            UnionLoginUserInfoModel unionLoginUserInfoModel = (UnionLoginUserInfoModel) ProtocolManager.getInstance().getSystemData(userInfoModel, UnionLoginUserInfoModel.class);
            if (unionLoginUserInfoModel != null) {
                CarEnterpriseUserInfoData carEnterpriseUserInfoData = new CarEnterpriseUserInfoData();
                carEnterpriseUserInfoData.sourceApp = unionLoginUserInfoModel.getSourceApp();
                carEnterpriseUserInfoData.sourceAppName = unionLoginUserInfoModel.getSourceAppName();
                // The login flag is true only when the source status code equals 0. Any other code
                // counts as logged out.
                carEnterpriseUserInfoData.isAccountLoginStatus = unionLoginUserInfoModel.getAccoundLoginStatus() == 0;
                carEnterpriseUserInfoData.sourceAccountToken = unionLoginUserInfoModel.getSourceAccountToken();
                // sourceTokenId is filled from getSourceAccount, not from a token getter, so the
                // two token-related fields come from different sources.
                carEnterpriseUserInfoData.sourceTokenId = unionLoginUserInfoModel.getSourceAccount();
                carEnterpriseUserInfoData.sourceAccountId = unionLoginUserInfoModel.getSourceAccountId();
                carEnterpriseUserInfoData.sourceAccountName = unionLoginUserInfoModel.getSourceAccountName();
                carEnterpriseUserInfoData.sourceAccountAvatar = unionLoginUserInfoModel.getSourceAccountAvatar();
                carEnterpriseUserInfoData.sourceAutoAccount = unionLoginUserInfoModel.getSourceAutoAccount();
                carEnterpriseUserInfoData.deviceId = unionLoginUserInfoModel.getDeviceId();
                carEnterpriseUserInfoData.deviceNo = unionLoginUserInfoModel.getDeviceNo();
                carEnterpriseUserInfoData.userRequestTime = unionLoginUserInfoModel.getUserRequestTime();
                carEnterpriseUserInfoData.bindingId = unionLoginUserInfoModel.getBindingId();
                carEnterpriseUserInfoData.bingingAck = unionLoginUserInfoModel.getBingingAck();
                carEnterpriseUserInfoData.carLoginEnvironment = unionLoginUserInfoModel.getCarLoginEnvironment();

                Logger.d(TAG, "[getCarEnterpriseUserInfo]CarEnterpriseUserInfoData:{?}", carEnterpriseUserInfoData.toString());
                return carEnterpriseUserInfoData;
            }
        } catch (Exception e) {
            // Any exception during the request or the copy is logged, and the method then returns
            // null.
            Logger.e(TAG, e.getMessage(), e);
        }
        Logger.d(TAG, "[getCarEnterpriseUserInfo]CarEnterpriseUserInfoData == null");

        return null;
    }

    @Override
    public JSONObject handleDrPulse(JSONObject jsonObject) {
        // The dead-reckoning hooks return the given JSON object itself, unmodified.
        return jsonObject;
    }

    @Override
    public JSONObject handleDrGyr(JSONObject jsonObject) {
        return jsonObject;
    }

    @Override
    public JSONObject handleDrA3d(JSONObject jsonObject) {
        return jsonObject;
    }

    @Override
    public void notifyISLElecInfo(double latitude, double longitude, int markCount, int elecType) {

    }

    @Override
    public WavPlayer getWavPlayer() {
        Logger.d(TAG, "getWavPlayer ");
        // A new AudioTrackWavPlayer is created on every call, so callers own and must manage each
        // instance.
        return new AudioTrackWavPlayer();
    }

    @Override
    public AudioAttributes getCustomAudioAttribute(int street, AudioAttributes attr) {
        // The given attributes are returned as they are, and the stream argument is ignored.
        return attr;
    }

    @Override
    public void setLaneInfo(LaneInfo laneInfo) {

    }

    @Override
    public int getOilType() {
        return -1;
    }

    @Override
    public int multiFingerEnable(MotionEvent me) {
        return -1;
    }

    @Override
    public boolean setSystemUiLightMode(@AdaptorTypeDef.SystemUiType int type, boolean isLight) {
        // The request is only logged, and false is returned to show the light mode was not
        // applied.
        Logger.d(TAG, "setSystemUiLightMode, uiType={?}, isLight={?}", type, isLight);

        return false;
    }

    @Override
    public float getFloatValue(int type) {
        return 0;
    }

    @Override
    public DysmorphismInsets getSystemDysmorphismInfo() {
        return null;
    }

    @Override
    public int getMinmumCoverDisplayTime() {
        return 0;
    }
}
