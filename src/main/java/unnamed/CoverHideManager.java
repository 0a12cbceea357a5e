/*
 * Hides a cover view by setting it GONE once startup and the first map frame are ready, posting
 * the hide on the view's handler after a delay chosen for each event. The dispatcher's callbacks
 * (onResumeView, setLocked, setVisible, setRenderStatus, setAvailable) each pick a tag and a wait
 * and pass them to postDelayCoverGone. A single HideTask holds the one pending hide, so a later
 * request only replaces it when it asks for a shorter wait. onStart and onRenderChange cancel any
 * pending hide, and onRenderPause hides at once. All readiness checks read the shared
 * GuidanceState returned by getPageStatus.
 */
package unnamed;

import android.os.Handler;
import android.support.annotation.MainThread;
import android.view.View;

import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;
import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity.MapRenderStatus;
import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity.SurfaceStatus;

public class CoverHideManager implements SurfaceViewController{
    /**
     * Created lazily by getInstance; the dispatcher registers this one object, so its duplicate
     * check by contains finds it again.
     */
    private static CoverHideManager instance;
    /**
     * The same Runnable is posted every time, so cancel's removeCallbacks(this) drops whichever
     * hide is still queued.
     */
    protected HideTask hideTask;
    /**
     * Base wait in milliseconds added to every hide; it stays 0 until onCreate runs, which
     * registerPlugin calls right after adding this plugin.
     */
    protected int delayOffset;

    private CoverHideManager() {
        hideTask = new HideTask();
        log("CoverHideManager created");
    }

    private void log(String message){
        SurfaceViewManagerConfig.logDebug("SurfaceViewManagerCover",message);
    }

