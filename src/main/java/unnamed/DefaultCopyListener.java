/*
 * Forwards a PixelCopy status to BlendManager.onCopyFinished, which only logs it; copyPixels uses
 * this listener when none is given.
 */
package unnamed;

import android.view.PixelCopy;

final class DefaultCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    private final BlendManager blendManager;

    DefaultCopyListener(BlendManager blendManager) {
        this.blendManager = blendManager;
    }

    public void onPixelCopyFinished(int status) {
        this.blendManager.onCopyFinished(status);
    }
}
