/*
 * Client-side wrapper that forwards calls to a remote interactive service through the inherited
 * mInterface of BaseProxy. Every public method follows one pattern: log the arguments, run the
 * inherited isAvailableUseSvr check, forward to mInterface, and turn the outcome into a boolean.
 * The send and reply methods return false only when that check fails, and any RemoteException goes
 * to ExceptionReporter instead of the caller. The register and unregister methods for file-finish,
 * log-file-receive and theme-info callbacks also return false when the remote call throws. Callers
 * share the one instance returned by getInstance.
 */
package com.beltenor.serversdk.interactive;

import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;
import com.beltenor.serversdk.interactive.file.IDouFileFinishCallback;
import com.beltenor.serversdk.interactive.file.IDouFileReceiveCallback;
import com.beltenor.serversdk.interactive.theme.IDouThemeInfoCallback;

import unnamed.ExceptionReporter;

/**
 * Binds BaseProxy to IDouInteractiveManager; every method below reaches the service only through
 * the inherited mInterface and isAvailableUseSvr.
 */
public class DoubleInteractiveProxy extends BaseProxy<IDouInteractiveManager> {

    private static final String TAG = "Double-ManagerProxy";
    /**
     * Lazily created shared instance, read and written only inside the class-level lock in
     * getInstance.
     */
    private static DoubleInteractiveProxy mInstance;

    public static DoubleInteractiveProxy getInstance() {
        // Locking on the class object makes the null check and the creation one step, so two
        // threads calling first at the same time still get the same object; every later call also
        // takes the lock.
        synchronized (DoubleInteractiveProxy.class) {
            if (mInstance == null) {
                mInstance = new DoubleInteractiveProxy();
            }
            return mInstance;
        }
    }

    @Override
    public String getServerName() {
        // Fixed service name returned to BaseProxy through this override; editing it changes which
        // service this proxy names.
        return "com.beltenor.double.INTERACTIVE_SERVICE";
    }

