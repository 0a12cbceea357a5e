/*
 * Answers device questions needed when loading native libraries and locating storage: the system
 * library directory chosen by runtime bitness, the app's own native library directory, and the
 * external storage path. Bitness is found by calling VMRuntime.is64Bit through reflection, and any
 * failure counts as 32-bit.
 */
package com.autonavi.amapauto.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.lang.reflect.Method;

import unnamed.AppContextHolder;

public class SystemInfo {

    /**
     * Returns the system library directory with a trailing separator, for example "/system/lib64/"
     * on a 64-bit runtime.
     */
    public static String checkAndGetDlopenSysLibPath() {
        StringBuilder syslib = new StringBuilder();
        // 获取系统lib目录（lib、lib64）
        syslib.append(getSystemLibPath());
        // 增加系统间存在的差异性：Linux及MAC OSX用“/”,Windows用“\”
        syslib.append(File.separator);
        return syslib.toString();
    }

    /**
     * 获取手机内置内存卡路径
     *
     * @return 内存卡路径
     */
    public static String getInternalSdcardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Appends "/" to the app's nativeLibraryDir so callers can add a file name directly.
     */
    public static String getLibraryPath() {
        StringBuilder libPath = new StringBuilder();
        libPath.append(AppContextHolder.getInstance().getContext().getApplicationInfo().nativeLibraryDir);
        libPath.append("/");
        return libPath.toString();
    }

    /**
     * 获取系统文件分隔符
     *
     * @return 返回系统文件分隔符
     */
    public static String getSystemFileSeparator() {
        return java.io.File.separator;
    }

    /**
     * 获取系统lib库目录：64位用lib64目录，否则用lib目录
     *
     * @return 获取的路径名称
     */
    public static String getSystemLibPath() {
        String libpath;
        boolean is64 = is64BitImpl();
        if (is64) {
            libpath = "/system/lib64";
        } else {
            libpath = "/system/lib";
        }
        return libpath;
    }


    /**
     * 判断当前是否为64位系统
     *
     * @return 当前系统的位数，true表示当前系统为64位；false表示当前系统为32位
     */
    public static boolean is64BitImpl() {
        // 获取VMRuntime类
        boolean ret;
        try {
            // Runtimes older than Lollipop always count as 32-bit.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }

            // VMRuntime is an internal class reached by reflection, so a missing class or method
            // throws and lands in the catch below, which gives false.
            Class runtimecls = Class.forName("dalvik.system.VMRuntime");
            if (runtimecls == null) {
                return false;
            }
            // 获取VMRuntime类的getRuntime()
            Method getRuntime = runtimecls.getDeclaredMethod("getRuntime");
            if (getRuntime == null) {
                return false;
            }
            // 调用getRuntime()获取VMRuntime实例
            Object vmRuntime = getRuntime.invoke(null);
            if (vmRuntime == null) {
                return false;
            }
            // 获取VMRuntime类的is64Bit()
            Method is64BitImpl = runtimecls.getDeclaredMethod("is64Bit");
            if (is64BitImpl == null) {
                return false;
            }
            // 获取VMRuntime类的is64Bit()的返回值
            Object is64BitImplObj = is64BitImpl.invoke(vmRuntime);
            ret = false;
            // A result that is not a Boolean leaves the answer at false.
            if (is64BitImplObj instanceof Boolean) {
                ret = ((Boolean) is64BitImplObj).booleanValue();
            }
        } catch (Throwable e) {
            ret = false;
        }
        return ret;
    }
}
