/*
 * Hands this screen's rendering to ChannelManager instead of managing views itself. startRender
 * asks ChannelManager to set up auxiliary navigation. When that returns true, it wakes one thread
 * waiting on the map surface-creation lock and one waiting on the UI lock. stopRender calls
 * ChannelManager.stopDimRender. Every other callback only logs or does nothing, and
 * startRender(int) ignores its mode.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import com.autonavi.amapauto.multiscreen.MutilScreenType;
import com.autonavi.amapauto.utils.Logger;

/**
 * Screen of type AUXILIARY_NAVIGATION_ACTIVITY. Most callbacks only log; startRender and
 * stopRender hand the work to ChannelManager.
 */
public class AuxiliaryNavigationScreen extends ExtScreen {

    public AuxiliaryNavigationScreen(Context context) {
        super(context);
        Logger.d("AuxiliaryNavigationScreen", "AuxiliaryNavigationScreen");
    }

    @Override
    public MutilScreenType getType() {
        return MutilScreenType.AUXILIARY_NAVIGATION_ACTIVITY;
    }

    @Override
    public void controlSurfaceVisibility(int id, boolean show) {
        Logger.d("AuxiliaryNavigationScreen", "controlSurfaceVisivility");
    }


    @Override
    public void initExtScreen() {
        Logger.d("AuxiliaryNavigationScreen", "initExtScreen");
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void startRender() {
        Logger.d("AuxiliaryNavigationScreen", "startRender");
        // The returned flag gates the wake-ups below: when it is false, neither lock is notified.
        boolean hadInitedFlag = ChannelManager.getInstance().initAuxiliaryNavigation();
        Logger.d("AuxiliaryNavigationScreen", "startRender hadInitedFlag:{?}", hadInitedFlag);
        if (hadInitedFlag) {
            Object mapSurfaceObject = ChannelManager.getInstance().getMapSurfaceCreateLock();
            if (null != mapSurfaceObject) {
                // Object.notify must be called while holding the object's monitor, or it throws
                // IllegalMonitorStateException. It wakes at most one waiter, and a null lock is
                // skipped.
                synchronized (mapSurfaceObject) {
                    mapSurfaceObject.notify();
                }
            }
            Object uiSurfaceObject = ChannelManager.getInstance().getUISurfaceCreateLock();
            if (null != uiSurfaceObject) {
                synchronized (uiSurfaceObject) {
                    uiSurfaceObject.notify();
                }
            }
        }
    }

    @Override
    public void startRender(int mode) {
        Logger.d("AuxiliaryNavigationScreen", "startRender mode:{?}", mode);
        // The mode is only logged, so both overloads follow the same path.
        startRender();
    }

    @Override
    public void stopRender() {
        Logger.d("AuxiliaryNavigationScreen", "stopRender");
        ChannelManager.getInstance().stopDimRender();
    }

    @Override
    public void onTouch(MotionEvent event) {
    }

    @Override
    public void destory() {
        Logger.d("AuxiliaryNavigationScreen", "destory");
    }

}
