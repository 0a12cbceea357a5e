package com.autonavi.amapauto.jni;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.jni.constant.AdaptorTypeDef;
import com.autonavi.amapauto.location.model.LocModeType;
import com.autonavi.amapauto.offline.AdapterStorageUtil;
import com.autonavi.amapauto.offline.model.StorageInfo;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.amapauto.utils.ALLog;
import com.autonavi.amapauto.utils.AutoNetworkUtil;
import com.autonavi.amapauto.utils.DeviceInfo;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.PathUtils;
import com.autonavi.amapauto.utils.PermissionUtils;
import com.autonavi.amapauto.utils.ToastHelper;
import com.autonavi.amapauto.utils.task.TaskManager;
import com.autonavi.amapauto.widget.framework.lifecycle.WidgetLifeCycleManager;
import com.autonavi.amapauto.widget.framework.utils.AutoWidgetUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.PermissionCompat;
import unnamed.AutoVersionGate;
import unnamed.AppContextHolder;
import unnamed.TtsLogManager;
import unnamed.ChannelManager;
import unnamed.ColomboMsgManager;
import unnamed.FuncConfig;
import unnamed.NetworkParam;
import unnamed.NetworkManager;
import unnamed.ProtocolDebugSwitch;

public class GAdaAndroid
{
  public static final int FLAG_DYSMORPHISM = 3;
  public static final int FLAG_LARGE_SCREEN = 2;
  private static final String KEY_FLAG_FULLSCREEN = "FLAG_FULLSCREEN";
  private static final String KEY_IS_FIRST_STARTUP = "KEY_IS_FIRST_STARTUP";
  public static final String KEY_RMT_SPLIT_SCREEN = "rmt_split_screen";
  /**
   * The index in this array is the integer permission type used throughout this class: 0 is
   * READ_PHONE_STATE and 5 is READ_CONTACTS. Reordering or inserting entries changes what every
   * existing type number means, both here and in the arrays passed to
   * nativeRequestPermissionsResult.
   */
  private static final String[] PERMISSIONS = new String[] { "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.READ_CONTACTS" };
  private static final String TAG = "GAdaAndroid";
  /**
   * Notified by jniGframeAnrTrigger in registration order. The add method blocks duplicates but
   * not null, and null entries are skipped at dispatch.
   */
  private static List<IOnGframeAnrTriggerObserver> gframeAnrTriggers = new ArrayList();
  /**
   * Set from outside this class and copied into each DrInfo by getDrInfo, which reads it only when
   * the location mode is 1.
   */
  public static boolean isBindService = false;
  /**
   * Notified by dispatchNaviStatusChange after onNaviStatusChange has done its own status
   * handling. Null and duplicate listeners are rejected when added.
   */
  private static List<INaviStatusChangeListener> naviStatusChangeListeners;
  /**
   * One list serves location start, location stop and push start, so every registered callback
   * receives all three kinds of event.
   */
  private static List<IOnServiceCallback> serviceStartListener = new ArrayList();

  static
  {
    naviStatusChangeListeners = new ArrayList();
  }

  public static String AmapEncodeV2(String text)
  {
    return nativeAmapEncodeV2(text);
  }

  /**
   * contains uses equals, so adding the same observer twice leaves a single entry, and one remove
   * call fully unregisters it.
   */
  public static void addGframeAnrTriggerObserver(IOnGframeAnrTriggerObserver observer)
  {
    if (!gframeAnrTriggers.contains(observer))
      gframeAnrTriggers.add(observer);
  }

  public static void addNaviStatusChangeListener(INaviStatusChangeListener listener)
  {
    // A null listener is ignored silently instead of being stored.
    if ((listener == null) || (naviStatusChangeListeners.contains(listener)))
      return;
    naviStatusChangeListeners.add(listener);
  }

  public static void addNetworkListener()
  {
    NetworkManager.getInstance().addListener();
  }

  public static void addServiceStartListener(IOnServiceCallback callback)
  {
    if (!serviceStartListener.contains(callback))
      serviceStartListener.add(callback);
  }

  /**
   * Even with zero delay, the flag change goes through TaskManager's queue rather than running on
   * the calling thread. Logger therefore sees ALC as initialised only once that task runs.
   */
  public static void alcInitNotify()
  {
    TaskManager.postDelayed(new Runnable()
    {
      public void run()
      {
        Logger.d("GAdaAndroid", "alcInitNotify", new Object[0]);
        Logger.setIsALCInit(true);
      }
    }
    , 0L);
  }

  /**
   * The switch is persisted under isWriteLog in the "SharedPreferences" file with commit, which
   * writes synchronously before Logger.checkFile runs. The log directory is created on a posted
   * task only when turning logging on; turning it off does not remove the directory.
   */
  public static void autoLogControl(boolean isOn)
  {
    Logger.d("GAdaAndroid", "autoLogControl OnOff={?}", new Object[] { Boolean.valueOf(isOn) });
    Logger.setIsALLogChecked(isOn);
    AppContextHolder.getInstance().getContext().getSharedPreferences("SharedPreferences", 0).edit().putBoolean("isWriteLog", isOn).commit();
    Logger.checkFile();
    if (isOn)
      TaskManager.post(new Runnable()
      {
        public void run()
        {
          Logger.createLogDir();
        }
      });
  }

