/*
 * Forwards activity lifecycle, surface, input and startup events to a native engine instance,
 * running each as a message on this Handler's Looper. handleMessage picks a handler by the code
 * that EagletAdaptor.redirectMessage returns. ACTIVITY_CREATE loads the native code and stores its
 * handle in mNativeHandle, and ACTIVITY_DESTROY unloads it and sets the handle back to 0; most
 * handlers skip their native call while the handle is 0. Surface data lives in static volatile
 * fields that setSurfaceState writes and the surface handlers read, and both sides take
 * mSurfaceLock with a 500 ms tryLock. Static wait helpers let a caller block until a handler sets
 * mWaitEnd or mDestroyEnd. BINDER_APPLICATION has to finish before ACTIVITY_CREATE continues, and
 * START_BACKGROUND_SERVICE is posted again every 500 ms until BINDER_APPLICATION has been seen.
 */
package com.autonavi.amapauto.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.InputQueue;
import android.view.Surface;

import com.autonavi.amapauto.MapApplication;
import com.autonavi.amapauto.jni.EagletStartUp;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.PathUtils;
import com.autonavi.amapauto.utils.PermissionUtils;
import com.autonavi.amapauto.utils.TickLog;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.EagletAdaptor;
import unnamed.BroadcastHelper;
import unnamed.AppContextHolder;
import unnamed.FuncConfig;

public class AutoMainThread extends Handler {
    private static final String TAG = "Eaglet";
    private static final String TAG1 = "Activity";
    /**
     * Static, so every instance shares it, even though isFinishing and setFinishStatus are
     * instance methods.
     */
    private static boolean isFinish = false;
    /**
     * Set only by setSurfaceState; handlerSurfaceCreate and handlerSurfaceChange read this value
     * rather than anything carried in their messages.
     */
    private static volatile Surface mSurface;
    /**
     * Holds the status last passed to setSurfaceState; handlerTouchEvent drops touches while it
     * equals 2, except action 3.
     */
    private static volatile int mSurfaceState;
    private static volatile int mSurfaceFormat;
    private static volatile int mSurfaceWidth;
    private static volatile int mSurfaceHeight;
    /**
     * Poll counter for WaitForIncrement. BeginWait and StopWait both set it back to 0.
     */
    private static volatile int mWaitCount;
    /**
     * BeginWait clears it. handleChannelVariable, handlerSurfaceCreate and handlerSurfaceChange
     * set it after their native call, which ends a WaitForIncrement loop early.
     */
    private static volatile boolean mWaitEnd;
    /**
     * Monitor on which WaitSurfaceDestroy waits and which handlerSurfaceDestroy notifies.
     */
    private static Object mSurfaceDestroyLock;
    /**
     * False from BeginSurfaceDestroy until handlerSurfaceDestroy completes; it starts true, so
     * WaitSurfaceDestroy with no earlier Begin returns at once.
     */
    private static boolean mDestroyEnd;
    private static Object mLock;
    /**
     * Taken by setSurfaceState and by each lifecycle and surface handler with a 500 ms tryLock. On
     * timeout or interrupt the work still runs without the lock, and unlock is called only when
     * the lock was actually acquired.
     */
    final static ReentrantLock mSurfaceLock = new ReentrantLock();
    /**
     * Native instance handle returned by loadNativeCode; 0 means nothing is loaded. It also stops
     * the CHECK_UI_THREAD_ALIVE loop once it goes back to 0.
     */
    private long mNativeHandle;
    private boolean mBackGroundServiceStartFinish;
    private boolean mInitActivity;
    private boolean mNeedInitServiceFramework;
    /**
     * Field initializers run in declaration order before the constructor body, so this copies
     * mNativeHandle's neighbour mNativeHandle-free default: mNeedInitServiceFramework is still
     * false here, which makes this field false too.
     */
    private boolean mNeedInitBackGroundService = mNeedInitServiceFramework;
    /**
     * Set as soon as BINDER_APPLICATION is dispatched. It gates START_BACKGROUND_SERVICE and
     * suppresses the INIT_APPLICATION_CHECKPOINT stack dump.
     */
    private boolean mInitAppReceiver;
    /**
     * Set only after initAutoApplication returns. handlerActivityCreate polls it before loading
     * native code.
     */
    private boolean mIsInitApplicationSuccess;
    private Handler mActivityHandler;

    /**
     * Starts at 17, and handlerActivityDestroy restores 17. Other code reads it through
     * getActivityState.
     */
    private volatile int mState;
    private Context mApplication;
    /**
     * Wall-clock milliseconds of the latest CHECK_UI_THREAD_ALIVE tick; it stays 0 until the first
     * tick.
     */
    private static long mCurrentTime;

    /**
     * Registers with AutoNativeSocketService and the exit-event receiver from inside the
     * constructor, so both can reach this handler as soon as construction finishes.
     */
    public AutoMainThread(Context context, Looper looper) {
        super(looper);
        mBackGroundServiceStartFinish = false;
        mNeedInitServiceFramework = false;
        mInitAppReceiver = false;
        mIsInitApplicationSuccess = false;
        mState = 17;
        mApplication = context;
        AutoNativeSocketService.init(this);
        registerExitAppReceiver();
    }


