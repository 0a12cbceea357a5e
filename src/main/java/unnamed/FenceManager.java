/*
 * Controls the "sm_flag_map_swap_buffer" channel variable and a MainLock during startup, driven by
 * map and UI creation and the page state. setUiRender writes 1 or 0. onRenderResume turns it off
 * when isWarnPage is true; onRenderPause (first call only), setVisible and onResumeView turn it
 * back on. onRenderCreate locks the main lock for fenceId when the activity lifecycle is not yet
 * started, and setVisible and onResumeView release it once the first frame is drawn. The
 * mapCreated and uiCreated flags make the two create handlers act once until onStart or
 * onRenderChange resets them.
 */
package unnamed;

import android.support.annotation.MainThread;

import com.autonavi.amapauto.framework.AutoMainThread;
import com.autonavi.amapauto.multiscreen.MutilScreenType;
import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;
import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity.MapRenderStatus;

public class FenceManager implements SurfaceViewController{
    private static FenceManager instance;
    /**
     * A wait taken from getFenceMaxWait and passed to lockMain.
     */
    public final int fenceId;
    protected boolean mapCreated;
    protected boolean uiCreated;
    private boolean startedFromUsb;
    /**
     * Null means not yet computed; hasAidlWidget fills it in on first use.
     */
    private Boolean extScreenFlag;

    private FenceManager() {
        log("PluginFence created");
        fenceId = SurfaceViewManagerConfig.getFenceMaxWait();
    }

    private void log(String message){
        SurfaceViewManagerConfig.logDebug("SurfaceViewManagerFence",message);
    }

    private void setUiRender(boolean enable) {
        // The previous value, with -1 as the default, is read only for the log line.
        int before = AutoMainThread.getChannelVariable("sm_flag_map_swap_buffer", -1);
        log("enableUIRender=" + enable+"，"+"origin=" + before);
        AutoMainThread.setChannelVariable("sm_flag_map_swap_buffer", enable ? 1 : 0);
    }

    public void markStartedFromUsb() {
        startedFromUsb = true;
    }

    public static FenceManager getInstance() {
        if (instance == null) {
            instance = new FenceManager();
        }
        return instance;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
        // The dispatcher calls this on detach, so the next map and UI creation run their
        // first-time branches again.
        uiCreated = false;
        mapCreated = false;
    }

    @Override
    public void begin() {
        getActivity().getLifecycleListener().isStarted();
        boolean fromUsb = startedFromUsb;
    }

    @Override
    public void setVisible(boolean focused) {
        setUiRender(true);
        // Release requires both startup readiness and a drawn first frame; this is dispatched each
        // time the render status is Swapped.
        if (isStartupReady() && isMapReady()) {
            MainLock.getInstance().notifyMainRelease();
        }
    }

    @Override
    public void setAvailable(boolean focused) {
        SurfaceViewHelper.setAvailableFlag(this, focused);
    }

    @Override
    public void end() {
        SurfaceLifecycleHooks.removeCallback(this);
    }

    @Override
    public void pause() {
        SurfaceLifecycleHooks.onPause(this);
    }

    @Override
    public void onStop() {
        SurfaceViewHelper.hideView(this);
    }

    @Override
    public void onResumeView() {
        setUiRender(true);
        // Without first-startup support the render flag is still turned on, but the lock is not
        // released here.
        if (!SurfaceViewManagerConfig.isFirstStartupSupported()) {
            return;
        }
        if (isMapReady() && getStatus().isWindowFocused()) {
            MainLock.getInstance().notifyMainRelease();
        }
    }

    @Override
    public void onPauseView() {
        SurfaceViewHelper.releaseView(this);
    }

    @Override
    public void setRenderStatus(boolean focused, MapRenderStatus mapRenderStatus) {
        SurfaceViewHelper.setRenderStatusFlag(this, focused, mapRenderStatus);
    }

    @Override
    public void setLocked(boolean locked) {
        SurfaceViewHelper.setLockedFlag(this, locked);
    }