  /**
   * Mirrors autoLogControl but stores the switch under isWriteProtocolLog. It sets no in-memory
   * flag, so ProtocolDebugSwitch.checkFile must pick up the new state on its own.
   */
  public static void autoProtocolAssertControl(boolean isOn)
  {
    Logger.d("GAdaAndroid", "autoProtocolAssertControl OnOff={?}", new Object[] { Boolean.valueOf(isOn) });
    AppContextHolder.getInstance().getContext().getSharedPreferences("SharedPreferences", 0).edit().putBoolean("isWriteProtocolLog", isOn).commit();
    ProtocolDebugSwitch.checkFile();
    if (isOn)
      TaskManager.post(new Runnable()
      {
        public void run()
        {
          ProtocolDebugSwitch.createLogDir();
        }
      });
  }

  /**
   * ACTION_DIAL opens the dialer with the number filled in and does not place the call.
   * FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the holder's context rather
   * than an Activity. The number is appended raw, so "12345" becomes the URI tel:12345.
   */
  public static void callNumber(String number)
  {
    Intent intent = new Intent("android.intent.action.DIAL");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    StringBuilder sb = new StringBuilder();
    sb.append("tel:");
    sb.append(number);
    intent.setData(Uri.parse(sb.toString()));
    AppContextHolder.getInstance().getContext().startActivity(intent);
  }

  public static boolean checkPermission(int permissionType)
  {
    // Any type at or past the end of PERMISSIONS returns false without checking; with six entries,
    // type 6 gives false.
    if (permissionType < PERMISSIONS.length)
    {
      boolean granted = PermissionUtils.checkPermissions(AppContextHolder.getInstance().getContext(), PERMISSIONS[permissionType]);
      Logger.d("GAdaAndroid", "checkPermission permissionType:{?},result={?}", new Object[] { Integer.valueOf(permissionType), Boolean.valueOf(granted) });
      return granted;
    }
    return false;
  }

  /**
   * Returns a PackageManager-style code: 0 when granted; -1 when denied but a rationale can still
   * be shown, or when the type is out of range; -2 when denied and no rationale will be shown.
   */
  public static int checkPermissionOverAndroidMVersion(int permissionType)
  {
    int result;
    if (permissionType >= PERMISSIONS.length)
    {
      Logger.d("GAdaAndroid", "checkPermissionOverAndroidMVersion permissionType > PERMISSIONS.length");
      return -1;
    }
    else
    {
      int checkResult = PermissionCompat.checkSelfPermission(AppContextHolder.getInstance().getContext(), PERMISSIONS[permissionType]);
      Logger.d("GAdaAndroid", "checkPermissionOverAndroidMVersion befor permissionType:{?},result={?}", new Object[] { Integer.valueOf(permissionType), Integer.valueOf(checkResult) });
      result = checkResult;
      // Only a denial is refined here. The result becomes -2 when
      // shouldShowRequestPermissionRationale returns false. That method returns true below API 23
      // or when there is no current activity, so -2 only appears on API 23+ with an activity
      // present.
      if (checkResult == -1)
      {
        boolean showRationale = shouldShowRequestPermissionRationale(PERMISSIONS[permissionType]);
        result = checkResult;
        if (!showRationale)
          result = -2;
      }
    }
    Logger.d("GAdaAndroid", "checkPermissionOverAndroidMVersion after permissionType:{?},result={?}", new Object[] { Integer.valueOf(permissionType), Integer.valueOf(result) });
    return result;
  }

  public static void cloudSwitchStatusNotify(int cloudSwitchType, boolean isOn)
  {
    Logger.d("GAdaAndroid", "cloudSwitchStatusNotify cloudSwitchType={?}, OnOff={?}", new Object[] { Integer.valueOf(cloudSwitchType), Boolean.valueOf(isOn) });
    // Type 0 switches the TTS and gada cloud flags together. Any other value is read as bits: bit
    // 0 selects TTS and bit 1 selects gada. For example, 3 switches both, 2 switches only gada,
    // and 4 switches nothing.
    if (cloudSwitchType == 0)
    {
      TtsLogManager.getInstance().setTtsStatus(isOn);
      Logger.setIsGadaCloudOpen(isOn);
      Logger.setIsTtsCloudOpen(isOn);
    }
    else
    {
      if ((cloudSwitchType & 0x1) == 1)
      {
        TtsLogManager.getInstance().setTtsStatus(isOn);
        Logger.setIsTtsCloudOpen(isOn);
      }
      if ((cloudSwitchType & 0x2) == 2)
        Logger.setIsGadaCloudOpen(isOn);
    }
  }

  /**
   * Listeners are called in registration order on the calling thread, and null entries are
   * skipped.
   */
  private static void dispatchNaviStatusChange(int status)
  {
    Iterator iterator = naviStatusChangeListeners.iterator();
    while (iterator.hasNext())
    {
      INaviStatusChangeListener listener = (INaviStatusChangeListener)iterator.next();
      if (listener != null)
        listener.onNaviStatusChange(status);
    }
  }

