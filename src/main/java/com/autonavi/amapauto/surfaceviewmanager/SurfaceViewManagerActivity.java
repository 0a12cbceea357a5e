/*
 * Manages one process-wide object that pairs a main and a cover SurfaceView with the Activity
 * hosting them. getOrCreate builds it once, choosing a fence subclass when config enables it. The
 * setters only record weak references to views; startCover turns them into an ordered, linked list
 * of slots and registers an Application-level lifecycle listener. That listener forwards the owner
 * Activity's start, resume, pause and stop to a GuidanceState. When the owner Activity is
 * destroyed, unregister calls release, which clears slots, the cover view and the context, so the
 * next getOrCreate attaches a new context.
 */
package com.autonavi.amapauto.surfaceviewmanager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.view.SurfaceView;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.CbLinkView;
import unnamed.FenceManager;
import unnamed.GuidanceState;
import unnamed.MapCbLinkView;
import unnamed.PluginManager;
import unnamed.SurfaceStateHelper;
import unnamed.SurfaceSyncManager;
import unnamed.SurfaceViewController;
import unnamed.SurfaceViewManagerConfig;
import unnamed.SurfaceViewManagerFenceActivity;
import unnamed.UiCbLinkView;

public class SurfaceViewManagerActivity {

    /**
     * Assigned only by getOrCreate and never reset, so the first choice of class lasts for the
     * process.
     */
    private static SurfaceViewManagerActivity instance;

    /**
     * Bound to the main looper; release removes every pending callback and message posted here.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private WeakReference<View> coverViewRef;

    private WeakReference<Context> contextRef;

    /**
     * Created only when initContext first sees an Activity and then reused across later re-inits;
     * it stays null for non-Activity contexts.
     */
    private ActivityLifecycleListener lifecycleListener;

    protected SurfaceLayout layout;

    /**
     * createLayout is overridable and runs here, before any subclass constructor body and before
     * the context is set.
     */
    protected SurfaceViewManagerActivity(Context context) {
        log("SurfaceViewManager: init " + context);
        this.layout = createLayout();
        initContext(context);
    }

    public static SurfaceViewManagerActivity getInstance() {
        return instance;
    }

    /**
     * Later calls ignore ctx unless release has set contextRef to null; a non-null reference whose
     * Context was collected is not replaced.
     */
    public static SurfaceViewManagerActivity getOrCreate(Context ctx) {
        SurfaceViewManagerActivity inner;
        if (instance == null) {
            inner = SurfaceViewManagerConfig.isSurfaceFenceEnabled() ? new SurfaceViewManagerFenceActivity(ctx) : new SurfaceViewManagerActivity(ctx);
            instance = inner;
        }

        if (instance.contextRef == null) {
            instance.initContext(ctx);
        }

        return instance;
    }

    private void log(String msg) {
        SurfaceViewManagerConfig.logDebug("SurfaceViewManager", msg);
    }

    /**
     * Only a weak reference is kept, so getContext may return null once the Context is collected.
     */
    private void initContext(Context ctx) {
        contextRef = new WeakReference<Context>(ctx);
        if (ctx instanceof Activity && lifecycleListener == null) {
            lifecycleListener = new ActivityLifecycleListener();
        }
    }

    /**
     * Called by UsbFillActivity just before it brings the existing map activity to the front.
     */
    public static void onStartedFromUsb() {
        FenceManager.getInstance().markStartedFromUsb();
    }

    /**
     * Returns false until an instance exists; after that it returns the config flag, whatever
     * state the instance is in.
     */
    public static boolean isCoverSupportedAtStart() {
        boolean supported = false;
        SurfaceViewManagerActivity inner = getInstance();
        if (inner != null) {
            getInstance().log("supportCoverAtStart=" + SurfaceViewManagerConfig.isFirstStartupSupported());
            supported = SurfaceViewManagerConfig.isFirstStartupSupported();
        }
        return supported;
    }

    /**
     * isCoverEnabled returns false in this class, so any true result comes from an override in a
     * subclass.
     */
    public static boolean isCoverActive() {
        boolean active = false;
        SurfaceViewManagerActivity inner = getInstance();
        if (inner != null) {
            active = getInstance().isCoverEnabled();
        }
        return active;
    }

    /**
     * Order: drop queued handler work, clear the main slot's callbacks, then clear every slot, the
     * main slot included, and finally forget the cover view and context so that getOrCreate
     * re-initialises.
     */
    private void release() {
        handler.removeCallbacksAndMessages(null);
        if (this.getMainSurface() != null) {
            this.getMainSurface().clearCallbacks();
        }
        layout.clearSlots();
        coverViewRef = null;
        contextRef = null;
    }

    /**
     * Only records the view; no slot exists until startCover calls removeSubView.
     */
    public SurfaceViewManagerActivity setMainSurface(SurfaceView mainSurface) {
        layout.setMainView(mainSurface);
        return this;
    }

