package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Path of the SD card: the shared external storage, or (removable=true) the first removable
 * volume the app can see.
 */
public class StorageUtil {

    public static String getSdcardPath(Context context, boolean removable) {
        if (removable && context != null) {
            File[] dirs = context.getExternalFilesDirs(null);
            for (File dir : dirs) {
                if (dir != null && Environment.isExternalStorageRemovable(dir)) {
                    String path = dir.getAbsolutePath();
                    int at = path.indexOf("/Android/data/");
                    return at > 0 ? path.substring(0, at) : path;
                }
            }
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