    @Override
    public void onRenderCreate() {
        log("onMapCreated " + mapCreated);
        // Acts only on the first call after a reset, and locks only on the warn page when the
        // lifecycle listener reports not started.
        if (!mapCreated) {
            mapCreated = true;
            if (!getStatus().isWarnPage()) {
                return;
            }
            if (!getActivity().getLifecycleListener().isStarted()) {
                MainLock.getInstance().lockMain(fenceId);
            }
        }
    }

    @Override
    @MainThread
    public void onRenderChange() {
        log("onMapDestroyed ");
        mapCreated = false;
        uiCreated = false;
        startedFromUsb = false;
    }

    @Override
    public void onRenderResume() {
        if (!getStatus().isWarnPage()) {
            return;
        }
        setUiRender(false);
    }

    @Override
    public void onRenderPause() {
        log("onUICreated "+uiCreated);
        // The flag is set before the checks, so an early return still counts as the one handled
        // call.
        if (!uiCreated) {
            uiCreated = true;
            if (!getStatus().isWarnPage()) {
                return;
            }
            if (!getActivity().getLifecycleListener().isStarted()) {
                return;
            }
            setUiRender(true);
        }
    }

    @Override
    public void setForeground(boolean foreground) {
        SurfaceViewHelper.setForegroundFlag(this, foreground);
    }

    private boolean isMapReady() {
        return getStatus().isGFrameFirstDrawn();
    }

    @Override
    public void setFocused(boolean focused) {
        SurfaceViewHelper.setFocusedFlag(this, focused);
    }

    @Override
    public void onDestroy() {
        log("onAttached:");
        // The dispatcher's addPlugin calls this as soon as the plugin is added, so the fence
        // variable is set at registration.
        AutoMainThread.setChannelVariable("sm_enable_surface_fence", 1);
    }

    private boolean isStartupReady() {
        // Without first-startup support, startup is always treated as ready.
        if (!SurfaceViewManagerConfig.isFirstStartupSupported()) {
            return true;
        }
        boolean ready = isStartupDone();
        if (!ready) {
            log("isStartupFinished=false");
        }
        return ready;
    }

    protected boolean isStartupDone() {
        return getStatus().isStartFinished();
    }

    @Override
    public void resume() {
        SurfaceLifecycleHooks.onResume(this);
    }

    @Override
    public SurfaceViewManagerActivity getActivity() {
        return SurfaceViewHelper.getActivity(this);
    }

    public GuidanceState getStatus() {
        return SurfaceViewHelper.getViewState(this);
    }

    // Cached: true once any external screen is an AIDL widget
    private boolean hasAidlWidget() {
        // When no MultiScreenManager exists, false is returned without caching, so a later call
        // checks again.
        if (extScreenFlag == null) {
            if (MultiScreenManager.getInstance() == null) {
                return false;
            }
            extScreenFlag = false;
            for (ExtScreen extScreen : MultiScreenManager.getInstance().getScreens()) {
                int typ = extScreen.getType().getScreenTypeValue();
                log("extScreens screenTyp=" + typ);
                // The screen's type value is compared with the ordinals of the two widget enum
                // constants.
                if (MutilScreenType.AIDL_EXTERNAL_WIDGET.ordinal() == typ || MutilScreenType.AIDL_INTERNAL_WIDGET.ordinal() == typ) {
                    log("has AIDL widget=" + extScreen.getDeviceId());
                    extScreenFlag = true;
                    break;
                }
            }
        }
        return extScreenFlag;
    }

    public boolean supportActivityStack() {
        hasAidlWidget();
        getStatus().isGuiding();
        int wait = SurfaceViewManagerConfig.getAidlWidgetWait();
        log("supportActivityStack mStartedFromUsb=" + startedFromUsb+", wait="+wait);
        // Locks and returns true only when the wait is positive, an AIDL widget exists and
        // isWarnPage holds; otherwise it returns false without locking.
        if (wait > 0 && hasAidlWidget() && getStatus().isWarnPage()) {
            MainLock.getInstance().lockMain(wait);
            return true;
        }
        return false;
    }

}
