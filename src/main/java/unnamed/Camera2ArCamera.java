package unnamed;

/** AR camera frames from the device's own camera through the camera2 API (Lollipop and up). */
public class Camera2ArCamera implements ArCamera {
}