    public boolean sendNextFileNotify(int flag) {
        Log.i(TAG, "sendNextFileNotify  flag = " + flag);
        // The check runs before mInterface is touched; when it fails, the method logs an error and
        // returns false without calling the service.
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendNextFileNotify(flag);
                return true;
            } catch (RemoteException e) {
                // Reported rather than rethrown, so a remote failure never reaches the caller as
                // an exception.
                ExceptionReporter.report(e);
                return true;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

    /**
     * Same flow as sendNextFileNotify with two ints, which reach the service in the order given.
     */
    public boolean sendCustomKeyEvent(int event, int viewId) {
        Log.i(TAG, "sendNextFileNotify  flag = ");
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendCustomKeyEvent(event, viewId);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return true;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

    /**
     * One of three ACK replies (LVDS, screen, log) with the same (ackCode, errorCode) shape; each
     * goes to its own remote method, so the method called picks the channel, not the codes.
     */
    public boolean sendLVDSACKResponse(int ackCode, int errorCode) {
        Log.i(TAG, "sendLVDSACKResponse  ack_code =" + ackCode + " error_code=" + errorCode);

        if (isAvailableUseSvr()) {
            try {
                mInterface.sendLVDSACKResponse(ackCode, errorCode);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return true;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;

    }

    /**
     * eventCode is forwarded unchecked, so any int reaches the service.
     */
    public boolean sendSwitchLVDSFinishEvent(int eventCode) {
        Log.i(TAG, "sendSwitchLVDSFinishEvent-- flag=" + eventCode);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendSwitchLVDSFinishEvent(eventCode);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return true;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

    /**
     * Same single-int flow as sendSwitchLVDSFinishEvent.
     */
    public boolean sendContraNavigateEvent(int eventCode) {
        Log.i(TAG, "sendContraNavigateEvent-- flag=" + eventCode);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendContraNavigateEvent(eventCode);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return true;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

    /**
     * eventCode is passed through as is; no value, including ones outside InteractiveContract, is
     * rejected here.
     */
    public boolean send360trigEvent(int eventCode) {
        Log.i(TAG, "send360trigEvent-- flag=" + eventCode);
        if (isAvailableUseSvr()) {
            try {
                mInterface.send360trigEvent(eventCode);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return true;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

    /**
     * info is written in full to the info log before forwarding; a null info logs as "null"
     * through string concatenation and is handed to mInterface unchanged.
     */
    public boolean sendWeatherAndTimeInfo(String info) {
        Log.i(TAG, "sendWeatherAndTimeInfo " + info);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendWeatherAndTimeInfo(info);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return true;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

    /**
     * Same flow as sendWeatherAndTimeInfo, including writing info to the log.
     */
    public boolean sendLocationInfo(String info) {
        Log.i(TAG, "sendLocationInfo " + info);

        if (isAvailableUseSvr()) {
            try {
                mInterface.sendLocationInfo(info);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return true;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

    /**
     * Forwards name, md5, url and size in that order; size does not appear in the log line.
     */
    public boolean sendThemeFile(String name, String md5, String url, int size) {
        Log.i(TAG, "sendThemeOperation sourceId=" + name + " path = " + md5 + " sourceName =" + url);

        if (isAvailableUseSvr()) {
            try {
                mInterface.sendThemeFile(name, md5, url, size);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return true;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

    /**
     * type and name are forwarded unchecked.
     */
    public boolean sendThemeOperation(int type, String name) {
        Log.i(TAG, "sendThemeOperation operation=" + type + " id = " + name);

        if (isAvailableUseSvr()) {
            try {
                mInterface.sendThemeOperation(type, name);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return true;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

    /**
     * Screen counterpart of sendLVDSACKResponse, with the same argument order.
     */
    public boolean sendScreenACKResponse(int ackCode, int errorCode) {
        Log.i(TAG, "sendScreenACKResponse  ack_code =" + ackCode + " error_code=" + errorCode);

        if (isAvailableUseSvr()) {
            try {
                mInterface.sendScreenACKResponse(ackCode, errorCode);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return true;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;

    }

    /**
     * failCode is forwarded but not logged; only filename and result appear in the log line.
     */
    public boolean replyFileReceiveResult(String filename, int result, int failCode) {
        Log.i(TAG, "replyFileReceiveResult fileName=" + filename + " result = " + result);

        if (isAvailableUseSvr()) {
            try {
                mInterface.replyFileReceiveResult(filename, result, failCode);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return true;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

    /**
     * Log counterpart of sendLVDSACKResponse.
     */
    public boolean sendLogACKResponse(int ackCode, int errorCode) {
        Log.i(TAG, "sendLogACKResponse  ack_code =" + ackCode + " error_code=" + errorCode);

        if (isAvailableUseSvr()) {
            try {
                mInterface.sendLogACKResponse(ackCode, errorCode);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return true;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }


    /**
     * Takes no arguments; the call itself is the whole request.
     */
    public boolean sendGetLogEvent() {
        Log.i(TAG, "sendGetLogFile--");
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendGetLogEvent();
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return true;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

    public boolean registerFileFinishCallback(IDouFileFinishCallback mFileFinishCallback) {
        // Binder.getCallingPid() gives the pid of the process whose binder call this thread is
        // serving, or this process's own pid outside a transaction, so the log shows which process
        // registered.
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " registerFileFinishCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerFileFinishCallback(mFileFinishCallback);
                return true;
            } catch (RemoteException e) {
                // Unlike the send methods, a remote failure here returns false, so true means the
                // registration call completed.
                ExceptionReporter.report(e);
                return false;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

    /**
     * Mirror of registerFileFinishCallback, with the same false result on a RemoteException.
     */
    public boolean unRegisterFileFinishCallback(IDouFileFinishCallback mFileFinishCallback) {
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " unRegisterFileFinishCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisterFileFinishCallback(mFileFinishCallback);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return false;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

    /**
     * Same register flow for log-file receive callbacks; false covers both an unavailable service
     * and a failed remote call.
     */
    public boolean registerLogFileReceiveCallback(IDouFileReceiveCallback mFileReceiveCallback) {
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " registerLogFileReceiveCallback----");

        if (isAvailableUseSvr()) {
            try {
                mInterface.registerLogFileReceiveCallback(mFileReceiveCallback);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return false;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

    /**
     * Mirror of registerLogFileReceiveCallback.
     */
    public boolean unRegisterLogFileReceiveCallback(IDouFileReceiveCallback mFileReceiveCallback) {
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " unRegisterLogFileReceiveCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisterLogFileReceiveCallback(mFileReceiveCallback);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return false;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

    /**
     * Same register flow for theme-info callbacks.
     */
    public boolean registerThemeInfoCallback(IDouThemeInfoCallback callback) {
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " registerThemeInfoCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerThemeInfoCallback(callback);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return false;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

    /**
     * Mirror of registerThemeInfoCallback.
     */
    public boolean unRegisterThemeInfoCallback(IDouThemeInfoCallback callback) {
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " unRegisterThemeInfoCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisterThemeInfoCallback(callback);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                return false;
            }
        }
        Log.e(TAG, "next: " + "service is not bind");
        return false;
    }

}
