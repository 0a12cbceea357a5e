/*
 * Forwards the main-view PixelCopy status to BlendManager.onMainAllocFinished, which turns the
 * copied bitmap into mainAlloc for blending.
 */
package unnamed;

import android.view.PixelCopy;

final class MainAllocListener implements PixelCopy.OnPixelCopyFinishedListener {
    private final BlendManager blendManager;

    MainAllocListener(BlendManager blendManager) {
        this.blendManager = blendManager;
    }

    public void onPixelCopyFinished(int status) {
        this.blendManager.onMainAllocFinished(status);
    }
}
