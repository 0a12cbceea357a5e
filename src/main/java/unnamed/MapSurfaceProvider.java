/*
 * Supplies the lock objects used when creating the map and UI surfaces, plus the unobscured
 * rectangle, and accepts an AuxiliaryNavigationController for the DIM activity.
 */
package unnamed;

import android.graphics.Rect;

public interface MapSurfaceProvider extends AuxiliaryNavigationController {
    Object getMapSurfaceCreateLock();

    Object getUISurfaceCreateLock();

    Rect getUnobscured();

    void setDIMActivityInteraction(AuxiliaryNavigationController controller);
}
