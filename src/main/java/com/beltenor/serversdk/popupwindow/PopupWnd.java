/*
 * Client-side proxy for a remote popup service. makeWindow or updateWindow ties a view and layout
 * params to a level, which supplies the window type and duration. show copies the view, params and
 * level into one shared callback binder and enqueues it with the service under the level's
 * ordinal. The service then calls onShow or onHide on that binder, which posts to a Handler that
 * adds, updates or removes the view through WindowManager. A second binder relays show and hide
 * events of any level to a PopupListener on the main thread. setType, setShowType and resetType
 * set flags on the shared callback that only take effect on its next onShow.
 */
package com.beltenor.serversdk.popupwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.beltenor.serversdk.base.BaseProxy;

import unnamed.ExceptionReporter;

/**
 * Popup window shown through the popup service,
 * triggered by a certain level.
 */
public class PopupWnd extends BaseProxy<IPopupWindow> {
    /**
     * Static so the nested callback and listener classes can log under the same tag.
     */
    static String TAG = "SVR_MNG__POPUP_MANAGER_PopupWnd";
    final Context mContext;
    /**
     * the listener for the show or hide popupwindow
     */
    PopupListener mListener;
    /**
     * the callback for popupwindow
     */
    PopupWindowCallBack mPopupCallBack;
    /**
     * listener, process the callback,handler it into main thread
     */
    private PopupWindowListener mPopupWindowListenr;
    /**
     * Shared by reference with the callback in show, so later changes to type reach the callback's
     * params too.
     */
    WindowManager.LayoutParams mParams;
    int mDuration;
    PopupConst.Level mLevel;
    private PopupWnd(Context context) {
        mContext = context;
        mPopupCallBack =new PopupWindowCallBack();
        mPopupWindowListenr=new PopupWindowListener();
    }

    /**
     * use to create a popupwnd
     *
     * @param level attached Level, which is defined in PopupConst
     */
    public static PopupWnd makeWindow(Context context, View view, WindowManager.LayoutParams params, PopupConst.Level level) {
        // Overwrites the type on the caller's own params object, so a caller-chosen type is lost.
        params.type = level.type();
        // Construction also creates the callback's Handler, so this must run on a thread that has
        // a Looper.
        PopupWnd popupWnd = new PopupWnd(context);
        popupWnd.mDuration = level.duration();
        popupWnd.mParams = params;
        popupWnd.mNextView = view;
        popupWnd.mLevel = level;
        Log.d(TAG, "makeWindow: type = " + params.type + ", duration = " + popupWnd.mDuration + ", level:" + popupWnd.mLevel);
        return popupWnd;
    }

    public void cancel() {
        Log.d(TAG, "cancel: ");
        try {
            if (!isAvailableUseSvr()) return;
            // Passes the same callback instance as show, so the service can match it to the window
            // that was enqueued.
            mInterface.cancelWindow(mContext.getPackageName(), mPopupCallBack);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.e(TAG, "cancel: e = " + e);
        }
    }

    @Override
    public String getServerName() {
        return "com.beltenor.POPUP_SERVICE";
    }

    /**
     * get the default view.
     */
    public View getView() {
        Log.d(TAG, "getView: ");
        return mNextView;
    }

    /**
     * check the special level is shown or not.
     */
    public boolean isWindowShow(int level) {
        Log.d(TAG, "isWindowShow: level = " + level);
        try {
            if (!isAvailableUseSvr()) return false;
            // The result is false both when the service is unavailable and when the call fails, so
            // false does not prove the window is hidden.
            boolean result = mInterface.isWindowShow(level);
            Log.d(TAG, "isWindowShow: isWindowShow = " + result);
            return result;
        } catch (RemoteException e) {
            Log.e(TAG, "isWindowShow: e = " + e);
            return false;
        }
    }

    View mNextView;

    @Deprecated
    public void setWinListener(PopupListener listener) {
        Log.d(TAG, "setWinListener: listener = " + listener);
        mListener = listener;
    }

    public void registerPopupCallBack(PopupCallBack callBack) {
        // The callback is invoked from handleShow and handleHide on the callback's Handler thread.
        mPopupCallBack.mCallBack=callBack;
    }
    public void unRegisterPopupCallBack() {
        mPopupCallBack.mCallBack=null;
    }

