/*
 * Connects an EncodeSurfaceSource to a VideoPresentationMapView without any window. onCreate takes
 * the encoder's input surface, reports it to the map view as created for this view id and screen,
 * then starts and immediately pauses encoding. onDestroy tells the map view the surface is gone
 * and then stops, resumes and releases the encoder.
 */
package unnamed;

import android.view.Surface;

import com.autonavi.amapauto.utils.Logger;

/**
 * 视频流副屏显示
 * 
 */

public class VideoPresentation {

    private VideoPresentationMapView mapView = null;
    String TAG = VideoPresentation.class.getSimpleName();
    private EncodeSurfaceSource encodeSource = null;

    public int viewId;

    private ExtScreen screen;

    public VideoPresentation(int id, ExtScreen screen,EncodeSurfaceSource encodeSource) {
        viewId = id;
        this.screen = screen;
        this.encodeSource = encodeSource;
    }

    protected void onCreate() {
        Logger.d(TAG, " onCreate");
        mapView = new VideoPresentationMapView(viewId);
        if (encodeSource != null) {
            Surface surface = encodeSource.prepareSurface();
            if (surface != null) {
                mapView.onSurfaceCreated(surface, screen);
                // Encoding is started and at once paused, so after onCreate the encoder is set up
                // but paused.
                encodeSource.startEncoding();
                encodeSource.pauseEncoding();
            } else {
                Logger.d(TAG, " onCreate mEncodeHandler surface==null");
            }
        }
        Logger.d(TAG, " vedioPresentationMapView: " + mapView);
    }

    protected void onDestroy() {
        Logger.d (TAG, " onDestroy");
        if(mapView != null) {
            Logger.d (TAG, " onDestroy vedioPresentationMapView!=null");
            // The map view reports and releases its surface before the encoder is touched below.
            mapView.onSurfaceDestroyed();
        }
        if (encodeSource != null) {
            encodeSource.stopEncoding();
            // The resume after stop matches the pause from onCreate and comes before release.
            encodeSource.resumeEncoding();
            encodeSource.release();
        }
    }
}
