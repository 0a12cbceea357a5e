/*
 * Lists the paths of removable storage volumes that are mounted right now, through a process-wide
 * singleton built lazily around the system StorageManager. getInstance must succeed once before
 * getMountStoragePath is called. A null context or a missing storage service raises
 * ServiceNotConnectedException.
 */
package com.beltenor.serversdk.devices;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The head unit's devices service: the storage (USB disks and cards) mounted on it.
 */
public class DevicesManagerProxy {
    private static DevicesManagerProxy sInstance;
    private final StorageManager mStorageManager;

    private DevicesManagerProxy(StorageManager storageManager) {
        mStorageManager = storageManager;
    }

    /**
     * Synchronized so two threads cannot both create the instance. Once it is built, later calls
     * ignore the context argument.
     */
    public static synchronized DevicesManagerProxy getInstance(Context context) throws ServiceNotConnectedException {
        if (sInstance == null) {
            StorageManager storageManager = context == null ? null
                    : (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            if (storageManager == null) {
                throw new ServiceNotConnectedException("storage service not available");
            }
            sInstance = new DevicesManagerProxy(storageManager);
        }
        return sInstance;
    }

    /**
     * The paths of the removable storage mounted now.
     */
    public List<String> getMountStoragePath() throws ServiceNotConnectedException {
        List<String> paths = new ArrayList<>();
        for (StorageVolume volume : mStorageManager.getStorageVolumes()) {
            File dir = volume.getDirectory();
            // A volume counts only when it is removable, has a directory and reports
            // MEDIA_MOUNTED. Non-removable or ejected volumes are skipped, and with no match the
            // method returns an empty list.
            if (volume.isRemovable() && dir != null && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                paths.add(dir.getAbsolutePath());
            }
        }
        return paths;
    }
}