  /**
   * The save is posted through TaskManager instead of running on the caller's thread. That
   * includes reapplying the window flag in updateFullScreenBySave.
   */
  public static void doUpdateFullScreen(final boolean isFullScreen)
  {
    Logger.d("GAdaAndroid", "doUpdateFullScreen isFullScreen:{?}", new Object[] { Boolean.valueOf(isFullScreen) });
    TaskManager.post(new Runnable()
    {
      public void run()
      {
        GAdaAndroid.saveScreenFlag(isFullScreen);
      }
    });
  }

  /**
   * The caller returns at once. AutoActivityLifecycle.exitApp runs about 300 ms later with both
   * flags captured at call time.
   */
  public static void exitApp(final boolean isRestart, final boolean killProcess)
  {
    TaskManager.postDelayed(new Runnable()
    {
      public void run()
      {
        Logger.d("GAdaAndroid", "exitApp FullScreen isRestart:{?}", new Object[] { Boolean.valueOf(isRestart) });
        AutoActivityLifecycle.getInstance().exitApp(isRestart, killProcess);
      }
    }
    , 300L);
  }

  /**
   * Returns 1 only when there is no current activity. An activity that is already finishing counts
   * as success and returns 0 without being finished again.
   */
  public static int finishActivity()
  {
    Activity activity = AppContextHolder.getInstance().getCurrentActivity();
    if (activity == null)
    {
      Logger.e("GAdaAndroid", " activity 为null ", null);
      return 1;
    }
    if (activity.isFinishing())
    {
      Logger.d("GAdaAndroid", "activity.isFinishing");
      return 0;
    }
    activity.finish();
    return 0;
  }

  public static Object getAssetManager()
  {
    return AppContextHolder.getInstance().getContext().getAssets();
  }

  public static Object getContext()
  {
    return AppContextHolder.getInstance().getContext().getApplicationContext();
  }

  public static String getCurrentClassName()
  {
    return AppContextHolder.getInstance().getCurrentClassName();
  }

  public static String getDataDataPath()
  {
    return AdapterStorageUtil.getDataDataPath();
  }

  /**
   * Usable space is divided by 1000 with integer division, so 5,123,456 becomes 5,123. A zero or
   * negative value returns 0 and skips the log line.
   */
  public static long getDataDirectorySize()
  {
    long size = 0L;
    long usableSpace = AdapterStorageUtil.getDataUsableSpace();
    if (usableSpace > 0L)
    {
      size = usableSpace / 1000L;
      Logger.d("GAdaAndroid", "getDataDirectorySize size={?}", new Object[] { Long.valueOf(size) });
    }
    return size;
  }

  public static StorageInfo getDiskInfo(String path)
  {
    Logger.d("GAdaAndroid", "getDiskInfo path:{?}", new Object[] { path });
    return AdapterStorageUtil.getDiskInfo(path);
  }

  public static StorageInfo[] getDiskInfoList(int usableType)
  {
    return AdapterStorageUtil.getDiskInfoList(usableType);
  }

  /**
   * The returned value is the path as rewritten by resetExternalPath, not a permission code.
   */
  public static String getDiskPathReadWritePerm(String path)
  {
    path = AdapterStorageUtil.resetExternalPath(path);
    Logger.d("GAdaAndroid", "getDiskPathReadWritePerm resetPath = {?}", new Object[] { path });
    return path;
  }

  /**
   * Read counts as 1 and write as 2, summed: both gives 3, write only gives 2, read only gives 1
   * and neither gives 0. The initial 3 is always overwritten by one of the branches.
   */
  public static int getDiskPermissions(String path)
  {
    boolean readable = AdapterStorageUtil.checkReadable(path);
    boolean writable = AdapterStorageUtil.checkWritable(path);
    int permissions = 3;
    if ((readable) && (writable))
      permissions = 3;
    else if ((!readable) && (writable))
      permissions = 2;
    else if ((readable) && (!writable))
      permissions = 1;
    else
      permissions = 0;
    Logger.d("GAdaAndroid", "getDiskPermissions path:{?}, permissions:{?}", new Object[] { path, Integer.valueOf(permissions) });
    return permissions;
  }

  /**
   * Fields are filled only when the location mode is 1. Any other mode returns a DrInfo with its
   * default field values.
   */
  public static DrInfo getDrInfo()
  {
    DrInfo drInfo = new DrInfo();
    if (1 == FuncConfig.getInstance().getLocationMode())
    {
      LocModeType locModeType = new LocModeType();
      locModeType.mountAngle = ChannelManager.getInstance().getMountAngleInfo();
      String mountAngleInfo = null;
      // When ChannelManager has no mount angle, mountAngleInfo stays null and is stored that way.
      if (locModeType.mountAngle != null)
      {
        // "yaw;pitch;roll"
        StringBuilder sb = new StringBuilder();
        sb.append(locModeType.mountAngle.yaw);
        sb.append(";");
        sb.append(locModeType.mountAngle.pitch);
        sb.append(";");
        sb.append(locModeType.mountAngle.roll);
        mountAngleInfo = sb.toString();
      }
      drInfo.isBindService = isBindService;
      drInfo.mountAngleInfo = mountAngleInfo;
    }
    return drInfo;
  }