    /**
     * A null argument is ignored, and passing the view already held neither replaces the reference
     * nor logs again.
     */
    public SurfaceViewManagerActivity setCoverView(View cvr) {
        if (cvr != null) {
            if (coverViewRef == null || coverViewRef.get() != cvr) {
                coverViewRef = new WeakReference<View>(cvr);
                log("cover visible=" + cvr.getVisibility());
            }
        }

        return this;
    }

    /**
     * True when the intent's data URI string contains any of three fixed markers, for example a
     * URI containing "searchBase"; an intent with no data gives false. myIntent itself must be
     * non-null.
     */
    protected boolean isWidgetJump(Intent myIntent) {
        log("checkWidgetJump=" + myIntent);
        boolean ret = false;
        Uri dataStr = myIntent.getData();
        if (dataStr != null) {
            String s = dataStr.toString();
            if (s != null) {
                if (s.contains("searchBase") || s.contains("settingHomeOrCompany") || s.contains("AutoStandradProtocal")) {
                    ret = true;
                    log("checkWidgetJump=true");
                }
            }
        }
        return ret;
    }

    public SurfaceViewManagerActivity setCoverSurface(SurfaceView coverSurface) {
        layout.setCoverView(coverSurface);
        return this;
    }

    public Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    protected SurfaceLayout createLayout() {
        return new SurfaceLayout();
    }

    /**
     * Does nothing once registered; otherwise it builds the slots, adjusts the cover's z-order and
     * registers the listener, which is possible only when the context is an Activity.
     */
    @MainThread
    public void startCover() {
        if (isRegistered()) {
            return;
        }

        layout.removeSubView();

        // getCoverSurface returns the first UiCbLinkView slot, which is the main view whenever
        // that view is not a MapSurfaceViewEx.
        if (SurfaceViewManagerConfig.isFirstStartupSupported() && getCoverSurface() != null) {
            SurfaceView coverView = getCoverSurface().getView();
            // Clearing on-top first and then setting media overlay places the surface above
            // ordinary surfaces in the window but behind the window content.
            coverView.setZOrderOnTop(false);
            coverView.setZOrderMediaOverlay(true);
        }
        if (lifecycleListener != null) {
            lifecycleListener.register();
        }
    }

    /**
     * True only between a successful register and unregister, since unregister sets activityRef
     * back to null.
     */
    public boolean isRegistered() {
        return lifecycleListener != null && lifecycleListener.activityRef != null;
    }

    public boolean isCoverEnabled() {
        return false;
    }

    public CbLinkView getMainSurface() {
        return layout.getMainSlot();
    }

    public MapCbLinkView getMapSurface() {
        return layout.getMapSlot();
    }

    public UiCbLinkView getCoverSurface() {
        return layout.getCoverSlot();
    }

    public SurfaceView getMainSurfaceView() {
        CbLinkView slot = getMainSurface();
        return slot != null ? getMainSurface().getView() : null;
    }

    public View getCoverView() {
        return coverViewRef != null ? coverViewRef.get() : null;
    }

    public Handler getHandler() {
        return handler;
    }

    public ActivityLifecycleListener getLifecycleListener() {
        return lifecycleListener;
    }

    /**
     * Requires a non-null listener, which exists only for an Activity context; otherwise this
     * dereference throws.
     */
    public GuidanceState getRenderLifecycle() {
        return lifecycleListener.renderLifecycle;
    }

    /**
     * Asks the GuidanceState whether the SurfaceSyncManager singleton is registered with it.
     */
    public boolean isRendererReady() {
        return getRenderLifecycle().isRegistered(SurfaceSyncManager.getInstance());
    }

    public enum SurfaceStatus {
        Created,
        Changed,
        Destroyed
    }

    public enum MapRenderStatus {
        Destroyed,
        Created,
        Swapped
    }

    /**
     * Keeps slots in display order, with index 0 as the main slot, and each slot linked to the
     * next through setNextView. The two weak view references are pending inputs that removeSubView
     * consumes.
     */
    public class SurfaceLayout {

        final SurfaceViewManagerActivity owner = SurfaceViewManagerActivity.this;

        protected ArrayList<CbLinkView> slots = new ArrayList<CbLinkView>();

        private WeakReference<SurfaceView> mainViewRef;

        private WeakReference<SurfaceView> coverViewRef;

        protected SurfaceLayout() {
        }

        /**
         * Matches by CbLinkView.isOwnedBy, so a view counts as present when any slot wraps it.
         */
        private boolean containsView(ArrayList<CbLinkView> slots, SurfaceView sv) {

            boolean found = false;
            for (CbLinkView slot : slots) {
                if (slot.isOwnedBy(sv)) {
                    found = true;
                    break;
                }
            }
            return found;
        }

