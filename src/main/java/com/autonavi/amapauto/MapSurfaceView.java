/*
 * A SurfaceView registers itself as its own holder callback in every constructor and passes each
 * surface event to native code, tagged with getDisplayId. A subclass can return another id to
 * drive a different display. The static natives can also be called directly for surfaces this view
 * does not own.
 */
package com.autonavi.amapauto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface the engine draws a map into. Its surface events go to the engine under the view's
 * display id (0 for the main map); other screens use the static calls with their own ids.
 */
public class MapSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public static final int MAIN_DISPLAY_ID = 0;

    public MapSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public MapSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public MapSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    /**
     * Returns 0 here. Each callback reads it afresh, so an override changes the id for every
     * event.
     */
    public int getDisplayId() {
        return MAIN_DISPLAY_ID;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 0 is passed as isSeparateRender.
        nativeSurfaceCreated(getDisplayId(), 0, holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        nativesurfaceChanged(getDisplayId(), holder.getSurface(), format, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        nativeSurfaceDestroyed(getDisplayId(), holder.getSurface());
    }

    public static native void nativeSurfaceCreated(int displayId, int isSeparateRender, Surface surface);

    public static native void nativesurfaceChanged(int displayId, Surface surface, int format, int width, int height);

    public static native void nativeSurfaceDestroyed(int displayId, Surface surface);

    public static native void nativeSurfaceRedrawNeeded(int displayId, Surface surface);
}
