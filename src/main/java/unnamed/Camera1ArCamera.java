package unnamed;

/** AR camera frames from the device's own camera through the android.hardware.Camera API. */
public class Camera1ArCamera implements ArCamera {
}
