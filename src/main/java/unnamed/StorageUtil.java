package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;

/**
 * Paths of the device's storage volumes.
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    /**
     * The mounted removable card's path when removable is true, else the primary external
     * storage's path; null when that volume is not mounted.
     */
    public static String getSdcardPath(Context context, boolean removable) {
        if (!removable) {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? Environment.getExternalStorageDirectory().getAbsolutePath() : null;
        }
        if (context == null) {
            return null;
        }
        StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (manager == null) {
            return null;
        }
        for (StorageVolume volume : manager.getStorageVolumes()) {
            File dir = volume.getDirectory();
            if (volume.isRemovable() && Environment.MEDIA_MOUNTED.equals(volume.getState()) && dir != null) {
                return dir.getAbsolutePath();
            }
        }
        return null;
    }
}
