/*
 * Callbacks for surface creation, change and destruction, in which surfaceChanged returns a
 * boolean result.
 */
package unnamed;

import android.view.SurfaceHolder;

public interface SurfaceHolderCallback {

    void surfaceCreated(SurfaceHolder holder);

    boolean surfaceChanged(SurfaceHolder holder, int format, int width, int height);

    void surfaceDestroyed(SurfaceHolder holder);
}