    static {
        // Initial shared surface and wait state. mDestroyEnd starts true so that a destroy wait
        // with no destroy in flight does not block.
        mSurfaceState = 0;
        mSurfaceFormat = 0;
        mSurfaceWidth = 0;
        mSurfaceHeight = 0;
        mWaitCount = 0;
        mWaitEnd = false;
        mSurfaceDestroyLock = new Object();
        mDestroyEnd = true;
        mLock = new Object();
        mCurrentTime = 0;
    }

    /**
     * True between onSurfaceCreatedNative and onSurfaceDestroyedNative. It lets
     * handlerActivityDestroy send the surface destroy to native itself when no SURFACE_DESTROY
     * message handled it first.
     */
    private static boolean mDestroyLive = false;

    /**
     * A caller can subtract this from the current time to see how long ago the handler thread last
     * ran the alive check; while it is 0, no check has run yet.
     */
    public static long getAliveTime() {
        return mCurrentTime;
    }

    /**
     * Call before posting the message whose handler sets mWaitEnd, then call WaitForIncrement.
     * Otherwise a stale true from an earlier wait ends the new wait at once.
     */
    public static void BeginWait() {
        mWaitCount = 0;
        mWaitEnd = false;
    }

    /**
     * Sets the counter to 0 but leaves mWaitEnd unchanged.
     */
    public static void StopWait() {
        mWaitCount = 0;
    }

