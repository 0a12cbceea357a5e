package unnamed;

/**
 * Records whether the map screen is being opened through a widget jump.
 */
public class WidgetStateRecorder {
    private static volatile boolean jumping;

    public static void setJumping(boolean value) {
        jumping = value;
    }
}
