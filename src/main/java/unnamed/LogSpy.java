/*
 * Forwards key, type and value records to native collection functions through three entry points:
 * a plain one, and two that also take an option int. Each call catches any Throwable, including
 * link errors from the native side, logs it and returns normally, so callers never see a failure.
 */
package unnamed;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.utils.Logger;

public class LogSpy {
    @Deprecated
    public static void collectData(String key, int type, String value) {
        try {
            GAdaAndroid.nativeCollectionData(key, type, value);
        } catch (Throwable throwable) {
            Logger.e("GLogSpy", "collectData throwable", throwable);
        }
    }

    public static void collectDataEx(String key, int type, String value, int option) {
        try {
            GAdaAndroid.nativeCollectionDataEx(key, type, value, option);
        } catch (Throwable throwable) {
            Logger.e("GLogSpy", "collectDataEx throwable", throwable);
        }
    }

    public static void collectDataDB(String key, int type, String value, int option) {
        try {
            GAdaAndroid.nativeCollectionDataDB(key, type, value, option);
        } catch (Throwable throwable) {
            Logger.e("GLogSpy", "collectDataDB throwable", throwable);
        }
    }
}
