package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.amapauto.utils.PathUtils;

import java.io.File;

/**
 * The engine's protocol-log switch ("isWriteProtocolLog", set by GAdaAndroid.autoProtocolAssertControl):
 * protocol messages are logged to the "protocol" folder under the log root while the switch is on
 * and the folder exists.
 */
public class ProtocolDebugSwitch {
    private static final String SP_NAME = "SharedPreferences";
    private static final String SP_KEY = "isWriteProtocolLog";
    private static volatile boolean sSwitchOn;
    private static volatile boolean sEnabled;

    private static File logDir() {
        return new File(PathUtils.getAutoLogRootPath(), "protocol");
    }

    /** Reads the stored switch; logging is on only when the folder already exists. */
    public static void checkFile() {
        Context context = AppContextHolder.getInstance().getContext();
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            sSwitchOn = sp.getBoolean(SP_KEY, false);
        }
        sEnabled = sSwitchOn && logDir().isDirectory();
    }

    public static void createLogDir() {
        File dir = logDir();
        if (dir.isDirectory() || dir.mkdirs()) {
            sEnabled = sSwitchOn;
        }
    }

    public static boolean isEnabled() {
        return sEnabled;
    }
}
