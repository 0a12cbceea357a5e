/*
 * Link node for a UI surface. It listens to the surface holder and moves the render state to
 * paused while the UI surface exists and back to resumed when it is destroyed. On creation it
 * enables the next node directly. setAttached adds or removes the view at its saved index once the
 * renderer is ready.
 */
package unnamed;

import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;

import java.lang.ref.WeakReference;

public class UiCbLinkView extends CbLinkView implements SurfaceHolder.Callback {
    WeakReference<SurfaceView> viewRef;
    /**
     * elapsedRealtime of every attach request made after the renderer is ready, even when the view
     * was already in its parent.
     */
    long showTime;

    public UiCbLinkView(SurfaceView uiSurfaceView) {
        super(uiSurfaceView);
        this.log("UiViewCbLinkView init");
        this.viewRef = new WeakReference(uiSurfaceView);
        // Reads again the same parent and index that the base constructor stored.
        this.parent = new WeakReference((ViewGroup) uiSurfaceView.getParent());
        this.status = SurfaceViewManagerActivity.SurfaceStatus.Destroyed;
        this.childIndex = this.parent.get().indexOfChild(uiSurfaceView);
        uiSurfaceView.getHolder().addCallback(this);
    }

    @Override
    public void setAttached(boolean attached) {
        // Before the renderer is ready the request is dropped without cancelling pending
        // runnables.
        if (!getActivity().isRendererReady()) {
            return;
        }
        super.setAttached(attached);
        if (this.viewRef != null && this.viewRef.get() != null) {
            if (attached) {
                this.showTime = SystemClock.elapsedRealtime();
                //父容器中还没有该view时才添加
                if (this.parent.get().findViewById(this.viewRef.get().getId()) == null) {
                    this.log("ui enable: add view index=" + this.childIndex);
                    this.parent.get().addView(this.viewRef.get(), this.childIndex);
                }
            } else {
                this.log("ui enable: remove view index=" + this.childIndex);
                this.parent.get().removeView(this.viewRef.get());
            }
        }

    }

    @Override
    public SurfaceView getView() {
        return this.viewRef.get();
    }

    @Override
    public void clearCallbacks() {
        super.clearCallbacks();
        if (this.viewRef != null && this.viewRef.get() != null) {
            this.log("UiViewCbLinkView reset " + this.childIndex);
            this.viewRef.get().getHolder().removeCallback(this);
            // Once the reference is cleared, setAttached and clearCallbacks skip the view.
            this.viewRef = null;
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.status = SurfaceViewManagerActivity.SurfaceStatus.Changed;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        this.log("UiViewCbLinkView surfaceCreated visible=" + this.viewRef.get().getVisibility() + ", index=" + this.childIndex);
        // Status is set before the enable step runs, so its Destroyed check passes and the next
        // node is attached on this thread.
        this.status = SurfaceViewManagerActivity.SurfaceStatus.Created;
        this.getStateHolder().onRenderPause();
        if (this.getNextView() != null) {
            this.enableNextRunnable.run();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        this.log("UiViewCbLinkView surfaceDestroyed index=" + this.childIndex);
        this.status = SurfaceViewManagerActivity.SurfaceStatus.Destroyed;
        this.getStateHolder().onRenderResume();
    }
}
