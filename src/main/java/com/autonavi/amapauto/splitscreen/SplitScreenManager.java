/*
 * Holds one lazily built instance that fetches a SoftInputState from ChannelManager once, in its
 * constructor, and answers two boolean queries from it. doSplitScreen returns that object's
 * isShown(), goSplitScreenHome returns its isEnabled(), and both return false when no object was
 * supplied.
 */
package com.autonavi.amapauto.splitscreen;

import android.support.annotation.Keep;

import com.autonavi.amapauto.utils.Logger;

import unnamed.ChannelManager;
import unnamed.SoftInputState;

@Keep
public class SplitScreenManager {

    /**
     * Created when the class is initialised, so ChannelManager is queried exactly once;
     * splitScreen is never reassigned, and a null result makes both queries return false for the
     * life of the process.
     */
    private static final SplitScreenManager ourInstance = new SplitScreenManager();

    private final String TAG = "SplitScreenManager";

    private SoftInputState splitScreen;

    private SplitScreenManager() {

        splitScreen = ChannelManager.getInstance().getSplitScreen();

    }

    public static SplitScreenManager getInstance() {
        return ourInstance;
    }


    /**
     * Returns splitScreen.isShown(), or false with a log line when splitScreen is null.
     */
    public boolean doSplitScreen() {
        Logger.d(TAG, "doSplitScreen");
        boolean ret = false;
        if(splitScreen != null){
            ret = splitScreen.isShown();

        }else{
            Logger.d(TAG, "doSplitScreen splitScreen == null");
        }

        return ret;
    }



    /**
     * Returns splitScreen.isEnabled(), or false with a log line when splitScreen is null.
     */
    public boolean goSplitScreenHome() {
        Logger.d(TAG, "goSplitScreenHome");
        boolean ret = false;
        if(splitScreen != null){
            ret = splitScreen.isEnabled();
        }else{
            Logger.d(TAG, "goSplitScreenHome splitScreen == null");
        }

        return ret;
    }


}
