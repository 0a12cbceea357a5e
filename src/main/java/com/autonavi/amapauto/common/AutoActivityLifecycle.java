package com.autonavi.amapauto.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppContextHolder;

/**
 * Registered on the Application by BaseApplication. Tracks which of the app's activities are alive
 * and visible, whether the background service finished loading, and passes each lifecycle step to
 * the registered listeners (the device adapters) as one of the STATE_* values.
 */
public class AutoActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    public static final int STATE_CREATED = 0;
    public static final int STATE_RESUMED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_STOPPED = 4;
    public static final int STATE_DESTROYED = 5;

    public interface ActivityLifecycleListener {
        void onActivityLifecycleChanged(Activity activity, int state);
    }

    private static final AutoActivityLifecycle INSTANCE = new AutoActivityLifecycle();

    private final List<Activity> mAliveActivities = new ArrayList<>();
    private final List<ActivityLifecycleListener> mListeners = new CopyOnWriteArrayList<>();
    private int mStartedCount;
    private volatile boolean mBackgroundLoaded;
    private volatile boolean mAppLaunched;

    public static AutoActivityLifecycle getInstance() {
        return INSTANCE;
    }

    public void addListener(ActivityLifecycleListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(ActivityLifecycleListener listener) {
        mListeners.remove(listener);
    }

    /** True while at least one of the app's activities is started. */
    public synchronized boolean isForeground() {
        return mStartedCount > 0;
    }

    public synchronized boolean isActivityAlive() {
        return !mAliveActivities.isEmpty();
    }

    /** True once an activity of the app was created, until the last one is destroyed. */
    public boolean isAppLaunched() {
        return mAppLaunched;
    }

    public boolean isBackgroundLoaded() {
        return mBackgroundLoaded;
    }

    public void setBackgroundLoaded(boolean loaded) {
        mBackgroundLoaded = loaded;
    }

    /** The background service has finished loading. */
    public boolean isReady() {
        return mBackgroundLoaded;
    }

    /** The engine is up, started either by the background service or by an activity. */
    public boolean isInitialized() {
        return mBackgroundLoaded || mAppLaunched;
    }

    /**
     * Finishes every alive activity. With isRestart the launcher activity is started again in a new
     * task; with killProcess the process ends afterwards.
     */
    public void exitApp(boolean isRestart, boolean killProcess) {
        List<Activity> activities;
        synchronized (this) {
            activities = new ArrayList<>(mAliveActivities);
        }
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        if (isRestart) {
            Intent intent = AppContextHolder.getInstance().getContext().getPackageManager()
                    .getLaunchIntentForPackage(AppContextHolder.getInstance().getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getInstance().getContext().startActivity(intent);
            }
        }
        if (killProcess) {
            Process.killProcess(Process.myPid());
        }
    }

    private void dispatch(Activity activity, int state) {
        for (ActivityLifecycleListener listener : mListeners) {
            listener.onActivityLifecycleChanged(activity, state);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (this) {
            mAliveActivities.add(activity);
            mAppLaunched = true;
        }
        dispatch(activity, STATE_CREATED);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (this) {
            mStartedCount++;
        }
        dispatch(activity, STATE_STARTED);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatch(activity, STATE_RESUMED);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatch(activity, STATE_PAUSED);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (this) {
            if (mStartedCount > 0) {
                mStartedCount--;
            }
        }
        dispatch(activity, STATE_STOPPED);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (this) {
            mAliveActivities.remove(activity);
            mAppLaunched = !mAliveActivities.isEmpty();
        }
        dispatch(activity, STATE_DESTROYED);
    }
}
