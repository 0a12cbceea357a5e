/*
 * Implements the SurfaceViewController callbacks for surface synchronization as a lazily created
 * singleton. Most callbacks hand themselves to SurfaceViewHelper, SurfaceLifecycleHooks or
 * RenderLifecycleHooks. The rest attach the main surface, post or cancel detach runnables and
 * syncRunnable on the helper's Handler, or write settings. onDestroy sets the
 * sm_enable_surface_sync channel variable to 1 and stores the map color-clear flag in TurboConfig.
 * setVisible posts syncRunnable and resume removes it, so a resume before the post runs cancels
 * the pending map-shown call.
 */
package unnamed;

import android.os.Handler;

import com.autonavi.amapauto.framework.AutoMainThread;
import com.autonavi.amapauto.framework.TurboConfig;
import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;

public class SurfaceSyncManager implements SurfaceViewController {
    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static SurfaceSyncManager instance;

    private SurfaceSyncManager() {
    }

    private void setSurfaceSyncChannel(int enabled) {
        AutoMainThread.setChannelVariable("sm_enable_surface_sync", enabled);
    }

    protected void logSync(String message) {
        SurfaceViewManagerConfig.logDebug("SurfaceViewManagerSync", message);
    }

    public static SurfaceSyncManager getInstance() {
        if (instance == null) {
            instance = new SurfaceSyncManager();
        }
        return instance;
    }

    @Override
    public void begin() {
        // Skips everything when the activity has no main surface yet.
        if (getActivity().getMainSurface() != null) {
            getActivity().getMainSurface().setAttached(true);
            boolean isWidgetJump = getActivity().getLifecycleListener().isStarted();
            boolean isGuiding = getSyncState().isGuiding();
            boolean isMainPage = getSyncState().isMainPage();
            // Only a started lifecycle listener or a page other than the main page logs the state
            // and may re-enable the view; the view stays as it is while guiding.
            if (isWidgetJump || !getSyncState().isMainPage()) {
                StringBuilder builder = new StringBuilder();
                builder.append("isWidgetJumpIntent=");
                builder.append(isWidgetJump);
                builder.append(", isMainPage=");
                builder.append(isMainPage);
                builder.append(", isGuiding=");
                builder.append(isGuiding);
                logSync(builder.toString());
                if (!isGuiding) {
                    getActivity().getMainSurface().getView().setEnabled(true);
                }
            }
        }
    }

    @Override
    public void end() {
        if (getActivity().getMainSurface() != null) {
            getActivity().getMainSurface().setAttached(true);
        }
        if (getActivity().getCoverSurface() != null) {
            // Cancels a cover-surface detach that onRenderResume may have posted but that has not
            // run yet.
            getHandler().removeCallbacks(getActivity().getCoverSurface().detachRunnable);
        }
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
    public void onResumeView() {
        SurfaceViewHelper.clearView(this);
    }

    @Override
    public void onPauseView() {
        SurfaceViewHelper.releaseView(this);
    }

    @Override
    public void onStop() {
        logSync("onIndexFragmentChanged");
    }

    @Override
    public void onDestroy() {
        logSync("onAttached:");
        // The channel variable is set before the color-clear flag is written.
        setSurfaceSyncChannel(1);
        boolean isSurfaceColorCleared = SurfaceViewManagerConfig.isMapColorClearDisabled();
        // Stores "1" when map color clearing is disabled in SurfaceViewManagerConfig, else "0".
        TurboConfig.getInstance().setString("sm_disable_map_color_clear", String.valueOf(isSurfaceColorCleared ? 1 : 0));
    }

    @Override
    public void resume() {
        getHandler().removeCallbacks(syncRunnable);
    }

    @Override
    public void pause() {
        SurfaceLifecycleHooks.onPause(this);
    }

    @Override
    public void onRenderCreate() {
        logSync("onMapCreated");
        getActivity().getMapSurface().onMapShown();
    }

    @Override
    public void onRenderChange() {
        logSync("onMapDestroyed");
        // Detaching runs later on the helper's Handler, not inside this callback.
        getHandler().post(getActivity().getMainSurface().detachRunnable);
    }

    @Override
    public void onRenderPause() {
        RenderLifecycleHooks.pauseRender(this);
    }

    @Override
    public void onRenderResume() {
        logSync("onUIDestroyed");
        getHandler().post(getActivity().getCoverSurface().detachRunnable);
    }

    @Override
    public void setAvailable(boolean isAvailable) {
        SurfaceViewHelper.setAvailableFlag(this, isAvailable);
    }

    @Override
    public void setVisible(boolean isVisible) {
        // The flag argument is not used; every call queues a map-shown call.
        getHandler().post(syncRunnable);
    }

    @Override
    public void setFocused(boolean isFocused) {
        SurfaceViewHelper.setFocusedFlag(this, isFocused);
    }

    @Override
    public void setLocked(boolean isLocked) {
        SurfaceViewHelper.setLockedFlag(this, isLocked);
    }

    @Override
    public void setForeground(boolean isForeground) {
        SurfaceViewHelper.setForegroundFlag(this, isForeground);
    }

    @Override
    public void setRenderStatus(boolean isRenderCreated, SurfaceViewManagerActivity.MapRenderStatus renderStatus) {
        SurfaceViewHelper.setRenderStatusFlag(this, isRenderCreated, renderStatus);
    }

    public Handler getHandler() {
        return SurfaceViewHelper.getHandler(this);
    }

    @Override
    public SurfaceViewManagerActivity getActivity() {
        return SurfaceViewHelper.getActivity(this);
    }

    public GuidanceState getSyncState() {
        return SurfaceViewHelper.getViewState(this);
    }

    /**
     * Posted by setVisible and removed by resume; it shows the map surface the same way
     * onRenderCreate does directly.
     */
    private Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            getActivity().getMapSurface().onMapShown();
        }
    };
}
