/*
 * Hosts the native map engine inside an Android activity. Lifecycle, surface, input-queue, touch,
 * layout, configuration and focus callbacks become messages for the shared AutoMainThread handler,
 * which onCreate fetches from MapApplication and stores in mAutoHandler. On a first creation,
 * onCreate records the start-up mode, hands the assets and any saved native state to that handler,
 * and registers a static ActivityHandler so the handler side can ask this activity to move back or
 * resize its surfaces. init builds the views, and a cover view hides the map until hideCover runs
 * from a timer, an intent flag or a navi status event. The surface callbacks arm a wait in
 * AutoMainThread, post a message and then wait before returning, and onDestroy polls until native
 * code stops.
 */
package com.autonavi.amapauto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.InputQueue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback2;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout.LayoutParams;

import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.framework.AutoLoader;
import com.autonavi.amapauto.framework.AutoMainAnrMonitor;
import com.autonavi.amapauto.framework.AutoMainThread;
import com.autonavi.amapauto.framework.DisplayManager;
import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.INaviStatusChangeListener;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.TickLog;
import com.autonavi.autofloat.FloatWindowManagerNative;

import java.io.File;
import java.lang.ref.WeakReference;

import unnamed.CrashDumpController;
import unnamed.AppContextHolder;
import unnamed.ChannelManager;
import unnamed.DebugFlag;
import unnamed.DeviceInfoCollection;
import unnamed.FingerSlidingAction;
import unnamed.FuncConfig;
import unnamed.InputMethodWrapper;
import unnamed.ProtocolManager;
import unnamed.SurfaceViewManagerConfig;

public class BaseNativeActivity extends Activity implements Callback2, InputQueue.Callback, OnGlobalLayoutListener {
    /**
     * Bundle key for the native state bytes. onSaveInstanceState and onCreate each spell out the
     * same literal rather than using this constant, so all three must stay equal.
     */
    private static final String KEY_NATIVE_SAVED_STATE = "android:native_state";
    public static final String META_DATA_FUNC_NAME = "android.app.func_name";
    public static final String META_DATA_LIB_NAME = "android.app.lib_name";
    private static long mCurrentTime;
    /**
     * Set in the first-creation branch of onCreate and passed to the main handler with
     * setUiHandler; onDestroy clears both. onStop calls removeCallbacksAndMessages on it without a
     * null check, so onStop relies on onCreate having set it.
     */
    private static ActivityHandler mUiHandler;
    private final String TAG = "Activity";
    /**
     * Assigned only in the first-creation branch of onCreate and null until then. Several
     * callbacks check for null, but init, the three surface callbacks, onPause when finishing,
     * onStop when finishing and onDestroy use it directly, so they must not run before that branch
     * has.
     */
    private AutoMainThread mAutoHandler;
    /**
     * Laid over the map until hideCover runs. DestroyNativeResource sets it to null, and the
     * delayed first-draw task checks for null before using it.
     */
    private View mCover;
    private CoverPreDrawListener mCoverPreDrawListener = new CoverPreDrawListener();
    /**
     * Zero selects the full setup path in onCreate, which then stores the task id here.
     * DestroyNativeResource puts it back to zero.
     */
    private int mCurrentTaskId = 0;
    /**
     * Release time of the last touch, paired with mStartTime to detect a press held longer than 5
     * seconds.
     */
    private long mEndTime;
    /**
     * Posted on the cover with an 8 second delay by init, and removed by hideCover, onStop and
     * DestroyNativeResource.
     */
    private HideCoverTask mHideCover;
    private InputMethodManager mIMM;
    /**
     * Once true, a repeat call to init only hides the cover. DestroyNativeResource clears it.
     */
    private boolean mIsInitViewReady = false;
    /**
     * The last content rectangle sent to the handler. onGlobalLayout compares against these four
     * values so it only posts when something changed.
     */
    int mLastContentHeight;
    int mLastContentWidth;
    int mLastContentX;
    int mLastContentY;
    /**
     * Reused buffer that receives getLocationInWindow output, index 0 for x and 1 for y.
     */
    final int[] mLocation = new int[2];
    private MapSurfaceView mMapView;
    private NativeContentView mNativeContentView;
    /**
     * Created once in onResume and registered with GAdaAndroid. DestroyNativeResource unregisters
     * it and sets it to null.
     */
    private INaviStatusChangeListener mNaviStatusChangeListener;
    /**
     * Set by onPause and never cleared in this class, so every surfaceCreated after the first
     * pause records start-up mode 3.
     */
    private boolean mPause = false;
    private boolean mResume;
    private long mStartTime;
    private SurfaceView mUiSurface;
    private UiTouchListener mUiSurfaceTouchListener;
    /**
     * Elapsed-realtime stamp from onStart, set to zero in onStop. The first-draw listener
     * subtracts it from the current time to work out how much longer the cover must stay.
     */
    long showRealTime = 0;

    static class NativeContentView extends View {
        public NativeContentView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /**
     * Holds the activity through a WeakReference, so the static mUiHandler does not keep it
     * reachable. Message 0 calls switchBackground and message 1 calls changeSurfaceSize; both act
     * only when the debug flag is on.
     */
    public static class ActivityHandler extends Handler {
        WeakReference activityRef;

