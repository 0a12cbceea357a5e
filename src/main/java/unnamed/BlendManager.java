/*
 * Keeps snapshots of the map and UI surfaces and shows them as the background of a cover view, so
 * a still image is in place while the surfaces change. The configured trigger decides when to
 * copy: either pause or an unlocked setRenderStatus calls scheduleCopyCache, which posts
 * copyCacheRunnable on the shared handler. In the foreground the main view is copied first, and
 * its callback turns mainCache into mainAlloc. The child view is copied next, and its callback
 * blends mainAlloc under childCache. onCreate must create the RenderScript objects before any
 * callback builds an allocation, and onStart drops all caches so the next copy rebuilds them at
 * the current view sizes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlend;
import android.support.annotation.RequiresApi;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;

import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;

@RequiresApi(api = Build.VERSION_CODES.N)
public class BlendManager implements SurfaceViewController {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static BlendManager instance;
    /**
     * Full-size ARGB_8888 snapshot of the main view, filled by PixelCopy and read into mainAlloc
     * once that copy succeeds.
     */
    protected BitmapDrawable mainCache;
    /**
     * Snapshot of the child surface; after a foreground blend it holds the child pixels composited
     * over the main map.
     */
    protected BitmapDrawable childCache;
    /**
     * Points at whichever of mainCache or childCache createCaches chose as the cover source; it is
     * the drawable set as the cover's background.
     */
    protected BitmapDrawable topCache;
    /**
     * Created once in onCreate and reused; every Allocation here is built with it, so it must be
     * non-null before any copy callback arrives.
     */
    RenderScript renderScript;
    ScriptIntrinsicBlend blendScript;
    /**
     * RenderScript copy of mainCache, rebuilt after each successful main copy and used as the
     * lower layer in the blend.
     */
    Allocation mainAlloc;
    /**
     * Allocation over childCache's bitmap, recreated for every blend and destroyed before it is
     * replaced so its memory is released.
     */
    Allocation blendAlloc;
    /**
     * 当前作为快照来源的基础view
     */
    protected SurfaceView coverView;
    /**
     * Which event starts a snapshot: onPause means pause does it, onFocusChanged means
     * setRenderStatus does it; onCreate sets it from the config index.
     */
    private LifecycleEvent triggerEvent;
    /**
     * Maximum milliseconds MainLock may hold the main thread during guidance; zero or less
     * disables the hold and its release.
     */
    private int guidingWait;
    /**
     * True from waitTranslucentGone until setTranslucentGone clears it; while true, end hides the
     * cover at once instead of waiting out the delay.
     */
    private boolean isWaitTranslucentGone;
    /**
     * Posted from setForeground and onStop so caches are built later on the handler; createCaches
     * removes any still-queued copy of it.
     */
    private Runnable createCachesRunnable = new Runnable() {
        public void run() {
            BlendManager.this.createCaches();
        }
    };
    /**
     * Chooses what to copy: only the main view when the page is foreground and isMainView is true,
     * main then child when foreground otherwise, and only coverView into topCache when not
     * foreground.
     */
    private Runnable copyCacheRunnable = new Runnable() {
        public void run() {
            BlendManager.this.log("mRunCopyCache");
            boolean isForeground = BlendManager.this.isFragmentForeground();
            if (!isForeground || !BlendManager.this.isMainView()) {

                if (isForeground) {
                    //前台时分两步:先复制主view,再复制子view并在回调中混合
                    if (BlendManager.this.mainCache == null || BlendManager.this.childCache == null) {
                        // A cache stays null while its view had zero size, so creation is retried
                        // here; if either is still null the copy is skipped and logged.
                        BlendManager.this.createCaches();
                    }

                    if (BlendManager.this.mainCache != null && BlendManager.this.childCache != null) {
                        // The main copy is requested first because its callback builds mainAlloc,
                        // which the child callback needs; both requests run asynchronously, so the
                        // blend happens only if mainAlloc exists when the child copy completes.
                        BlendManager.this.copyMainCache(BlendManager.this.getMainView(), BlendManager.this.mainCache.getBitmap());
                        BlendManager.this.copyTopCache(BlendManager.this.getChildView(), BlendManager.this.childCache.getBitmap());
                        return;
                    } else {
                        BlendManager.this.log("mRunCopyCache fail");
                    }
                } else {
                    //不在前台时只复制基础view
                    if (BlendManager.this.topCache == null) {
                        BlendManager.this.createCaches();
                    }

                    if (BlendManager.this.topCache != null) {
                        // Background case: the cover view's pixels go straight into topCache, and
                        // the blend callback returns early because the page is not foreground.
                        BlendManager.this.copyTopCache(BlendManager.this.coverView, BlendManager.this.topCache.getBitmap());
                        return;
                    } else {
                        BlendManager.this.log("mRunCopyCache mTopBitmapCache is NULL");
                        return;
                    }
                }
            } else {
                //只需要复制主view
                if (BlendManager.this.mainCache == null) {
                    BlendManager.this.createCaches();
                }

                if (BlendManager.this.mainCache != null) {
                    // Main-only case: the main-alloc callback returns early because isMainView is
                    // true, so only the bitmap is refreshed.
                    BlendManager.this.copyMainCache(BlendManager.this.getMainView(), BlendManager.this.mainCache.getBitmap());
                    return;
                } else {
                    BlendManager.this.log("mRunCopyCache mBitmapMainCache is NULL");
                    return;
                }
            }
        }
    };
    /**
     * One listener per kind of copy; each forwards the PixelCopy status to its matching callback
     * method below.
     */
    private PixelCopy.OnPixelCopyFinishedListener blendFinishListener = new BlendFinishListener(this);
    private PixelCopy.OnPixelCopyFinishedListener mainAllocListener = new MainAllocListener(this);
    private PixelCopy.OnPixelCopyFinishedListener defaultCopyListener = new DefaultCopyListener(this);

    private BlendManager() {
        this.log("BlendManager created");
    }

    /**
     * Returns a fixed 1000 ms, which waitTranslucentGone uses as the delay before the cover is
     * hidden.
     */
    private int getWaitTime() {
        this.isGuiding();
        return 1000;
    }

    private boolean isActivityFinishing() {
        // Only an Activity context can report finishing; any other context counts as not
        // finishing.
        return this.getContext() instanceof Activity && (((Activity) this.getContext()).isFinishing());
    }

    private boolean isSurfaceNotReady() {
        // With no map surface yet the surface counts as ready, so the copy is still posted.
        // Otherwise a foreground page checks the main map surface and a background page checks the
        // cover surface; a Destroyed status there blocks the copy.
        MapCbLinkView mapCbLinkView = this.getActivity().getMapSurface();

        if (mapCbLinkView == null) {
            return false;
        } else {
            boolean mapDestroyed = this.getActivity().getMapSurface().getStatus() == SurfaceViewManagerActivity.SurfaceStatus.Destroyed;
            boolean uiDestroyed = this.getActivity().getCoverSurface().getStatus() == SurfaceViewManagerActivity.SurfaceStatus.Destroyed;
            //前台时看主地图surface,否则看子surface
            boolean result = uiDestroyed;
            if (this.isFragmentForeground()) {
                result = mapDestroyed;
            }

            return result;
        }
    }

    /**
     * 返回主渲染控件
     */
    private SurfaceView getMainView() {
        return this.getActivity().getMainSurface().getView();
    }

    private SurfaceView getChildView() {
        return this.getActivity().getCoverSurface().getView();
    }

    /**
     * Starts an asynchronous PixelCopy from the surface into the bitmap, with the callback
     * delivered on the shared handler; the returned bitmap is not yet filled. A null listener
     * falls back to the logging default. An exception from the request, such as one for an invalid
     * surface, is only logged, and then no callback runs.
     */
    private Bitmap copyPixels(SurfaceView surfaceView, Bitmap bitmap, PixelCopy.OnPixelCopyFinishedListener listener) {
        if (null == listener) {
            listener = this.defaultCopyListener;
        }
        try {
            PixelCopy.request(surfaceView, bitmap, listener, this.getHandler());
        } catch (Exception e) {
            this.log("copyPixel: fail");
        }

        return bitmap;
    }

    private void log(String mgs) {
        SurfaceViewManagerConfig.logDebug("SurfaceViewManagerBlend", mgs);
    }

    private void setTranslucentGone(boolean gone) {
        this.log("setTranslucentGone  mIsWaitTranslucentGone=" + this.isWaitTranslucentGone + ", gone=" + gone);
        // Clearing the flag first stops end from hiding the cover a second time; with gone false
        // this is the only effect.
        this.isWaitTranslucentGone = false;
        if (gone) {
            // A zero delay asks CoverHideManager to hide the cover as soon as its posted task
            // runs.
            CoverHideManager.getInstance().postDelayCoverGone("setTranslucentGone", 0);
        }

    }

    public static BlendManager getInstance() {
        if (instance == null) {
            instance = new BlendManager();
        }

        return instance;
    }

    /**
     * The copy is posted, so it runs after the current handler message. With exit animation
     * enabled, the cover is shown at once using the current topCache, and in the foreground a
     * timed hide of 1000 ms is armed.
     */
    private void scheduleCopyCache() {
        if (this.isSurfaceNotReady()) {
            this.log("Surface is not ready");
        } else {
            this.getHandler().post(this.copyCacheRunnable);
            if (SurfaceViewManagerConfig.isExitAnimateSupported()) {
                this.makeCoverVisible(true);
                if (this.isFragmentForeground()) {
                    this.waitTranslucentGone();
                }
            }

        }
    }

    private void waitTranslucentGone() {
        int waitTime = getWaitTime();//固定为1000
        this.log("waitTranslucentGone " + waitTime);
        this.isWaitTranslucentGone = true;
        // Any pending hide is cancelled first, so only this 1000 ms timer decides when the cover
        // goes; end may cut it short.
        CoverHideManager.getInstance().hideTask.cancel();
        CoverHideManager.getInstance().postDelayCoverGone("waitTranslucentGone", waitTime);
    }

    @Override
    public void begin() {
        SurfaceLifecycleHooks.addCallback(this);
    }

    /**
     * Status 0 is PixelCopy.SUCCESS; any other code is only logged.
     */
    final protected void onCopyFinished(int result) {
        if (0 == result) {
            this.log("onPixelCopyFinished: true");
        } else {
            this.log("onPixelCopyFinished: fail");
        }

    }

    protected void copyMainCache(SurfaceView mainView, Bitmap bitmap) {
        // The main copy always reports to mainAllocListener, so a successful copy becomes
        // mainAlloc.
        this.copyPixels(mainView, bitmap, mainAllocListener);
    }

    @Override
    public void setAvailable(boolean isAvailable) {
        SurfaceViewHelper.setAvailableFlag(this, isAvailable);
    }

    @Override
    public void setRenderStatus(boolean locked, SurfaceViewManagerActivity.MapRenderStatus status) {
        // Caches are built lazily here so that a copy triggered by focus has a bitmap to write to.
        if (this.mainCache == null) {
            this.createCaches();
        }

        // Copies only when the render status is unlocked and the configured trigger is
        // onFocusChanged; with onPause the copy comes from pause instead.
        if (!locked && BlendManager.LifecycleEvent.onFocusChanged == this.triggerEvent) {
            this.scheduleCopyCache();
        }
    }

    @Override
    public void end() {
        this.log("onActivityResume");
        // If the 1000 ms wait is still running, the cover is hidden now.
        if (this.isWaitTranslucentGone) {
            this.setTranslucentGone(true);
        }

    }

    /**
     * On success, builds mainAlloc from the newly filled main bitmap for the later blend. This is
     * skipped when isMainView is true, because no blend follows, and when mainCache has been
     * dropped in the meantime. The old allocation is destroyed first, so each success leaves one
     * live allocation.
     */
    final protected void onMainAllocFinished(int status) {
        if (0 == status) {
            this.log("cbMainAllocOnFinish: finish");
            if (this.isMainView()) {
                return;
            }

            if (this.mainCache == null) {
                return;
            }

            if (this.mainAlloc != null) {
                this.mainAlloc.destroy();
            }
            this.mainAlloc = Allocation.createFromBitmap(this.renderScript, this.mainCache.getBitmap());
        } else {
            this.log("cbMainAllocOnFinish: fail");
        }

    }

    protected void copyTopCache(SurfaceView coverView, Bitmap bitmap) {
        // Cover and child copies report to blendFinishListener, which blends only in the
        // foreground.
        this.copyPixels(coverView, bitmap, this.blendFinishListener);
    }

    @Override
    public void setVisible(boolean isVisible) {
        // Wakes a main thread held in onRenderCreate, under the same guiding and guidingWait guard
        // as the hold itself.
        if (this.isGuiding() && this.guidingWait > 0) {
            MainLock.getInstance().notifyMainRelease();
        }

    }

    @Override
    public void pause() {
        // A finishing Activity skips both cache creation and the snapshot.
        if (this.isActivityFinishing()) {
            this.log("Activity is finishing");
        } else {
            if (this.mainCache == null) {
                this.createCaches();
            }

            // Copies on pause only when the configured trigger is onPause.
            if (LifecycleEvent.onPause == this.triggerEvent) {
                this.scheduleCopyCache();
            }

        }
    }

    /**
     * Composites the child snapshot over the main snapshot in place. forEachDstOver keeps the
     * child pixel and lets the main pixel show through as far as the child is transparent: a child
     * pixel with alpha 0 becomes the main pixel, and one with alpha 255 stays unchanged. The
     * result is copied back into childCache's bitmap, which is topCache here, so the cover shows
     * the map and the UI together.
     */
    final protected void onBlendFinished(int status) {
        if (0 == status) {
            this.log("cbBlendOnFinish: top");
            if (this.isMainView()) {
                return;
            }

            if (!this.isFragmentForeground()) {
                return;
            }

            // mainAlloc is null until a main copy has succeeded; in that case childCache keeps the
            // plain child snapshot.
            if (this.mainAlloc == null || this.childCache == null) {
                this.log("mMainAlloc is not ready ");
                return;
            }

            this.log("blend begin");
            if (this.blendAlloc != null) {
                this.blendAlloc.destroy();
            }
            this.blendAlloc = Allocation.createFromBitmap(this.renderScript, this.childCache.getBitmap());
            this.blendScript.forEachDstOver(this.mainAlloc, this.blendAlloc);
            this.blendAlloc.copyTo(this.childCache.getBitmap());
            this.log("blend end");
        } else {
            this.log("cbBlendOnFinish: fail");
        }

    }

    @Override
    public void setFocused(boolean focused) {
        SurfaceViewHelper.setFocusedFlag(this, focused);
    }

    @Override
    public void resume() {
        SurfaceLifecycleHooks.onResume(this);
    }

    @Override
    public void setForeground(boolean isForeground) {
        // The flag value is not read; any foreground change only queues cache creation on the
        // handler.
        this.getHandler().post(this.createCachesRunnable);
    }

    @Override
    public void onDestroy() {
        this.log("onAttached: ");
    }

    @Override
    public void setLocked(boolean isLocked) {
        SurfaceViewHelper.setLockedFlag(this, isLocked);
    }

    @Override
    public void onCreate() {
        // Config index 0 selects onPause and 1 selects onFocusChanged; any other index throws
        // ArrayIndexOutOfBoundsException.
        this.triggerEvent = BlendManager.LifecycleEvent.values()[SurfaceViewManagerConfig.getCoverCopyProxy()];
        this.guidingWait = SurfaceViewManagerConfig.getGuidingWait();
        // RenderScript is created once and kept across onCreate calls; the U8_4 element matches
        // the four-byte pixels of the ARGB_8888 cache bitmaps.
        if (this.renderScript == null) {
            this.renderScript = RenderScript.create(this.getContext().getApplicationContext());
            this.blendScript = ScriptIntrinsicBlend.create(this.renderScript, Element.U8_4(this.renderScript));
        }
    }

    /**
     * Does nothing when there is no cover view or it already has the requested visibility. Showing
     * also needs coverView's surface to be valid; otherwise the request is dropped and the cover
     * stays hidden.
     */
    protected void makeCoverVisible(boolean visible) {
        if (this.getCoverView() != null) {
            boolean isVisible = this.getCoverView().getVisibility() == View.VISIBLE;
            if (isVisible == visible) {
                this.log("makeCoverVisible: ignore the same visible= " + visible);
            } else {
                if (visible) {
                    if (coverView != null && this.coverView.getHolder() != null && this.coverView.getHolder().getSurface().isValid()) {
                        this.log("Cover start " + this.coverView);
                        //用缓存的快照作为背景
                        this.getCoverView().setBackground(this.topCache);
                        this.getCoverView().setVisibility(View.VISIBLE);
                    }
                } else {
                    this.log("Cover gone");
                    this.getCoverView().setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onStart() {
        //移除待执行任务并清空缓存引用
        this.getHandler().removeCallbacks(this.copyCacheRunnable);
        this.getHandler().removeCallbacks(this.createCachesRunnable);
        this.isWaitTranslucentGone = false;
        // Dropping these references makes createCaches allocate new bitmaps at the views' current
        // sizes on the next copy.
        this.coverView = null;
        this.mainCache = null;
        this.childCache = null;
        this.topCache = null;
    }

    @Override
    public void onStop() {
        // Queues cache creation so that bitmaps exist before the next snapshot trigger.
        this.getHandler().post(this.createCachesRunnable);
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
    public SurfaceViewManagerActivity getActivity() {
        return SurfaceViewHelper.getActivity(this);
    }

    public GuidanceState getGuidanceState() {
        return SurfaceViewHelper.getViewState(this);
    }

    /**
     * Returns false here, so topCache is childCache and foreground copies blend; a true result
     * switches to copying the main view alone.
     */
    protected boolean isMainView() {
        return false;
    }

    @Override
    public void onRenderCreate() {
        this.log("onMapCreated isGuiding=" + this.isGuiding() + ", mGuidingWait=" + this.guidingWait);
        // Holds the main thread for up to guidingWait ms while guiding in the foreground; MainLock
        // skips the hold once the first frame is drawn, and setVisible can release it early.
        if (this.isGuiding() && this.isFragmentForeground() && this.guidingWait > 0) {
            MainLock.getInstance().lockMain(this.guidingWait);
        }

    }

    @Override
    public void onRenderChange() {
        // Removes queued copy and cache work, clears a pending translucent wait without hiding,
        // and then shows the cover unless the Activity is finishing.
        this.getHandler().removeCallbacks(this.copyCacheRunnable);
        this.getHandler().removeCallbacks(this.createCachesRunnable);
        if (this.isWaitTranslucentGone) {
            this.setTranslucentGone(false);
        }

        if (!this.isActivityFinishing()) {
            this.makeCoverVisible(true);
        }

    }

    @Override
    public void onRenderPause() {
        RenderLifecycleHooks.pauseRender(this);
    }

    @Override
    public void onRenderResume() {
        RenderLifecycleHooks.resumeRender(this);
    }

    protected boolean isFragmentForeground() {
        // Foreground here means the guidance state reports the warn page.
        return this.getGuidanceState().isWarnPage();
    }

    /**
     * 判断是否处于引导中
     *
     * @return
     */
    protected boolean isGuiding() {
        return this.getGuidanceState().isGuiding();
    }

    /**
     * First removes a queued createCachesRunnable, since this call does its work. Each missing
     * cache gets an ARGB_8888 bitmap the size of its view at 4 bytes per pixel; for example,
     * 1920x720 takes 5,529,600 bytes. A missing or zero-sized view leaves that cache null for a
     * later retry, and existing caches are not resized. Finally coverView and topCache are pointed
     * at the main or the child pair, and coverView is returned.
     */
    protected SurfaceView createCaches() {
        this.getHandler().removeCallbacks(this.createCachesRunnable);
        Resources resources = this.getContext().getResources();
        if (this.mainCache == null) {
            SurfaceView mainView = this.getMainView();
            if (mainView != null && mainView.getWidth() > 0 && mainView.getHeight() > 0) {
                this.log("create mBitmapMainCache");
                this.mainCache = new BitmapDrawable(resources, Bitmap.createBitmap(mainView.getWidth(), mainView.getHeight(), Bitmap.Config.ARGB_8888));
            } else {
                this.log("main view is invalid");
            }
        }

        if (this.childCache == null) {
            SurfaceView subView = this.getChildView();
            if (subView != null && subView.getWidth() > 0 && subView.getHeight() > 0) {
                this.log("create mBitmapChildCache");
                this.childCache = new BitmapDrawable(resources, Bitmap.createBitmap(subView.getWidth(), subView.getHeight(), Bitmap.Config.ARGB_8888));
            } else {
                this.log("sub view is invalid");
            }
        }

        if (this.isMainView()) {
            this.log("getBaseView: main");
            this.coverView = this.getMainView();
            this.topCache = this.mainCache;
        } else {
            this.log("getBaseView: child isIndexFragmentForeground=" + this.isFragmentForeground() + ", isPageBlend=" + !this.isMainView());
            this.coverView = this.getChildView();
            this.topCache = this.childCache;
        }

        return this.coverView;
    }

    public Context getContext() {
        return SurfaceViewHelper.getContext(this);
    }

    public View getCoverView() {
        return SurfaceViewHelper.getView(this);
    }

    public Handler getHandler() {
        return SurfaceViewHelper.getHandler(this);
    }

    /**
     * Declaration order matters, because onCreate indexes values() with a config integer.
     */
    enum LifecycleEvent {
        onPause,
        onFocusChanged
    }

}
