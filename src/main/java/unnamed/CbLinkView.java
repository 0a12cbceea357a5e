/*
 * Base node for a chain of surface views. It remembers the surface's parent and index so
 * subclasses can remove the view and later re-add it at the same spot, and it holds the next node
 * weakly. enableNextRunnable attaches the next node unless this surface is destroyed,
 * detachRunnable detaches this one, and setAttached cancels those pending runnables. The handler
 * and the state holder come from the activity singleton.
 */
package unnamed;

import android.os.Handler;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;

import java.lang.ref.WeakReference;

public class CbLinkView {

    public int childIndex;
    protected WeakReference<ViewGroup> parent;
    /**
     * Starts as Destroyed; subclasses update it from surface callbacks, and enableNextRunnable
     * checks it.
     */
    protected SurfaceViewManagerActivity.SurfaceStatus status = SurfaceViewManagerActivity.SurfaceStatus.Destroyed;
    /**
     * Held weakly, so a next node that has been collected reads as null.
     */
    WeakReference<CbLinkView> nextView;
    protected Runnable detachRunnable = new DetachRunnable(this);
    protected Runnable enableNextRunnable = new Runnable() {
        @Override
        public void run() {
            if (status == SurfaceViewManagerActivity.SurfaceStatus.Destroyed) {
                log("cbEnableNext SurfaceStatus.Destroyed");
            } else if (getNextView() != null) {
                log("cbEnableNext run");
                getNextView().setAttached(true);
            }
        }
    };

    /**
     * The surface must already be inside a ViewGroup; with no parent, parent.get() is null and
     * indexOfChild throws.
     */
    CbLinkView(SurfaceView surfaceView) {
        //对surface的父级容器进行引用
        this.parent = new WeakReference<>((ViewGroup) surfaceView.getParent());
        //获取本surface在父级中的index
        this.childIndex = this.parent.get().indexOfChild(surfaceView);
    }

    public CbLinkView getNextView() {
        return nextView != null ? nextView.get() : null;
    }

    public void setNextView(CbLinkView cbLinkView) {
        if (cbLinkView != null) {
            this.nextView = new WeakReference<>(cbLinkView);
        } else {
            this.nextView = null;
        }
    }

    protected void log(String message) {
        SurfaceViewManagerConfig.logDebug("SurfaceViewManagerView", message);
    }

    protected void setAttached(boolean attached) {
        // A pending detach is cancelled on both attach and detach; a pending enable of the next
        // node is cancelled only on detach.
        getHandler().removeCallbacks(detachRunnable);
        if (!attached) {
            getHandler().removeCallbacks(enableNextRunnable);
        }
    }

    public boolean isOwnedBy(SurfaceView view) {
        return getView() != null && getView() == view;
    }

    /**
     * The base node owns no view, so isOwnedBy is false unless a subclass returns one.
     */
    public SurfaceView getView() {
        return null;
    }

    public SurfaceViewManagerActivity.SurfaceStatus getStatus() {
        return status;
    }

    public void clearCallbacks() {
        getHandler().removeCallbacks(detachRunnable);
        getHandler().removeCallbacks(enableNextRunnable);
    }

    final void detach() {
        setAttached(false);
    }

    protected SurfaceViewManagerActivity getActivity() {
        return SurfaceViewManagerActivity.getInstance();
    }

    protected Handler getHandler() {
        return getActivity().getHandler();
    }

    protected GuidanceState getStateHolder() {
        return getActivity().getRenderLifecycle();
    }
}