        public ActivityHandler(BaseNativeActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ((BaseNativeActivity) this.activityRef.get()).switchBackground();
                    return;
                case 1:
                    ((BaseNativeActivity) this.activityRef.get()).changeSurfaceSize();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Runs before each draw of the cover's view tree. The first pass that finds the map view
     * INVISIBLE (4) makes it VISIBLE (0) and attaches it to AppContextHolder. After that the check
     * fails, so attachMapView is not repeated here or in hideCover. Returning true lets the draw
     * go ahead.
     */
    class CoverPreDrawListener implements OnPreDrawListener {
        CoverPreDrawListener() {
        }

        public boolean onPreDraw() {
            if (BaseNativeActivity.this.mMapView.getVisibility() == 4) {
                Logger.d("BaseNativeActivity", "CoverPreDrawListener onPreDraw");
                BaseNativeActivity.this.mMapView.setVisibility(0);
                AppContextHolder.getInstance().attachMapView(BaseNativeActivity.this.mMapView);
            }
            return true;
        }
    }

    /**
     * Delayed fallback that hides the cover if nothing else has done so within 8 seconds of init.
     */
    class HideCoverTask implements Runnable {
        private HideCoverTask() {
        }

        @Override
        public void run() {
            BaseNativeActivity.this.hideCover();
        }
    }

    /**
     * Forwards every touch on the UI surface to the handler as plain arrays. It also hides a
     * diagnostic gesture: a press held longer than 5 seconds in the top-left corner.
     */
    class UiTouchListener implements OnTouchListener {
        private UiTouchListener() {
        }

        public boolean onTouch(View v, MotionEvent event) {
            // Multi-finger gestures are checked and dispatched first. The event is still sent to
            // the handler below whatever that call returns.
            BaseNativeActivity.this.onMultiTouchEvent(event);
            // Copies each pointer's id and coordinates into parallel arrays indexed by pointer
            // position, so the handler receives arrays rather than the MotionEvent itself.
            int touchCount = event.getPointerCount();
            int[] pointerId = new int[touchCount];
            float[] pointerX = new float[touchCount];
            float[] pointerY = new float[touchCount];
            for (int i = 0; i < touchCount; i++) {
                pointerId[i] = event.getPointerId(i);
                pointerX[i] = event.getX(i);
                pointerY[i] = event.getY(i);
            }
            Logger.d("Activity", "onTouch pointerNumber= {?} ", Integer.valueOf(touchCount));
            // getAction rather than getActionMasked, so for secondary pointers the value also
            // carries the pointer index in its upper bits.
            int eventType = event.getAction();
            Logger.d("Activity", "onTouch action= {?} ", Integer.valueOf(eventType));
            Message msg = BaseNativeActivity.this.mAutoHandler.obtainMessage(AutoMainThread.MessageType.TOUCH_EVENT);
            AutoMainThread.HandlerParam param = new AutoMainThread.HandlerParam();
            param.p1 = pointerId;
            param.p2 = pointerX;
            param.p3 = pointerY;
            param.p4 = eventType;
            msg.obj = param;
            if (BaseNativeActivity.this.mAutoHandler != null) {
                BaseNativeActivity.this.mAutoHandler.sendMessage(msg);
            }
            // DOWN (0) stores the press time, UP (1) stores the release time, and MOVE (2) sets
            // the end time to zero so a drag never qualifies. Example: DOWN at 1000 ms and UP at
            // 7000 ms gives 6000 > 5000, so the corner check runs. With a MOVE in between, the
            // value is 0 − 1000, which is ≤ 5000, so the method returns early.
            if (event.getAction() == 0) {
                BaseNativeActivity.this.mStartTime = event.getEventTime();
            } else if (event.getAction() == 1) {
                BaseNativeActivity.this.mEndTime = event.getEventTime();
            } else if (event.getAction() == 2) {
                BaseNativeActivity.this.mEndTime = 0;
            }
            if (BaseNativeActivity.this.mEndTime - BaseNativeActivity.this.mStartTime <= 5000) {
                return true;
            }
            // Both stamps are reset so the next gesture is timed from scratch.
            BaseNativeActivity.this.mStartTime = 0;
            BaseNativeActivity.this.mEndTime = 0;
            float x = event.getX();
            float y = event.getY();
            // Only a release strictly inside the 200×200 pixel square at the surface's top-left
            // qualifies. getX and getY give the first pointer's position relative to the view.
            if (x <= 0.0f || x >= 200.0f || y <= 0.0f || y >= 200.0f) {
                return true;
            }
            // A press held over 5 seconds in the top-left corner sends SIGQUIT to this process
            new Thread() {
                @Override
                public void run() {
                    Process.sendSignal(Process.myPid(), 3);
                }
            }.start();
            return true;
        }
    }

    /**
     * Volume keys are taken over only when all three values are true: the takeover config switch
     * (default false), native config value 1010, and the app being in the foreground. If any one
     * is false, the key goes to the system.
     */
    private boolean checkInterceptVoloumKeyEvent() {
        boolean result = FuncConfig.getInstance().getBooleanConfig(FuncConfig.takeoverVolumeButtonKey, false);
        boolean isAudioSync = AndroidAdapterConfiger.nativeGetBooleanValue(1010);
        boolean isForgeroud = AutoActivityLifecycle.getInstance().isForeground();
        Logger.d("BaseNativeActivity", "checkInterceptVoloumKeyEvent isInterceptVoloumekey:{?} isAudioSync:{?} isForgeroud:{?}", Boolean.valueOf(result), Boolean.valueOf(isAudioSync), Boolean.valueOf(isForgeroud));
        return result && isAudioSync && isForgeroud;
    }

    public static long getAliveTime() {
        return mCurrentTime;
    }

    /**
     * Flag 128 is FLAG_KEEP_SCREEN_ON, which keeps the display awake while this window is visible.
     * init turns it on.
     */
    private void setScreenOn(boolean enable) {
        Window window = getWindow();
        if (enable) {
            window.addFlags(128);
        } else {
            window.clearFlags(128);
        }
    }

    private void tamperCollection() {
    }

    /**
     * Does nothing without a handler. When the handler's activity state is 17, it only logs and
     * releases nothing. Otherwise it tears down in this order: marks AppContextHolder inactive and
     * destroying, releases its resources, drops the cover timer, releases the native resource,
     * unregisters the navi listener, posts ACTIVITY_DESTROY and waits, then resets the view state.
     */
    private void DestroyNativeResource() {
        int nInvalidateCount = 0;
        if (this.mAutoHandler != null) {
            if (((AutoMainThread) MapApplication.getMainHandler()).getActivityState() == 17) {
                Logger.d("Float", "DestroyNativeResource is Ok");
                Log.e("Activity", "DestroyNativeResource is Ok");
            } else {
                AppContextHolder.getInstance().setActive(false);
                AppContextHolder.getInstance().setDestroying(true);
                AppContextHolder.getInstance().releaseResources();
                if (this.mCover != null) {
                    // The pending 8 second hide task is removed before the fields are cleared, so
                    // it cannot fire after teardown.
                    this.mCover.removeCallbacks(this.mHideCover);
                    this.mCover = null;
                    this.mHideCover = null;
                }
                if (AppContextHolder.getInstance().getNativeResource() != null) {
                    AppContextHolder.getInstance().getNativeResource().release();
                }
                if (this.mNaviStatusChangeListener != null) {
                    GAdaAndroid.removeNaviStatusChangeListener(this.mNaviStatusChangeListener);
                    this.mNaviStatusChangeListener = null;
                }
                if (this.mAutoHandler != null) {
                    this.mAutoHandler.sendEmptyMessage(AutoMainThread.MessageType.ACTIVITY_DESTROY);
                    // Wait for the native side to stop; exit the process after about 3 seconds
                    while (AppContextHolder.getInstance().isNativeRunning() && AppContextHolder.getInstance().isNativeRunning()) {
                        try {
                            // An interrupt is ignored and only shortens one sleep. Each pass still
                            // counts toward the limit.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                        // The count reaches 31 after 31 sleeps of 100 ms, so the forced exit comes
                        // about 3.1 seconds after ACTIVITY_DESTROY if native code is still
                        // running.
                        nInvalidateCount++;
                        if (nInvalidateCount > 30) {
                            // Native code is notified first because System.exit does not return.
                            AutoLoader.GetInstance().nativeExitNotify();
                            Log.i("Activity", "System.exit, DestroyNativeResource");
                            Logger.d("BaseNativeActivity", "Call System.exit");
                            System.exit(0);
                        }
                    }
                }
                Logger.d("BaseNativeActivity", "DestroyNativeResource End TaskId :" + getTaskId());
                // Clearing these lets a later onCreate and init on this instance take their full
                // setup paths again.
                this.mCurrentTaskId = 0;
                this.mIsInitViewReady = false;
                if (this.mUiSurface != null) {
                    // The touch listener is detached so later touches on the surface no longer
                    // reach the handler.
                    this.mUiSurface.setOnTouchListener(null);
                    this.mUiSurfaceTouchListener = null;
                }
                if (this.mMapView != null) {
                    AppContextHolder.getInstance().detachMapView(this.mMapView);
                }
            }
        }
    }

    /**
     * Builds the view tree and starts the cover timer. It uses mAutoHandler without a null check,
     * so onCreate's first-creation branch must have run first.
     */
    protected void init(Bundle savedInstanceState) {
        boolean isNeedScreencapture = true;
        if (this.mIsInitViewReady) {
            Log.i("Activity", "mIsInitViewReady");
            hideCover();
            return;
        }
        AutoLoader.GetInstance().nativeTrace("Activity init Begin");
        ChannelManager.getInstance().initCarSpeed();
        // The flag is set before the view work, so any later call takes the early-return path.
        this.mIsInitViewReady = true;
        // sendMessage only queues START_INIT_VIEW; the handler processes it on its own looper.
        this.mAutoHandler.sendMessage(this.mAutoHandler.obtainMessage(AutoMainThread.MessageType.START_INIT_VIEW));
        AppContextHolder.getInstance().setActivity(this);
        Logger.d("BaseNativeActivity", "init");
        Log.e("Activity", "init");
        Hook.d("BaseNativeActivity init begin");
        this.mIMM = (InputMethodManager) getSystemService("input_method");
        Hook.d("BaseNativeActivity getSystemService end");
        this.mHideCover = new HideCoverTask();
        // Screen capture is allowed by default. When the config turns it off, flag 8192
        // (FLAG_SECURE) is added, which keeps the window out of screenshots and off non-secure
        // displays.
        if (!FuncConfig.getInstance().getBooleanConfig(FuncConfig.screencaptureKey, true)) {
            isNeedScreencapture = false;
        }
        Logger.d("BaseNativeActivity", "isNeedScreencapture:{?}", Boolean.valueOf(isNeedScreencapture));
        if (!isNeedScreencapture) {
            getWindow().addFlags(8192);
        }
        // 32 is SOFT_INPUT_ADJUST_PAN: the window pans rather than resizes when the soft keyboard
        // opens.
        getWindow().setSoftInputMode(32);
        setScreenOn(true);
        setContentView(2131230782);
        // These lookups read the layout set just above, so they must follow setContentView.
        this.mCover = findViewById(2131165255);
        this.mMapView = (MapSurfaceView) findViewById(2131165289);
        this.mCover.getViewTreeObserver().addOnPreDrawListener(this.mCoverPreDrawListener);
        Logger.d("BaseNativeActivity", "mCover init TaskId :" + getTaskId());
        // 4194304 is Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT. When the intent brought an existing
        // task forward, the cover is hidden at once. Otherwise it goes after at most 8 seconds, or
        // sooner through the first-draw listener registered in onResume.
        if ((getIntent().getFlags() & 4194304) != 0) {
            hideCover();
        } else {
            Logger.d("BaseNativeActivity", "postDelayed Cover");
            this.mCover.postDelayed(this.mHideCover, 8000);
        }
        this.mUiSurface = (SurfaceView) findViewById(2131165371);
        // When the channel sets no minimum cover time, the UI surface is placed above the window
        // itself in Z order.
        if (ChannelManager.getInstance().getMinmumCoverDisplayTime() == 0) {
            this.mUiSurface.setZOrderOnTop(true);
        }
        // Format 1 is PixelFormat.RGBA_8888, a format with an alpha channel.
        this.mUiSurface.getHolder().setFormat(1);
        // This activity becomes the callback for the UI surface, so surfaceCreated, surfaceChanged
        // and surfaceDestroyed below follow that surface, not the map view.
        this.mUiSurface.getHolder().addCallback(this);
        this.mUiSurfaceTouchListener = new UiTouchListener();
        this.mUiSurface.setOnTouchListener(this.mUiSurfaceTouchListener);
        // When the surface manager config enables it, the map surface, UI surface and cover view
        // are handed to SurfaceViewManagerActivity, which starts its own cover handling.
        if (SurfaceViewManagerConfig.isAnyKeyEnabled()) {
            SurfaceViewManagerActivity.getOrCreate(this).setMainSurface(this.mMapView).setCoverSurface(this.mUiSurface).setCoverView(this.mCover).startCover();
        }
        // Reports the screen mode to native code once the views exist.
        initScreenMode();
        Hook.d("BaseNativeActivity initView end");
        AutoLoader.GetInstance().nativeTrace("Activity init End");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("StartProcess", "Activity onCreate Begin.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity onCreate Begin.");
        // State 17 is the only value for which this activity does any setup. With any other value,
        // onCreate passes the intent to AppContextHolder and ends the whole process with
        // System.exit(0).
        long code = ((AutoMainThread) MapApplication.getMainHandler()).getActivityState();
        Logger.d("AutoNativeActivity", "onCreate, taskId = {?}", Integer.valueOf(getTaskId()));
        Logger.d("AutoNativeActivity", "getActivityState code = {?}", Long.valueOf(code));
        Logger.d("AutoNativeActivity", "Intent :" + getIntent());
        if (code != 17) {
            super.onCreate(savedInstanceState);
            AppContextHolder.getInstance().handleIntent(getIntent());
            Log.e("Activity", "cache activity finish");
            Logger.d("AutoNativeActivity", "cache activity finish");
            Log.d("StartProcess", "Activity onCreate Exit.");
            AutoLoader.GetInstance().nativeTrace("StartProcess:Activity onCreate Exit.");
            System.exit(0);
            return;
        }
        TickLog log = new TickLog("Activity", this, "onCreate");
        log.begin("code:" + code + " " + this.mCurrentTaskId);
        // The start-up mode is chosen from two values. A first launch records 5 if the background
        // service is ready and 2 if not; both clear isFirstMode and stamp the cold tick. Any later
        // creation in the process records 4 with the re-create tick. Example: a first launch
        // before the service is ready gives 2, and the next creation gives 4.
        if (this.mCurrentTaskId == 0) {
            super.onCreate(savedInstanceState);
            if (AutoLoader.GetInstance().isFirstMode) {
                if (((AutoMainThread) MapApplication.getMainHandler()).isBackGroundServiceReady()) {
                    AutoLoader.GetInstance().isFirstMode = false;
                    AutoLoader.GetInstance().activityColdTickCount = SystemClock.uptimeMillis();
                    AutoLoader.GetInstance().startUpMode = 5;
                } else {
                    AutoLoader.GetInstance().isFirstMode = false;
                    AutoLoader.GetInstance().activityColdTickCount = SystemClock.uptimeMillis();
                    AutoLoader.GetInstance().startUpMode = 2;
                }
            } else {
                AutoLoader.GetInstance().startUpMode = 4;
                AutoLoader.GetInstance().activityReCreateTickCount = SystemClock.uptimeMillis();
            }
            AutoLoader.GetInstance().SetStartUpInfo();
            AppContextHolder.getInstance().handleIntent(getIntent());
            this.mCurrentTaskId = getTaskId();
            ((AutoMainThread) MapApplication.getMainHandler()).setActivityState(0);
            AppContextHolder.getInstance().setActive(false);
            // Stays null on a fresh start. After recreation it holds the bytes onSaveInstanceState
            // stored.
            byte[] nativeSavedState = null;
            if (savedInstanceState != null) {
                nativeSavedState = savedInstanceState.getByteArray("android:native_state");
            }
            // From here on, the later callbacks can use the handler.
            this.mAutoHandler = (AutoMainThread) MapApplication.getMainHandler();
            AppContextHolder.getInstance().onActivityCreate();
            // Assets, saved native state and this activity go into the message. It is delivered by
            // a direct call to handlerActivityCreate rather than queued with sendMessage like the
            // other events.
            Message msg = this.mAutoHandler.obtainMessage(AutoMainThread.MessageType.ACTIVITY_CREATE);
            AutoMainThread.HandlerParam param = new AutoMainThread.HandlerParam();
            param.p1 = getAssets();
            param.p2 = nativeSavedState;
            param.p3 = this;
            msg.obj = param;
            this.mAutoHandler.handlerActivityCreate(msg);
            AutoLoader.GetInstance().SetApplicationStatusInfo(0);
            // Lets the handler side post messages 0 and 1 back to this activity.
            mUiHandler = new ActivityHandler(this);
            this.mAutoHandler.setUiHandler(mUiHandler);
        } else {
            super.onCreate(savedInstanceState);
            AppContextHolder.getInstance().handleIntent(getIntent());
        }
        log.end("taskId = " + getTaskId());
        Log.d("StartProcess", "Activity onCreate End.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity onCreate End.");
    }

    @Override
    protected void onStart() {
        Log.d("StartProcess", "Activity onStart Begin.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity onStart Begin.");
        super.onStart();
        // Marks when the activity became visible. The cover's minimum display time is measured
        // from this stamp.
        this.showRealTime = SystemClock.elapsedRealtime();
        TickLog log = new TickLog("Activity", this, "onStart");
        log.begin();
        AutoLoader.GetInstance().SetApplicationStatusInfo(10);
        // Before the first creation has set the handler, start events are dropped.
        if (this.mAutoHandler != null) {
            this.mAutoHandler.sendEmptyMessage(AutoMainThread.MessageType.ACTIVITY_START);
        }
        Logger.d("Float", "BaseNativeActivity onStart begin");
        // A floating window shown while the activity was in the background is hidden once it comes
        // back.
        if (FloatWindowManagerNative.existFloatWindowShown()) {
            FloatWindowManagerNative.hideFloatWindow();
        }
        log.end();
        Log.d("StartProcess", "Activity onStart End.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity onStart End.");
    }

    @Override
    protected void onResume() {
        Log.d("StartProcess", "Activity onResume Begin.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity onResume Begin.");
        TickLog log = new TickLog("Activity", this, "onResume");
        log.begin();
        AutoLoader.GetInstance().SetApplicationStatusInfo(11);
        super.onResume();
        this.mResume = true;
        // Registered only once per activity. The null check keeps each resume from adding another
        // listener.
        if (this.mNaviStatusChangeListener == null) {
            this.mNaviStatusChangeListener = new INaviStatusChangeListener() {
                @Override
                public void onNaviStatusChange(int messageId) {
                    // Reacts only to navi status 311, and only while the activity is not finishing
                    // and the cover still exists.
                    if (messageId == 311 && !BaseNativeActivity.this.isFinishing() && BaseNativeActivity.this.mCover != null) {
                        Log.d("map_bench", "postDelayed hideCover begin");
                        long minimumLimitMills = ChannelManager.getInstance().getMinmumCoverDisplayTime();
                        // The wait is the minimum cover time minus the time since onStart, clamped
                        // to between 0 and the minimum. Example: a 2000 ms minimum with 500 ms
                        // elapsed waits 1500 ms; with 2500 ms elapsed, −500 becomes 0. After
                        // onStop sets showRealTime to zero, elapsed is the whole uptime, so the
                        // wait is 0.
                        long waitMills = minimumLimitMills - (SystemClock.elapsedRealtime() - BaseNativeActivity.this.showRealTime);
                        Logger.d("BaseNativeActivity", "GFRAME_FIRST_DRAW waitMills:{?}", Long.valueOf(waitMills));
                        if (waitMills < 0) {
                            waitMills = 0;
                        }
                        if (waitMills > minimumLimitMills) {
                            waitMills = minimumLimitMills;
                        }
                        Logger.d("BaseNativeActivity", "GFRAME_FIRST_DRAW");
                        BaseNativeActivity.this.mCover.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("map_bench", "hideCover begin");
                                // Checked again because the activity may start finishing, or
                                // teardown may clear the cover, during the delay.
                                if (BaseNativeActivity.this.mCover != null && !BaseNativeActivity.this.isFinishing()) {
                                    BaseNativeActivity.this.hideCover();
                                }
                                Log.d("map_bench", "hideCover end");
                                // Crash dumping is switched on after the cover goes, unless a
                                // marker file on external storage exists.
                                if (!new File("/sdcard/amapauto9/close_dumpcrash").exists()) {
                                    CrashDumpController.setDumpEnabled(true);
                                }
                                BaseNativeActivity.this.tamperCollection();
                            }
                        }, waitMills);
                    }
                }
            };
            GAdaAndroid.addNaviStatusChangeListener(this.mNaviStatusChangeListener);
        }
        if (this.mAutoHandler != null) {
            this.mAutoHandler.sendEmptyMessage(AutoMainThread.MessageType.ACTIVITY_RESUME);
        }
        log.end();
        Log.d("StartProcess", "Activity onResume End.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity onResume End.");
    }