    /**
     * register the listener of show or hide for all popupwindow.
     */
    public void registerPopupwindowListener(PopupListener listener) {
        Log.d(TAG, "registerPopupwindowListener: listener = " + listener);
        // The listener is stored before the availability check, so it stays set even when the
        // remote registration is skipped.
        mPopupWindowListenr.mPopupListener=listener;
        try {
            if (!isAvailableUseSvr()) return;
            mInterface.registerPopupwindowListener(mPopupWindowListenr);
        } catch (RemoteException e) {
            Log.d(TAG, "registerPopupwindowListener: e = " + e);
        }
    }

    public void unRegisterPopupwindowListener() {
        Log.d(TAG, "unRegisterPopupwindowListener: ");
        // Clearing the field first also silences messages already queued, because handleMessage
        // reads it at delivery time.
        mPopupWindowListenr.mPopupListener=null;
        try {
            if (!isAvailableUseSvr()) return;
            mInterface.unRegisterPopupwindowListener(mPopupWindowListenr);
        } catch (RemoteException e) {
            Log.e(TAG, "unregisterListeter error e:" + e);
        }
    }

    /**
     * reset the window type to the one of the current level.
     */
    public void resetType() {
        Log.d(TAG, "resetType: ");
        mParams.type = mLevel.type();
        // mNeedShow makes the next onShow re-apply the params even when the view is unchanged.
        mPopupCallBack.mNeedShow = true;
    }

    public void setType(final int type) {
        Log.d(TAG, "setType: type = " + type);
        mParams.type = type;
        mPopupCallBack.mNeedShow = true;
    }
    public void setShowType(int type) {
        Log.d(TAG, "setShowType: type = " + type);
        Log.i(TAG, "setShowType~~~type:" + type);
        // A value of 1 makes an unchanged view be removed and added again; any other value updates
        // its layout in place.
        mPopupCallBack.mShowType = type;
        mPopupCallBack.mNeedShow = true;
    }

    /**
     * set another view
     */
    public void setView(View view) {
        Log.d(TAG, "setView: view = " + view);
        // mNeedShow is not set here; a different view still triggers an add on the next onShow
        // because mView differs from mNextView.
        mNextView = view;
    }

    /**
     * will make the popupwindow come to foreground
     */
    public void show() {
        Log.d(TAG, "show: ");
        if (mNextView == null)
            throw new RuntimeException(
                    "setView must have been called");
        String pkgName = mContext.getPackageName();
        PopupWindowCallBack popupCallBack = mPopupCallBack;
        // update the params anyway
        popupCallBack.mParams = mParams;
        popupCallBack.mNextView=mNextView;
        popupCallBack.mLevel=mLevel;
        try {
            if (!isAvailableUseSvr()) return;
            // The service identifies levels by ordinal; the listener maps them back with
            // Level.values().
            mInterface.enqueueWindow(pkgName, popupCallBack, mLevel.ordinal());
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.e(TAG, "show: e = " + e);
        }
    }

    /**
     * set parmas to update the window.
     */
    public void updateWindow(View view, WindowManager.LayoutParams params, PopupConst.Level level) {
        // Takes effect only when show is called again; the passed params object gets the level's
        // type written into it.
        mParams = params;
        mParams.type = level.type();
        mDuration = level.duration();
        mNextView = view;
        mLevel = level;
        Log.d(TAG, "updateWindow: type = " + mParams.type + ", duration = " + mDuration + ", level = " + mLevel);
    }

    /**
     * the callback for popupwindow show and hide
     */
    static class PopupWindowCallBack extends IPopupWindowCallBack.Stub {
        View mView;
        WindowManager mWM;
        android.view.WindowManager.LayoutParams mParams;
        boolean mNeedShow;
        PopupCallBack mCallBack;
        PopupConst.Level mLevel;
        /**
         * Created with no Looper argument, so it runs on the thread that constructed the PopupWnd.
         */
        final Handler mHandler = new Handler();
        final Runnable mHide = new Runnable() {
            @Override
            public void run() {
                handleHide();
                // A later onShow with no new show call then returns early, because mNextView is
                // null.
                mNextView = null;
            }
        };
        final Runnable mShow = new Runnable() {
            @Override
            public void run() {
                handleShow();
            }
        };
        // 1: add the view as a new window, otherwise update the existing layout
        int mShowType = 1;
        View mNextView;

