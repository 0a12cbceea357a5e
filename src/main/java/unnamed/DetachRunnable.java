/*
 * Runnable form of detach, so a link view can post or cancel detaching on its handler.
 */
package unnamed;

final class DetachRunnable implements Runnable {
    private final CbLinkView linkView;

    DetachRunnable(CbLinkView linkView) {
        this.linkView = linkView;
    }

    @Override
    public void run() {
        linkView.detach();
    }
}
