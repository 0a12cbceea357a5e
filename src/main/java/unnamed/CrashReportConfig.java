package unnamed;

import android.app.Application;

import java.io.File;
import java.util.Map;

/**
 * Supplies the settings, device details and hooks a crash reporter reads. Every value comes from
 * the implementation; this interface enforces no ranges or null rules.
 */
public interface CrashReportConfig {

    /**
     * The application the reporter is attached to.
     */
    Application getApplication();
    // 获取App ID
    String getAppId();
    // 获取App Secret
    String getAppSecret();
    // 获取当前Log等级
    int getLogLevel();
    // 获取捕获异常Tag
    String getCrashTag();
    // 获取日志存储目录
    File getLogDir();
    // 获取native日志存储目录
    File getNativeDir();
    // 获取崩溃文件存储的目录
    File getCrashDir();
    // 获取缓存文件
    File getCacheFile();
    // 获取上传崩溃文件地址
    String getUploadUrl();
    // 获取应用包名 com.xxxx.yyyy
    String getPackageName();
    // 获取应用版本名 1.0.0
    String getVersion();
    // 获取应用内部版本 1223
    int getVersionCode();
    // 获取应用渠道
    String getChannel();
    // 获取应用FLAVOR
    String getAppFlavor();
    // 获取Rom信息 （MIUI 8.1.4）
    String getRomName();
    // 获取ABI名称（armeabi-v7a）
    String getAbiName();
    // 获取Android OS版本号（6.0）
    String getOsVersion();
    // 获取Android API等级（23）
    int getApiLevel();
    // 获取设备型号（SM801）
    String getDeviceModel();
    // 获取CPU架构（arm）
    String getCpuArch();
    // 获取BUILD ID(EXQ463RE)
    String getBuildId();
    // 获取语言
    String getLanguage();
    // 获取国家(CN)
    String getCountry();
    // 获取发布时间(20160808201134)
    String getBuildTime();
    // 获取process名称
    String getProcessName();
    // 获取设备序列号(unknown)
    String getDeviceSerial();
    // 获取进程ID
    int getProcessId();
    // 获取最大堆栈打印行数
    int getMaxStackDepth();
    // 获取SessionId
    String getSessionId();
    // 开机运行时间
    int getBootCount();
    // 启动次数
    int getStartCount();
    // 获取当前用户ID
    String getUserId();
    // 获取自定义信息
    Map<String,String> getCustomInfo();

    // 获取文件MD5值
    String getFileDigest(File file);

    // 清理本地日志
    void clearCache();
    // 刷新日志缓存
    void flushLogs();

    // 判断是否拦截到未捕获的异常，并进行处理
    boolean handleCrash(Thread thread, Throwable throwable, String content);

    // 判断是否开启ANR监听
    boolean isAnrEnabled();
    // 判断是否开启Native崩溃捕获
    boolean isNativeCrashEnabled();
    // 判断是否上传日志文件
    boolean isUploadEnabled();
    // 判断是否处于Root模式下
    boolean isRooted();
    // 判断是否进行初始检查（运行时间与启动次数）
    boolean isCheckEnabled();

}
