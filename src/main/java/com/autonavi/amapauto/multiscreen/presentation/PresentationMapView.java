/*
 * Shares one presentation surface between its screen and the native map side under a single view
 * id. attach must run before the holder fires any callback, because every callback reads the
 * screen and view info that attach stores. On creation the surface goes to the screen first, then
 * a status and the surface go to the multi-screen side, and last to the map renderer. On
 * destruction the renderer lets go first and the screen is cleared last, so nothing drawn by the
 * engine is left pointing at a surface the screen has already dropped.
 */
package com.autonavi.amapauto.multiscreen.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.autonavi.amapauto.MapSurfaceView;
import com.autonavi.amapauto.jni.MultiScreenNative;
import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.amapauto.utils.Logger;

import unnamed.SystemPresentationScreen;

/**
 * The map surface of a presentation on another display: hands its surface to the screen and to
 * the engine under the screen's view id, in the order AidlWidgetScreen uses.
 */
public class PresentationMapView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "PresentationMapView";
    private SystemPresentationScreen screen;
    private ViewInfo viewInfo;

    public PresentationMapView(Context context) {
        super(context);
    }

    public PresentationMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attach(SystemPresentationScreen screen, ViewInfo info) {
        this.screen = screen;
        this.viewInfo = info;
        // The callback is added here rather than in the constructors, so no surface event can
        // arrive before screen and viewInfo are set.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Surface surface = holder.getSurface();
        Logger.d(TAG, "surfaceCreated id={?}", viewInfo.id);
        screen.setMapSurface(surface);
        MultiScreenNative.surfaceStatus(viewInfo.id, 0);
        MultiScreenNative.surfaceCreated(viewInfo.id, surface, viewInfo);
        MapSurfaceView.nativeSurfaceCreated(viewInfo.id, viewInfo.isSeparateRender, surface);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Both native sides get the same surface object; the multi-screen side is told before the
        // renderer gets the new format and size.
        MultiScreenNative.surfaceChanged(viewInfo.id, holder.getSurface(), viewInfo);
        MapSurfaceView.nativesurfaceChanged(viewInfo.id, holder.getSurface(), format, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d(TAG, "surfaceDestroyed id={?}", viewInfo.id);
        MapSurfaceView.nativeSurfaceDestroyed(viewInfo.id, holder.getSurface());
        MultiScreenNative.surfaceStatus(viewInfo.id, 1);
        MultiScreenNative.surfaceDestroyed(viewInfo.id);
        screen.setMapSurface(null);
    }
}