        /**
         * Appends a slot for sv and links the previous last slot to it: adding A to an empty list
         * gives [A], then adding B gives [A, B] with A's next set to B. A null sv adds nothing and
         * returns null.
         */
        private CbLinkView addSlot(ArrayList<CbLinkView> slots, SurfaceView sv) {
            CbLinkView lastSlot = null;
            CbLinkView newSlot = null;
            if (sv != null) {
                if (slots.size() > 0) {
                    lastSlot = slots.get(slots.size() - 1);
                }

                newSlot = createSlot(sv);

                slots.add(newSlot);
                if (lastSlot != null) {
                    // update link
                    lastSlot.setNextView(newSlot);
                }
            }

            return newSlot;
        }

        /**
         * The slot type follows the view's class, not the setter used, so a cover that is a
         * MapSurfaceViewEx becomes a map slot.
         */
        private CbLinkView createSlot(SurfaceView sv) {
            return sv instanceof MapSurfaceViewEx ? new MapCbLinkView(sv) : new UiCbLinkView(sv);
        }

        /**
         * Needs both views to still be live; it adds main and then cover, and clears both
         * references so that a second call returns early. If the cover is missing, only a log is
         * written and the main reference is kept.
         */
        public void removeSubView() {
            if (mainViewRef == null || mainViewRef.get() == null) {
                return;
            }

            if (coverViewRef != null && coverViewRef.get() != null) {
                replaceViews(mainViewRef.get(), coverViewRef.get());
                coverViewRef = null;
                mainViewRef = null;
                return;
            }
            log("subViewOut null");
        }

        public void setMainView(SurfaceView view) {
            mainViewRef = new WeakReference<SurfaceView>(view);
        }

        /**
         * Order matters: the main view is added first, so it lands at index 0 when the list was
         * empty.
         */
        protected void replaceViews(SurfaceView mainView, SurfaceView coverView) {
            addIfAbsent(mainView);
            addIfAbsent(coverView);
        }

        /**
         * Puts the map slot first when swapToMap is true and the UI slot first otherwise. For
         * example, [Map, Ui] with swapToMap false becomes [Ui, Map], with Ui linked to Map and Map
         * linked to Ui's old next. The list is rebuilt with only these two entries; any further
         * slots stay reachable only through that link.
         */
        public void swapMainView(boolean swapToMap) {
            if (slots.size() < 2) {
                return;
            }

            CbLinkView v0 = slots.get(0);
            CbLinkView v1 = slots.get(1);
            CbLinkView v2 = v1.getNextView();

            // instanceof binds tighter than ==, so this reads (v0 is a map slot) == swapToMap;
            // true means the order is already correct.
            boolean swapped = v0 instanceof MapCbLinkView == swapToMap;

            if (!swapped) {
                // modify link
                v1.setNextView(v0);
                v0.setNextView(v2);

                slots.clear();
                slots.add(v1);
                slots.add(v0);

                log("swapMainView main=" + getMainSlot().childIndex);
            }
        }

        /**
         * Null when no slot has been added yet.
         */
        protected CbLinkView getMainSlot() {
            return slots.size() > 0 ? slots.get(0) : null;
        }

        public void setCoverView(SurfaceView view) {
            coverViewRef = new WeakReference<SurfaceView>(view);
        }

        /**
         * Looks up the first slot by type rather than position, so the result is the same before
         * and after swapMainView.
         */
        protected MapCbLinkView getMapSlot() {
            for (CbLinkView slot : slots) {
                if (slot instanceof MapCbLinkView) {
                    return (MapCbLinkView) slot;
                }
            }
            return null;
        }

        /**
         * Skips null views and views already wrapped, so calling replaceViews again does not
         * create duplicate slots.
         */
        protected void addIfAbsent(SurfaceView sv) {
            if (sv != null && !containsView(slots, sv)) {
                addSlot(slots, sv);
            }
        }

        /**
         * First UI slot in list order, which may be at index 0 after a swap.
         */
        protected UiCbLinkView getCoverSlot() {
            for (CbLinkView slot : slots) {
                if (slot instanceof UiCbLinkView) {
                    return (UiCbLinkView) slot;
                }
            }
            return null;
        }

        /**
         * Clears each slot's callbacks before emptying the list; the next links between slots are
         * left as they were.
         */
        protected void clearSlots() {
            for (CbLinkView slot : slots) {
                if (slot != null) {
                    slot.clearCallbacks();
                }
            }

            slots.clear();
        }
    }

    /**
     * Registered on the Application, so it receives callbacks for every activity; each handler
     * acts only when the activity is the owner's current context, compared by identity. If that
     * context was collected or released, getContext returns null and nothing matches.
     */
    public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

