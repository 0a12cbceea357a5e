/*
 * A map surface view that lets one optional SurfaceHolderCallback, held weakly, take part in
 * surface lifecycle events before or after the default MapSurfaceView handling. On creation the
 * superclass runs first and then the callback. On destruction the callback runs first, so it sees
 * a live surface, and then the superclass. On a size change the callback may claim the event by
 * returning true, which skips the superclass. A native trace is emitted whenever the new size
 * differs from the size recorded at creation.
 */
package com.autonavi.amapauto.surfaceviewmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.autonavi.amapauto.MapSurfaceView;
import com.autonavi.amapauto.framework.AutoLoader;

import java.lang.ref.WeakReference;

import unnamed.SurfaceHolderCallback;

public class MapSurfaceViewEx extends MapSurfaceView {

    /**
     * Weak so the view does not keep the callback alive; once it is collected, getSurfaceCallback
     * returns null and the default handling applies again.
     */
    private WeakReference<SurfaceHolderCallback> surfaceCallbackRef;

    /**
     * Set only in surfaceCreated and never in surfaceChanged, so every change is compared with the
     * creation size: created at 800x480, each later change to 1280x480 traces again.
     */
    private int lastWidth;

    private int lastHeight;

    public MapSurfaceViewEx(Context context) {
        super(context);
    }

    public MapSurfaceViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapSurfaceViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes this view's display id and the holder's current Surface to the native redraw call.
     */
    public void redrawSurface() {
        nativeSurfaceRedrawNeeded(getDisplayId(), getHolder().getSurface());
    }

    public SurfaceHolderCallback getSurfaceCallback() {
        return surfaceCallbackRef != null ? surfaceCallbackRef.get() : null;
    }

    public void setSurfaceCallback(SurfaceHolderCallback callback) {
        this.surfaceCallbackRef = new WeakReference<SurfaceHolderCallback>(callback);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (lastWidth != width || lastHeight != height) {
            AutoLoader.GetInstance().nativeTrace("SelfChecking WARN: #32419769 map flash due to size changed");
        }
        SurfaceHolderCallback callback = getSurfaceCallback();
        // Short-circuit: with no callback, handled stays false and the superclass processes the
        // change.
        boolean handled = callback != null && callback.surfaceChanged(holder, format, width, height);

        if (!handled) {
            super.surfaceChanged(holder, format, width, height);
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        lastWidth = getWidth();
        lastHeight = getHeight();
        SurfaceHolderCallback callback = getSurfaceCallback();
        if (callback != null) {
            callback.surfaceCreated(holder);
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        SurfaceHolderCallback callback = getSurfaceCallback();
        if (callback != null) {
            callback.surfaceDestroyed(holder);
        }
        super.surfaceDestroyed(holder);
    }
}
