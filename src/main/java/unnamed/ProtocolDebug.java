package unnamed;

/**
 * Switch of the protocol debug recorder (off by default).
 */
public class ProtocolDebug {
    private static volatile boolean open;

    public static boolean isProtocolDebugOpen() {
        return open;
    }

    public static void setProtocolDebugOpen(boolean value) {
        open = value;
    }
}
