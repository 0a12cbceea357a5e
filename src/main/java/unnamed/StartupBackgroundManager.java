/*
 * Clears the activity window's background drawable the first time the map render is swapped while
 * the window has focus, if the config allows it. The clear is posted to the helper's handler as
 * cleanTask, and bgCleaned limits it to one post per instance. Other callbacks forward to the
 * helper and hook classes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;
import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity.MapRenderStatus;

public class StartupBackgroundManager implements SurfaceViewController {
    private static StartupBackgroundManager instance;
    /**
     * Never reset here, so the singleton posts the clean at most once.
     */
    private boolean bgCleaned;
    private Runnable cleanTask;

    private StartupBackgroundManager() {
        cleanTask = new Runnable() {
            @Override
            public void run() {
                // The context is cast to Activity; a failed cast or any other exception is caught
                // and only logged.
                try {
                    ((Activity) StartupBackgroundManager.this.getContext()).getWindow().setBackgroundDrawable(null);
                    log("end to clean startup bg");
                } catch (Exception e) {
                    log("error in clean startup bg " + e.toString());
                }
            }
        };
    }

    public static StartupBackgroundManager getInstance() {
        if (instance == null) {
            instance = new StartupBackgroundManager();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        SurfaceViewHelper.initView(this);
    }

    @Override
    public void onStart() {
        SurfaceViewHelper.showView(this);
    }

    @Override
    public void end() {
        SurfaceLifecycleHooks.removeCallback(this);
    }

    @Override
    public void onStop() {
        SurfaceViewHelper.hideView(this);
    }

    @Override
    public void onResumeView() {
        SurfaceViewHelper.clearView(this);
    }

    @Override
    public void onPauseView() {
        SurfaceViewHelper.releaseView(this);
    }

    @Override
    public void setLocked(boolean locked) {
        SurfaceViewHelper.setLockedFlag(this, locked);
    }

    @Override
    public void onRenderCreate() {
        RenderLifecycleHooks.addRenderCallback(this);
    }

    @Override
    public void begin() {
        SurfaceLifecycleHooks.addCallback(this);
    }

    @Override
    public void setVisible(boolean focused) {
        // Dispatched each time the render status is Swapped; it needs focus, no earlier post and
        // the config setting.
        if (focused && !bgCleaned && SurfaceViewManagerConfig.isCleanStartupBackground()) {
            bgCleaned = true;
            getHandler().post(cleanTask);
        }
    }

    @Override
    public void setRenderStatus(boolean focused, MapRenderStatus mapRenderStatus) {
        SurfaceViewHelper.setRenderStatusFlag(this, focused, mapRenderStatus);
    }

    @Override
    public void setAvailable(boolean focused) {
        SurfaceViewHelper.setAvailableFlag(this, focused);
    }

    @Override
    public void resume() {
        // The dispatcher calls this from its onStop and it removes a clean that has not run yet;
        // bgCleaned stays true, so setVisible does not post it again.
        getHandler().removeCallbacks(cleanTask);
    }

    @Override
    public void pause() {
        SurfaceLifecycleHooks.onPause(this);
    }

    @Override
    public void setFocused(boolean focused) {
        SurfaceViewHelper.setFocusedFlag(this, focused);
    }

    @Override
    public void onDestroy() {
        log("onAttached:");
    }

    @Override
    public void onRenderResume() {
        RenderLifecycleHooks.resumeRender(this);
    }

    @Override
    public void onRenderPause() {
        RenderLifecycleHooks.pauseRender(this);
    }

    @Override
    public void onRenderChange() {
        RenderLifecycleHooks.removeRenderCallback(this);
    }

    @Override
    public void setForeground(boolean foreground) {
        SurfaceViewHelper.setForegroundFlag(this, foreground);
    }

    protected void log(String message) {
        SurfaceViewManagerConfig.logDebug("SurfaceViewManagerDummy", message);
    }

    @Override
    public SurfaceViewManagerActivity getActivity() {
        return SurfaceViewHelper.getActivity(this);
    }

    public Context getContext() {
        return SurfaceViewHelper.getContext(this);
    }

    public Handler getHandler() {
        return SurfaceViewHelper.getHandler(this);
    }
}
