/*
 * Relays the life cycle of one video-stream surface to native map code under a fixed view id.
 * onSurfaceCreated stores the surface and screen, marks status 0, and posts the MultiScreenNative
 * create and change notices to the application handler. It then tells MapSurfaceView at once,
 * using the ViewInfo size. onSurfaceDestroyed acts only while a surface is held: it marks status
 * 1, sends the native destroy notice directly or through the handler, then releases and clears the
 * surface.
 */
package unnamed;

import android.os.Handler;
import android.view.Surface;

import com.autonavi.amapauto.MapSurfaceView;
import com.autonavi.amapauto.jni.MultiScreenNative;
import com.autonavi.amapauto.utils.HandlerUtils;
import com.autonavi.amapauto.utils.Logger;

/**
 * 视频流副屏地图Surface的创建与销毁通知
 * 
 */
public class VideoPresentationMapView {

    private Surface surface = null;
    private int viewId;
    private Handler handler;
    private ExtScreen screen;

    public VideoPresentationMapView(int id ) {
        setViewId(id);
    }

    private void setViewId(int id) {
        viewId = id;
    }

    public void onSurfaceDestroyed() {
        Logger.d("VedioPresentationMapView", " surfaceDestroyed");
        // onSurfaceCreated must have run first, because it sets screen, which this block reads. A
        // second call after the surface is cleared does nothing.
        if (this.surface != null) {
            handler = HandlerUtils.getApplicationHandler();
            final Surface tempSurface = surface;
            MultiScreenNative.surfaceStatus(viewId, 1);
            Logger.d("VedioPresentationMapView", "MultiScreenNative.surfaceDestroyed id = {?}, isSynMultiScreenNotify = {?}", screen.getViewInfo().id,
                    screen.getViewInfo().isSynMultiScreenNotify);
            // With isSynMultiScreenNotify set, the destroy notice goes out on the calling thread.
            // Otherwise it is posted to the application handler and is not sent when no handler
            // exists.
            if (screen.getViewInfo().isSynMultiScreenNotify) {
                MultiScreenNative.surfaceDestroyed(viewId);
            } else {
                if (handler != null) {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            MultiScreenNative.surfaceDestroyed(viewId);
                        }
                    });
                }
            }
            MapSurfaceView.nativeSurfaceDestroyed(viewId, this.surface);
            this.surface.release();
            this.surface = null;
        }

    }

    public void onSurfaceCreated(final Surface surface, ExtScreen screen) {
        Logger.d("VedioPresentationMapView", " onSurfaceCreated："+(surface!=null?surface.toString():"null")+" id="+viewId);
        this.screen = screen;
        this.surface = surface;
        handler = HandlerUtils.getApplicationHandler();
        // Without a handler, the status and MultiScreenNative create and change notices are
        // skipped, but MapSurfaceView is still told below.
        if (handler != null) {
            MultiScreenNative.surfaceStatus(viewId, 0);
            handler.post(new Runnable() {

                @Override
                public void run() {
                    ExtScreen currentScreen = VideoPresentationMapView.this.screen;
                    Logger.d("VedioPresentationMapView", "MultiScreenNative.surfaceCreated id={?}", currentScreen.getViewInfo().id);
                    // The posted task reads ViewInfo from the screen field when it runs, not when
                    // it was posted.
                    MultiScreenNative.surfaceCreated(viewId, surface, VideoPresentationMapView.this.screen.getViewInfo());
                    MultiScreenNative.surfaceChanged(viewId, surface, VideoPresentationMapView.this.screen.getViewInfo());
                }
            });
        }
        MapSurfaceView.nativeSurfaceCreated(viewId, this.screen.getViewInfo().isSeparateRender, surface);
        // The size passed here is read from the screen's ViewInfo at call time.
        MapSurfaceView.nativesurfaceChanged(viewId, surface, 0, this.screen.getViewInfo().width, this.screen.getViewInfo().height);
    }


}