  /**
   * Every failure path returns "" rather than null: no telephony service, a null device id, or any
   * exception thrown by the lookup.
   */
  private static String getIMEI()
  {
    try
    {
      TelephonyManager telephonyManager = (TelephonyManager)AppContextHolder.getInstance().getContext().getApplicationContext().getSystemService("phone");
      if (telephonyManager == null)
        return "";
      String deviceId = telephonyManager.getDeviceId();
      if (deviceId == null)
        deviceId = "";
      return deviceId;
    }
    catch (Exception e)
    {
      Logger.e("GAdaAndroid", "getIMEI exception:", e);
    }
    return "";
  }

  public static int getIconId()
  {
    return AppContextHolder.getInstance().getIconId();
  }

  public static String getNativeLibsPath()
  {
    String path = AdapterStorageUtil.getNativeLibPath();
    Logger.d("GAdaAndroid", "getNativeLibsPath: path = {?}", new Object[] { path });
    return path;
  }

  public static int getNetworkState()
  {
    int netWorkType = AutoNetworkUtil.getNetWorkType(AppContextHolder.getInstance().getContext());
    Logger.d("GAdaAndroid", "[getNetworkState]getNetWorkType:{?}", new Object[] { Integer.valueOf(netWorkType) });
    return netWorkType;
  }

  public static int getSignalLevel()
  {
    return NetworkManager.getInstance().getSignalLevel();
  }

  public static String getSystemLibPath()
  {
    String path = PathUtils.getSystemLibPath();
    Logger.d("GAdaAndroid", "getSystemLibPath: path = {?}", new Object[] { path });
    return path;
  }

  /**
   * Copies the channel's list into an array in the same order and logs each field of every entry.
   * A null list returns null, while an empty list returns a zero-length array.
   */
  public static UserPhone[] getTravelSharePhoneAddress()
  {
    Logger.d("GAdaAndroid", "[getTravelSharePhoneAddress]enter");
    List userPhones = ChannelManager.getInstance().getTravelSharePhoneAddress();
    if (userPhones != null)
    {
      Logger.d("GAdaAndroid", "[getTravelSharePhoneAddress]userPhones:{?}", new Object[] { userPhones.toString() });
      int count = userPhones.size();
      UserPhone[] phones = new UserPhone[count];
      for (int i = 0; i < count; i++)
      {
        phones[i] = (UserPhone)userPhones.get(i);
        Logger.d("GAdaAndroid", "[getTravelSharePhoneAddress]getPhone:{?}", new Object[] { phones[i].getPhone() });
        Logger.d("GAdaAndroid", "[getTravelSharePhoneAddress]getName:{?}", new Object[] { phones[i].getName() });
        Logger.d("GAdaAndroid", "[getTravelSharePhoneAddress]getIsHistory:{?}", new Object[] { Boolean.valueOf(phones[i].getIsHistory()) });
        Logger.d("GAdaAndroid", "[getTravelSharePhoneAddress]getPinyin:{?}", new Object[] { phones[i].getPinyin() });
        Logger.d("GAdaAndroid", "[getTravelSharePhoneAddress]getFirstLetter:{?}", new Object[] { phones[i].getFirstLetter() });
      }
      return phones;
    }
    Logger.d("GAdaAndroid", "[getTravelSharePhoneAddress] getTravelSharePhoneAddress == null");
    return null;
  }

  /**
   * The channel string for key 40003 takes priority. getIMEI is consulted only when that lookup
   * returns null.
   */
  public static String getUUID()
  {
    String configId = ChannelManager.getInstance().getStringValue(40003);
    String deviceId = configId;
    if (configId == null)
      deviceId = getIMEI();
    Logger.d("GAdaAndroid", "deviceId ={?}", new Object[] { deviceId });
    return deviceId;
  }

  public static int getWifiStatus()
  {
    // The NetworkManager status is translated by switchWifiStatusToHmi before being returned.
    return switchWifiStatusToHmi(NetworkManager.getInstance().getWifiStatus());
  }

  public static boolean isInDysmorphismState()
  {
    // The forced special-screen config short-circuits the check. Channel value 10002 is read only
    // when that config is false or unset.
    if (FuncConfig.getInstance().getBooleanConfig(FuncConfig.specialScreenKey, false))
    {
      Logger.d("GAdaAndroid", "isNeedForcedToSpecialScreen = true");
      return true;
    }
    boolean inDysmorphism = ChannelManager.getInstance().getBooleanValue(10002);
    Logger.d("GAdaAndroid", "isInDysmorphismState={?}", new Object[] { Boolean.valueOf(inDysmorphism) });
    return inDysmorphism;
  }

  public static int jniGetCrusingDis()
  {
    int cruisingDis = ChannelManager.getInstance().getCruisingDis();
    Logger.d("GAdaAndroid", "jniGetCrusingDis cruisingDis:{?}", new Object[] { Integer.valueOf(cruisingDis) });
    return cruisingDis;
  }

  public static int jniGetCurrentWifiChannel()
  {
    return AutoNetworkUtil.getCurrentWifiChannel(AppContextHolder.getInstance().getContext());
  }

  public static int jniGetDeviceScreenHeight()
  {
    int height = DeviceInfo.getInstance(AppContextHolder.getInstance().getContext()).getScreenHeight();
    Logger.d("GAdaAndroid", "jniGetDeviceScreenHeight height:{?}", new Object[] { Integer.valueOf(height) });
    return height;
  }

