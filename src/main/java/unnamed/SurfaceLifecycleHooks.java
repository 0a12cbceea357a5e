/*
 * Static add, remove, pause and resume hooks for SurfaceLifecycle callbacks; every body here is
 * empty, so calls do nothing.
 */
package unnamed;

public abstract class SurfaceLifecycleHooks {

    public static void addCallback(SurfaceLifecycle callback) {
    }

    public static void removeCallback(SurfaceLifecycle callback) {
    }

    public static void onPause(SurfaceLifecycle callback) {
    }

    public static void onResume(SurfaceLifecycle callback) {
    }

}
