/*
 * Prefixes the method name with a fixed bracketed tag and passes that message, the caller's tag
 * and the extra arguments to Logger.e, with null as the third argument. The three methods differ
 * only in the tag they prepend.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

public class TtsLogHelper {
    /**
     * The message is the tag immediately followed by methodName with no separator, for example
     * "[tts_play]onStart".
     */
    public static void logTtsPlay(String tag, String methodName, Object... object) {
        StringBuilder sb = new StringBuilder();
        sb.append("[tts_play]");
        sb.append(methodName);
        Logger.e(tag, sb.toString(), null, object);
    }

    public static void logAuto2SysVolume(String tag, String methodName, Object... object) {
        StringBuilder sb = new StringBuilder();
        sb.append("[Auto2SYS_volume_tag]");
        sb.append(methodName);
        Logger.e(tag, sb.toString(), null, object);
    }

    public static void logSys2AutoVolume(String tag, String methodName, Object... object) {
        StringBuilder sb = new StringBuilder();
        sb.append("[SYS2Auto_volume_tag]");
        sb.append(methodName);
        Logger.e(tag, sb.toString(), null, object);
    }
}
