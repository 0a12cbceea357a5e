/*
 * Starts auxiliary navigation and stops dim rendering; MapSurfaceProvider extends it and can
 * receive another instance through setDIMActivityInteraction.
 */
package unnamed;

public interface AuxiliaryNavigationController {
    boolean initAuxiliaryNavigation();

    void stopDimRender();
}
