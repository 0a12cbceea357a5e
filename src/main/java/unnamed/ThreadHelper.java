package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Main-thread posting and the server model version check of the loop-back protocol client.
 */
public class ThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean serverModelCheckEnabled;

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static boolean isServerModelCheckEnabled() {
        return serverModelCheckEnabled;
    }

    public static void setServerModelCheckEnabled(boolean enabled) {
        serverModelCheckEnabled = enabled;
    }

    /**
     * The version the service side knows for a model class name, -1 when it knows none.
     */
    public static int getServerModelVersion(String modelName) {
        Map<String, Integer> versions = ModelVersionRegistry.getModelVersions();
        Integer version = versions == null ? null : versions.get(modelName);
        return version == null ? -1 : version;
    }
}