        final SurfaceViewManagerActivity owner = SurfaceViewManagerActivity.this;

        private WeakReference<Activity> activityRef;

        /**
         * On SDK 18 and later this is the PluginManager singleton; below 18 it is the anonymous
         * object below.
         */
        private GuidanceState renderLifecycle;

        /**
         * True from a start whose intent matched isWidgetJump until the next stop of the same
         * activity.
         */
        private boolean started;

        ActivityLifecycleListener() {
            if (Build.VERSION.SDK_INT >= 18) {
                renderLifecycle = PluginManager.getInstance();
            } else {
                // Each override passes this instance to a static SurfaceStateHelper method and
                // returns that method's result where one is expected.
                renderLifecycle = new GuidanceState() {

                    @Override
                    public void onStart() {
                        SurfaceStateHelper.addCallback(this);
                    }

                    @Override
                    public boolean isRegistered(SurfaceViewController sync) {
                        return SurfaceStateHelper.checkTransition(this, sync);
                    }

                    @Override
                    public void onResume() {
                        SurfaceStateHelper.removeCallback(this);
                    }

                    @Override
                    public void onPause() {
                        SurfaceStateHelper.onPause(this);
                    }

                    @Override
                    public void onStop() {
                        SurfaceStateHelper.onResume(this);
                    }

                    @Override
                    public void onAttached() {
                        SurfaceStateHelper.initState(this);
                    }

                    @Override
                    public void onDetached() {
                        SurfaceStateHelper.resetState(this);
                    }

                    @Override
                    public boolean isWindowFocused() {
                        return SurfaceStateHelper.isLocked(this);
                    }

                    @Override
                    public boolean isGuiding() {
                        return SurfaceStateHelper.isDestroyed(this);
                    }

                    @Override
                    public boolean isMainPage() {
                        return SurfaceStateHelper.canShow(this);
                    }

                    @Override
                    public boolean isWarnPage() {
                        return SurfaceStateHelper.canHide(this);
                    }

                    @Override
                    public boolean isStartFinished() {
                        return SurfaceStateHelper.canRender(this);
                    }

                    @Override
                    public boolean isMapSwapped() {
                        return SurfaceStateHelper.canResume(this);
                    }

                    @Override
                    public boolean isGFrameFirstDrawn() {
                        return SurfaceStateHelper.canPause(this);
                    }

                    @Override
                    public void onMapCreated() {
                        SurfaceStateHelper.addRenderCallback(this);
                    }

                    @Override
                    public void onMapDestroyed() {
                        SurfaceStateHelper.removeRenderCallback(this);
                    }

                    @Override
                    public void onRenderPause() {
                        SurfaceStateHelper.pauseRender(this);
                    }

                    @Override
                    public void onRenderResume() {
                        SurfaceStateHelper.resumeRender(this);
                    }
                };
            }
        }

        /**
         * Idempotent while registered. It registers only when the owner's context is an Activity,
         * keeps that activity weakly and calls onAttached once per registration. For other
         * contexts activityRef stays null, so a later startCover tries again.
         */
        public void register() {
            if (activityRef != null) {
                return;
            }

            owner.log("LifeCallback init");
            if (owner.getContext() instanceof Activity) {
                Activity activity = (Activity) owner.getContext();
                activity.getApplication().registerActivityLifecycleCallbacks(this);
                this.activityRef = new WeakReference<Activity>(activity);
                renderLifecycle.onAttached();
            }
        }

        /**
         * Expects the stored activity still to be reachable. onDetached and release run even when
         * nothing was registered; afterwards the owner's context is null.
         */
        public void unregister() {
            if (this.activityRef != null) {
                Activity context = activityRef.get();
                context.getApplication().unregisterActivityLifecycleCallbacks(this);
                this.activityRef = null;
            }

            renderLifecycle.onDetached();
            owner.release();
        }

        public boolean isStarted() {
            return started;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // do nothing
        }

        @Override
        public void onActivityStarted(Activity activity) {
            log("onActivityStarted: " + this);
            if (owner.getContext() == activity) {
                // Recomputed from the activity's current intent on every start, before the render
                // lifecycle is notified.
                started = owner.isWidgetJump(activity.getIntent());
                renderLifecycle.onStart();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (owner.getContext() == activity) {
                renderLifecycle.onResume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (owner.getContext() == activity) {
                owner.log("onActivityPaused: ");
                renderLifecycle.onPause();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (owner.getContext() == activity) {
                owner.log("onActivityStopped: ");
                // Reset before onStop so that isStarted already reads false during the stop
                // handling.
                started = false;
                renderLifecycle.onStop();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // do nothing
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Destroying the owner activity tears everything down through unregister, including
            // the release of slots and context.
            if (owner.getContext() == activity) {
                owner.log("onActivityDestroyed: ");
                unregister();
            }
        }
    }

}
