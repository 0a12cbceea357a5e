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
import unnamed.ConfigManager2;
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
  private static final String[] PERMISSIONS = new String[] { "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.READ_CONTACTS" };
  private static final String TAG = "GAdaAndroid";
  private static List<IOnGframeAnrTriggerObserver> gframeAnrTriggers = new ArrayList();
  public static boolean isBindService = false;
  private static List<INaviStatusChangeListener> naviStatusChangeListeners;
  private static List<IOnServiceCallback> serviceStartListener = new ArrayList();

  static
  {
    naviStatusChangeListeners = new ArrayList();
  }

  public static String AmapEncodeV2(String paramString)
  {
    return nativeAmapEncodeV2(paramString);
  }

  public static void addGframeAnrTriggerObserver(IOnGframeAnrTriggerObserver paramIOnGframeAnrTriggerObserver)
  {
    if (!gframeAnrTriggers.contains(paramIOnGframeAnrTriggerObserver))
      gframeAnrTriggers.add(paramIOnGframeAnrTriggerObserver);
  }

  /**
   * Null and duplicate listeners are ignored. The other add methods accept a single null, and
   * dispatch skips it.
   */
  public static void addNaviStatusChangeListener(INaviStatusChangeListener paramINaviStatusChangeListener)
  {
    if ((paramINaviStatusChangeListener == null) || (naviStatusChangeListeners.contains(paramINaviStatusChangeListener)))
      return;
    naviStatusChangeListeners.add(paramINaviStatusChangeListener);
  }

  public static void addNetworkListener()
  {
    NetworkManager.getInstance().addListener();
  }

  public static void addServiceStartListener(IOnServiceCallback paramIOnServiceCallback)
  {
    if (!serviceStartListener.contains(paramIOnServiceCallback))
      serviceStartListener.add(paramIOnServiceCallback);
  }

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

  public static void autoLogControl(boolean paramBoolean)
  {
    Logger.d("GAdaAndroid", "autoLogControl OnOff={?}", new Object[] { Boolean.valueOf(paramBoolean) });
    Logger.setIsALLogChecked(paramBoolean);
    // commit() writes synchronously, so the preference is stored before Logger.checkFile runs. The
    // log directory is created only when logging is switched on.
    AppContextHolder.getInstance().getContext().getSharedPreferences("SharedPreferences", 0).edit().putBoolean("isWriteLog", paramBoolean).commit();
    Logger.checkFile();
    if (paramBoolean)
      TaskManager.post(new Runnable()
      {
        public void run()
        {
          Logger.createLogDir();
        }
      });
  }

  public static void autoProtocolAssertControl(boolean paramBoolean)
  {
    Logger.d("GAdaAndroid", "autoProtocolAssertControl OnOff={?}", new Object[] { Boolean.valueOf(paramBoolean) });
    // Same order as autoLogControl: the preference is stored first, then the file is checked, and
    // the directory is created only when switched on.
    AppContextHolder.getInstance().getContext().getSharedPreferences("SharedPreferences", 0).edit().putBoolean("isWriteProtocolLog", paramBoolean).commit();
    ProtocolDebugSwitch.checkFile();
    if (paramBoolean)
      TaskManager.post(new Runnable()
      {
        public void run()
        {
          ProtocolDebugSwitch.createLogDir();
        }
      });
  }

  public static void callNumber(String paramString)
  {
    // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
    // 268435456 is FLAG_ACTIVITY_NEW_TASK, which startActivity needs when it is called from a
    // non-activity context.
    Intent localIntent = new Intent("android.intent.action.DIAL");
    localIntent.addFlags(268435456);
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("tel:");
    localStringBuilder.append(paramString);
    localIntent.setData(Uri.parse(localStringBuilder.toString()));
    AppContextHolder.getInstance().getContext().startActivity(localIntent);
  }

  /**
   * Index into PERMISSIONS, for example 4 for CAMERA. An index at or past its length gives false.
   */
  public static boolean checkPermission(int paramInt)
  {
    if (paramInt < PERMISSIONS.length)
    {
      boolean bool = PermissionUtils.checkPermissions(AppContextHolder.getInstance().getContext(), PERMISSIONS[paramInt]);
      Logger.d("GAdaAndroid", "checkPermission permissionType:{?},result={?}", new Object[] { Integer.valueOf(paramInt), Boolean.valueOf(bool) });
      return bool;
    }
    return false;
  }

  /**
   * Returns -1 for an index past PERMISSIONS, so callers cannot tell that apart from a plain
   * denial. A -1 from the check becomes -2 only when no rationale is to be shown.
   */
  public static int checkPermissionOverAndroidMVersion(int paramInt)
  {
    int i;
    if (paramInt >= PERMISSIONS.length)
    {
      Logger.d("GAdaAndroid", "checkPermissionOverAndroidMVersion permissionType > PERMISSIONS.length");
      return -1;
    }
    else
    {
      int j = PermissionCompat.checkSelfPermission(AppContextHolder.getInstance().getContext(), PERMISSIONS[paramInt]);
      Logger.d("GAdaAndroid", "checkPermissionOverAndroidMVersion befor permissionType:{?},result={?}", new Object[] { Integer.valueOf(paramInt), Integer.valueOf(j) });
      i = j;
      if (j == -1)
      {
        boolean bool = shouldShowRequestPermissionRationale(PERMISSIONS[paramInt]);
        i = j;
        if (!bool)
          i = -2;
      }
    }
    Logger.d("GAdaAndroid", "checkPermissionOverAndroidMVersion after permissionType:{?},result={?}", new Object[] { Integer.valueOf(paramInt), Integer.valueOf(i) });
    return i;
  }

  /**
   * Type 0 switches both the TTS and the gada cloud flags. Otherwise bit 0x1 selects TTS and bit
   * 0x2 selects gada, so type 3 switches both and type 4 switches neither.
   */
  public static void cloudSwitchStatusNotify(int paramInt, boolean paramBoolean)
  {
    Logger.d("GAdaAndroid", "cloudSwitchStatusNotify cloudSwitchType={?}, OnOff={?}", new Object[] { Integer.valueOf(paramInt), Boolean.valueOf(paramBoolean) });
    if (paramInt == 0)
    {
      TtsLogManager.getInstance().setTtsStatus(paramBoolean);
      Logger.setIsGadaCloudOpen(paramBoolean);
      Logger.setIsTtsCloudOpen(paramBoolean);
    }
    else
    {
      if ((paramInt & 0x1) == 1)
      {
        TtsLogManager.getInstance().setTtsStatus(paramBoolean);
        Logger.setIsTtsCloudOpen(paramBoolean);
      }
      if ((paramInt & 0x2) == 2)
        Logger.setIsGadaCloudOpen(paramBoolean);
    }
  }

  /**
   * The listener lists are plain ArrayLists walked with an iterator. Adding or removing a listener
   * from inside a callback during dispatch throws ConcurrentModificationException.
   */
  private static void dispatchNaviStatusChange(int paramInt)
  {
    Iterator localIterator = naviStatusChangeListeners.iterator();
    while (localIterator.hasNext())
    {
      INaviStatusChangeListener localINaviStatusChangeListener = (INaviStatusChangeListener)localIterator.next();
      if (localINaviStatusChangeListener != null)
        localINaviStatusChangeListener.onNaviStatusChange(paramInt);
    }
  }

  public static void doUpdateFullScreen(final boolean paramBoolean)
  {
    Logger.d("GAdaAndroid", "doUpdateFullScreen isFullScreen:{?}", new Object[] { Boolean.valueOf(paramBoolean) });
    TaskManager.post(new Runnable()
    {
      public void run()
      {
        GAdaAndroid.saveScreenFlag(paramBoolean);
      }
    });
  }

  /**
   * The first flag is logged as the restart flag. The exit runs 300 ms after the call instead of
   * inline.
   */
  public static void exitApp(final boolean paramBoolean1, final boolean paramBoolean2)
  {
    TaskManager.postDelayed(new Runnable()
    {
      public void run()
      {
        Logger.d("GAdaAndroid", "exitApp FullScreen isRestart:{?}", new Object[] { Boolean.valueOf(paramBoolean1) });
        AutoActivityLifecycle.getInstance().exitApp(paramBoolean1, paramBoolean2);
      }
    }
    , 300L);
  }

  /**
   * Returns 1 only when there is no current activity. An activity that is already finishing still
   * returns 0 and is not finished again.
   */
  public static int finishActivity()
  {
    Activity localActivity = AppContextHolder.getInstance().getCurrentActivity();
    if (localActivity == null)
    {
      Logger.e("GAdaAndroid", " activity 为null ", null);
      return 1;
    }
    if (localActivity.isFinishing())
    {
      Logger.d("GAdaAndroid", "activity.isFinishing");
      return 0;
    }
    localActivity.finish();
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
   * Divides by 1000, not 1024, so 2,500,000 becomes 2500. A size of zero or below is returned as 0
   * and not logged.
   */
  public static long getDataDirectorySize()
  {
    long l = 0L;
    long l1 = AdapterStorageUtil.getDataUsableSpace();
    if (l1 > 0L)
    {
      l = l1 / 1000L;
      Logger.d("GAdaAndroid", "getDataDirectorySize size={?}", new Object[] { Long.valueOf(l) });
    }
    return l;
  }

  public static StorageInfo getDiskInfo(String paramString)
  {
    Logger.d("GAdaAndroid", "getDiskInfo path:{?}", new Object[] { paramString });
    return AdapterStorageUtil.getDiskInfo(paramString);
  }

  public static StorageInfo[] getDiskInfoList(int paramInt)
  {
    return AdapterStorageUtil.getDiskInfoList(paramInt);
  }

  public static String getDiskPathReadWritePerm(String paramString)
  {
    paramString = AdapterStorageUtil.resetExternalPath(paramString);
    Logger.d("GAdaAndroid", "getDiskPathReadWritePerm resetPath = {?}", new Object[] { paramString });
    return paramString;
  }

  /**
   * Bit mask where read is 1 and write is 2. Readable and writable gives 3, and neither gives 0.
   */
  public static int getDiskPermissions(String paramString)
  {
    boolean bool1 = AdapterStorageUtil.checkReadable(paramString);
    boolean bool2 = AdapterStorageUtil.checkWritable(paramString);
    int i = 3;
    if ((bool1) && (bool2))
      i = 3;
    else if ((!bool1) && (bool2))
      i = 2;
    else if ((bool1) && (!bool2))
      i = 1;
    else
      i = 0;
    Logger.d("GAdaAndroid", "getDiskPermissions path:{?}, permissions:{?}", new Object[] { paramString, Integer.valueOf(i) });
    return i;
  }

  /**
   * Fields are filled only in location mode 1. Otherwise a fresh DrInfo is returned, and in mode 1
   * mountAngleInfo stays null when no mount angle is configured.
   */
  public static DrInfo getDrInfo()
  {
    DrInfo localDrInfo = new DrInfo();
    if (1 == FuncConfig.getInstance().getLocationMode())
    {
      LocModeType localLocModeType = new LocModeType();
      localLocModeType.mountAngle = ConfigManager2.getInstance().getMountAngleInfo();
      String str = null;
      if (localLocModeType.mountAngle != null)
      {
        // "yaw;pitch;roll"
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(localLocModeType.mountAngle.yaw);
        localStringBuilder.append(";");
        localStringBuilder.append(localLocModeType.mountAngle.pitch);
        localStringBuilder.append(";");
        localStringBuilder.append(localLocModeType.mountAngle.roll);
        str = localStringBuilder.toString();
      }
      localDrInfo.isBindService = isBindService;
      localDrInfo.mountAngleInfo = str;
    }
    return localDrInfo;
  }

  /**
   * Never returns null. A missing telephony service, a null device id or any exception all give an
   * empty string.
   */
  private static String getIMEI()
  {
    try
    {
      TelephonyManager localTelephonyManager = (TelephonyManager)AppContextHolder.getInstance().getContext().getApplicationContext().getSystemService("phone");
      if (localTelephonyManager == null)
        return "";
      String str = localTelephonyManager.getDeviceId();
      if (str == null)
        str = "";
      return str;
    }
    catch (Exception localException)
    {
      Logger.e("GAdaAndroid", "getIMEI exception:", localException);
    }
    return "";
  }

  public static int getIconId()
  {
    return AppContextHolder.getInstance().getIconId();
  }

  public static String getNativeLibsPath()
  {
    String str = AdapterStorageUtil.getNativeLibPath();
    Logger.d("GAdaAndroid", "getNativeLibsPath: path = {?}", new Object[] { str });
    return str;
  }

  public static int getNetworkState()
  {
    int i = AutoNetworkUtil.getNetWorkType(AppContextHolder.getInstance().getContext());
    Logger.d("GAdaAndroid", "[getNetworkState]getNetWorkType:{?}", new Object[] { Integer.valueOf(i) });
    return i;
  }

  public static int getSignalLevel()
  {
    return NetworkManager.getInstance().getSignalLevel();
  }

  public static String getSystemLibPath()
  {
    String str = PathUtils.getSystemLibPath();
    Logger.d("GAdaAndroid", "getSystemLibPath: path = {?}", new Object[] { str });
    return str;
  }

  /**
   * A null source list gives null, but an empty list gives an empty array. Every element must be a
   * UserPhone.
   */
  public static UserPhone[] getTravelSharePhoneAddress()
  {
    Logger.d("GAdaAndroid", "[getTravelSharePhoneAddress]enter");
    List localList = ConfigManager2.getInstance().getTravelSharePhoneAddress();
    if (localList != null)
    {
      Logger.d("GAdaAndroid", "[getTravelSharePhoneAddress]userPhones:{?}", new Object[] { localList.toString() });
      int i = localList.size();
      UserPhone[] arrayOfUserPhone = new UserPhone[i];
      for (int j = 0; j < i; j++)
      {
        arrayOfUserPhone[j] = (UserPhone)localList.get(j);
        Logger.d("GAdaAndroid", "[getTravelSharePhoneAddress]getPhone:{?}", new Object[] { arrayOfUserPhone[j].getPhone() });
        Logger.d("GAdaAndroid", "[getTravelSharePhoneAddress]getName:{?}", new Object[] { arrayOfUserPhone[j].getName() });
        Logger.d("GAdaAndroid", "[getTravelSharePhoneAddress]getIsHistory:{?}", new Object[] { Boolean.valueOf(arrayOfUserPhone[j].getIsHistory()) });
        Logger.d("GAdaAndroid", "[getTravelSharePhoneAddress]getPinyin:{?}", new Object[] { arrayOfUserPhone[j].getPinyin() });
        Logger.d("GAdaAndroid", "[getTravelSharePhoneAddress]getFirstLetter:{?}", new Object[] { arrayOfUserPhone[j].getFirstLetter() });
      }
      return arrayOfUserPhone;
    }
    Logger.d("GAdaAndroid", "[getTravelSharePhoneAddress] getTravelSharePhoneAddress == null");
    return null;
  }

  /**
   * Config value 40003 takes priority. Only a null value falls back to the IMEI, and the result is
   * logged in full.
   */
  public static String getUUID()
  {
    String str = ConfigManager2.getInstance().getStringValue(40003);
    String localObject = str;
    if (str == null)
      localObject = getIMEI();
    Logger.d("GAdaAndroid", "deviceId ={?}", new Object[] { localObject });
    return localObject;
  }

  public static int getWifiStatus()
  {
    return switchWifiStatusToHmi(NetworkManager.getInstance().getWifiStatus());
  }

  /**
   * The forced special-screen config overrides config value 10002.
   */
  public static boolean isInDysmorphismState()
  {
    if (FuncConfig.getInstance().getBooleanConfig(FuncConfig.specialScreenKey, false))
    {
      Logger.d("GAdaAndroid", "isNeedForcedToSpecialScreen = true");
      return true;
    }
    boolean bool = ConfigManager2.getInstance().getBooleanValue(10002);
    Logger.d("GAdaAndroid", "isInDysmorphismState={?}", new Object[] { Boolean.valueOf(bool) });
    return bool;
  }

  public static int jniGetCrusingDis()
  {
    int i = ConfigManager2.getInstance().getCruisingDis();
    Logger.d("GAdaAndroid", "jniGetCrusingDis cruisingDis:{?}", new Object[] { Integer.valueOf(i) });
    return i;
  }

  public static int jniGetCurrentWifiChannel()
  {
    return AutoNetworkUtil.getCurrentWifiChannel(AppContextHolder.getInstance().getContext());
  }

  public static int jniGetDeviceScreenHeight()
  {
    int i = DeviceInfo.getInstance(AppContextHolder.getInstance().getContext()).getScreenHeight();
    Logger.d("GAdaAndroid", "jniGetDeviceScreenHeight height:{?}", new Object[] { Integer.valueOf(i) });
    return i;
  }

  public static int jniGetDeviceScreenWidth()
  {
    int i = DeviceInfo.getInstance(AppContextHolder.getInstance().getContext()).getScreenWidth();
    Logger.d("GAdaAndroid", "jniGetDeviceScreenWidth width:{?}", new Object[] { Integer.valueOf(i) });
    return i;
  }

  public static int jniGetOilStatus()
  {
    int i = ConfigManager2.getInstance().getOilType();
    Logger.d("GAdaAndroid", "jniGetOilStatus oiltype:{?}", new Object[] { Integer.valueOf(i) });
    return i;
  }

  public static void jniGframeAnrTrigger(String paramString1, String paramString2, String paramString3)
  {
    Logger.d("GAdaAndroid", "jniGframeAnrTrigger {?} ,{?}, {?}", new Object[] { paramString1, paramString2, paramString3 });
    Iterator localIterator = gframeAnrTriggers.iterator();
    while (localIterator.hasNext())
    {
      IOnGframeAnrTriggerObserver localIOnGframeAnrTriggerObserver = (IOnGframeAnrTriggerObserver)localIterator.next();
      if (localIOnGframeAnrTriggerObserver != null)
        localIOnGframeAnrTriggerObserver.onGframeAnrTrigger(paramString1, paramString2, paramString3);
    }
  }

  /**
   * With no stored flag, fullscreen is the default only when the status-bar config is 0 or absent.
   */
  public static boolean jniLoadScreenFlag()
  {
    SharedPreferences localSharedPreferences = AppContextHolder.getInstance().getContext().getSharedPreferences("auto_config", 0);
    boolean bool;
    if (FuncConfig.getInstance().getIntConfig(FuncConfig.statusBarKey, 0) == 0)
      bool = true;
    else
      bool = false;
    boolean bool1 = localSharedPreferences.getBoolean("FLAG_FULLSCREEN", bool);
    Logger.d("GAdaAndroid", "loadScreenFlag isFullScreen={?}", new Object[] { Boolean.valueOf(bool1) });
    return bool1;
  }

  /**
   * The exception is thrown on a new thread, so no caller can catch it. It goes to the
   * uncaught-exception handler instead of returning here.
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

  public static boolean jniSetSystemUiLightMode(@AdaptorTypeDef.SystemUiType int paramInt, boolean paramBoolean)
  {
    Logger.d("GAdaAndroid", "jniSetSystemUiLightMode uiType:{?}, isLight", new Object[] { Integer.valueOf(paramInt), Boolean.valueOf(paramBoolean) });
    return ConfigManager2.getInstance().setSystemUiLightMode(paramInt, paramBoolean);
  }

  public static int killProcess()
  {
    Logger.d("GAdaAndroid", "killProcess pid={?}", new Object[] { Integer.valueOf(Process.myPid()) });
    Process.killProcess(Process.myPid());
    return 0;
  }

  /**
   * Config value 10034 picks the custom launch path. Both paths report 0.
   */
  public static int launchAuto()
  {
    if (ConfigManager2.getInstance().getBooleanValue(10034))
      AppContextHolder.getInstance().launchAutoCustom();
    else
      AppContextHolder.getInstance().launchAutoDefault();
    return 0;
  }

  public static void launchThirdAppActivity(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, int paramInt)
  {
    AppContextHolder.getInstance().launchThirdAppActivity(paramString1, paramString2, paramString3, paramString4, paramString5, paramInt);
  }

  public static int moveTaskToBack()
  {
    Activity localActivity = AppContextHolder.getInstance().getCurrentActivity();
    if (localActivity == null)
    {
      Logger.e("GAdaAndroid", " moveTaskToBack activity 为null ", null);
      return 1;
    }
    Logger.d("GAdaAndroid", "activity.moveTaskToBack");
    // true moves the whole task back even when this activity is not the task root.
    localActivity.moveTaskToBack(true);
    return 0;
  }

  public static native String nativeAmapEncodeV2(String paramString);

  public static native void nativeCollectionData(String paramString1, int paramInt, String paramString2);

  public static native void nativeCollectionDataDB(String paramString1, int paramInt1, String paramString2, int paramInt2);

  public static native void nativeCollectionDataEx(String paramString1, int paramInt1, String paramString2, int paramInt2);

  public static native void nativeCollectionDataMemory(String paramString1, int paramInt1, String paramString2, int paramInt2);

  public static native void nativeGetColomboMsg(int paramInt);

  public static native int nativeGetCurrentCityAdCode();

  public static native String nativeGetCurrentPage();

  public static native long nativeGetGPSTime();

  public static native long nativeGetNetworkTime();

  public static native void nativeGetTime(int[] paramArrayOfInt);

  public static native String nativeGetUserDataPath();

  public static native boolean nativeIsActive();

  public static native boolean nativeIsMute();

  public static native boolean nativeIsNightMode();

  public static native void nativeNotifyCarTeamChanged(String paramString);

  public static native void nativeOnActivityCreated();

  public static native void nativeOnKeyDown(int paramInt);

  public static native void nativeOnLayoutChange(int paramInt1, int paramInt2, int paramInt3);

  public static native void nativePushServerStartState(int paramInt);

  public static native void nativeRequestPermissionsResult(int[] paramArrayOfInt1, int[] paramArrayOfInt2);

  public static native void nativeSetFrontground(boolean paramBoolean);

  public static native void nativeSetNetWorkState(int paramInt);

  public static native void nativeSetSignalLevel(int paramInt);

  public static native void nativeSetWifiState(boolean paramBoolean);

  public static native void nativeStorageActionChange(int paramInt, String paramString);

  public static native void nativeUpdateAsset();

  /**
   * 0 turns ALLog file writing on and 1 turns it off. Any other type changes nothing.
   */
  public static void naviOperationNotify(int paramInt)
  {
    Logger.d("GAdaAndroid", "naviOperationNotify type={?}", new Object[] { Integer.valueOf(paramInt) });
    switch (paramInt)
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

  public static void notifyColomboMsg(int paramInt, String paramString)
  {
    ColomboMsgManager.notifyColomboMsg(paramInt, paramString);
  }

  /**
   * Only mode 2 counts as night. Every other value reports day.
   */
  public static void onDayNightChange(int paramInt)
  {
    ConfigManager2 localConfigManager2 = ConfigManager2.getInstance();
    boolean bool;
    if (paramInt == 2)
      bool = true;
    else
      bool = false;
    localConfigManager2.notifyNightModeChange(bool);
    Logger.d("GAdaAndroid", "onDayNightChange mode:{?}", new Object[] { Integer.valueOf(paramInt) });
  }

  public static void onLocServiceStart()
  {
    Logger.d("GAdaAndroid", "onLocServiceStart");
    Iterator localIterator = serviceStartListener.iterator();
    while (localIterator.hasNext())
    {
      IOnServiceCallback localIOnServiceCallback = (IOnServiceCallback)localIterator.next();
      if (localIOnServiceCallback != null)
        localIOnServiceCallback.onLocationServiceStart();
    }
  }

  public static void onLocServiceStop()
  {
    Logger.d("GAdaAndroid", "onLocServiceStop");
    Iterator localIterator = serviceStartListener.iterator();
    while (localIterator.hasNext())
    {
      IOnServiceCallback localIOnServiceCallback = (IOnServiceCallback)localIterator.next();
      if (localIOnServiceCallback != null)
        localIOnServiceCallback.onLocationServiceStop();
    }
  }

  /**
   * The widget manager is told first, then the status-specific work runs, and registered listeners
   * are notified last for every status, including unhandled ones.
   */
  public static void onNaviStatusChange(int paramInt)
  {
    WidgetLifeCycleManager.getInstance().onAutoStatusChange(paramInt);
    switch (paramInt)
    {
    default:
      break;
    // Network parameters are set up and navi is marked ready before the current activity's intent
    // is handled again. Intent handling may depend on that readiness.
    case 311:
      NetworkParam.init();
      AppContextHolder.getInstance().setNaviReady(true);
      if (AppContextHolder.getInstance().getCurrentActivity() != null)
        AppContextHolder.getInstance().handleIntent(AppContextHolder.getInstance().getCurrentActivity().getIntent());
      break;
    case 70:
    case 71:
    case 72:
      if (AutoWidgetUtils.checkIsWidgetEnable())
      {
        Intent localIntent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_AUDIO_UI_SWITCH");
        // setPackage limits delivery of the broadcast to this app's own receivers.
        localIntent.setPackage(AppContextHolder.getInstance().getPackageName());
        AppContextHolder.getInstance().getContext().sendBroadcast(localIntent);
      }
      break;
    }
    dispatchNaviStatusChange(paramInt);
  }

  public static void onPushServiceStart()
  {
    Logger.d("GAdaAndroid", "onPushServiceStart");
    Iterator localIterator = serviceStartListener.iterator();
    while (localIterator.hasNext())
    {
      IOnServiceCallback localIOnServiceCallback = (IOnServiceCallback)localIterator.next();
      if (localIOnServiceCallback != null)
        localIOnServiceCallback.onPushServiceStart();
    }
  }

  public static boolean playSystemClick()
  {
    Logger.d("GAdaAndroid", "playSystemClick");
    return ConfigManager2.getInstance().playClickSound();
  }

  public static void removeGframeAnrTriggerObserver(IOnGframeAnrTriggerObserver paramIOnGframeAnrTriggerObserver)
  {
    if (gframeAnrTriggers.contains(paramIOnGframeAnrTriggerObserver))
      gframeAnrTriggers.remove(paramIOnGframeAnrTriggerObserver);
  }

  public static void removeNaviStatusChangeListener(INaviStatusChangeListener paramINaviStatusChangeListener)
  {
    if ((paramINaviStatusChangeListener != null) && (naviStatusChangeListeners.contains(paramINaviStatusChangeListener)))
      naviStatusChangeListeners.remove(paramINaviStatusChangeListener);
  }

  public static void removeNetworkListener()
  {
    NetworkManager.getInstance().removeListener();
  }

  public static void removeServiceStartListener(IOnServiceCallback paramIOnServiceCallback)
  {
    if (serviceStartListener.contains(paramIOnServiceCallback))
      serviceStartListener.remove(paramIOnServiceCallback);
  }

  /**
   * Each entry must be a valid index into PERMISSIONS. On API 23 and above the request is handed
   * on and the answer comes back later. Below that, the grant state is read at once and reported
   * to native straight away.
   */
  public static void requestPermissions(int[] paramArrayOfInt)
  {
    Logger.d("GAdaAndroid", "requestPermissions");
    if ((paramArrayOfInt == null) || (paramArrayOfInt.length <= 0))
    {
      Logger.d("GAdaAndroid", "requestPermissions permissionTypes==null || permissionTypes.length <= 0,cancle");
      return;
    }
    if (Build.VERSION.SDK_INT >= 23)
    {
      String[] arrayOfString = new String[paramArrayOfInt.length];
      for (int i = 0; i < paramArrayOfInt.length; i++)
        arrayOfString[i] = PERMISSIONS[paramArrayOfInt[i]];
      ConfigManager2.getInstance().requestPermissions(arrayOfString);
    }
    else
    {
      int[] arrayOfInt = new int[paramArrayOfInt.length];
      for (int j = 0; j < paramArrayOfInt.length; j++)
      {
        boolean bool = checkPermission(paramArrayOfInt[j]);
        int k = -1;
        // Below API 23, 0 means granted and -1 means not granted, which feeds the same native
        // callback as the asynchronous path.
        if (bool)
          k = 0;
        arrayOfInt[j] = k;
        Logger.d("GAdaAndroid", "requestPermissions i:{?};permissionType:{?};grantResult:{?}", new Object[] { Integer.valueOf(j), Integer.valueOf(paramArrayOfInt[j]), Integer.valueOf(arrayOfInt[j]) });
      }
      nativeRequestPermissionsResult(paramArrayOfInt, arrayOfInt);
    }
  }

  public static void requestPermissionsByAdaptor(String[] paramArrayOfString)
  {
    Logger.d("GAdaAndroid", "requestPermissionsByAdaptor");
    if ((paramArrayOfString == null) || (paramArrayOfString.length <= 0))
    {
      Logger.d("GAdaAndroid", "requestPermissionsByAdaptor permissionTypes == null || permissionTypes.length <= 0");
      return;
    }
    try
    {
      // Request code 2 tags the platform result. Below API 23, or with no current activity,
      // nothing is requested and no result is reported.
      if ((paramArrayOfString.length > 0) && (Build.VERSION.SDK_INT >= 23))
      {
        Activity localActivity = AppContextHolder.getInstance().getCurrentActivity();
        if (localActivity == null)
          return;
        localActivity.requestPermissions(paramArrayOfString, 2);
        return;
      }
    }
    catch (Exception localException)
    {
      Logger.e("GAdaAndroid", "Exception", localException);
    }
  }

  /**
   * Maps permission names back to PERMISSIONS indices and reports them to native as two arrays of
   * equal length. Names not in PERMISSIONS are dropped. For example ["android.permission.CAMERA",
   * "x"] with results [-1, 0] yields types [4] and results [-1] or [-2]. grantResults must be at
   * least as long as permissions, and its entries may be rewritten in place.
   */
  public static void requestPermissionsResult(String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    Logger.d("GAdaAndroid", "requestPermissionsResult");
    if ((paramArrayOfString == null) || (paramArrayOfInt == null))
    {
      Logger.d("GAdaAndroid", "requestPermissionsResult permissions == null || grantResults == null");
      return;
    }
    ArrayList localArrayList1 = new ArrayList();
    ArrayList localArrayList2 = new ArrayList();
    for (int i = 0; i < paramArrayOfString.length; i++)
    {
      String[] arrayOfString = PERMISSIONS;
      int j = arrayOfString.length;
      int k = 0;
      while (k < j)
      {
        String str = arrayOfString[k];
        if (str.equals(paramArrayOfString[i]))
        {
          localArrayList1.add(Integer.valueOf(k));
          // On Android M and above, a denial with no rationale to show is reported as -2, the same
          // code checkPermissionOverAndroidMVersion returns.
          if ((AutoVersionGate.isOverAndroidM()) && (paramArrayOfInt[i] == -1))
          {
            int m = paramArrayOfInt[i];
            if (!shouldShowRequestPermissionRationale(str))
              m = -2;
            paramArrayOfInt[i] = m;
          }
          localArrayList2.add(Integer.valueOf(paramArrayOfInt[i]));
        }
        k++;
      }
    }
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("requestPermissionsResult permissionTypes=");
    localStringBuilder.append(localArrayList1.toString());
    localStringBuilder.append(";grantResults_filt=");
    localStringBuilder.append(localArrayList2.toString());
    Logger.d("GAdaAndroid", localStringBuilder.toString());
    // Both lists always grow together, so this is true exactly when no name matched. Native is
    // then not called at all.
    if ((localArrayList1.size() <= 0) && (localArrayList2.size() <= 0))
    {
      Logger.d("GAdaAndroid", "requestPermissionsResult permissionTypes.size() <= 0 && grantResults_filt.size()<= 0，return");
      return;
    }
    int[] arrayOfInt1 = new int[localArrayList1.size()];
    int[] arrayOfInt2 = new int[localArrayList2.size()];
    for (int n = 0; n < localArrayList1.size(); n++)
      arrayOfInt1[n] = ((Integer)localArrayList1.get(n)).intValue();
    for (int i1 = 0; i1 < localArrayList2.size(); i1++)
      arrayOfInt2[i1] = ((Integer)localArrayList2.get(i1)).intValue();
    nativeRequestPermissionsResult(arrayOfInt1, arrayOfInt2);
  }

  /**
   * The flag is stored before updateFullScreenBySave runs, so the window uses the new value
   * through jniLoadScreenFlag. On the first startup the window is left unchanged.
   */
  public static void saveScreenFlag(boolean paramBoolean)
  {
    Logger.d("GAdaAndroid", "saveScreenFlag isFullScreen={?}", new Object[] { Boolean.valueOf(paramBoolean) });
    SharedPreferences.Editor localEditor = AppContextHolder.getInstance().getContext().getSharedPreferences("auto_config", 0).edit();
    localEditor.putBoolean("FLAG_FULLSCREEN", paramBoolean);
    // apply() writes asynchronously. Every supported API level is 9 or higher, so the commit()
    // branch is effectively unused.
    if (Build.VERSION.SDK_INT >= 9)
      localEditor.apply();
    else
      localEditor.commit();
    updateFullScreenBySave(AppContextHolder.getInstance().getCurrentActivity());
    Logger.d("GAdaAndroid", "saveScreenFlag end");
  }

  public static void setPushServerStartState(int paramInt)
  {
    nativePushServerStartState(paramInt);
  }

  /**
   * A null activity or window is only logged, and no flag is changed.
   */
  private static void setWindowScreenFlag(Activity paramActivity, boolean paramBoolean)
  {
    Logger.d("GAdaAndroid", "setWindowScreenFlag isFullScreen:{?}", new Object[] { Boolean.valueOf(paramBoolean) });
    String str;
    if (paramActivity == null)
    {
      str = " activity 为null ";
    }
    else
    {
      if (paramActivity.getWindow() != null)
      {
        if (paramBoolean)
          paramActivity.getWindow().addFlags(1024);
        else
          paramActivity.getWindow().clearFlags(1024);
        return;
      }
      str = " activity.getWindow() 为null ";
    }
    Logger.e("GAdaAndroid", str, null);
  }

  /**
   * Answers true below API 23 or when there is no current activity. Callers then never turn a
   * denial into -2 in those cases.
   */
  public static boolean shouldShowRequestPermissionRationale(String paramString)
  {
    Logger.d("GAdaAndroid", "shouldShowRequestPermissionRationale permission:{?}", new Object[] { paramString });
    if ((Build.VERSION.SDK_INT >= 23) && (AppContextHolder.getInstance().getCurrentActivity() != null))
    {
      boolean bool = ActivityCompat.shouldShowRequestPermissionRationale(AppContextHolder.getInstance().getCurrentActivity(), paramString);
      Logger.d("GAdaAndroid", "shouldShowRequestPermissionRationale shouldShowResult:{?}", new Object[] { Boolean.valueOf(bool) });
      return bool;
    }
    return true;
  }

  public static void showToast(String paramString, int paramInt1, boolean paramBoolean1, boolean paramBoolean2, int paramInt2, int paramInt3, int paramInt4)
  {
    Logger.d("GAdaAndroid", "showToast: content={?}, duration={?}, useSystem={?}, isNight={?}, gravity={?}, xoffset={?}, yoffset={?}", new Object[] { paramString, Integer.valueOf(paramInt1), Boolean.valueOf(paramBoolean1), Boolean.valueOf(paramBoolean2), Integer.valueOf(paramInt2), Integer.valueOf(paramInt3), Integer.valueOf(paramInt4) });
    ToastHelper.showToast(paramString, paramInt1, paramBoolean1, paramBoolean2, paramInt2, paramInt3, paramInt4);
  }

  /**
   * Status 4 maps to 0 and every unknown status maps to 2. Case 3 leaves the switch and reaches
   * the final return of 3.
   */
  private static int switchWifiStatusToHmi(int paramInt)
  {
    switch (paramInt)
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
   * On the first startup this only clears the first-startup marker and returns, leaving the window
   * flags untouched. On later calls, multi-window mode always forces non-fullscreen, whatever flag
   * is stored.
   */
  public static void updateFullScreenBySave(Activity paramActivity)
  {
    Logger.d("GAdaAndroid", "updateFullScreenBySave");
    SharedPreferences localSharedPreferences = AppContextHolder.getInstance().getContext().getSharedPreferences("auto_config", 0);
    boolean bool = localSharedPreferences.getBoolean("KEY_IS_FIRST_STARTUP", true);
    Logger.d("GAdaAndroid", "loadScreenFlag isFirstartUp={?}", new Object[] { Boolean.valueOf(bool) });
    if (bool)
    {
      SharedPreferences.Editor localEditor = localSharedPreferences.edit();
      localEditor.putBoolean("KEY_IS_FIRST_STARTUP", false);
      if (Build.VERSION.SDK_INT >= 9)
        localEditor.apply();
      else
        localEditor.commit();
      return;
    }
    if (paramActivity != null)
      if ((Build.VERSION.SDK_INT >= 24) && (paramActivity.isInMultiWindowMode()))
      {
        Logger.d("GAdaAndroid", "activity isInMultiWindowMode = true");
        setWindowScreenFlag(paramActivity, false);
      }
      else
      {
        setWindowScreenFlag(paramActivity, jniLoadScreenFlag());
      }
  }
}
