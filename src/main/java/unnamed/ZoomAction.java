/*
 * Packs a zoom type code and a can-zoom flag into an Intent tagged with key type 10074, sending
 * both exactly as they were passed to the constructor.
 */
package unnamed;

import android.content.Intent;

public class ZoomAction extends BaseAction implements IntentProvider {

    private int zoomType;
    private boolean canZoom;

    public ZoomAction(int zoomType, boolean canZoom) {
        this.zoomType = zoomType;
        this.canZoom = canZoom;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10074);
        intent.putExtra("EXTRA_ZOOM_TYPE", zoomType);
        intent.putExtra("EXTRA_CAN_ZOOM", canZoom);
        return intent;
    }
}
