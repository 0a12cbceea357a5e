/*
 * Static registration and pause/resume hooks for RenderLifecycle callbacks; every body here is
 * empty, so calls have no effect.
 */
package unnamed;

public abstract class RenderLifecycleHooks {

    public static void addRenderCallback(RenderLifecycle callback) {
    }

    public static void removeRenderCallback(RenderLifecycle callback) {
    }

    public static void pauseRender(RenderLifecycle callback) {
    }

    public static void resumeRender(RenderLifecycle callback) {
    }

}
