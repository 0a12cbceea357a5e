/*
 * Routes key codes passed to handleKeyEvent onto the main thread and gives each to the registered
 * IITCommandInteraction, which both classifies and handles them. With no interaction set, every
 * classification query answers false and keys are dropped. The class also offers a double-click
 * guard that compares SystemClock.elapsedRealtime against a last-click time shared by all
 * instances.
 */
package com.autonavi.amapauto.business.devices.ITCommand;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.autonavi.amapauto.utils.Logger;

import unnamed.AmapAutoState;

public class ITCommandManager {
    public static final String TAG = "ITCommandManager";
    private static final long DOUBLE_CLICK_INTERVAL = 500;
    /**
     * Static, so every ITCommandManager instance shares one last-click time. Because it starts at
     * 0, the first check reports a fast click only if it runs within the interval of boot.
     */
    private static long mLastClickTime = 0;
    private boolean isFirstDraw;
    private boolean isMainActivityResumed;
    private AmapAutoState mAmapAutoState;
    IITCommandInteraction mIITCommandInteraction;
    /**
     * Bound to the main looper, so key handling always runs on the main thread after
     * handleKeyEvent has returned, with the key code carried in msg.what.
     */
    private Handler mKeyEventHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            int keyCode = msg.what;

            // A key the interaction reports as both common and adapter goes only to
            // handleCommonKeyEvent. A key it reports as neither is dropped.
            if (isCommonKeyEvent(keyCode)) {
                if (mIITCommandInteraction != null) {
                    mIITCommandInteraction.handleCommonKeyEvent(keyCode);
                }
            } else if (isAdapterKeyEvent(keyCode)) {
                if (mIITCommandInteraction != null) {
                    mIITCommandInteraction.handleAdapterKeyEvent(keyCode);
                }
            }
        }
    };

    public void goCompany() {
    }

    public void goHome() {
    }

    public void simpleBroadcast() {
    }

    public void scaleMap(boolean flag) {
    }

    public void notifyAmapAutoState(AmapAutoState amapAutoState) {
        if (amapAutoState == null) {
            Logger.d(TAG, "notifyAmapAutoState: state=null");
        }
    }

    public boolean isCancelDispatchKeyEvent() {
        boolean flag = false;
        if (mIITCommandInteraction != null) {
            flag = mIITCommandInteraction.isCancelDispatchKeyEvent();
        }
        return flag;
    }

    public boolean isCommonKeyEvent(int keyCode) {
        boolean isExist = false;
        if (mIITCommandInteraction != null) {
            isExist = mIITCommandInteraction.isCommonKeyEvent(keyCode);
        }
        return isExist;
    }

    public boolean isAdapterKeyEvent(int keyCode) {
        boolean isExist = false;
        if (mIITCommandInteraction != null) {
            isExist = mIITCommandInteraction.isAdapterKeyEvent(keyCode);
        }
        return isExist;
    }

    public void handleKeyEvent(final int keyCode) {
        // Posts the key rather than handling it now, so the interaction used is whichever one is
        // set when the message runs, not the one set at call time.
        mKeyEventHandler.sendEmptyMessage(keyCode);
    }

    public boolean isFastDoubleClick() {
        return isFastDoubleClick(DOUBLE_CLICK_INTERVAL);
    }

    /**
     * With interval 500, clicks at 1000, 1300 and 1600 ms return false, true and false: 1300 is
     * 300 after 1000, while 1600 is 600 after it.
     */
    public boolean isFastDoubleClick(long interval) {
        boolean fastDoubleClick = false;
        long curTime = SystemClock.elapsedRealtime();
        if (Math.abs(curTime - mLastClickTime) < interval) {
            fastDoubleClick = true;
        } else {
            // the reference time only moves on a click that was not too fast
            mLastClickTime = curTime;
        }
        return fastDoubleClick;
    }

    public void carModeUp() {
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.d(TAG, "dispatchKeyEvent: action={?}, keyCode={?}, mAmapAutoState={?}", event.getAction(), event.getKeyCode(), mAmapAutoState);
        return false;
    }

    private boolean isBackAndNeedToRemoveWindow(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK && ITCommandWindowManager.getInstance().isShowWindow()) {
            return true;
        }
        return false;
    }

    public interface IITCommandInteraction {
        void handleCommonKeyEvent(final int keyCode);

        void handleAdapterKeyEvent(final int keyCode);

        boolean isCommonKeyEvent(int keyCode);

        boolean isAdapterKeyEvent(int keyCode);

        boolean isCancelDispatchKeyEvent();
    }

    /**
     * Replaces any earlier interaction; passing null makes every query answer false and drops
     * later keys.
     */
    public void setIITCommandInteraction(IITCommandInteraction IITCommandInteraction) {
        this.mIITCommandInteraction = IITCommandInteraction;
    }


}
