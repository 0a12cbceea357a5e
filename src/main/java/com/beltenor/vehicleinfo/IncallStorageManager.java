/*
 * Supplies the USB storage path as the fixed constant /mnt/udisk, returning null only if
 * hasUsbStorage reports false, which as written it never does.
 */
package com.beltenor.vehicleinfo;

import android.os.storage.StorageManager;

public class IncallStorageManager {
    public static final String USB_MOUNT_PATH = "/mnt/udisk";

    private boolean hasUsbStorage() {
        return true;
    }

    public String getUsbStoragePath(StorageManager storageManager) {
        if (!hasUsbStorage()) {
            return null;
        }
        return USB_MOUNT_PATH;
    }
}