  public static int jniGetDeviceScreenWidth()
  {
    int width = DeviceInfo.getInstance(AppContextHolder.getInstance().getContext()).getScreenWidth();
    Logger.d("GAdaAndroid", "jniGetDeviceScreenWidth width:{?}", new Object[] { Integer.valueOf(width) });
    return width;
  }

  public static int jniGetOilStatus()
  {
    int oilType = ChannelManager.getInstance().getOilType();
    Logger.d("GAdaAndroid", "jniGetOilStatus oiltype:{?}", new Object[] { Integer.valueOf(oilType) });
    return oilType;
  }

  /**
   * Logs the three strings and forwards them unchanged to every registered observer, skipping
   * nulls.
   */
  public static void jniGframeAnrTrigger(String threadID, String threadName, String message)
  {
    Logger.d("GAdaAndroid", "jniGframeAnrTrigger {?} ,{?}, {?}", new Object[] { threadID, threadName, message });
    Iterator iterator = gframeAnrTriggers.iterator();
    while (iterator.hasNext())
    {
      IOnGframeAnrTriggerObserver observer = (IOnGframeAnrTriggerObserver)iterator.next();
      if (observer != null)
        observer.onGframeAnrTrigger(threadID, threadName, message);
    }
  }

  /**
   * If no value has been stored yet, the default is full screen when statusBarKey is 0 (its
   * default when unset) and not full screen otherwise. A value saved by saveScreenFlag always
   * overrides that default.
   */
  public static boolean jniLoadScreenFlag()
  {
    SharedPreferences preferences = AppContextHolder.getInstance().getContext().getSharedPreferences("auto_config", 0);
    boolean defaultFullScreen;
    if (FuncConfig.getInstance().getIntConfig(FuncConfig.statusBarKey, 0) == 0)
      defaultFullScreen = true;
    else
      defaultFullScreen = false;
    boolean isFullScreen = preferences.getBoolean("FLAG_FULLSCREEN", defaultFullScreen);
    Logger.d("GAdaAndroid", "loadScreenFlag isFullScreen={?}", new Object[] { Boolean.valueOf(isFullScreen) });
    return isFullScreen;
  }

  /**
   * Starts a new thread that throws an uncaught RuntimeException with the message "auto anr
   * exception". That thread's uncaught-exception handling takes over, while the calling thread
   * returns immediately.
   */
  public static void jniProcessSendQuit()
  {
    Logger.d("GAdaAndroid", "jniProcessSendQuit");
    new Thread()
    {
      public void run()
      {
        throw new RuntimeException("auto anr exception");
      }
    }
    .start();
  }

  public static boolean jniSetSystemUiLightMode(@AdaptorTypeDef.SystemUiType int uiType, boolean isLight)
  {
    Logger.d("GAdaAndroid", "jniSetSystemUiLightMode uiType:{?}, isLight", new Object[] { Integer.valueOf(uiType), Boolean.valueOf(isLight) });
    // The return value is whatever ChannelManager.setSystemUiLightMode reports for this uiType.
    return ChannelManager.getInstance().setSystemUiLightMode(uiType, isLight);
  }

  public static int killProcess()
  {
    Logger.d("GAdaAndroid", "killProcess pid={?}", new Object[] { Integer.valueOf(Process.myPid()) });
    // Process.killProcess sends the kill signal to this app's own pid. The following return is
    // reached only if execution continues after the signal.
    Process.killProcess(Process.myPid());
    return 0;
  }

  public static int launchAuto()
  {
    // Channel value 10034 chooses the custom launch path instead of the default one. The method
    // returns 0 either way.
    if (ChannelManager.getInstance().getBooleanValue(10034))
      AppContextHolder.getInstance().launchAutoCustom();
    else
      AppContextHolder.getInstance().launchAutoDefault();
    return 0;
  }

  public static void launchThirdAppActivity(String packageName, String className, String action, String data, String extra, int flags)
  {
    AppContextHolder.getInstance().launchThirdAppActivity(packageName, className, action, data, extra, flags);
  }

  /**
   * Returns 1 when there is no current activity. Passing true moves the whole task to the back
   * whether or not this activity is the task's root.
   */
  public static int moveTaskToBack()
  {
    Activity activity = AppContextHolder.getInstance().getCurrentActivity();
    if (activity == null)
    {
      Logger.e("GAdaAndroid", " moveTaskToBack activity 为null ", null);
      return 1;
    }
    Logger.d("GAdaAndroid", "activity.moveTaskToBack");
    activity.moveTaskToBack(true);
    return 0;
  }

  /**
   * Each native method must have an implementation registered from a loaded library. Calling one
   * before that throws UnsatisfiedLinkError.
   */
  public static native String nativeAmapEncodeV2(String text);

  public static native void nativeCollectionData(String key, int type, String value);

  public static native void nativeCollectionDataDB(String key, int type, String value, int option);

  public static native void nativeCollectionDataEx(String key, int type, String value, int option);

  public static native void nativeCollectionDataMemory(String key, int type, String value, int option);

  public static native void nativeGetColomboMsg(int msgType);

  public static native int nativeGetCurrentCityAdCode();

  public static native String nativeGetCurrentPage();

  public static native long nativeGetGPSTime();

  public static native long nativeGetNetworkTime();

  public static native void nativeGetTime(int[] time);

