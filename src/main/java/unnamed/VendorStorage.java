package unnamed;

import android.os.storage.StorageManager;

import com.autonavi.amapauto.utils.Logger;

/**
 * The car platforms' StorageManager.getUsbPath(), a vendor addition to the framework class; null
 * where the platform has none.
 */
public final class VendorStorage {
    private VendorStorage() {
    }

    public static String[] getUsbPath(StorageManager storageManager) {
        try {
            return (String[]) StorageManager.class.getMethod("getUsbPath").invoke(storageManager);
        } catch (Exception e) {
            Logger.d("VendorStorage", "getUsbPath unavailable: {?}", e);
            return null;
        }
    }
}
