/*
 * Abstract base for an external display screen: subclasses supply the screen type, setup,
 * teardown, touch handling and render start/stop, while the base class holds the device id, view
 * info and separate map and UI surfaces. Work queued through addPenddingIntent before rendering
 * begins is held under a lock and run in the order it was added when onFirstFrame marks the screen
 * as rendering, after which the queue is dropped. onScreenOperate and controlSurfaceVisibility are
 * defaults that subclasses may override.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.Surface;

import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.amapauto.multiscreen.MutilScreenType;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class ExtScreen {

    /**
     * Guards mPenddingIntentList, which addPenddingIntent and onFirstFrame may touch from
     * different threads.
     */
    private Object mPenddingIntentLock = new Object();
    /**
     * Created on first add; null means nothing is waiting.
     */
    private List<Runnable> mPenddingIntentList;
    private static final String TAG = "ExtScreen";
    /**
     * Set to true by onFirstFrame; the base class never clears it, so subclasses own resetting it.
     */
    protected boolean mIsInRender;
    private ViewInfo mViewInfo;
    protected Context mContext;
    private Surface mMapSurface;
    private Surface mUiSurface;
    /**
     * Stays -1 until setDeviceId is called.
     */
    protected int mDeviceId = -1;

    public ExtScreen(Context context) {
        mContext = context;
    }

    public abstract MutilScreenType getType();

    public abstract void initExtScreen();


    public abstract void destory();

    public abstract void onTouch(MotionEvent event);

    public abstract void startRender();

    public abstract void startRender(int renderType);

    public abstract void stopRender();

    public void setDeviceId(int deviceId) {
        mDeviceId = deviceId;
    }

    public int getDeviceId() {
        return mDeviceId;
    }

    public void setViewInfo(ViewInfo info) {
        mViewInfo = info;
    }

    public void setUiSurface(Surface surface) {
        mUiSurface = surface;
    }

    public Surface getUiSurface() {
        return mUiSurface;
    }


    public void setMapSurface(Surface surface) {
        mMapSurface = surface;
    }

    public Surface getMapSurface() {
        return mMapSurface;
    }

    public ViewInfo getViewInfo() {
        return mViewInfo;
    }


    /**
     * Default ignores the request; subclasses that manage surfaces override it.
     */
    public void controlSurfaceVisibility(int surfaceType, boolean isVisible) {

    }

    /**
     * Runs each queued runnable on the calling thread while holding the lock, so addPenddingIntent
     * from another thread blocks until they finish. A runnable added after this call goes into a
     * new list and waits for the next onFirstFrame; it does not run right away.
     */
    public void onFirstFrame() {
        Logger.d(TAG, "onFirstFrame");
        mIsInRender = true;
        synchronized (mPenddingIntentLock) {
            if (mPenddingIntentList != null) {

                for (Runnable t : mPenddingIntentList) {
                    t.run();
                }

                mPenddingIntentList.clear();
                mPenddingIntentList = null;
            }
        }
    }


    public void addPenddingIntent(Runnable runnable) {
        Logger.d(TAG, "addPenddingIntent");
        synchronized (mPenddingIntentLock) {
            if (mPenddingIntentList == null) {
                mPenddingIntentList = new ArrayList<Runnable>();
            }
            mPenddingIntentList.add(runnable);
        }
    }

    /**
     * Default treats every operation as unsupported: it tells a non-null callback false and
     * returns false.
     */
    public boolean onScreenOperate(int operateType, int operateValue,
                                   ScreenOperateCallback optCallback) {

        if (optCallback != null) {
            optCallback.onOperateResult(false);
        }

        return false;
    }


    public boolean isInRender() {
        Logger.d(TAG, "isInRender = {?}", mIsInRender);
        return mIsInRender;
    }

    //屏幕操作回调
    public interface ScreenOperateCallback {
        /**
         * ret is the operation's success flag; the base implementation always passes false.
         */
        void onOperateResult(boolean ret);
    }

}