  public static native String nativeGetUserDataPath();

  public static native boolean nativeIsActive();

  public static native boolean nativeIsMute();

  public static native boolean nativeIsNightMode();

  public static native void nativeNotifyCarTeamChanged(String paramString);

  public static native void nativeOnActivityCreated();

  public static native void nativeOnKeyDown(int keyCode);

  public static native void nativeOnLayoutChange(int paramInt1, int paramInt2, int paramInt3);

  public static native void nativePushServerStartState(int state);

  /**
   * Takes parallel arrays: entry i of grantResults is the outcome (0, -1 or -2) for the
   * PERMISSIONS index in permissionTypes[i].
   */
  public static native void nativeRequestPermissionsResult(int[] permissionTypes, int[] grantResults);

  public static native void nativeSetFrontground(boolean isFrontground);

  public static native void nativeSetNetWorkState(int netWorkType);

  public static native void nativeSetSignalLevel(int signalLevel);

  public static native void nativeSetWifiState(boolean isOpen);

  public static native void nativeStorageActionChange(int action, String path);

  public static native void nativeUpdateAsset();

  public static void naviOperationNotify(int type)
  {
    Logger.d("GAdaAndroid", "naviOperationNotify type={?}", new Object[] { Integer.valueOf(type) });
    // Type 0 turns ALLog file writing on and 1 turns it off. Any other value is only logged.
    switch (type)
    {
    default:
      break;
    case 1:
      ALLog.setIsWriteFile(false);
      break;
    case 0:
      ALLog.setIsWriteFile(true);
      break;
    }
  }

  public static void notifyColomboMsg(int msgType, String msg)
  {
    ColomboMsgManager.notifyColomboMsg(msgType, msg);
  }

  public static void onDayNightChange(int mode)
  {
    ChannelManager channelManager = ChannelManager.getInstance();
    boolean isNight;
    // Only mode 2 counts as night; every other value, including 0 and 1, is reported as day.
    if (mode == 2)
      isNight = true;
    else
      isNight = false;
    channelManager.notifyNightModeChange(isNight);
    Logger.d("GAdaAndroid", "onDayNightChange mode:{?}", new Object[] { Integer.valueOf(mode) });
  }

  public static void onLocServiceStart()
  {
    Logger.d("GAdaAndroid", "onLocServiceStart");
    // Each non-null callback is told the location service started, in registration order.
    Iterator iterator = serviceStartListener.iterator();
    while (iterator.hasNext())
    {
      IOnServiceCallback callback = (IOnServiceCallback)iterator.next();
      if (callback != null)
        callback.onLocationServiceStart();
    }
  }

  public static void onLocServiceStop()
  {
    Logger.d("GAdaAndroid", "onLocServiceStop");
    Iterator iterator = serviceStartListener.iterator();
    while (iterator.hasNext())
    {
      IOnServiceCallback callback = (IOnServiceCallback)iterator.next();
      if (callback != null)
        callback.onLocationServiceStop();
    }
  }

  /**
   * The widget manager is told first, then status-specific work runs, and the registered listeners
   * are notified last. Listeners therefore see readiness already set for status 311.
   */
  public static void onNaviStatusChange(int status)
  {
    WidgetLifeCycleManager.getInstance().onAutoStatusChange(status);
    switch (status)
    {
    default:
      break;
    // The network parameters are initialised and the navi-ready flag is set before the current
    // activity's intent is replayed, so handleIntent runs with the ready state. Without a current
    // activity, no intent is replayed.
    case 311:
      NetworkParam.init();
      AppContextHolder.getInstance().setNaviReady(true);
      if (AppContextHolder.getInstance().getCurrentActivity() != null)
        AppContextHolder.getInstance().handleIntent(AppContextHolder.getInstance().getCurrentActivity().getIntent());
      break;
    // Statuses 70, 71 and 72 share one branch. When widgets are enabled, it sends a broadcast
    // restricted by setPackage to this app's own package.
    case 70:
    case 71:
    case 72:
      if (AutoWidgetUtils.checkIsWidgetEnable())
      {
        Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_AUDIO_UI_SWITCH");
        intent.setPackage(AppContextHolder.getInstance().getPackageName());
        AppContextHolder.getInstance().getContext().sendBroadcast(intent);
      }
      break;
    }
    dispatchNaviStatusChange(status);
  }

  public static void onPushServiceStart()
  {
    Logger.d("GAdaAndroid", "onPushServiceStart");
    Iterator iterator = serviceStartListener.iterator();
    while (iterator.hasNext())
    {
      IOnServiceCallback callback = (IOnServiceCallback)iterator.next();
      if (callback != null)
        callback.onPushServiceStart();
    }
  }

  public static boolean playSystemClick()
  {
    Logger.d("GAdaAndroid", "playSystemClick");
    return ChannelManager.getInstance().playClickSound();
  }

  public static void removeGframeAnrTriggerObserver(IOnGframeAnrTriggerObserver observer)
  {
    // Removal matches by equals, and an unregistered observer is ignored.
    if (gframeAnrTriggers.contains(observer))
      gframeAnrTriggers.remove(observer);
  }

  public static void removeNaviStatusChangeListener(INaviStatusChangeListener listener)
  {
    if ((listener != null) && (naviStatusChangeListeners.contains(listener)))
      naviStatusChangeListeners.remove(listener);
  }

