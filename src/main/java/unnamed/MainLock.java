/*
 * Single shared gate that parks the main thread for a bounded time until a worker signals.
 * lockMain waits on the lock object's monitor for up to max ms, and notifyMainRelease wakes it.
 * The volatile isMainLocked flag lets the notifier skip when nobody is waiting and stops a second
 * lockMain from nesting.
 */
package unnamed;

import android.support.annotation.MainThread;
import android.support.annotation.WorkerThread;

import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;

import java.util.concurrent.locks.ReentrantLock;

public class MainLock {
    private static MainLock instance;
    private ReentrantLock lock = new ReentrantLock();
    private volatile boolean isMainLocked;

    private MainLock() {
    }

    public static synchronized MainLock getInstance() {
        if (instance == null) {
            instance = new MainLock();
        }

        return instance;
    }

    private void log(String message) {
        SurfaceViewManagerConfig.logDebug("SurfaceViewManagerLock", message);
    }

    @MainThread
    protected void lockMain(int max) {
        if (!isMainLocked) {
            // max 0 must be excluded, because wait(0) would block with no timeout.
            if (max != 0) {
                //地图已就绪时不需要锁主线程
                if (SurfaceViewManagerActivity.getInstance().getRenderLifecycle().isGFrameFirstDrawn()) {
                    return;
                }
                synchronized (lock) {
                    // Set inside the monitor before waiting, so notifyMainRelease can see that
                    // there is a waiter.
                    isMainLocked = true;
                    try {
                        this.log("mainLock lock max=" + max);
                        lock.wait(max);
                        this.log("mainLock release");
                    } catch (InterruptedException e) {
                    }
                    isMainLocked = false;
                }
            }
        }
    }

    @WorkerThread
    protected void notifyMainRelease() {
        this.log("notifyMainRelease mIsMainLocked=" + isMainLocked);
        if (!isMainLocked) return;
        synchronized (lock) {
            this.log("mainLock.notifyAll");
            lock.notifyAll();
        }
    }
}
