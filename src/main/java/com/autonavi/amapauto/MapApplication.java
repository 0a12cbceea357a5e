/*
 * Application object for the map app that initializes each process differently depending on
 * whether it is the main one. attachBaseContext and onCreate both decide "main" by checking that
 * the running process named exactly like the package has this process's pid. Every process sets up
 * the environment, logging and push callbacks. Non-main processes only install crash dumping and
 * raise a static flag. The main process starts a worker HandlerThread, shares its handler
 * statically, then runs initAfterSoCorrupt, checkSign and initAfterCheckSign to post startup
 * messages and start self-update, voice, storage, car and location services. A separate asset-copy
 * path refreshes packaged libraries in external storage, guarded by a version marker file.
 */
package com.autonavi.amapauto;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.opengl.EGL14;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.adapter.internal.SystemBroadcastReceiver;
import com.autonavi.amapauto.business.factory.BaseAssembleDelegateImpl;
import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.framework.AutoLoader;
import com.autonavi.amapauto.framework.AutoMainAnrMonitor;
import com.autonavi.amapauto.framework.AutoMainThread;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.IOnGframeAnrTriggerObserver;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.AutoLibraryLoader;
import com.autonavi.amapauto.utils.DeviceInfo;
import com.autonavi.amapauto.utils.HandlerUtils;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.PathUtils;
import com.autonavi.amapauto.widget.framework.adapter.AutoWidgetDataParseManager;
import com.autonavi.mqtt.manager.PushManager;
import com.autonavi.mqtt.service.IMqttALObserver;
import com.autonavi.mqtt.service.IMqttNotificationObserver;
import com.autonavi.mqtt.service.PushService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

import unnamed.AutoServiceManager;
import unnamed.ServiceStateListener;
import unnamed.EagletAdaptor;
import unnamed.SurfaceViewManagerUtil;
import unnamed.CrashDumpController;
import unnamed.LogController;
import unnamed.NaviVoiceClient;
import unnamed.ExceptionLogger;
import unnamed.DebugFlag;
import unnamed.AppEnvironment;
import unnamed.SoLoader;
import unnamed.BaseApplication;
import unnamed.SelfUpdateManager;
import unnamed.ConfigListener;
import unnamed.DrSettings;
import unnamed.LocationStarter;
import unnamed.FuncConfig;
import unnamed.MapDumpDataSourceController;

/**
 * 项目Application
 *
 */
public class MapApplication extends BaseApplication {

  private static final String TAG = "MapApplication";
  private static final String LIBCMB_PREFIX = "libcmb_";
  /**
   * Passed to LogController.setLogLevel in initLogger; the code never changes this level at
   * runtime.
   */
  private static final int LOG_LEVEL_NONE = 7;
  /**
   * 用于处理主过程或者子过程初始化完成的标志位
   */
  private static boolean isChildProcessInitOver = false;
  /**
   * 用于处理ANR问题的Handler
   */
  private static AutoMainAnrMonitor mAutoAnrCheckHandler = null;
  /**
   * 主线程消息处理Handler
   */
  private static Handler mAutoHandler = null;
  /**
   * 应用实例
   */
  public static MapApplication mapApplication = null;
  /**
   * 应用主进程标志
   */
  private boolean mMainApp = false;
  /**
   * 工作线程
   */
  private HandlerThread mHandlerThread = null;
  /**
   * Only created by installDumpCrash when its disable marker file is absent; initSelfUpdate checks
   * it for null before passing the version on.
   */
  private MapDumpDataSourceController mMapDumpDataSourceControler;
  /**
   * Marker files with this prefix are deleted before a recopy; because "ANDAP..." names also start
   * with "ANDA", markers built from the longer prefix are removed too.
   */
  private static final String VERSION_FILE_PREFIX = "ANDA";
  private static final String VERSION_FILE_PREFIX_PLUS = "ANDAP";

