/*
 * Exposes an ArCamera to callers; CarServiceCallback inherits this accessor among its capability
 * interfaces.
 */
package unnamed;

public interface ArCameraProvider {
    ArCamera getArCamera();
}
