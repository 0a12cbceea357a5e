/*
 * Holds the application context that every other class here reads through the static mContext, and
 * starts the car connection before the T-Box manager.
 */
package com.beltenor.wt.rpc;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 车机InCall接入模块
 */
public class InCall {

    @SuppressLint("StaticFieldLeak")
    public static Context mContext;
    private static volatile InCall singleton;

    private InCall(Context context){
        // Only the first getInstance call's context is kept; later calls return the existing
        // instance and ignore their argument.
        mContext = context.getApplicationContext();
    }

    public static InCall getInstance(Context context){
        if (singleton == null) {
            synchronized (InCall.class) {
                if (singleton == null) {
                    singleton = new InCall(context);
                }
            }
        }
        return singleton;
    }

    //初始化车机 InCallSDK
    public void initSDK(){
        //初始化车机
        NativeCar.initInstance(mContext);
        //初始化T-Box
        TboxManager.getInstance().init();
    }

}
