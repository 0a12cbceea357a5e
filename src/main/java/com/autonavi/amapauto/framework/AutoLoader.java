package com.autonavi.amapauto.framework;

import android.content.Context;

/**
 * Java side of the engine's loader. The runnable from getAutoLoaderRunnable initialises the engine
 * once its libraries are loaded; AutoMainThread waits for isInitSuccess before it binds the
 * application. The tick counts and start-up mode describe the current start for the engine.
 */
public class AutoLoader {
    private static final AutoLoader INSTANCE = new AutoLoader();

    public long applicationTickCount;
    public long activityColdTickCount;
    public long activityReCreateTickCount;
    public long activityResumeTickCount;
    public int startUpMode;
    public boolean isFirstMode = true;
    private volatile boolean mInitSuccess;

    public static AutoLoader GetInstance() {
        return INSTANCE;
    }

    public static Runnable getAutoLoaderRunnable(final Context context) {
        return new Runnable() {
            @Override
            public void run() {
                INSTANCE.mInitSuccess = INSTANCE.nativeInit(context);
            }
        };
    }

    public boolean isInitSuccess() {
        return mInitSuccess;
    }

    /** Passes the current start-up mode and tick counts to the engine. */
    public void SetStartUpInfo() {
        nativeSetStartUpInfo(startUpMode, applicationTickCount, activityColdTickCount,
                activityReCreateTickCount, activityResumeTickCount);
    }

    private native boolean nativeInit(Context context);

    private native void nativeSetStartUpInfo(int mode, long applicationTick, long coldTick, long reCreateTick, long resumeTick);

    public native void nativeTrace(String message);

    public native void SetApplicationStatusInfo(int status);

    public native void setAttribute(int key, int value);

    public native void nativeExitNotify();
}
