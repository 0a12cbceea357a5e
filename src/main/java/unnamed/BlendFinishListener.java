/*
 * Passes the PixelCopy status of a cover or child copy to BlendManager.onBlendFinished, where the
 * blending happens.
 */
package unnamed;

import android.view.PixelCopy;

final class BlendFinishListener implements PixelCopy.OnPixelCopyFinishedListener {
    private final BlendManager blendManager;

    BlendFinishListener(BlendManager blendManager) {
        this.blendManager = blendManager;
    }

    public void onPixelCopyFinished(int status) {
        this.blendManager.onBlendFinished(status);
    }
}