  /**
   * Copies every file under assets res/sysres into <external files dir>/sysres, but only when the
   * asset version.txt text equals appVersion. The copy is skipped when a marker file named
   * appVersion exists and every name in libFiles is already present. After all files are copied,
   * that marker is created. If any copy fails, the method returns before creating the marker, so
   * the next call retries the whole copy.
   */
  private static void copyResSoLibs(Context context, LinkedList<String> libFiles, String appVersion) {
    long start = SystemClock.elapsedRealtime();
    Logger.d(TAG, "volvo copyResSoLibs START time:{?}", start);
    AssetManager assetManager = context.getAssets();
    try {
      File file = context.getExternalFilesDir(null);
      // With no external files directory there is nowhere to copy to, so the method ends without
      // the timing logs.
      if (file == null) {
        Logger.d(TAG, "volvo copyResSoLibs occur Exception! getExternalFilesDir is null!!!");
        return;
      }
      String basePath = file.getAbsolutePath();
      String baseFolder = "sysres";
      File destDir = new File(basePath, baseFolder);
      Logger.d(TAG, "volvo copyResSoLibs basePath:{?}", basePath);
      if (!destDir.exists()) {
        Logger.d(TAG, "volvo copyResSoLibs destdir.mkdirs() ret : {?}", destDir.mkdirs());
      }

      String[] assetLibs = assetManager.list("res/sysres");
      if (assetLibs == null || assetLibs.length == 0) {
        Logger.d(TAG, "volvo copyResSoLibs solibs is empty.");
        return;
      }

      //用于判断当前版本和assets中的版本是否是一致的
      Logger.d(TAG, "创建版本文件 copyResSoLibs  appVersion：{?}", appVersion);
      // Lines of version.txt are joined with no separator, so a file with "ANDAP9" and "_1" on two
      // lines compares as "ANDAP9_1".
      String versionF = String.format("res/sysres/%s", "version.txt");
      String versionFromAssert = "";
      // A missing version.txt makes open throw IOException, which the outer catch logs; nothing is
      // copied in that case.
      InputStream inVersionFile = assetManager.open(versionF);
      if (null != inVersionFile) {
         StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inVersionFile))) {
          String line = null;
          while ((line = reader.readLine()) != null) {
            sb.append(line);
          }
        }
        versionFromAssert = sb.toString();
      }
      Logger.d(TAG, "volvo copyResSoLibs versionFromAssert:{?}！", versionFromAssert);
      Logger.d(TAG, "volvo copyResSoLibs versionFromAssert:{?},{?}！", versionFromAssert, appVersion);
     // When the asset version differs from appVersion, nothing is deleted or copied and the method
     // returns.
     if (versionFromAssert.equals(appVersion)){
        Logger.d(TAG, "volvo copyResSoLibs continue2");
        //为了防止SDCARD 文件夹版本文件正常但是so库文件有缺失的情况，版本文件存在时还要检查so库文件
        File newVersionFile = new File(destDir, appVersion);
        // An empty appVersion never counts as up to date, so that case always falls through to a
        // full recopy.
        if (!TextUtils.isEmpty(appVersion) && newVersionFile.exists()) {
          boolean soLIbDisColinsic = true;
          for (String name: libFiles){
            File file1 = new File(destDir, name);
            if (!file1.exists()){
              Logger.d(TAG, "volvo copyResSoLibs soName:{?} 不存在！", name);
              soLIbDisColinsic = false;
              break;
            }
          }
          if (soLIbDisColinsic){
            Logger.d(TAG, "volvo copyResSoLibs 版本文件和so库文件完全一致不需要拷贝！！");
            return;
          }
        }

        //尝试删除原有的版本文件
        File[] destListFiles = destDir.listFiles();
        for (File oldFile : destListFiles) {
          String oldFileName = oldFile.getName();
          if (oldFile.isFile() && oldFileName.startsWith(VERSION_FILE_PREFIX)) {
            Logger.d(TAG, "volvo copyResSoLibs 删除版本文件 fileName:{?} length:{?}", oldFileName, oldFile.length());
            // 删除符合情况的文件。
            boolean success = oldFile.delete();
            Logger.d(TAG, "volvo copyResSoLibs 删除版本文件 fileName:{?} success:{?}", oldFileName, success);
          }
        }

        // Copies every asset in the folder, including version.txt and names that do not start with
        // the lib prefix, not just the libFiles entries.
        for (String libName : assetLibs) {
          String fromPath = String.format("res/sysres/%s", libName);
          Logger.d(TAG, "volvo copyResSoLibs srcPath:{?}", fromPath);
          File destFile = new File(destDir, libName);
          Logger.d(TAG, "volvo copyResSoLibs destFile:{?}", destFile.getAbsolutePath());
          InputStream in = assetManager.open(fromPath);
          try (FileOutputStream out = new FileOutputStream(destFile)) {
            // Data is copied in 1 KB chunks until read returns -1; the finally block closes the
            // asset stream on both success and failure.
            byte buf[] = new byte[1024];
            int len = 0;
            while ((len = in.read(buf)) != -1) {
              out.write(buf, 0, len);
            }
            out.flush();
            in.close();
            out.close();
          } catch (Exception e) {
            Logger.e(TAG, "copyResSoLibs  new FileOutputStream occur a exception!", e);
            return;
          } finally {
            in.close();
          }
          Logger.d(TAG, "volvo copyResSoLibs destFile:{?} length:{?}", destFile.getAbsolutePath(), destFile.length());
          Logger.d(TAG, "volvo copyResSoLibs file already copy.", destFile.getAbsolutePath());
        }
        // Created only after every file has been copied, so the marker's presence together with
        // the checked libraries is what allows later skips.
        if (!newVersionFile.exists()){
          newVersionFile.createNewFile();
          Logger.d(TAG, "创建版本文件 copyResSoLibs versionFile：{?}", newVersionFile.getAbsolutePath());
        }
      }else {
        Logger.d(TAG, "volvo copyResSoLibs return 1");
        return;
      }
    } catch (IOException e) {
      Logger.e(TAG, "volvo copyResSoLibs IOException e:{?}", e);
    }
    long end = SystemClock.elapsedRealtime();
    Logger.d(TAG, "volvo copyResSoLibs END time:{?}", end);
    Logger.d(TAG, "volvo copyResSoLibs END delta time:{?}", end - start);

  }

  /**
   * 获取ANR监控Handler{@link #mAutoAnrCheckHandler}
   *
   * @return
   */
  public static AutoMainAnrMonitor getAutoMainAnrMonitorHandler() {
    return mAutoAnrCheckHandler;
  }

  /**
   * 获取主线程Handler{@link #mAutoHandler}
   *
   * @return
   */
  public static Handler getMainHandler() {
    // Null until onCreate runs in the main process, and always null in non-main processes, which
    // return before creating the handler thread.
    if (null == mAutoHandler) {
      Logger.d(TAG, "[MapApplication]mAutoHandler is Null ");
    }
    return mAutoHandler;
  }

  /**
   * The Bundle is held by BaseApplication; initSelfUpdate reads it back through getBundle when
   * starting an update.
   */
  public MapApplication(Application application, Bundle bundle) {
    super(application, bundle);
  }

  private void checkSign(boolean isMainApp) {
    // Non-main processes pass false and skip all post-check initialization.
    if (isMainApp) {
      initAfterCheckSign();
    }
  }

  /**
   * 初始化
   */
  private void initAfterCheckSign() {
    // Order matters here: initSelfUpdate sets the system library path and version before
    // ProjConfig.initEarlyLibrary runs.
    Hook.d("SelfUpdate getVerInfo begin");
    // SelfUpdate升级库
    initSelfUpdate(false);
    ProjConfig.initEarlyLibrary();
    //监听drsetting 变化
    DrSettings.getInstance().addListener(new ConfigListener());
    //监听service状态 变化
    AutoServiceManager.getInstance().addListener(new ServiceStateListener() {
      @Override
      public void onServiceStart(int serviceCode) {
        ProjConfig.initLateLibrary();
      }

      @Override
      public void onServiceLoadFinish(int serviceCode) {
      }

      @Override
      public void onServiceDestroyed(int serviceCode) {
      }
    });

    GAdaAndroid.addGframeAnrTriggerObserver(new IOnGframeAnrTriggerObserver() {
      @Override
      public void onGframeAnrTrigger(String threadID, String threadName, String message) {
        CrashDumpController.handleGframeAnr(threadID, threadName, message);
      }
    });

    // mAutoHandler must already exist; onCreate builds it before calling initAfterSoCorrupt,
    // otherwise this line throws NullPointerException. Both messages are queued in order on the
    // worker looper and handled there asynchronously, so the rest of this method does not wait for
    // them.
    Message message = mAutoHandler.obtainMessage(AutoMainThread.MessageType.BINDER_APPLICATION);
    mAutoHandler.sendMessage(message);

    Message messageExit = mAutoHandler.obtainMessage(AutoMainThread.MessageType.INIT_BACKGROUND_SERVIER_FARAMEWORK);
    mAutoHandler.sendMessage(messageExit);

    Hook.d("end handler send message");
    DrSettings.getInstance().init(getApplicatin());
    Hook.d("start read funcConfig");
    // When the config key is absent the default "1" applies, so the voice client starts unless the
    // config explicitly holds another value.
    String isEnabledInitIflytek = FuncConfig.getInstance().getStringConfig(FuncConfig.iflytekInitKey, "1");
    Logger.d(TAG, "[MapApplication]isEnabledInitIflytek:" + isEnabledInitIflytek);
    Hook.d("start NaviVoiceClient");
    if (!TextUtils.isEmpty(isEnabledInitIflytek) && "1".equals(isEnabledInitIflytek)) {
      NaviVoiceClient.startUp(getApplicatin());
    }
    Hook.d("start dispatchAutoStatus");
    AndroidProtocolExe.dispatchAutoStatus(0);
    Hook.d("start reigsterStorageReceiver");
    // 注册Storage监听
    registerStorageReceiver();
    Hook.d("start CarApiManager connect");
    // 连接车厂
    DrSettings.getInstance().connectCar(getApplicatin());
    // 定位: 按定位模式创建Locator并启动
    LocationStarter.start(getApplicatin());
    // The result of getMountAngleInfo is not kept; only the call itself has an effect.
    BaseAssembleDelegateImpl baseAssembleDelegate = new BaseAssembleDelegateImpl();
    baseAssembleDelegate.getMountAngleInfo();
    Log.d("map_bench", "Application.onCreate end");
    initLowPerformanceConfig();
    Hook.d("Application.onCreate end");
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  private void initEGL() {
    // Runs only on API levels 18 to 20: below JELLY_BEAN_MR2 or from LOLLIPOP on, it returns at
    // once.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
      return;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return;
    }

    //子线程中执行eglGetDisplay
    new Thread(new Runnable() {
      @Override
      public void run() {
        EGL14.eglGetDisplay(0);
      }
    }, "eglGetDisplay").start();
  }

  /**
   * 初始化日志系统
   */
  private void initLogger() {
    String amapDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/amapauto9/";
    // Logging is turned on only when this marker file exists in the external storage folder when
    // the app starts.
    boolean logFlag = new File(amapDirPath + "amap_start_logcat_open.txt").exists();
    //打开code日志
    Logger.setLog(logFlag);
    //docode中设置日志工具的拦截器到自己的实现类中
    Logger.init(getApplicatin());
    //设置logger的输出等级
    LogController.setLogLevel(LOG_LEVEL_NONE);
  }

  /**
   * 初始化 {@link EagletAdaptor#init(Application)} 和 {@link SurfaceViewManagerUtil#init(Application)}
   */
  private void initLowPerformanceConfig() {
    EagletAdaptor.init(getApplicatin());
    SurfaceViewManagerUtil.init(getApplicatin());
  }

  /**
   * 安装DumpCrash
   */
  private void installDumpCrash() {
    Hook.d("CrashLogUtil begin");
    // Creating the marker file turns off crash-dump setup and leaves mMapDumpDataSourceControler
    // null.
    if (!new File("/sdcard/amapauto9/close_dumpcrash").exists()) {
      //崩溃日志回传系统入口
      mMapDumpDataSourceControler = new MapDumpDataSourceController(getApplicatin(), null);
            CrashDumpController.setDumpDataSource(mMapDumpDataSourceControler);
    }
    Hook.d("CrashLogUtil end");
  }

  /**
   * 获取{@link #isChildProcessInitOver}
   *
   * @return
   */
  public static boolean isNotMainProcessInitOver() {
    return isChildProcessInitOver;
  }

  /**
   * 判断当前进程是否为给定名称的进程
   *
   * @param ctx
   * @param processName
   * @return
   */
  private boolean isRunningProcess(Context ctx, String processName) {
    //获取进程pid
    int pid = android.os.Process.myPid();

    ActivityManager am = (ActivityManager) ctx
        .getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> lists = am
        .getRunningAppProcesses();
    //迭代进程信息，查找进程名与给定名相同的进程。
    for (ActivityManager.RunningAppProcessInfo appProcess : lists) {
      if (appProcess.processName.equalsIgnoreCase(processName)) {
        if (appProcess.pid == pid) {
          return true;
        } else {
          break;
        }
      }
    }
    return false;
  }

  /**
   * 加载内存泄露检测库
   */
  private void loadMallocDebugSo() {
    // Failures to load tls_backtrace or debug_malloc are thrown to the caller, while a missing
    // my_unwind is ignored.
    System.loadLibrary("tls_backtrace");
    try {
      System.loadLibrary("my_unwind");
    } catch (Throwable e) {
      //Ignore
    }
    System.loadLibrary("debug_malloc");
  }

  /**
   * 注册存储监听(BroadcastReceiver)
   */
  private void registerStorageReceiver() {

    IntentFilter filter = new IntentFilter();

    filter.addAction(Intent.ACTION_MEDIA_MOUNTED); // 注册SD卡插入广播
    filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED); // 注册SD卡拔出广播
    filter.addAction(Intent.ACTION_MEDIA_REMOVED); // 注册SD卡卸载广播
    filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
    filter.addAction(Intent.ACTION_MEDIA_EJECT);
    // Media broadcasts carry a file-scheme data Uri; without a matching scheme the filter would
    // not match them, so no storage events would arrive.
    filter.addDataScheme("file"); // 必须要有此行，否则无法收到广播
    // 创建SystemBroadcastReceiver实例
    SystemBroadcastReceiver systemBroadReceiver = new SystemBroadcastReceiver();
    // Registered on the application context, so the receiver stays active for the process
    // lifetime.
    getApplicatin().getApplicationContext().registerReceiver(systemBroadReceiver, filter);
  }

  /**
   * @param base 原上下文
   */
  @Override
  protected void attachBaseContext(Context base) {
    Log.d("map_bench", "attachBaseContext begin");
    super.attachBaseContext(base);
    DebugFlag.loadDebugFlag();

    // Uses the same test as onCreate: the main process is the one named exactly like the package.
    String packageName = getApplicatin().getPackageName();
    String processName = packageName;
    mMainApp = isRunningProcess(getApplicatin(), processName);
    Log.d(TAG, processName + " mMainApp=" + mMainApp);

    if (mMainApp) {
      Log.d("map_bench", "copyDir begin");
      // Main process only: debug libraries are copied from /data/local/tmp/debug/, and Hook.enable
      // is called only when loading the "hook" library succeeds.
      SoLoader.copyLibs(base, "/data/local/tmp/debug/");
      Log.d("map_bench", "copyDir end");
      if (SoLoader.loadSoFile(base, "hook")) {
        Hook.enable();
      }
      Log.d("map_bench", "hook end");
      initEGL();
    }
    Log.d("map_bench", "attachBaseContext end");
  }

  /**
   * Builds the marker name as "ANDAP" + version name + "_" + build id, e.g. version "9.1" and
   * build "123" give "ANDAP9.1_123". Only assets starting with "libcmb_" are checked for presence,
   * and the copy is attempted only when at least one exists.
   */
  public void handleVolvoLibPath() {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(VERSION_FILE_PREFIX_PLUS + AppEnvironment.getInstance().getVersionName());
    stringBuffer.append("_");
    stringBuffer.append(AppEnvironment.getInstance().getBuildId());
    Logger.d(TAG, "volvo  copyResSoLibs begins! curTime={?} version:{?}", SystemClock.elapsedRealtime(), stringBuffer.toString());
    AssetManager assetManager = getApplicatin().getAssets();
    String[] libFiles;
    try {
      libFiles = assetManager.list("res/sysres");
    } catch (IOException e) {
      ExceptionLogger.logException(e);
      // A listing failure is logged and handled like an empty asset folder, so no copy is
      // attempted.
      libFiles = new String[]{};
    }
    LinkedList<String> copyableLibs = new LinkedList<>();
    if (null != libFiles && libFiles.length > 0) {
      for (String libName : libFiles) {
        if (libName.startsWith(LIBCMB_PREFIX)) {
          copyableLibs.add(libName);
        }
      }
      if (copyableLibs.size() > 0) {
        Logger.d(TAG, "volvo before copyResSoLibs, libName.startsWith(libcmb_）:{?}", true);
        copyResSoLibs(getApplicatin(), copyableLibs, stringBuffer.toString());
      }
    }
    Logger.d(TAG, "volvo  copyResSoLibs end! curTime={?}", SystemClock.elapsedRealtime());
  }

  /**
   * 安装DumpCrash，主进程中继续签名后的初始化
   */
  public void initAfterSoCorrupt() {
    // Crash dumping is installed before checkSign so that initSelfUpdate, reached through
    // initAfterCheckSign, can pass the version to the dump controller.
    installDumpCrash();
    checkSign(mMainApp);
  }

  /**
   * 软件可自动更新的动态库 {@link #onCreate()}-->{{@link #initAfterCheckSign()}}
   *
   * @param isSilentUpdate
   */
  public void initSelfUpdate(boolean isSilentUpdate) {
    Hook.d("SelfUpdate config begin");
    Hook.d("SelfUpdate startUpdate begin");
    // An update starts only when it is silent or an update or crash is reported, no close_upgrade
    // marker file exists, and the manager is not yet initialized; a silent update also sets
    // skipLibLoad. The path and version setup after this block runs in all cases.
    if (isSilentUpdate || SelfUpdateManager.getInstance().hasUpdateOrCrash(getApplicatin())) {
      if (!new File("/sdcard/amapauto9/close_upgrade").exists()) {
        if (!SelfUpdateManager.getInstance().isInit()) {
          if (isSilentUpdate) {
            SelfUpdateManager.getInstance().setSkipLibLoad(true);
          }
          SelfUpdateManager.getInstance().startUpdate(getApplicatin(), getBundle());
        }
      }
    }
    Hook.d("SelfUpdate startUpdate end");
    PathUtils.setSystemLibPath(ProjConfig.getSystemLibPath());
    DeviceInfo.setKernelVersionPath("/proc/version");
    Logger.d(TAG, "sys path " + PathUtils.getSystemLibPath());
    AutoWidgetDataParseManager.SELF_UPDATE_CONFIG_PATH = SelfUpdateManager.getInstance().resPath;

    String version = SelfUpdateManager.getInstance().getConfVer();
    if (null != version) {
      // Removes every "v" character, e.g. "v9.1" becomes "9.1"; a null version is passed on
      // unchanged.
      version = version.replace("v", "");
    }
    if (null != mMapDumpDataSourceControler) {
      mMapDumpDataSourceControler.setVersionName(version);
    }
    AppEnvironment.getInstance().setVersionName(version);
    Hook.d("SelfUpdate config end");
  }

  /**
   * 配置变化时更新应用环境
   *
   * @param newConfig
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Forwards the new configuration so AppEnvironment stays in step with the system
    // configuration.
    AppEnvironment.getInstance().updateConfiguration(newConfig);
    Logger.d(TAG, "onConfigurationChanged");
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Log.d("map_bench", "Application.onCreate begin");
    Hook.d("JNIContext begin");
    // Set before any other setup so code reached from later steps can use the static instance.
    mapApplication = this;
    //    应用上下文的初始化
    AppEnvironment.getInstance().init(getApplicatin());
    AppEnvironment.getInstance().setAppTheme(R.style.AMapAutoTheme);
    //    日志系统的初始化
    initLogger();
    AutoLibraryLoader.init();

    String packageName = getApplicatin().getPackageName();
    mMainApp = isRunningProcess(getApplicatin(), packageName);

    // 设置mqtt 状态监听
    PushManager.getInstance().setMqttALObserver(new IMqttALObserver() {
      @Override
      public boolean isRunningBackground() {
        return !AutoActivityLifecycle.getInstance().isForeground();
      }
    });
    // 设置mqtt 通知回调
    PushService.setMqttNotificationObserver(new IMqttNotificationObserver() {
      @Override
      public boolean onSendNotifcation(Context context, String title, String message, String msgId,
          String actionUri) {
        Logger.d(TAG, "MqttNotificationObserver.onSendNotifcation");
        // The push message is sent on as a broadcast restricted to this package, with the four
        // fields as extras, and is always reported as handled.
        Intent intent = new Intent("com.autonavi.amapauto.user.al.action.HANDLE_PUSH_MSG");
        intent.setPackage("com.autonavi.amapauto");
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("messageId", msgId);
        intent.putExtra("actionUri", actionUri);
        AppEnvironment.getInstance().getContext().sendBroadcast(intent);
        return true;
      }
    });

    // Non-main processes stop here: checkSign(false) does nothing, no handler thread is created,
    // and only crash dumping is installed before the flag is set.
    if (!mMainApp) {
      checkSign(false);
      // dumpcrash 安装
      installDumpCrash();
      Log.d(TAG, "child app");
      isChildProcessInitOver = true;
      return;
    }

    AutoLibraryLoader.copyDebugLibsFile();

    // Records the application start time in uptime milliseconds, which does not count deep sleep.
    AutoLoader.GetInstance().applicationTickCount = SystemClock.uptimeMillis();
    mHandlerThread = new HandlerThread("AutoMainThread");
    mHandlerThread.start();
    // The handler runs on the new worker looper, not the UI thread; HandlerUtils gets the same
    // instance before initAfterSoCorrupt posts to it.
    mAutoHandler = new AutoMainThread(getApplicatin(), mHandlerThread.getLooper());
    HandlerUtils.setApplicationHandler(mAutoHandler);
    Log.d("dumpcrash", "no needTamperCrashFix ");
    initAfterSoCorrupt();
  }

  @Override
  public void onLowMemory() {
    // Only logs the event after the superclass call; no memory is released here.
    super.onLowMemory();
    Logger.d(TAG, "onLowMemory");
  }

  /**
   * Framework 内存级别
   * 1) COMPLETE(80)：UI不可见，系统资源严重缺乏，已经处于进程终止的边界
   * 2) MODERATE（60）：UI不可见，系统资源开始缺乏，可能会杀死最近使用的LRU列表中的进程
   * 3) BACKGROUND（40）：UI不可见，系统资源不足，不会终止进程，但是会杀死后台进程
   * 4) UI_HIDDEN（20）：UI不可见，系统资源不会受影响
   * 5) RUNNING_CRITICAL（15）：UI可见， 但是系统资源开始缺乏，此时为了不被终端，终端最近未使用的进程
   * 6) RUNNING_LOW（10）：UI可见，但是系统资源开始缺乏，此时为了不被终端，终端最近未使用的进程
   * 7) RUNNING_MODERATE（5）：UI可见，系统资源正常运行
   *
   * @param level
   */
  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    // Every trim level is only logged; no level-specific release happens in this method.
    Logger.d(TAG, "onTrimMemory: " + level);
  }

}