  public static void removeNetworkListener()
  {
    NetworkManager.getInstance().removeListener();
  }

  public static void removeServiceStartListener(IOnServiceCallback callback)
  {
    if (serviceStartListener.contains(callback))
      serviceStartListener.remove(callback);
  }

  /**
   * A null or empty array returns without any native callback, so the native side gets no result
   * for that call.
   */
  public static void requestPermissions(int[] permissionTypes)
  {
    Logger.d("GAdaAndroid", "requestPermissions");
    if ((permissionTypes == null) || (permissionTypes.length <= 0))
    {
      Logger.d("GAdaAndroid", "requestPermissions permissionTypes==null || permissionTypes.length <= 0,cancle");
      return;
    }
    // On API 23+, types are converted to permission strings and handed to ChannelManager, and no
    // result is reported from here. Each type is used directly as an index into PERMISSIONS, so it
    // must be within 0..5.
    if (Build.VERSION.SDK_INT >= 23)
    {
      String[] permissions = new String[permissionTypes.length];
      for (int i = 0; i < permissionTypes.length; i++)
        permissions[i] = PERMISSIONS[permissionTypes[i]];
      ChannelManager.getInstance().requestPermissions(permissions);
    }
    else
    {
      // Below API 23 the current state is read and reported synchronously: 0 for granted and -1
      // otherwise. For example, types [0,4] with only READ_PHONE_STATE granted report results
      // [0,-1].
      int[] grantResults = new int[permissionTypes.length];
      for (int j = 0; j < permissionTypes.length; j++)
      {
        boolean granted = checkPermission(permissionTypes[j]);
        int grantResult = -1;
        if (granted)
          grantResult = 0;
        grantResults[j] = grantResult;
        Logger.d("GAdaAndroid", "requestPermissions i:{?};permissionType:{?};grantResult:{?}", new Object[] { Integer.valueOf(j), Integer.valueOf(permissionTypes[j]), Integer.valueOf(grantResults[j]) });
      }
      nativeRequestPermissionsResult(permissionTypes, grantResults);
    }
  }

  /**
   * Uses request code 2 with Activity.requestPermissions. Below API 23, or with no current
   * activity, nothing is requested. Any exception is logged and swallowed.
   */
  public static void requestPermissionsByAdaptor(String[] permissions)
  {
    Logger.d("GAdaAndroid", "requestPermissionsByAdaptor");
    if ((permissions == null) || (permissions.length <= 0))
    {
      Logger.d("GAdaAndroid", "requestPermissionsByAdaptor permissionTypes == null || permissionTypes.length <= 0");
      return;
    }
    try
    {
      if ((permissions.length > 0) && (Build.VERSION.SDK_INT >= 23))
      {
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        if (activity == null)
          return;
        activity.requestPermissions(permissions, 2);
        return;
      }
    }
    catch (Exception e)
    {
      Logger.e("GAdaAndroid", "Exception", e);
    }
  }

  public static void requestPermissionsResult(String[] permissions, int[] grantResults)
  {
    Logger.d("GAdaAndroid", "requestPermissionsResult");
    if ((permissions == null) || (grantResults == null))
    {
      Logger.d("GAdaAndroid", "requestPermissionsResult permissions == null || grantResults == null");
      return;
    }
    ArrayList permissionTypes = new ArrayList();
    ArrayList filteredResults = new ArrayList();
    // For each incoming permission string, the inner loop finds its index in PERMISSIONS. Strings
    // not in the array are dropped, which keeps the type list and result list the same length and
    // aligned. For example, ["android.permission.CAMERA", "x"] with results [0,-1] yields types
    // [4] and results [0].
    for (int i = 0; i < permissions.length; i++)
    {
      String[] knownPermissions = PERMISSIONS;
      int length = knownPermissions.length;
      int k = 0;
      while (k < length)
      {
        String permission = knownPermissions[k];
        if (permission.equals(permissions[i]))
        {
          permissionTypes.add(Integer.valueOf(k));
          // From API M on, a denial with no rationale is turned into -2. The new value is written
          // back into the caller's grantResults array before being collected.
          if ((AutoVersionGate.isOverAndroidM()) && (grantResults[i] == -1))
          {
            int grantResult = grantResults[i];
            if (!shouldShowRequestPermissionRationale(permission))
              grantResult = -2;
            grantResults[i] = grantResult;
          }
          filteredResults.add(Integer.valueOf(grantResults[i]));
        }
        k++;
      }
    }
    StringBuilder sb = new StringBuilder();
    sb.append("requestPermissionsResult permissionTypes=");
    sb.append(permissionTypes.toString());
    sb.append(";grantResults_filt=");
    sb.append(filteredResults.toString());
    Logger.d("GAdaAndroid", sb.toString());
    // When nothing matched, no native callback is made at all.
    if ((permissionTypes.size() <= 0) && (filteredResults.size() <= 0))
    {
      Logger.d("GAdaAndroid", "requestPermissionsResult permissionTypes.size() <= 0 && grantResults_filt.size()<= 0，return");
      return;
    }
    int[] typeArray = new int[permissionTypes.size()];
    int[] resultArray = new int[filteredResults.size()];
    for (int i = 0; i < permissionTypes.size(); i++)
      typeArray[i] = ((Integer)permissionTypes.get(i)).intValue();
    for (int i = 0; i < filteredResults.size(); i++)
      resultArray[i] = ((Integer)filteredResults.get(i)).intValue();
    nativeRequestPermissionsResult(typeArray, resultArray);
  }

