/*
 * Shows a full-screen, non-focusable overlay that holds an ITCommandWindowView, from one lazily
 * built instance. Each showWindow first cancels any pending auto-removal. If overlay permission is
 * missing on Android 6.0 and above, it opens the system overlay settings screen and shows nothing.
 * Otherwise it toggles: an existing view is removed, or a new one is added and scheduled for
 * removal after MAX_TIME_OUT. removeWindow and isShowWindow both depend on whether mWindowView is
 * null.
 */
package com.autonavi.amapauto.business.devices.ITCommand;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

public class ITCommandWindowManager {

    private static final int MAX_TIME_OUT = 6000;//6秒
    private Application mContext;
    private WindowManager mWindowManager;

    private ITCommandWindowView mWindowView;
    /**
     * Runs the timed removal on the main thread. Clearing all its callbacks in showWindow stops a
     * timer left from an earlier window from removing a later one.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private ITCommandWindowManager() {
    }

    static class ViewHolder {
        /**
         * The holder class is only loaded on the first getInstance call, so the single instance is
         * built then, under the JVM's class-initialization guarantee.
         */
        private static final ITCommandWindowManager MANAGER = new ITCommandWindowManager();

        private ViewHolder() {
        }
    }

    /**
     * Fetches the service from the current mContext on first use and keeps it, so contexts passed
     * to later showWindow calls do not change it. showWindow must have set mContext before this
     * runs.
     */
    private WindowManager getWindowManager() {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    public static ITCommandWindowManager getInstance() {
        return ViewHolder.MANAGER;
    }

    public void showWindow(Application context) {
        this.mContext = context;
        mHandler.removeCallbacksAndMessages(null);

        //6.0 以上动态授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mContext)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            //先判断之前是否添加
            if (mWindowView != null) {
                removeWindow();
                return;
            }

            //初始化参数
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            // With FLAG_NOT_FOCUSABLE the overlay covers the screen but does not take key input
            // focus, so keys keep going to the window beneath.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mWindowView = new ITCommandWindowView(context);
            getWindowManager().addView(mWindowView, params);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeWindow();
                }
            }, MAX_TIME_OUT);

        }
    }

    public void showWindow(Application context, int id) {
        this.mContext = context;
        mHandler.removeCallbacksAndMessages(null);

        //6.0 以上动态授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mContext)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            //先判断之前是否添加
            if (mWindowView != null) {
                removeWindow();
                return;
            }

            //初始化参数
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Same steps as the other overload, except the window type comes straight from id, so
            // the caller must pass a valid WindowManager.LayoutParams type.
            params.type = id;
            params.format = PixelFormat.RGBA_8888;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mWindowView = new ITCommandWindowView(context);
            getWindowManager().addView(mWindowView, params);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeWindow();
                }
            }, MAX_TIME_OUT);

        }
    }

    public void removeWindow() {
        if (mWindowView != null) {
            getWindowManager().removeView(mWindowView);
            // Clearing the field after removal makes a second call do nothing, for example the
            // timer firing after a click has already closed the overlay.
            mWindowView = null;
        }
    }

    public boolean isShowWindow() {
        return mWindowView == null ? false : true;
    }
}
