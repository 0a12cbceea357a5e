/*
 * Static, @Method-annotated entry points that forward to the SplitScreenManager singleton and log
 * each result. They keep no state, so they can be called with no instance and without any prior
 * setup.
 */
package com.autonavi.amapauto.splitscreen;

import android.support.annotation.Keep;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.jnihelper.annotation.Method;

@Keep
public class SplitScreenManagerNative {

    private static final String TAG = "SplitScreenManagerNative";

    @Method
    public static boolean doSplitScreen() {
        Logger.d(TAG, "doSplitScreen");
        boolean ret = SplitScreenManager.getInstance().doSplitScreen();
        Logger.d(TAG, "doSplitScreen ret = " + ret);
        return ret;
    }

    @Method
    public static boolean goSplitScreenHome() {
        Logger.d(TAG, "goSplitScreenHome");
        boolean ret = SplitScreenManager.getInstance().goSplitScreenHome();
        Logger.d(TAG, "goSplitScreenHome ret = " + ret);
        return ret;
    }


}