    /**
     * The limit comes from FuncConfig, 200 by default. After BeginWait the count is 1 at the first
     * check, so the loop sleeps 199 times, about 995 ms. Interrupts are swallowed. mWaitEnd is set
     * by messages this handler processes, so a call made on the handler's own thread can only end
     * by timing out.
     */
    public static void WaitForIncrement() {
        int i = FuncConfig.getInstance().getIntConfig(FuncConfig.incrementWaitKey, 200);
        Logger.d("AutoMainThread", "waitForIncrementTimes:{?}", i);
        ++mWaitCount;
        // polls every 5 ms until a surface callback sets mWaitEnd or the count runs out
        while (mWaitCount < i && !mWaitEnd) {
            ++mWaitCount;
            try {
                Thread.sleep(5);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The cast throws ClassCastException if the main handler is not an AutoMainThread. Before
     * ACTIVITY_CREATE, or after destroy, the handle passed to native is 0.
     */
    public static void NotifyNativeActivityStatus(int active) {
        Handler handler = MapApplication.getMainHandler();

        setActivityStatus(((AutoMainThread) handler).getNativeHandle(), active);
    }

    private static int mDestroyCount = 0;

    /**
     * Must run before the SURFACE_DESTROY message is handled. If the handler finishes first, this
     * resets the flag to false and WaitSurfaceDestroy then blocks with nothing left to notify it.
     */
    public static void BeginSurfaceDestroy() {
        mDestroyEnd = false;
    }

    /**
     * Has no timeout, and InterruptedException is ignored so the loop keeps waiting. The while
     * loop rechecks the flag after each wakeup, including spurious ones.
     */
    public static void WaitSurfaceDestroy() {
        synchronized (mSurfaceDestroyLock) {
            while (!mDestroyEnd) {
                try {
                    mSurfaceDestroyLock.wait();
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Writes format, size and status, then calls the static native onSurfaceEvent, holding
     * mSurfaceLock if it was acquired. Because the handlers take the same lock, a surface handler
     * does not read a half-written set of values while this method holds the lock.
     */
    public static void setSurfaceState(int status, Surface surface, int format, int width, int height) {
        boolean lock = false;
        try {
            lock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }
        try {
            mSurface = surface;
            mSurfaceFormat = format;
            mSurfaceWidth = width;
            mSurfaceHeight = height;
            mSurfaceState = status;
            onSurfaceEvent(status, surface);
        } finally {
            if (lock) {
                mSurfaceLock.unlock();
            }
        }
    }

    private static native void setActivityStatus(long handle, int status);

    private static native void onSurfaceEvent(int state, Surface surface);

    private native void onWindowFocusChangedNative(long handle, boolean hasFocus);

    private native void onContentRectChangedNative(long handle, int left, int top, int right, int bottom);

    private native void onSurfaceCreatedNative(long handle, Surface surface, long time);

    private native void onSurfaceChangedNative(long handle, Surface surface, int format, int width, int height, long time);

    private native void onSurfaceDestroyedNative(long handle, long time);

    private native void onSurfaceRedrawNeededNative(long handle, Surface surface);

    private native void onInputQueueCreatedNative(long handle, InputQueue inputQueue);

    private native void onInputQueueDestroyedNative(long handle, InputQueue inputQueue);

    private native void onConfigurationChangedNative(long handle);

    private native void onLowMemoryNative(long handle);

    private native void unloadNativeCode(long handle);

    private native void isUiThreadIsAlvie(long handle);

    /**
     * Returns the handle stored in mNativeHandle. The last argument comes from the
     * isNeedICupHMIConfig config flag, which defaults to false.
     */
    private native long loadNativeCode(AssetManager assetManager, byte[] savedState, Context context, boolean needICupHMIConfig);

    private native String getDlError();

    private native void onPauseNative(long handle);

    private native void onResumeNative(long handle);

    private native void onStartNative(long handle);

    private native void onStopNative(long handle);

    private static native byte[] onSaveInstanceStateNative(long handle);

    private native void onTouchEventNative(long handle, int[] pointerIds, float[] xs, float[] ys, int action);

    private native void initAutoApplication(Context context);

    /**
     * Passes 0L, not the current mNativeHandle, to the native state saver.
     */
    public static byte[] getInstanceStateObj() {
        return onSaveInstanceStateNative(0L);
    }

    /**
     * Runs on the caller's thread and calls native directly; it does not go through the handler
     * and does not signal mWaitEnd.
     */
    public static void addChannelVariable(String[] keys, int[] values) {
        addChannelVariableNative(keys, values);
    }

    private static native void addChannelVariableNative(String[] keys, int[] values);

    public static int getChannelVariable(String key, int value) {
        return getChannelVariableNative(key, value);
    }

    private static native int getChannelVariableNative(String key, int value);

    /**
     * Calls native directly on the caller's thread and returns its result. Unlike SET_CHANNEL_VAR,
     * it does not set mWaitEnd.
     */
    public static int setChannelVariable(String key, int value) {
        Logger.d(TAG, "setChannelVariable: " + key + "=" + value);
        return setChannelVariableNative(key, value);
    }

    private static native int setChannelVariableNative(String name, int value);

    public long getNativeHandle() {
        return this.mNativeHandle;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dispatches on the code from redirectMessage rather than on msg.what, so the default
        // branch logs msg.what, which can differ from the code actually switched on.
        switch (EagletAdaptor.redirectMessage(msg)) {
            case MessageType.ACTIVITY_CREATE:
                this.handlerActivityCreate(msg);
                break;
            case MessageType.ACTIVITY_START:
                this.handlerActivityStart(msg);
                break;
            case MessageType.ACTIVITY_RESUME:
                this.handlerActivityResume(msg);
                break;
            case MessageType.ACTIVITY_PAUSE:
                this.handlerActivityPause(msg);
                break;
            case MessageType.ACTIVITY_STOP:
                this.handlerActivityStop(msg);
                break;
            // Both messages are accepted and dropped here, so they do not reach the default error
            // log.
            case MessageType.ACTIVITY_SAVE_INSTANCE:
            case MessageType.CONTENT_RECT_CHANGE:
                break;
            // The default branch sitting mid-switch does not change matching; every case is still
            // checked, and the default runs only when none matches.
            default:
                Log.e(TAG, "not match message type " + msg.what);
                break;
            case MessageType.ACTIVITY_CONFIGURATION_CHANGE:
                this.handlerConfigurationChanged(msg);
                break;
            case MessageType.LOWER_MEMORY:
                this.handlerLowMemory(msg);
                break;
            case MessageType.WINDOW_FOCUS_CHANGE:
                this.handlerWindowFocusChange(msg);
                break;
            case MessageType.SURFACE_CREATE:
                this.handlerSurfaceCreate(msg);
                break;
            case MessageType.SURFACE_CHANGE:
                this.handlerSurfaceChange(msg);
                break;
            case MessageType.SURFACE_REDRAW_NEEDED:
                this.handlerSurfaceNeedReDraw(msg);
                break;
            case MessageType.SURFACE_DESTROY:
                this.handlerSurfaceDestroy(msg);
                break;
            case MessageType.INPUT_QUEUE_CREATE:
                this.handlerInputQueueCreate(msg);
                break;
            case MessageType.INPUT_QUEUE_DESTROY:
                this.handlerInputQueueDestroy(msg);
                break;
            case MessageType.TOUCH_EVENT:
                this.handlerTouchEvent(msg);
                break;
            case MessageType.ACTIVITY_DESTROY:
                this.handlerActivityDestroy(msg);
                break;
            case MessageType.BINDER_APPLICATION:
                // Set before handlerBinderApplication runs. START_BACKGROUND_SERVICE is therefore
                // released even while that method is still waiting on AutoLoader.
                this.mInitAppReceiver = true;
                this.handlerBinderApplication(msg);
                break;
            case MessageType.START_BACKGROUND_SERVICE:
                if (!this.mInitAppReceiver) {
                    // Posts a fresh message every 500 ms until BINDER_APPLICATION has been
                    // dispatched.
                    this.sendMessageDelayed(this.obtainMessage(MessageType.START_BACKGROUND_SERVICE), 500L);
                } else {
                    this.handlerStartBackgroundService();
                }
                break;
            case MessageType.START_INIT_VIEW:
                // Retries work that an earlier failed permission check deferred. Each flag is
                // cleared before its retry, and the called method sets it again if permission is
                // still missing. The framework retry passes false, so it skips the check.
                if (this.mNeedInitServiceFramework) {
                    this.mNeedInitServiceFramework = false;
                    this.handlerStartBackgroundServiceFramework(false);
                }

                if (this.mNeedInitBackGroundService) {
                    this.mNeedInitBackGroundService = false;
                    this.handlerStartBackgroundService();
                }
                break;
            case MessageType.INIT_BACKGROUND_SERVIER_FARAMEWORK:
                this.handlerStartBackgroundServiceFramework(true);
                break;
            case MessageType.INIT_APPLICATION_CHECKPOINT:
                // application init has not finished: send SIGQUIT to dump thread stacks
                if (!this.mInitAppReceiver && !Debug.isDebuggerConnected()) {
                    android.os.Process.sendSignal(android.os.Process.myPid(), 3);
                }
                break;
            case MessageType.CHECK_UI_THREAD_ALIVE:
                // Re-posts itself every 3000 ms while a native instance exists.
                // handlerActivityDestroy removes pending ticks and sets the handle to 0, which
                // ends the cycle.
                if (this.mNativeHandle != 0L) {
                    this.isUiThreadIsAlvie(this.mNativeHandle);
                    mCurrentTime = System.currentTimeMillis();
                    this.sendEmptyMessageDelayed(MessageType.CHECK_UI_THREAD_ALIVE, 3000L);
                }
                break;
            case MessageType.INIT_UPDATE_MODULE:
                // The self-update is skipped when this marker file exists on external storage.
                if (!(new File("/sdcard/amapauto9/close_upgrade_auto")).exists()) {
                    MapApplication.mapApplication.initSelfUpdate(true);
                }
                break;
            case MessageType.SOCKET_COMMAND:
                // The command arrives in arg1; doSocketCommand forwards only 0 and 1.
                this.doSocketCommand(msg.arg1);
                break;
            case MessageType.SET_CHANNEL_VAR:
                this.handleChannelVariable(msg);
                break;
            case MessageType.BACKGROUND_DESTROY:
                this.handleBackgroundDestroy(msg);
        }

    }

    /**
     * Expects p1 to be a String and p2 an Integer; a null p2 throws NullPointerException on
     * unboxing. mWaitEnd is set only after the native call returns, so a waiting caller sees the
     * new value.
     */
    public void handleChannelVariable(Message msg) {
        HandlerParam handlerParam = (HandlerParam) msg.obj;
        String key = (String) handlerParam.p1;
        Integer value = (Integer) handlerParam.p2;
        setChannelVariableNative(key, value);
        mWaitEnd = true;
    }

    /**
     * Clearing the flag makes the next START_BACKGROUND_SERVICE run startup stage 4 again.
     */
    public void handleBackgroundDestroy(Message msg) {
        Logger.d(TAG, "set mBackGroundServiceStartFinish is false");
        Log.i(TAG, "set mBackGroundServiceStartFinish is false");
        this.mBackGroundServiceStartFinish = false;
    }

    /**
     * Blocks the handler thread, polling every 10 ms, until handlerBinderApplication has finished.
     * The message carries p1 as an AssetManager, p2 as saved-state bytes and p3 as a Context.
     */
    public void handlerActivityCreate(Message msg) {
        Log.d("StartProcess", "AutoMainThread handlerActivityCreate Begin.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:AutoMainThread handlerActivityCreate Begin.");
        while (!this.mIsInitApplicationSuccess) {
            Logger.d(TAG, "wait Application Init Success");
            try {
                Thread.sleep(10);
            } catch (Exception e) {
            }
        }

        this.mInitActivity = true;
        HandlerParam handlerParam = (HandlerParam) msg.obj;
        AssetManager assetManager = (AssetManager) handlerParam.p1;
        byte[] objs = (byte[]) handlerParam.p2;
        Context context = (Context) handlerParam.p3;
        TickLog tickLog = new TickLog("Activity", this, "loadNativeCode");
        tickLog.begin();
        this.mNativeHandle = this.loadNativeCode(assetManager, objs, context,
                FuncConfig.getInstance().getBooleanConfig("isNeedICupHMIConfig", false));
        tickLog.end();
        // Starts the 3-second alive-check loop only after a handle exists, because the check
        // returns without re-posting while the handle is 0.
        this.sendEmptyMessageDelayed(MessageType.CHECK_UI_THREAD_ALIVE, 3000L);
        Log.d("StartProcess", "StartProcess:AutoMainThread handlerActivityCreate End.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:AutoMainThread handlerActivityCreate End.");
    }

    private void handlerActivityStart(Message msg) {
        Log.d("StartProcess", "AutoMainThread handlerActivityStart Begin.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:AutoMainThread handlerActivityStart Begin.");
        TickLog tickLog = new TickLog("Activity", this, "onStartNative");
        tickLog.begin();
        // Same pattern in each lifecycle handler: try the surface lock for 500 ms, call native
        // only when a handle exists, and unlock in finally only if the lock was obtained.
        boolean lock = false;
        try {
            lock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }
        try {
            if (this.mNativeHandle != 0L) {
                this.onStartNative(this.mNativeHandle);
            }
        } finally {
            if (lock) {
                mSurfaceLock.unlock();
            }
        }

        tickLog.end();
        Log.d("StartProcess", "AutoMainThread handlerActivityStart End.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:AutoMainThread handlerActivityStart End.");
    }

    private void handlerActivityResume(Message msg) {
        Log.d("StartProcess", "AutoMainThread handlerActivityResume Begin.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:AutoMainThread handlerActivityResume Begin.");
        TickLog tickLog = new TickLog("Activity", this, "onResumeNative");
        tickLog.begin();
        boolean lock = false;

        try {
            lock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }

        try {
            if (this.mNativeHandle != 0L) {
                this.onResumeNative(this.mNativeHandle);
            }
        } finally {
            if (lock) {
                mSurfaceLock.unlock();
            }
        }

        tickLog.end();
        Log.d("StartProcess", "AutoMainThread handlerActivityResume End.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:AutoMainThread handlerActivityResume End.");
    }

    private void handlerActivityPause(Message msg) {
        Log.d("StartProcess", "AutoMainThread handlerActivityPause Begin.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:AutoMainThread handlerActivityPause Begin.");
        TickLog tickLog = new TickLog("Activity", this, "onPauseNative");
        tickLog.begin();
        boolean lock = false;

        try {
            lock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }

        try {
            if (this.mNativeHandle != 0L) {
                this.onPauseNative(this.mNativeHandle);
            }
        } finally {
            if (lock) {
                mSurfaceLock.unlock();
            }
        }

        tickLog.end();
        Log.d("StartProcess", "AutoMainThread handlerActivityPause End.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:AutoMainThread handlerActivityPause End.");
    }

    /**
     * Same lock pattern as start, resume and pause, but without the StartProcess trace logging.
     */
    private void handlerActivityStop(Message msg) {
        TickLog tickLog = new TickLog("Activity", this, "onStopNative");
        tickLog.begin();
        boolean lock = false;

        try {
            lock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }

        try {
            if (this.mNativeHandle != 0L) {
                this.onStopNative(this.mNativeHandle);
            }
        } finally {
            if (lock) {
                mSurfaceLock.unlock();
            }
        }

        tickLog.end();
    }

    /**
     * Order matters here. Pending alive checks are removed first; the surface is destroyed in
     * native if it is still live; then the code is unloaded and the handle set to 0, so later
     * messages skip native calls.
     */
    public void handlerActivityDestroy(Message msg) {
        TickLog tickLog = new TickLog("Activity", this, "onDestroyNative");
        tickLog.begin();
        this.removeMessages(MessageType.CHECK_UI_THREAD_ALIVE);
        boolean lock = false;

        try {
            lock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }

        try {
            if (this.mNativeHandle != 0L) {
                Logger.d(TAG, "handlerActivityDestroy mDestroyLive: " + mDestroyLive);
                if (mDestroyLive) {
                    this.onSurfaceDestroyedNative(this.mNativeHandle, System.currentTimeMillis());
                    mDestroyLive = false;
                }

                this.unloadNativeCode(this.mNativeHandle);
                this.mNativeHandle = 0L;
                // Background startup is marked undone only when background reboot is enabled;
                // otherwise stage 4 stays marked finished across an activity restart.
                if (FuncConfig.getInstance().getBooleanConfig("isBackgroundRebootSupported", false)) {
                    this.mBackGroundServiceStartFinish = false;
                }

                AppContextHolder.getInstance().setActive(false);
                this.setActivityState(17);
            }

            // Cleared even when no handle was loaded.
            this.mInitActivity = false;
        } finally {
            if (lock) {
                mSurfaceLock.unlock();
            }
        }

        tickLog.end();
    }

    private void handlerWindowFocusChange(Message msg) {
        // msg.obj must be a Boolean; a null value throws on unboxing.
        boolean hasFocus = (Boolean) msg.obj;
        if (this.mNativeHandle != 0L) {
            this.onWindowFocusChangedNative(this.mNativeHandle, hasFocus);
        }
    }

    /**
     * msg.obj carries a Long timestamp for native. Both early returns skip the final tick log and
     * End trace, but the finally block still releases the lock.
     */
    public void handlerSurfaceCreate(Message msg) {
        Log.d("StartProcess", "AutoMainThread handlerSurfaceCreate Begin.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:AutoMainThread handlerSurfaceCreate Begin.");
        TickLog tickLog = new TickLog("Activity", this, "handlerSurfaceCreate");
        tickLog.begin();
        TickLog tickLog1 = new TickLog("Activity", this, "handlerSurfaceCreate lock");
        tickLog1.begin();
        boolean lock = false;

        try {
            lock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }

        tickLog1.end();

        try {
            if (this.mNativeHandle != 0L) {
                // The create is ignored while the holder's destroy-running flag is set;
                // handlerSurfaceChange and handlerSurfaceDestroy clear that flag.
                if (AppContextHolder.getInstance().isDestroyRunning()) {
                    Log.d("StartProcess", "AutoMainThread handlerSurfaceCreate Error.[isDestroyRunning]");
                    AutoLoader.GetInstance().nativeTrace("StartProcess:AutoMainThread handlerSurfaceCreate Error.[isDestroyRunning]");
                    tickLog.end("isDestroyRunning");
                    return;
                } else if (mSurface != null) {
                    TickLog tickLog2 = new TickLog("Activity", this, "onSurfaceCreatedNative");
                    tickLog2.begin();
                    this.onSurfaceCreatedNative(this.mNativeHandle, mSurface, (Long) msg.obj);
                    mWaitEnd = true;
                    // Records that native holds a live surface, so handlerActivityDestroy knows it
                    // must destroy it.
                    mDestroyLive = true;
                    tickLog2.end();
                    this.mInitActivity = false;
                } else {
                    Log.d("StartProcess", "AutoMainThread handlerSurfaceCreate Error.[surface null]");
                    AutoLoader.GetInstance().nativeTrace("StartProcess:AutoMainThread handlerSurfaceCreate Error.[surface null]");
                    tickLog.end("surface null");
                    return;
                }
            }
        } finally {
            if (lock) {
                mSurfaceLock.unlock();
            }
        }

        tickLog.end();
        Log.d("StartProcess", "AutoMainThread handlerSurfaceCreate End.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:AutoMainThread handlerSurfaceCreate End.");
    }

    public void handlerSurfaceChange(Message msg) {
        Log.d("StartProcess", "AutoMainThread handlerSurfaceChange Begin.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:AutoMainThread handlerSurfaceChange Begin.");
        TickLog tickLog = new TickLog("Activity", this, "handlerSurfaceChange");
        tickLog.begin();
        TickLog tickLog1 = new TickLog("Activity", this, "handlerSurfaceChange lock");
        tickLog1.begin();
        boolean lock = false;

        try {
            lock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }

        tickLog1.end();

        try {
            if (this.mNativeHandle != 0L) {
                if (AppContextHolder.getInstance().isDestroyRunning()) {
                    tickLog.end("isDestroyRunning");
                    return;
                } else if (mSurface != null) {
                    // Reads each volatile field once, so native gets one snapshot even if
                    // setSurfaceState runs again without the lock after a tryLock timeout.
                    int mSurfaceFormatTemp = AutoMainThread.mSurfaceFormat;
                    int mSurfaceWidthTemp = AutoMainThread.mSurfaceWidth;
                    int mSurfaceHeightTemp = AutoMainThread.mSurfaceHeight;
                    TickLog tickLog2 = new TickLog("Activity", this, "onSurfaceChangedNative");
                    tickLog2.begin();
                    this.onSurfaceChangedNative(this.mNativeHandle, mSurface, mSurfaceFormatTemp,
                            mSurfaceWidthTemp, mSurfaceHeightTemp, (Long) msg.obj);
                    mWaitEnd = true;
                    tickLog2.end();
                    // Clears the holder's destroy-running flag, so a later change of size still
                    // reaches native.
                    AppContextHolder.getInstance().setDestroyRunning(false);
                } else {
                    tickLog.end("surface null");
                    return;
                }
            }
        } finally {
            if (lock) {
                mSurfaceLock.unlock();
            }
        }

        tickLog.end();
        Log.d("StartProcess", "AutoMainThread handlerSurfaceChange End.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:AutoMainThread handlerSurfaceChange End.");
    }

    private void handlerSurfaceNeedReDraw(Message msg) {
    }

    /**
     * Clears the destroy-running flag before telling native. mDestroyEnd is set and waiters
     * notified after the surface lock is released, and this happens even when no handle exists, so
     * a WaitSurfaceDestroy caller is always released once this message is handled.
     */
    public void handlerSurfaceDestroy(Message msg) {
        Log.d("StartProcess", "AutoMainThread handlerSurfaceDestroy Begin.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:AutoMainThread handlerSurfaceDestroy Begin.");
        TickLog tickLog = new TickLog("Activity", this, "handlerSurfaceDestroy");
        tickLog.begin();
        TickLog tickLog1 = new TickLog("Activity", this, "handlerSurfaceDestroy lock");
        tickLog1.begin();
        boolean lock = false;

        try {
            lock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }

        tickLog1.end();

        try {
            Logger.d("AutoMainThread", "handlerSurfaceDestroy");
            if (this.mNativeHandle != 0L) {
                AppContextHolder.getInstance().setDestroyRunning(false);
                TickLog tickLog2 = new TickLog("Activity", this, "onSurfaceDestroyedNative");
                tickLog2.begin();
                this.onSurfaceDestroyedNative(this.mNativeHandle, (Long) msg.obj);
                mDestroyLive = false;
                tickLog2.end();
            }
        } finally {
            if (lock) {
                mSurfaceLock.unlock();
            }
        }

        mDestroyEnd = true;
        synchronized (mSurfaceDestroyLock) {
            mSurfaceDestroyLock.notifyAll();
        }

        tickLog.end();
        Log.d("StartProcess", "AutoMainThread handlerSurfaceDestroy End.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:AutoMainThread handlerSurfaceDestroy End.");
    }

    /**
     * Unlike most handlers, it calls native without checking for a 0 handle.
     */
    private void handlerConfigurationChanged(Message msg) {
        this.onConfigurationChangedNative(this.mNativeHandle);
    }

    /**
     * Also passes mNativeHandle without a 0 check.
     */
    private void handlerLowMemory(Message msg) {
        this.onLowMemoryNative(this.mNativeHandle);
    }

    /**
     * msg.obj is the InputQueue, passed through only while a native instance exists.
     */
    private void handlerInputQueueCreate(Message msg) {
        InputQueue inputQueue = (InputQueue) msg.obj;
        if (this.mNativeHandle != 0L) {
            this.onInputQueueCreatedNative(this.mNativeHandle, inputQueue);
        }

    }

    private void handlerInputQueueDestroy(Message msg) {
        InputQueue inputQueue = (InputQueue) msg.obj;
        if (this.mNativeHandle != 0L) {
            this.onInputQueueDestroyedNative(this.mNativeHandle, inputQueue);
        }

    }

    /**
     * Expects p1 pointer ids, p2 x values, p3 y values and p4 an Integer action. Touches are
     * forwarded only when the holder allows the back button and the surface status is not 2;
     * otherwise only action 3 gets through, so native still sees a cancel. Neither path checks for
     * a 0 handle.
     */
    private void handlerTouchEvent(Message msg) {
        HandlerParam handlerParam = (HandlerParam) msg.obj;
        int[] pointerIds = (int[]) handlerParam.p1;
        float[] xs = (float[]) handlerParam.p2;
        float[] ys = (float[]) handlerParam.p3;
        int action = (Integer) handlerParam.p4;
        StringBuilder sb = new StringBuilder();
        sb.append("handlerTouchEvent mSurfaceState :");
        sb.append(mSurfaceState);
        Logger.d("AutoMainThread", sb.toString());
        Logger.d(TAG, "onTouch isCanUseBackBtn= {?} ", AppContextHolder.getInstance().isCanUseBackBtn());
        if (AppContextHolder.getInstance().isCanUseBackBtn() && mSurfaceState != 2) {
            Logger.d("AutoMainThread", "onTouchEventNative Touch = {?} ", action);
            this.onTouchEventNative(this.mNativeHandle, pointerIds, xs, ys, action);
        } else if (action == 3) {
            Logger.d("AutoMainThread", "Send ACTION_CANCEL Message");
            this.onTouchEventNative(this.mNativeHandle, pointerIds, xs, ys, action);
        }

    }

    /**
     * Polls every 10 ms on the handler thread until AutoLoader reports its config is ready. Every
     * other message, ACTIVITY_CREATE included, queues behind this loop.
     */
    private void handlerBinderApplication(Message msg) {
        TickLog tickLog = new TickLog("Activity", this, "handlerBinderApplication");
        tickLog.begin();

        while (!AutoLoader.GetInstance().isInitSuccess()) {
            Logger.d(TAG, "wait config init success");
            try {
                Thread.sleep(10);
            } catch (Exception e) {
            }
        }
        this.initAutoApplication(this.mApplication);
        this.mIsInitApplicationSuccess = true;
        tickLog.end();
    }

    /**
     * When permission fails, this marks the work for START_INIT_VIEW to retry. Otherwise stage 4
     * runs only while the finish flag is false, and the update module is scheduled 20 s later. The
     * flag is set true on both paths once permission passes.
     */
    private void handlerStartBackgroundService() {
        if (!this.hasPermission()) {
            this.mNeedInitBackGroundService = true;
            Logger.d(TAG, "startAutoService checkPermissions fail");
        } else {
            Logger.d(TAG, "handlerStartBackgroundService mBackGroundServiceStartFinish:{?}", this.mBackGroundServiceStartFinish);
            if (!this.mBackGroundServiceStartFinish) {
                TickLog tickLog = new TickLog("Activity", this, "handlerStartBackgroundService");
                tickLog.begin();
                EagletStartUp.handleStartUp(4, PathUtils.getProjectConfigPath());
                tickLog.end();
                this.sendEmptyMessageDelayed(MessageType.INIT_UPDATE_MODULE, 20000L);
            }

            this.mBackGroundServiceStartFinish = true;
        }
    }

    /**
     * Runs startup stage 5 on every call that gets past the check; unlike stage 4, there is no
     * run-once flag.
     */
    private void handlerStartBackgroundServiceFramework(boolean checkPermission) {
        if (checkPermission && !this.hasPermission()) {
            this.mNeedInitServiceFramework = true;
            Logger.d(TAG, "handlerStartBackgroundServiceFramework checkPermissions fail");
        } else {
            TickLog tickLog = new TickLog("Activity", this, "handlerStartBackgroundServiceFrame");
            tickLog.begin();
            EagletStartUp.handleStartUp(5, PathUtils.getProjectConfigPath());
            tickLog.end("handleStartUp");
        }
    }

    /**
     * Reads the static flag shared by every instance.
     */
    public boolean isFinishing() {
        return isFinish;
    }

    public void setFinishStatus(boolean finish) {
        isFinish = finish;
    }

    public boolean isBackGroundServiceReady() {
        return this.mBackGroundServiceStartFinish;
    }

    /**
     * Needs both location and external-storage write permission. Among storage states, only
     * "unmounted", the value of Environment.MEDIA_UNMOUNTED, fails; any other state string passes.
     */
    private boolean hasPermission() {
        if (!PermissionUtils.checkPermissions(this.mApplication, "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Logger.d(TAG, "hasPermission checkPermissions fail");
            return false;
        } else {
            String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String storageState = Environment.getExternalStorageState();
            Logger.d(TAG, "sdcard " + absolutePath + " state=" + storageState);
            if ("unmounted".equals(storageState)) {
                Logger.d(TAG, "sdcard " + absolutePath + " unmounted");
                return false;
            } else {
                return true;
            }
        }
    }

    public int getActivityState() {
        return this.mState;
    }

    public void setActivityState(int state) {
        this.mState = state;
    }

    /**
     * Does nothing until setUiHandler has supplied a handler, and forwards only commands 0 and 1
     * as message codes; other values are ignored.
     */
    private void doSocketCommand(int command) {
        if (this.mActivityHandler != null) {
            Message message;
            switch (command) {
                case 0:
                    message = this.mActivityHandler.obtainMessage(0);
                    message.what = 0;
                    this.mActivityHandler.sendMessage(message);
                    break;
                case 1:
                    message = this.mActivityHandler.obtainMessage(1);
                    message.what = 1;
                    this.mActivityHandler.sendMessage(message);
            }
        }

    }

    /**
     * Supplies the handler that doSocketCommand forwards to.
     */
    public void setUiHandler(Handler handler) {
        this.mActivityHandler = handler;
    }

    /**
     * Reacts only to event type 1, and only when background reboot is enabled. It posts
     * BACKGROUND_DESTROY instead of clearing the flag directly, so the change happens on the
     * handler thread in order with the other messages.
     */
    private void registerExitAppReceiver() {
        Logger.d(TAG, "registerExitAppReceiver");
        BroadcastHelper.getInstance(this.mApplication).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Logger.d(AutoMainThread.TAG, "registerExitAppReceiver, onReceive action:{?}", action);
                Log.i(AutoMainThread.TAG, "registerExitAppReceiver, onReceive action:" + action);
                if ("AUTO_EVENT_ACTION".equals(action)) {
                    int eventType = intent.getIntExtra("EXTRA_EVENT_TYPE", -1);
                    boolean supported;
                    if (eventType == 1) {
                        supported = FuncConfig.getInstance().getBooleanConfig("isBackgroundRebootSupported", false);
                        Logger.d(AutoMainThread.TAG, "registerExitAppReceiver onReceive, eventType:{?}, supported:{?}", eventType, supported);
                        if (supported) {
                            Log.i(AutoMainThread.TAG, "set mBackGroundServiceStartFinish is false sendMessage");
                            Message message = AutoMainThread.this.obtainMessage(MessageType.BACKGROUND_DESTROY);
                            AutoMainThread.this.sendMessage(message);
                        }
                    }
                }

            }
        }, new IntentFilter("AUTO_EVENT_ACTION"));
    }

    /**
     * Codes compared against what redirectMessage returns in handleMessage; CONTENT_RECT_CHANGE
     * and ACTIVITY_SAVE_INSTANCE are received but ignored.
     */
    public static class MessageType {
        public static final int ACTIVITY_CREATE = 0;
        public static final int ACTIVITY_START = 1;
        public static final int ACTIVITY_RESUME = 2;
        public static final int ACTIVITY_PAUSE = 3;
        public static final int ACTIVITY_STOP = 4;
        public static final int ACTIVITY_SAVE_INSTANCE = 5;
        public static final int ACTIVITY_CONFIGURATION_CHANGE = 6;
        public static final int LOWER_MEMORY = 7;
        public static final int WINDOW_FOCUS_CHANGE = 8;
        public static final int SURFACE_CREATE = 9;
        public static final int SURFACE_CHANGE = 10;
        public static final int SURFACE_REDRAW_NEEDED = 11;
        public static final int SURFACE_DESTROY = 12;
        public static final int INPUT_QUEUE_CREATE = 13;
        public static final int INPUT_QUEUE_DESTROY = 14;
        public static final int CONTENT_RECT_CHANGE = 15;
        public static final int TOUCH_EVENT = 16;
        public static final int ACTIVITY_DESTROY = 17;
        public static final int BINDER_APPLICATION = 18;
        public static final int START_BACKGROUND_SERVICE = 19;
        public static final int START_INIT_VIEW = 20;
        public static final int INIT_BACKGROUND_SERVIER_FARAMEWORK = 21;
        public static final int INIT_APPLICATION_CHECKPOINT = 22;
        public static final int CHECK_UI_THREAD_ALIVE = 23;
        public static final int INIT_UPDATE_MODULE = 24;
        public static final int SOCKET_COMMAND = 25;
        public static final int SET_CHANNEL_VAR = 26;
        public static final int BACKGROUND_DESTROY = 27;
    }

    /**
     * Untyped slots carried in msg.obj. Each handler casts them to the types its message uses, so
     * a wrong type throws ClassCastException on the handler thread.
     */
    public static class HandlerParam {
        public Object p1;
        public Object p2;
        public Object p3;
        public Object p4;
        public Object p5;
    }

}
