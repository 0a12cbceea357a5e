package unnamed;

/**
 * Process-wide switches for debug and test runs. All are off in a normal run; a test or a debug
 * build turns them on.
 */
public class AppFlags {
    /** Every AutoVersionGate check passes. */
    public static boolean allFeaturesEnabled;
    /** FuncConfig getters return the caller's default instead of the configured value. */
    public static boolean useDefault;
    /** Text-play tracking runs in test mode. */
    public static boolean testModel;
    /** Protocol actions dispatch without asking the engine whether it is ready. */
    public static boolean ready;
    public static boolean debug;
    public static boolean DEBUG;
    public static boolean isTestMode;
    public static boolean galTest;

    public static boolean isDebug() {
        return debug || DEBUG;
    }

    public static boolean isGalTestEnabled() {
        return galTest;
    }
}
