/*
 * Reports whether the process runs in a 64-bit runtime by calling VMRuntime.getRuntime().is64Bit()
 * through reflection; below API 21, on any null step, or on any thrown error it returns false.
 */
package unnamed;

import java.lang.reflect.Method;

public class RuntimeBitness {


    public static boolean is64BitRuntime() {
        boolean rlt = false;
        try {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                final Class<?> vmRuntimeClass = Class.forName("dalvik.system.VMRuntime");
                if (vmRuntimeClass == null) {
                    return rlt;
                }
                final Method getRuntimeMethod = vmRuntimeClass.getDeclaredMethod("getRuntime");
                if (getRuntimeMethod == null) {
                    return rlt;
                }
                final Object vmRuntime = getRuntimeMethod.invoke(null);
                if (vmRuntime == null) {
                    return rlt;
                }
                final Method is64BitMethod = vmRuntimeClass.getDeclaredMethod("is64Bit");
                if (is64BitMethod == null) {
                    return rlt;
                }
                final Object is64Bit = is64BitMethod.invoke(vmRuntime);
                // Only a Boolean result is used; any other type leaves the default false.
                if (is64Bit instanceof Boolean) {
                    rlt= (((Boolean) is64Bit).booleanValue());
                }
            }
        } catch (Throwable e) {
        }
        return rlt;
    }
}