        private PopupWindowCallBack() {
        }

        public void handleHide() {
            // onHide is reported to mCallBack only when a view was actually held.
            Log.d(TAG, "handleHide: " + this + " mView = " + mView);
            if (mView != null) {
                if (mView.getParent() != null) {
                    Log.d(TAG, "REMOVE " + mView + " in " + this);
                    mWM.removeView(mView);
                }
                mView = null;
                if(mCallBack!=null){
                    mCallBack.onHide();
                }
            }
        }

        @Override
        public void onHide() {
            Log.d(TAG, "onHide");
            // Binder calls arrive on a binder thread, so the work is posted to the Handler.
            mHandler.post(mHide);
        }

        @Override
        public void onShow() {
            Log.d(TAG, "onShow");
            mHandler.post(mShow);
        }

        public void handleShow() {
            Log.d(TAG, "handleShow: " + this + " mView = " + mView + ", mNextView = " + mNextView + ", mParams = " + mParams);
            if (mNextView == null) {
                Log.d(TAG, "handleShow: next view is null, return");
                return;
            }
            // Nothing happens when the same view is already shown and no setter has set mNeedShow
            // since.
            if(mView!=mNextView||mNeedShow) {
                Log.d(TAG, "ADD " + mView + " in " + this);

                // Example: mShowType 2, same view, mNeedShow true; the view is not re-added and
                // its layout is updated instead. With mShowType 1, or with a new view, the old
                // view is hidden and the new one is added.
                if (mShowType == 1 || mView != mNextView) {
                    handleHide();
                    mView = mNextView;
                    mNeedShow=false;
                    // The application context is preferred, with the view's own context as a
                    // fallback if it is null.
                    Context context = mView.getContext().getApplicationContext();
                    if (context == null) {
                        context = mView.getContext();
                    }
                    mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    // addView throws if the view already has a parent, so it is detached first.
                    if (mView.getParent() != null) {
                        Log.d(TAG, "REMOVE " + mView + " in " + this);
                        mWM.removeView(mView);
                    }
                    mWM.addView(mView, mParams);
                } else {
                    // Relies on mWM and mView left by an earlier add of the same view.
                    mWM.updateViewLayout(mView,mParams);
                    Log.d(TAG, "handleShow: updateViewLayout");
                }

                if(mCallBack!=null){
                    mCallBack.onShow();
                }
            }
        }
    }

    /**
     * listener for show or hide popupwindow
     */
    public static class PopupWindowListener extends IPopupWindowListener.Stub {
        /**
         * The what codes that handleMessage uses to tell the two events apart.
         */
        private static final int SHOW = 0;
        private static final int HIDE = 1;
        PopupListener mPopupListener;
        /**
         * Bound to the main Looper, so PopupListener callbacks always run on the main thread.
         */
        final Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Log.d(TAG, "handleMessage: what = " + msg.what);
                // Read into a local once, so a concurrent unregister cannot null it between the
                // check and the call.
                PopupListener listener = mPopupListener;
                if (listener != null) {
                    switch (msg.what) {
                        case SHOW:
                            listener.onShow((PopupConst.Level) msg.obj);
                            break;
                        case HIDE:
                            listener.onHide((PopupConst.Level) msg.obj);
                            break;
                    }
                }
            }
        };

        @Override
        public void onHide(int level) {
            Log.d(TAG, "onHide: level = " + level);
            // An index outside Level.values() throws on the binder thread before any message is
            // sent.
            Message.obtain(mHandler, HIDE, PopupConst.Level.values()[level]).sendToTarget();
        }

        @Override
        public void onShow(int level) {
            Log.d(TAG, "onShow: level = " + level);
            Message.obtain(mHandler, SHOW, PopupConst.Level.values()[level]).sendToTarget();
        }
    }
}