    public static CoverHideManager getInstance() {
        if (instance == null) {
            instance = new CoverHideManager();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        // Read only here, so a later config change takes effect only on the next registration.
        delayOffset = SurfaceViewManagerConfig.getCoverDelay();
    }

    @Override
    public void onStart() {
        // The dispatcher calls this on detach before clearing its list, so no hide queued for the
        // old window fires afterwards.
        hideTask.cancel();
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
        log("onMapFinishMsg: isFocused="+getPageStatus().isWindowFocused()+
                ", isStartupFinished="+isStartupFinished()+", isGFrameFirstDrew="+isGFrameFirstDrawn());
        // Dispatched when startup finishes; if the first frame is not drawn yet, nothing is posted
        // here and setAvailable schedules the hide when the frame arrives.
        if (!SurfaceViewManagerConfig.isFirstStartupSupported() || !getPageStatus().isWindowFocused()) {
            return;
        }
        if (isGFrameFirstDrawn()) {
            postDelayCoverGone("onMapFinishMsg" , delayOffset);
        }
    }

    @Override
    public void onPauseView() {
        SurfaceViewHelper.releaseView(this);
    }

    @Override
    public void setLocked(boolean locked) {
        log("onDayNightChanged " + locked);
        // Dispatched on day/night changes; a wait of 0 always replaces a pending hide, because
        // shouldIgnore drops a request only when the pending wait is not longer.
        if (isStartupFinished() && isGFrameFirstDrawn()) {
            postDelayCoverGone("onDayNightChanged", 0);
        }
    }

    @Override
    public void onRenderCreate() {
        RenderLifecycleHooks.addRenderCallback(this);
    }

    @Override
    public void begin() {

    }

    @Override
    public void setVisible(boolean focused) {
        // Dispatched each time the map render status is Swapped; without focus the hide waits 500
        // ms more, e.g. delayOffset 300 gives 300 focused and 800 unfocused.
        if (!isStartupFinished() || !isGFrameFirstDrawn()) {
            return;
        }
        int delay = delayOffset;
        String tag;
        if (focused) {
            tag = "onMapRenderSwapped";
        } else {
            tag = "onMapRenderSwapped-no-focus";
            delay += 500;
        }
        postDelayCoverGone(tag, delay);
    }

    @Override
    public void setRenderStatus(boolean focused, MapRenderStatus mapRenderStatus) {
        if (!focused) {
            return;
        }
        int delay;
        // Focus gained on a swapped, ready map needs only the base wait; otherwise
        // computeHideDelay is added, e.g. startup unfinished on the main page gives delayOffset +
        // 10000.
        if (mapRenderStatus == MapRenderStatus.Swapped && isStartupFinished() && isGFrameFirstDrawn()) {
            delay = delayOffset;
        } else {
            delay = delayOffset + computeHideDelay();
        }
        postDelayCoverGone("onWindowFocusChanged", delay);
    }

    @Override
    public void setAvailable(boolean focused) {
        if (!SurfaceViewManagerConfig.isFirstStartupSupported()) {
            return;
        }
        // Nothing to do once the cover is already hidden.
        if (getCoverView().getVisibility() != View.VISIBLE) {
            return;
        }
        if(getActivity().getCoverSurface().getStatus() == SurfaceStatus.Destroyed){
            log("onGFrameFirstDraw, isSurfaceDestroyed, ignore hidden cover");
            return;
        }
        int delay;
        // The dispatcher sets the first-frame flag before calling this, so computeHideDelay sees
        // it drawn; focused on the main page before startup finishes yields 10000 + delayOffset.
        if (focused) {
            if (!getPageStatus().isMainPage()) {
                log("In Activating/Warn Page. hide cover");
                delay = delayOffset;
            } else if (!isStartupFinished()) {
                delay = computeHideDelay() + delayOffset;
            } else {
                log("map ready,  GFrameFirstDrew ready, hide cover");
                delay = delayOffset;
            }
        } else {
            log("GFrameFirstDrew ready, no focus");
            delay = computeHideDelay() + delayOffset;
        }
        postDelayCoverGone("onGFrameFirstDraw", delay);
    }

    @Override
    public void resume() {
        SurfaceLifecycleHooks.onResume(this);
    }

    /**
     * The check compares raw waits, not time remaining: with "onGFrameFirstDraw" pending at 10300,
     * a request for 300 cancels and reposts, while one for 10800 is dropped.
     */
    protected void postDelayCoverGone(String tag, int wait) {
        if (getCoverView().getVisibility() != View.VISIBLE) {
            log("postDelayCoverGone "+tag+", cover visible= "+getCoverView().getVisibility());
            return;
        }
        if (hideTask.shouldIgnore(tag, wait)) {
            return;
        }
        hideTask.cancel();
        hideTask.setPending(tag, wait);
        getHandler().postDelayed(hideTask, wait);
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
        log("onAttached: ");
    }

    private boolean isGFrameFirstDrawn() {
        return getPageStatus().isGFrameFirstDrawn();
    }

    @Override
    public void onRenderResume() {
        RenderLifecycleHooks.resumeRender(this);
    }

    @Override
    public void onRenderPause() {
        // Hides synchronously on the calling thread instead of posting, then asks MainLock with
        // the configured wait.
        if (SurfaceViewManagerActivity.isCoverActive() && isGFrameFirstDrawn()) {
            hideTask.postNow("onUICreated-widgetJump-imd");
            MainLock.getInstance().lockMain(SurfaceViewManagerConfig.getIntentSearchWait());
        }
    }

    public View getCoverView() {
        return SurfaceViewHelper.getView(this);
    }

    public Handler getHandler() {
        return SurfaceViewHelper.getHandler(this);
    }

    @Override
    public void onRenderChange() {
        hideTask.cancel();
    }

    @Override
    public void setForeground(boolean foreground) {
        SurfaceViewHelper.setForegroundFlag(this, foreground);
    }

    public SurfaceViewManagerActivity.ActivityLifecycleListener getPageState() {
        return SurfaceViewHelper.getSurfaceHolderInfo(this);
    }

    @Override
    public SurfaceViewManagerActivity getActivity() {
        return SurfaceViewHelper.getActivity(this);
    }

    public GuidanceState getPageStatus() {
        return SurfaceViewHelper.getViewState(this);
    }

    protected boolean isReadyForCover() {
        boolean ready = getPageStatus().isStartFinished();
        return ready;
    }

    /**
     * Without first-startup support, readiness is whatever isWarnPage reports rather than the
     * start-finished flag.
     */
    private boolean isStartupFinished() {
        if(!SurfaceViewManagerConfig.isFirstStartupSupported()) {
            log("isStartupFinished  !isSupportFirstStartup " + getPageStatus().isWarnPage());
            return getPageStatus().isWarnPage();
        }
        boolean ready = isReadyForCover();
        if (!ready) {
            log("isStartupFinished=false");
        }
        return ready;
    }

    /**
     * Picks the extra wait: 2000 when unsupported or startup finished, 500 when the first frame is
     * drawn off the main page, 10000 on the main page, and 18000 otherwise.
     */
    private int computeHideDelay() {
        if (!SurfaceViewManagerConfig.isFirstStartupSupported() || isStartupFinished()) {
            return 2000;
        }
        if (isGFrameFirstDrawn() && !getPageStatus().isMainPage()) {
            log("fore-back in Active/Warn Pager, hide in " + 500);
            return 500;
        }
        if (getPageStatus().isMainPage()) {
            log("In Main Pager, hide in " + 10000);
            return 10000;
        }
        log("1st startup, hide in " + 18000);
        return 18000;
    }

    class HideTask implements Runnable {
        /**
         * A null pendingTag means no hide is queued; shouldIgnore depends on run and cancel
         * clearing it.
         */
        String pendingTag;
        int pendingDelay;

        HideTask() {
        }

        void cancel() {
            getHandler().removeCallbacks(this);
            pendingTag = null;
            pendingDelay = 0;
        }

        void setPending(String tag, int wait) {
            pendingTag = tag;
            pendingDelay = wait;
        }

        @MainThread
        public void postNow(String tag) {
            // Cancels first so a queued copy of this task does not run a second time after the
            // immediate run.
            cancel();
            pendingTag = tag;
            pendingDelay = 0;
            run();
        }

        /**
         * Equal waits keep the earlier request, since the test is pendingDelay <= wait.
         */
        boolean shouldIgnore(String tag, int wait) {
            if (pendingTag != null) {
                if (pendingDelay <= wait) {
                    log("canIgnore fore: "+ pendingTag+", delay=" + pendingDelay + ", back="+tag+", delay=" + wait);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void run() {
            // The null check covers a call with no cover view; the pending fields are cleared
            // either way, so the next request is not dropped.
            if (getCoverView() != null) {
                log("Make Cover GONE : "+ pendingTag+ ", delay=" + pendingDelay+", visible="+getCoverView().getVisibility());
                getCoverView().setVisibility(View.GONE);
            }
            pendingTag = null;
            pendingDelay = 0;
        }
    }
}
