/*
 * Link node for the map surface. It registers itself as the map view's surface callback, records
 * status and size, reports creation and destruction to the state holder, and adds or removes the
 * map view at its saved index. surfaceChanged returns true when the change can be ignored because
 * the renderer is ready and the size is unchanged. onNaviMapForeground enables the next node the
 * first time the map is in the foreground after creation or a surface destruction, and afterwards
 * records foreground timing.
 */
package unnamed;

import android.os.SystemClock;
import android.support.annotation.MainThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.autonavi.amapauto.surfaceviewmanager.MapSurfaceViewEx;
import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;

import java.lang.ref.WeakReference;

public class MapCbLinkView extends CbLinkView implements SurfaceHolderCallback {
    /**
     * Last known size, seeded on creation so that an identical surfaceChanged afterwards can be
     * ignored.
     */
    int width;
    int height;
    int format;
    /**
     * elapsedRealtime of the last time the view was actually re-added to its parent.
     */
    long lastEnableTime;
    private WeakReference<MapSurfaceViewEx> mapView;
    //是否已经显示过前台
    private boolean isForegroundShown;

    public MapCbLinkView(SurfaceView mapSurfaceView) {
        super(mapSurfaceView);
        this.log("MapViewCbLinkView init");
        this.mapView = new WeakReference((MapSurfaceViewEx) mapSurfaceView);
        //主Surface实例中需要做处理操作的surface event
        this.mapView.get().setSurfaceCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Example: after creation at 1280x720, a change to 1280x720 while the renderer is ready is
        // ignored, while a change to 1920x720 is stored and reported as a real change.
        this.width = this.mapView.get().getWidth();
        this.height = this.mapView.get().getHeight();
        this.status = SurfaceViewManagerActivity.SurfaceStatus.Created;
        this.getStateHolder().onMapCreated();
        this.log("MapViewCbLinkView afterSurfaceCreated");
    }

    @Override
    protected void setAttached(boolean attached) {
        // Before the renderer is ready nothing happens, including the cancelling of pending
        // runnables in the base class.
        if (!getActivity().isRendererReady()) {
            return;
        }
        super.setAttached(attached);

        if (this.mapView != null && this.mapView.get() != null) {
            if (attached) {
                //父容器中还没有该view时才添加
                if (this.parent.get().findViewById(this.mapView.get().getId()) == null) {
                    this.lastEnableTime = SystemClock.elapsedRealtime();
                    this.log("map enable: add view index=" + this.childIndex);
                    this.parent.get().addView(this.mapView.get(), this.childIndex);
                }
            } else {
                this.log("map enable: remove view index=" + this.childIndex);
                this.parent.get().removeView(this.mapView.get());
            }
        }

    }

    @Override
    public boolean surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.log("MapViewCbLinkView SurfaceChanged width=" + width + ",height=" + height);
        this.status = SurfaceViewManagerActivity.SurfaceStatus.Changed;
        this.format = format;

        //已处于渲染中并且大小没变的时候,忽略本次changed
        if (getActivity().isRendererReady() && width == this.width && height == this.height) {
            this.log("MapViewCbLinkView SurfaceChanged ignored ");
            return true;
        } else {
            this.width = width;
            this.height = height;
            return false;
        }
    }

    @Override
    public SurfaceView getView() {
        return this.mapView != null ? this.mapView.get() : null;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.status = SurfaceViewManagerActivity.SurfaceStatus.Destroyed;
        // Reset so that the next foreground after the surface returns enables the next node again.
        this.isForegroundShown = false;
        this.getStateHolder().onMapDestroyed();
        this.log("MapViewCbLinkView SurfaceDestroyed");
    }

    @Override
    public void clearCallbacks() {
        super.clearCallbacks();
        if (this.mapView != null && this.mapView.get() != null) {
            this.log("MapViewCbLinkView reset " + this.childIndex);
            // Unregisters from the map view so it stops delivering surface events here.
            this.mapView.get().setSurfaceCallback(null);
        }
    }

    public void onMapShown() {
        this.mapView.get().redrawSurface();
    }

    @MainThread
    public void onNaviMapForeground() {
        if (SurfaceViewManagerActivity.SurfaceStatus.Destroyed == this.status) {
            this.log("MapViewCbLinkView onNaviMapForeground SurfaceStatus.Destroyed");
        } else {
            if (!this.isForegroundShown) {
                // Runs the enable step inline on the caller's thread instead of posting it.
                this.enableNextRunnable.run();
            } else {
                ForegroundStats.recordForegroundEnd();
            }

            this.isForegroundShown = true;
        }
    }
}
