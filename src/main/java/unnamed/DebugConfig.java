package unnamed;

/**
 * Debug-log switches of the projection code (heartbeat, RTP, video encoding). Off unless set.
 */
public class DebugConfig {
    public static boolean enabled = false;
    public static boolean debug = false;
    public static boolean logEnabled = false;
    public static boolean isDebug = false;
}