    /**
     * Runs only when debug is on. initScreenMode first sends the real screen mode as attribute 0,
     * and the call below then sets that attribute to 0.
     */
    public void changeSurfaceSize() {
        if (DebugFlag.isDebugEnabled()) {
            initScreenMode();
            AutoLoader.GetInstance().setAttribute(0, 0);
        }
    }

    /**
     * Reports DisplayManager's screen mode to native attribute 0 on every call. In debug mode it
     * first resizes both views. Landscape (2) with a non-square UI surface makes both views a
     * square of the screen height, and a square one makes both full screen; portrait makes both
     * full screen. Example on a 1920×720 landscape screen: a 1920×720 surface becomes 720×720, and
     * a 720×720 surface goes back to 1920×720.
     */
    public void initScreenMode() {
        int screenMode;
        int orient = getResources().getConfiguration().orientation;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreen_height = dm.heightPixels;
        int mScreen_width = dm.widthPixels;
        if (DebugFlag.isDebugEnabled()) {
            boolean isSquare;
            if (this.mUiSurface.getWidth() == this.mUiSurface.getHeight()) {
                isSquare = true;
            } else {
                isSquare = false;
            }
            LayoutParams params;
            if (orient == 2) {
                params = (LayoutParams) this.mUiSurface.getLayoutParams();
                if (isSquare) {
                    params.width = mScreen_width;
                    params.height = mScreen_height;
                } else {
                    params.width = mScreen_height;
                    params.height = mScreen_height;
                }
                this.mUiSurface.setLayoutParams(params);
                params = (LayoutParams) this.mMapView.getLayoutParams();
                if (isSquare) {
                    params.width = mScreen_width;
                    params.height = mScreen_height;
                } else {
                    params.width = mScreen_height;
                    params.height = mScreen_height;
                }
                this.mMapView.setLayoutParams(params);
            } else {
                params = (LayoutParams) this.mUiSurface.getLayoutParams();
                params.width = mScreen_width;
                params.height = mScreen_height;
                this.mUiSurface.setLayoutParams(params);
                params = (LayoutParams) this.mMapView.getLayoutParams();
                params.width = mScreen_width;
                params.height = mScreen_height;
                this.mUiSurface.setLayoutParams(params);
                this.mMapView.setLayoutParams(params);
            }
        }
        screenMode = DisplayManager.getScreenMode(this);
        AutoLoader.GetInstance().setAttribute(0, screenMode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-sends the screen mode, since orientation and size may have changed.
        initScreenMode();
        if (this.mAutoHandler != null) {
            this.mAutoHandler.sendEmptyMessage(AutoMainThread.MessageType.ACTIVITY_CONFIGURATION_CHANGE);
        }
        // Head-lamp sync from night mode runs only when channel boolean 10020 is set.
        if (!ChannelManager.getInstance().getBooleanValue(10020)) {
            return;
        }
        // 48 is UI_MODE_NIGHT_MASK. Night-no (16) sends the second argument 1 and night-yes (32)
        // sends 0. An undefined night mode sends nothing.
        if ((newConfig.uiMode & 48) == 16) {
            Logger.d("Float", "[SYS2AL](newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO");
            AndroidProtocolExe.setHeadLampStatus(0, 1);
        } else if ((newConfig.uiMode & 48) == 32) {
            Logger.d("Float", "[SYS2AL](newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES");
            AndroidProtocolExe.setHeadLampStatus(0, 0);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d("StartProcess", "Activity onWindowFocusChanged");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity onWindowFocusChanged " + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        Log.e("Activity", "onWindowFocusChanged");
        // Focus changes before the first creation has set the handler are not forwarded.
        if (this.mAutoHandler != null) {
            Message msg = this.mAutoHandler.obtainMessage(AutoMainThread.MessageType.WINDOW_FOCUS_CHANGE);
            msg.obj = Boolean.valueOf(hasFocus);
            this.mAutoHandler.sendMessage(msg);
        }
        ChannelManager.getInstance().onWindowFocusChanged(this, hasFocus);
        // Device information is collected only when focus is gained.
        if (hasFocus) {
            DeviceInfoCollection.getInstance().onActivity(this);
        }
    }

    /**
     * A SecurityException thrown during dispatch is swallowed, and the event is reported as
     * consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (SecurityException e) {
            return true;
        }
    }

    @Override
    public void onLowMemory() {
        Log.d("StartProcess", "Activity onLowMemory");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity onLowMemory");
        super.onLowMemory();
        Log.e("Activity", "onLowMemory");
        if (this.mAutoHandler != null) {
            this.mAutoHandler.sendEmptyMessage(AutoMainThread.MessageType.LOWER_MEMORY);
        }
    }

    /**
     * The channel's multiFingerEnable result selects the operation: 1 gives opera type 1, 2 gives
     * opera type 0. Any other value dispatches nothing and returns false. The FingerSlidingAction
     * built with 3 is sent to ProtocolManager only on a match.
     */
    public boolean onMultiTouchEvent(MotionEvent event) {
        Logger.d("Activity", "onMultiTouchEvent excute multiFingerEnable ");
        boolean result = false;
        int operaType = -1;
        int muliFinger = ChannelManager.getInstance().multiFingerEnable(event);
        FingerSlidingAction action = new FingerSlidingAction(3);
        switch (muliFinger) {
            case 1:
                result = true;
                operaType = 1;
                break;
            case 2:
                result = true;
                operaType = 0;
                break;
        }
        Logger.d("Activity", "onMultiTouchEvent excute multiFingerEnable muliFinger:{?}, opreateType:{?}", Integer.valueOf(muliFinger), Integer.valueOf(operaType));
        if (result) {
            action.setOperaType(operaType);
            ProtocolManager.getInstance().dispatchMessage(action);
        }
        return result;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        Logger.d("Activity", "onMultiWindowModeChanged isInMultiWindowMode={?}", Boolean.valueOf(isInMultiWindowMode));
        // Both multi-window callbacks run the same full-screen update, so either platform callback
        // signature reaches it.
        GAdaAndroid.updateFullScreenBySave(this);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        Logger.d("Activity", "onMultiWindowModeChanged isInMultiWindowMode={?}, newConfig={?}", Boolean.valueOf(isInMultiWindowMode), newConfig);
        GAdaAndroid.updateFullScreenBySave(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        TickLog tlog = new TickLog("Activity", this, "onNewIntent");
        tlog.begin(intent.toString());
        // The new intent reaches AppContextHolder first. setIntent then makes later getIntent
        // calls, such as init's flag check, return it.
        AppContextHolder.getInstance().handleIntent(intent);
        super.onNewIntent(intent);
        setIntent(intent);
        tlog.end();
    }

    /**
     * ChannelManager sees every key first and may consume it. Back (4) is always consumed: it is
     * forwarded to native code when isCanUseBackBtn allows, otherwise dropped, so the base class
     * never sees it. Volume down (25) sends native change 1 and volume up (24) sends 0, but only
     * when the takeover check passes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (ChannelManager.getInstance().onKeyDown(keyCode, event)) {
            Logger.d("Activity", "ChannelManager onKeyDown, keyCode={?}", Integer.valueOf(keyCode));
            return true;
        } else if (keyCode == 4) {
            boolean isCanUse = AppContextHolder.getInstance().isCanUseBackBtn();
            Logger.d("BaseNativeActivity", "onKeyDown isCanUseBackBtn=" + isCanUse);
            if (isCanUse) {
                GAdaAndroid.nativeOnKeyDown(4);
                return true;
            }
            return true;
        } else if (keyCode == 25) {
            Logger.d("BaseNativeActivity", "onKeyDown KEYCODE_VOLUME_DOWN");
            if (checkInterceptVoloumKeyEvent()) {
                AndroidAudioControl.nativeChangeVolume(1);
                return true;
            }
        } else if (keyCode == 24) {
            Logger.d("BaseNativeActivity", "onKeyDown KEYCODE_VOLUME_UP");
            if (checkInterceptVoloumKeyEvent()) {
                AndroidAudioControl.nativeChangeVolume(0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The key-ups are consumed under the same check, so the system does not act on a release whose
     * press went to native code. If the check's result changes between press and release, the two
     * are handled differently.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == 25) {
            Logger.d("BaseNativeActivity", "onKeyUp KEYCODE_VOLUME_DOWN");
            if (checkInterceptVoloumKeyEvent()) {
                return true;
            }
        } else if (keyCode == 24) {
            Logger.d("BaseNativeActivity", "onKeyUp KEYCODE_VOLUME_UP");
            if (checkInterceptVoloumKeyEvent()) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("StartProcess", "Activity surfaceCreated Begin.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity surfaceCreated Begin.");
        // A surface created after any pause counts as a resume start, mode 3, with its own tick.
        if (this.mPause) {
            AutoLoader.GetInstance().activityResumeTickCount = SystemClock.uptimeMillis();
            AutoLoader.GetInstance().startUpMode = 3;
            AutoLoader.GetInstance().SetStartUpInfo();
        }
        TickLog log = new TickLog("Activity", this, "surfaceCreated");
        log.begin();
        AutoLoader.GetInstance().SetApplicationStatusInfo(1);
        Logger.d("Activity", "surfaceCreated start");
        Log.d("StartProcess", "Activity surfaceCreated BeginWait.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity surfaceCreated BeginWait.");
        // BeginWait is called before the message is sent and WaitForIncrement after it, so the
        // wait is set up before the handler can respond.
        AutoMainThread.BeginWait();
        // The surface is published with zero format and size; surfaceChanged supplies the real
        // values.
        AutoMainThread.setSurfaceState(0, holder.getSurface(), 0, 0, 0);
        Message msg = this.mAutoHandler.obtainMessage(AutoMainThread.MessageType.SURFACE_CREATE);
        AutoMainThread.HandlerParam param = new AutoMainThread.HandlerParam();
        msg.obj = Long.valueOf(System.currentTimeMillis());
        this.mAutoHandler.sendMessage(msg);
        AutoMainThread.WaitForIncrement();
        AutoMainThread.StopWait();
        log.end();
        Log.d("StartProcess", "Activity surfaceCreated End.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity surfaceCreated End.");
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("StartProcess", "Activity surfaceChanged Begin.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity surfaceChanged Begin.");
        Logger.d("Activity", "surfaceChanged width=" + width + ",height=" + height);
        TickLog log = new TickLog("Activity", this, "surfaceChanged");
        log.begin();
        AutoLoader.GetInstance().SetApplicationStatusInfo(3);
        Log.d("StartProcess", "Activity surfaceChanged BeginWait.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity surfaceChanged BeginWait.");
        AutoMainThread.BeginWait();
        // Same wait sequence as surfaceCreated, this time with the real format, width and height.
        AutoMainThread.setSurfaceState(0, holder.getSurface(), format, width, height);
        Message msg = this.mAutoHandler.obtainMessage(AutoMainThread.MessageType.SURFACE_CHANGE);
        msg.obj = Long.valueOf(System.currentTimeMillis());
        this.mAutoHandler.sendMessage(msg);
        AutoMainThread.WaitForIncrement();
        AutoMainThread.StopWait();
        log.end();
        Log.d("StartProcess", "Activity surfaceChanged End.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity surfaceChanged End.");
    }

    /**
     * Required by SurfaceHolder.Callback2; no redraw work is done here.
     */
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("StartProcess", "Activity surfaceDestroyed Begin.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity surfaceDestroyed Begin.");
        TickLog log = new TickLog("Activity", this, "surfaceDestroyed");
        log.begin();
        // The destroy wait is set up before the state changes and before the message is sent.
        AutoMainThread.BeginSurfaceDestroy();
        AutoLoader.GetInstance().SetApplicationStatusInfo(2);
        AutoMainThread.setSurfaceState(2, null, 0, 0, 0);
        Logger.d("Activity", "surfaceDestroyed start");
        // Pending messages 9 and 10 are removed, so they are not handled after SURFACE_DESTROY is
        // queued.
        this.mAutoHandler.removeMessages(9);
        this.mAutoHandler.removeMessages(10);
        Message msg = this.mAutoHandler.obtainMessage(AutoMainThread.MessageType.SURFACE_DESTROY);
        msg.obj = Long.valueOf(System.currentTimeMillis());
        this.mAutoHandler.sendMessage(msg);
        Log.d("StartProcess", "Activity surfaceDestroyed WaitSurfaceDestroy.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity surfaceDestroyed WaitSurfaceDestroy.");
        // The surface is no longer valid once this callback returns, so the method waits here for
        // the destroy to be handled.
        AutoMainThread.WaitSurfaceDestroy();
        log.end();
        Log.d("StartProcess", "Activity surfaceDestroyed End.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity surfaceDestroyed End.");
    }

    public void onInputQueueCreated(InputQueue queue) {
        // An input-queue event that arrives before the handler exists is dropped.
        if (this.mAutoHandler != null) {
            Message msg = this.mAutoHandler.obtainMessage(AutoMainThread.MessageType.INPUT_QUEUE_CREATE);
            msg.obj = queue;
            this.mAutoHandler.sendMessage(msg);
        }
    }

    public void onInputQueueDestroyed(InputQueue queue) {
        if (this.mAutoHandler != null) {
            Message msg = this.mAutoHandler.obtainMessage(AutoMainThread.MessageType.INPUT_QUEUE_DESTROY);
            msg.obj = queue;
            this.mAutoHandler.sendMessage(msg);
        }
    }

    /**
     * Posts CONTENT_RECT_CHANGE only when the content view's window position or size differs from
     * the cache. The cache is updated even when no handler exists. Example: 0,0 at 1920×720 again
     * sends nothing, and a height change to 600 sends 0, 0, 1920, 600.
     */
    public void onGlobalLayout() {
        this.mNativeContentView.getLocationInWindow(this.mLocation);
        int w = this.mNativeContentView.getWidth();
        int h = this.mNativeContentView.getHeight();
        if (this.mLocation[0] != this.mLastContentX || this.mLocation[1] != this.mLastContentY || w != this.mLastContentWidth || h != this.mLastContentHeight) {
            this.mLastContentX = this.mLocation[0];
            this.mLastContentY = this.mLocation[1];
            this.mLastContentWidth = w;
            this.mLastContentHeight = h;
            if (this.mAutoHandler != null) {
                Message msg = this.mAutoHandler.obtainMessage(AutoMainThread.MessageType.CONTENT_RECT_CHANGE);
                AutoMainThread.HandlerParam param = new AutoMainThread.HandlerParam();
                param.p1 = Integer.valueOf(this.mLastContentX);
                param.p2 = Integer.valueOf(this.mLastContentY);
                param.p3 = Integer.valueOf(this.mLastContentWidth);
                param.p4 = Integer.valueOf(this.mLastContentHeight);
                msg.obj = param;
                this.mAutoHandler.sendMessage(msg);
            }
        }
    }

    @Override
    protected void onPause() {
        Log.d("StartProcess", "Activity onPause Begin.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity onPause Begin.");
        super.onPause();
        // Tells the next surfaceCreated that this start is a resume.
        this.mPause = true;
        TickLog log = new TickLog("Activity", this, "onPause");
        log.begin("isFinishing: " + isFinishing());
        AutoLoader.GetInstance().SetApplicationStatusInfo(13);
        // The finishing status set here is cleared again in onStop when the activity is still
        // finishing.
        if (isFinishing()) {
            this.mAutoHandler.setFinishStatus(true);
        }
        Logger.d("Float", "BaseNativeActivity onPause begin");
        // The soft keyboard is hidden so it does not stay open over another app.
        InputMethodWrapper.getInstance().hideSoftInput();
        if (this.mAutoHandler != null) {
            this.mAutoHandler.sendEmptyMessage(AutoMainThread.MessageType.ACTIVITY_PAUSE);
        }
        log.end();
        Log.d("StartProcess", "Activity onPause End.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity onPause End.");
    }

    @Override
    protected void onStop() {
        Log.d("StartProcess", "Activity onStop Begin.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity onStop Begin.");
        // Zero makes any first-draw wait still pending clamp to 0.
        this.showRealTime = 0;
        TickLog log = new TickLog("Activity", this, "onStop");
        log.begin();
        // Start-up timing and mode are reset to 0 and published, so the next start records fresh
        // values.
        AutoLoader.GetInstance().activityResumeTickCount = 0;
        AutoLoader.GetInstance().activityColdTickCount = 0;
        AutoLoader.GetInstance().activityReCreateTickCount = 0;
        AutoLoader.GetInstance().startUpMode = 0;
        AutoLoader.GetInstance().SetStartUpInfo();
        if (this.mCover != null) {
            this.mCover.removeCallbacks(this.mHideCover);
        }
        // Drops any pending switch-background or resize requests from the handler side.
        mUiHandler.removeCallbacksAndMessages(null);
        AutoLoader.GetInstance().SetApplicationStatusInfo(14);
        // Any Throwable from super.onStop or from sending ACTIVITY_STOP is swallowed, so the steps
        // after it still run.
        try {
            super.onStop();
            Logger.d("Float", "BaseNativeActivity onStop begin");
            this.mResume = false;
            if (this.mAutoHandler != null) {
                this.mAutoHandler.sendEmptyMessage(AutoMainThread.MessageType.ACTIVITY_STOP);
            }
        } catch (Throwable th) {
        }
        // The main-thread ANR monitor is turned off while the activity is stopped.
        AutoMainAnrMonitor.setEnable(false);
        if (isFinishing()) {
            this.mAutoHandler.setFinishStatus(false);
        }
        log.end();
        Log.d("StartProcess", "Activity onStop End.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity onStart End.");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Native state is added only when AutoMainThread returns non-null bytes. onCreate puts
        // them into the create message.
        byte[] saved = AutoMainThread.getInstanceStateObj();
        if (saved != null) {
            outState.putByteArray("android:native_state", saved);
        }
    }

    @Override
    protected void onDestroy() {
        Log.d("StartProcess", "Activity onDestroy Begin.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity onDestroy Begin.");
        TickLog log = new TickLog("Activity", this, "onDestroy");
        log.begin();
        // The UI handler is detached before teardown, so the handler side stops posting to this
        // activity.
        this.mAutoHandler.setUiHandler(null);
        mUiHandler = null;
        AutoLoader.GetInstance().SetApplicationStatusInfo(15);
        DestroyNativeResource();
        // When DestroyNativeResource ran its teardown, mCover is already null, so this removal
        // only happens on the paths that skipped teardown.
        if (this.mCover != null) {
            this.mCover.getViewTreeObserver().removeOnPreDrawListener(this.mCoverPreDrawListener);
        }
        super.onDestroy();
        log.end();
        Log.d("StartProcess", "Activity onDestroy End.");
        AutoLoader.GetInstance().nativeTrace("StartProcess:Activity onDestroy End.");
    }

    /**
     * Can be reached several times: the 8 second timer, the intent flag, the first-draw listener
     * and a repeat init. Removing the pending task first keeps the timer from running it again.
     */
    public void hideCover() {
        Hook.d("hideCover begin");
        Logger.d("BaseNativeActivity", "hideCover taskId: " + getTaskId());
        AutoLoader.GetInstance().nativeTrace("StartProcess:BaseNativeActivity hideCover Begin.");
        // Any exception, such as a null cover after teardown, is logged and ignored, and the
        // module update below is still scheduled.
        try {
            this.mCover.removeCallbacks(this.mHideCover);
            // When the cover is supported at start, the cover view is left for
            // SurfaceViewManagerActivity and only the map view is revealed.
            if (!SurfaceViewManagerActivity.isCoverSupportedAtStart()) {
                AutoLoader.GetInstance().nativeTrace("StartProcess:BaseNativeActivity hideCover run.");
                this.mCover.clearAnimation();
                this.mCover.setVisibility(8);
                this.mCover.setBackgroundDrawable(null);
            }
            if (this.mCover.getVisibility() == 0) {
                AutoLoader.GetInstance().nativeTrace("StartProcess:BaseNativeActivity hideCover mCover is VISIBLE.");
                Logger.d("BaseNativeActivity", "mCover is VISIBLE");
            }
            // Same reveal as CoverPreDrawListener; the INVISIBLE check keeps attachMapView from
            // running twice.
            if (this.mMapView.getVisibility() == 4) {
                AutoLoader.GetInstance().nativeTrace("StartProcess:BaseNativeActivity hideCover mCover is INVISIBLE.");
                this.mMapView.setVisibility(0);
                AppContextHolder.getInstance().attachMapView(this.mMapView);
            }
        } catch (Exception e) {
            Logger.d("BaseNativeActivity", "hideCover Exception " + e);
            AutoLoader.GetInstance().nativeTrace("StartProcess:BaseNativeActivity hideCover Exception ignore.");
        }
        if (this.mAutoHandler != null) {
            // Message 24 is removed before INIT_UPDATE_MODULE is scheduled 200 ms later.
            this.mAutoHandler.removeMessages(24);
            this.mAutoHandler.sendEmptyMessageDelayed(AutoMainThread.MessageType.INIT_UPDATE_MODULE, 200);
        }
    }

    /**
     * Runs only when debug is on. With false, the task moves back only when this activity is its
     * root.
     */
    public void switchBackground() {
        if (DebugFlag.isDebugEnabled()) {
            moveTaskToBack(false);
        }
    }

    /**
     * Only the bits set in mask change; the other window flags keep their values.
     */
    void setWindowFlags(int flags, int mask) {
        getWindow().setFlags(flags, mask);
    }

    void setWindowFormat(int format) {
        getWindow().setFormat(format);
    }
}