  public static void saveScreenFlag(boolean isFullScreen)
  {
    Logger.d("GAdaAndroid", "saveScreenFlag isFullScreen={?}", new Object[] { Boolean.valueOf(isFullScreen) });
    SharedPreferences.Editor editor = AppContextHolder.getInstance().getContext().getSharedPreferences("auto_config", 0).edit();
    editor.putBoolean("FLAG_FULLSCREEN", isFullScreen);
    // apply() updates the in-memory preferences at once and writes to disk later. The
    // jniLoadScreenFlag call inside updateFullScreenBySave therefore already reads the new value.
    if (Build.VERSION.SDK_INT >= 9)
      editor.apply();
    else
      editor.commit();
    updateFullScreenBySave(AppContextHolder.getInstance().getCurrentActivity());
    Logger.d("GAdaAndroid", "saveScreenFlag end");
  }

  public static void setPushServerStartState(int state)
  {
    nativePushServerStartState(state);
  }

  /**
   * 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN: adding it hides the status bar and
   * clearing it restores the bar. A null activity or window changes nothing and only logs an
   * error.
   */
  private static void setWindowScreenFlag(Activity activity, boolean isFullScreen)
  {
    Logger.d("GAdaAndroid", "setWindowScreenFlag isFullScreen:{?}", new Object[] { Boolean.valueOf(isFullScreen) });
    String error;
    if (activity == null)
    {
      error = " activity 为null ";
    }
    else
    {
      if (activity.getWindow() != null)
      {
        if (isFullScreen)
          activity.getWindow().addFlags(1024);
        else
          activity.getWindow().clearFlags(1024);
        return;
      }
      error = " activity.getWindow() 为null ";
    }
    Logger.e("GAdaAndroid", error, null);
  }

  public static boolean shouldShowRequestPermissionRationale(String permission)
  {
    Logger.d("GAdaAndroid", "shouldShowRequestPermissionRationale permission:{?}", new Object[] { permission });
    // Returns true below API 23 or without a current activity. Callers therefore keep a denial at
    // -1 rather than converting it to -2.
    if ((Build.VERSION.SDK_INT >= 23) && (AppContextHolder.getInstance().getCurrentActivity() != null))
    {
      boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(AppContextHolder.getInstance().getCurrentActivity(), permission);
      Logger.d("GAdaAndroid", "shouldShowRequestPermissionRationale shouldShowResult:{?}", new Object[] { Boolean.valueOf(shouldShow) });
      return shouldShow;
    }
    return true;
  }

  public static void showToast(String content, int duration, boolean useSystem, boolean isNight, int gravity, int xOffset, int yOffset)
  {
    Logger.d("GAdaAndroid", "showToast: content={?}, duration={?}, useSystem={?}, isNight={?}, gravity={?}, xoffset={?}, yoffset={?}", new Object[] { content, Integer.valueOf(duration), Boolean.valueOf(useSystem), Boolean.valueOf(isNight), Integer.valueOf(gravity), Integer.valueOf(xOffset), Integer.valueOf(yOffset) });
    ToastHelper.showToast(content, duration, useSystem, isNight, gravity, xOffset, yOffset);
  }

  /**
   * Status 4 maps to 0 and status 3 maps to 3; case 3 leaves the switch and reaches the final
   * return. Every other value maps to 2, for example 1 gives 2.
   */
  private static int switchWifiStatusToHmi(int status)
  {
    switch (status)
    {
    default:
      return 2;
    case 4:
      return 0;
    case 3:
    }
    return 3;
  }

  /**
   * The first call after the preference is created only clears KEY_IS_FIRST_STARTUP and returns
   * without touching the window; later calls apply the saved flag. On API 24+, multi-window mode
   * forces a non-full-screen window whatever flag is saved.
   */
  public static void updateFullScreenBySave(Activity activity)
  {
    Logger.d("GAdaAndroid", "updateFullScreenBySave");
    SharedPreferences preferences = AppContextHolder.getInstance().getContext().getSharedPreferences("auto_config", 0);
    boolean isFirstStartup = preferences.getBoolean("KEY_IS_FIRST_STARTUP", true);
    Logger.d("GAdaAndroid", "loadScreenFlag isFirstartUp={?}", new Object[] { Boolean.valueOf(isFirstStartup) });
    if (isFirstStartup)
    {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean("KEY_IS_FIRST_STARTUP", false);
      if (Build.VERSION.SDK_INT >= 9)
        editor.apply();
      else
        editor.commit();
      return;
    }
    // A null activity leaves the window untouched, though the first-startup flag may already have
    // been cleared above.
    if (activity != null)
      if ((Build.VERSION.SDK_INT >= 24) && (activity.isInMultiWindowMode()))
      {
        Logger.d("GAdaAndroid", "activity isInMultiWindowMode = true");
        setWindowScreenFlag(activity, false);
      }
      else
      {
        setWindowScreenFlag(activity, jniLoadScreenFlag());
      }
  }
}
