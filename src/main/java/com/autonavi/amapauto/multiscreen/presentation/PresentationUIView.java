/*
 * Supplies a see-through surface for drawing UI over the map of the same presentation, and keeps
 * the screen's UI surface set only while this surface exists; attach has to be called before the
 * surface is created.
 */
package com.autonavi.amapauto.multiscreen.presentation;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.autonavi.amapauto.jni.ViewInfo;

import unnamed.SystemPresentationScreen;

/** The UI layer over a presentation's map: a transparent surface kept by the screen as its UI surface. */
public class PresentationUIView extends SurfaceView implements SurfaceHolder.Callback {
    private SystemPresentationScreen screen;

    public PresentationUIView(Context context) {
        super(context);
    }

    public PresentationUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attach(SystemPresentationScreen screen, ViewInfo info) {
        this.screen = screen;
        // Media-overlay Z order puts this surface above the map's ordinary SurfaceView but still
        // below the window itself; with the translucent format, clear pixels let the map show
        // through.
        setZOrderMediaOverlay(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        screen.setUiSurface(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        screen.setUiSurface(null);
    }
}
