/*
 * Resolves a device identifier from one of four sources, chosen by the integer FuncConfig entry
 * getUUIDMode. The sources are a system settings entry, Build.SERIAL, a system property, and the
 * telephony device ID. getDefaultUuid returns null when the major version is below 470 or the mode
 * is 0, and otherwise hands the mode to getUuidByMethod, which calls the matching reader. A shared
 * instance comes from a lazily loaded holder class.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.business.utils.SystemPropertiesUtil;

/**
 * 获取UUID的一些通用方法
 *
 */
public class DeviceIdProvider{
    private final String modeKey = "getUUIDMode";
    private final String uuidKey = "key_uuid";
    private final String propertyKey = "sys.special.uuid";

    public DeviceIdProvider() {
    }

    /**
     * Maps modes 1 to 4 to their readers; 0, negative values and anything above 4 return null.
     */
    private String getUuidByMethod(int method) {
        switch (method) {
            case 1:
                return readSettingsUuid();
            case 2:
                return readSerialNumber();
            case 3:
                return readSystemPropertyUuid();
            case 4:
                return readTelephonyDeviceId();
            default:
                return null;
        }
    }

    public static DeviceIdProvider getInstance() {
        return DeviceIdProvider.InstanceHolder.instance;
    }

    /***
     * 返回系统设置中的UUID
     */
    private String readSettingsUuid() {
        String uuid = Settings.System.getString(AppContextHolder.getInstance().getContext().getContentResolver(), uuidKey);
        Logger.d("DeviceIdMethods", "getUUIDMethod1: uuid = {?}", uuid);
        return uuid;
    }

    /***
     * 返回Build.SERIAL
     */
    private String readSerialNumber() {
        Logger.d("DeviceIdMethods", "getUUIDMethod2: Build.SERIAL = {?}", Build.SERIAL);
        return Build.SERIAL;
    }

    /***
     * 返回系统属性sys.special.uuid
     */
    private String readSystemPropertyUuid() {
        String uuid = SystemPropertiesUtil.get(propertyKey);
        Logger.d("DeviceIdMethods", "getUUIDMethod3 uuid:{?}", uuid);
        return uuid;
    }

    /***
     * 返回电话服务的设备ID
     */
    @SuppressLint({"MissingPermission"})
    private String readTelephonyDeviceId() {
        // Looks up the telephony service by its name "phone" on the application context; the lint
        // permission check for getDeviceId is suppressed on this method.
        String uuid = ((TelephonyManager)AppContextHolder.getInstance().getContext().getApplicationContext().getSystemService("phone")).getDeviceId();
        Logger.d("DeviceIdMethods", "getUUIDMethod4 uuid={?}", uuid);
        return uuid;
    }

    public String getDefaultUuid() {
        // Below major version 470 the config is never read, so the result is null whatever
        // getUUIDMode holds.
        if (AutoVersionGate.getMajorVersion() < 470) {
            return null;
        } else {
            int uuidMethod = FuncConfig.getInstance().getIntConfig("getUUIDMode", 0);
            Logger.d("DeviceIdMethods", "getDefaultUUID: uuidMethod = {?}", uuidMethod);
            // Mode 0 is also the default when the key is unset, and it returns null without a
            // lookup; for example, mode 3 reads the sys.special.uuid property.
            return uuidMethod == 0 ? null : this.getUuidByMethod(uuidMethod);
        }
    }

    /**
     * The instance is created when getInstance first touches this holder, and class initialization
     * guarantees that happens once.
     */
    static class InstanceHolder {
        private static final DeviceIdProvider instance = new DeviceIdProvider();

        InstanceHolder() {
        }
    }
}
