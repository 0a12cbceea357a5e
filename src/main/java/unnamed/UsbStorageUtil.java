/*
 * Returns the first USB path reported by VendorStorage. It falls back to /mnt/udisk when the list
 * is null or its first entry is empty.
 */
package unnamed;

import android.os.storage.StorageManager;

public class UsbStorageUtil {
    private static String defaultUsbPath = "/mnt/udisk";

    public static String getUsbPath(StorageManager mStorageManager) {

        String retUsbPath = defaultUsbPath;
        String[] retUsbPathList = VendorStorage.getUsbPath(mStorageManager);
        if ((retUsbPathList != null) && !"".equals(retUsbPathList[0])) {
            retUsbPath = retUsbPathList[0];
        }
        return retUsbPath;
    }
}
