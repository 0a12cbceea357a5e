/*
 * Static bridge between native code and the Java floating-window classes. Its native methods let
 * Java ask the native side to show a window, return to the app, fetch guide info or close
 * settings. The plain static methods, whose log lines mark them as reached from JNI, show and hide
 * the overlay, check or request overlay permission and forward guide data to FloatWindowManager.
 */
package com.autonavi.autofloat;

import android.os.Bundle;
import android.support.annotation.Keep;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.utils.Logger;

import unnamed.AppContextHolder;
import unnamed.FloatActionController;
import unnamed.FloatPermissionManager;
import unnamed.FloatWindowManager;

@Keep
public class FloatWindowManagerNative {
    private static final String TAG = "FloatWindowManagerNative";
    public static native int nativeShowFloatWindow(int layoutType);

    public static native int nativeBackToAuto();

    public static void hideFloatWindow() {
        Logger.d(TAG, "AL关闭服务悬浮窗 hideFloatWindow from:JNI");
        // Visibility is cleared here so that existFloatWindowShown reports false once the window
        // is gone.
        FloatWindowManager.getInstance().destroyFloatWindow();
        FloatActionController.getInstance().setVisible(false);
        FloatActionController.getInstance().stopFloatWindow(AppContextHolder.getInstance().getContext());
    }
    public static void  backToAuto(){
        AppContextHolder.getInstance().bringAppToFront();
    }

    public static void showFloatWindow(int windowtype) {
        // When the floating feature is disabled, the call is dropped and the controller's
        // visibility is left unchanged.
        if (!FloatWindowManager.floatEnabled) {
            return;
        }
        Bundle bundle = new Bundle();
        // FloatWindowService reads this same key in onStartCommand to choose the layout.
        bundle.putInt("bundle_layout_type", windowtype);
        FloatActionController.getInstance().setVisible(true);
        Logger.d(TAG, "AL开启服务悬浮窗 showFloatWindow windowtype:{?} form JNI", windowtype);
        FloatActionController.getInstance().startFloatWindow(AppContextHolder.getInstance().getContext(), bundle);
    }

    public static void requestFloatPermission() {
        FloatPermissionManager.getInstance().requestFloatPermission(AppContextHolder.getInstance().getContext());
    }

    public static boolean checkFloatPermission() {
        return FloatPermissionManager.getInstance().hasFloatPermission(AppContextHolder.getInstance().getContext());
    }

    public static void jniShowFloatWindow(int windowtype) {
        int result = nativeShowFloatWindow(windowtype);
        Logger.d(TAG, "nativeShowFloatWindow ret:{?}", result);
    }

    public static native void floatGuideInfoAcquire(int windowType);

    public static native void nativeCloseFloatWidnowSetting();

    public static void handleCloseFloatWidnowSetting() {
        nativeCloseFloatWidnowSetting();
    }

    public static void dispatchFloatGuideInfo(boolean isArrived, GuideInfoProtocolData guideInfoProtocolData) {
        Logger.d(TAG, "dispatchFloatGuideInfo arrived:{?},GuideInfoProtocolData:{?}", isArrived, guideInfoProtocolData == null ? "is null" : guideInfoProtocolData.toString());
        FloatWindowManager.getInstance().onSyncGuideInfoChange(isArrived, guideInfoProtocolData);
    }

    public static boolean existFloatWindowShown() {
        // Either source counts, because the controller flag is set before the service creates the
        // window.
        boolean isHasShown = FloatActionController.getInstance().getVisible() || FloatWindowManager.getInstance().isShown();
        Logger.d(TAG, "当前是否存在悬浮窗显示 from:JNI isHasShown:{?}", isHasShown);
        return isHasShown;
    }

}
