/*
 * Controller contract for one surface view. It combines the surface and render lifecycle callbacks
 * with flag setters for availability, render status, visibility, focus, foreground and lock, plus
 * view lifecycle calls; SurfaceViewHelper's accessors all go through getActivity.
 */
package unnamed;

import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;

public interface SurfaceViewController extends SurfaceLifecycle, RenderLifecycle {
    void setAvailable(boolean on);

    void setRenderStatus(boolean on, SurfaceViewManagerActivity.MapRenderStatus status);

    void setVisible(boolean on);

    void setFocused(boolean on);

    void setForeground(boolean on);

    void onDestroy();

    void setLocked(boolean on);

    void onCreate();

    void onStart();

    void onStop();

    void onResumeView();

    void onPauseView();

    /**
     * 获取管理surfaceviewManagerActivity
     */
    SurfaceViewManagerActivity getActivity();
}
