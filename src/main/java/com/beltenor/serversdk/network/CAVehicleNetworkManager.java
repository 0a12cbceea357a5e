/*
 * Client-side facade for a remote network service: a lazily created singleton, built on BaseProxy,
 * that forwards each call to mInterface. Calls that take references first pass some or all of them
 * to checkNullValue, which throws IllegalArgumentException before the service is touched. A call
 * is forwarded only when isAvailableUseSvr() returns true; otherwise each method taking an
 * IRequestCallBack reports error 2817 with "Remote Service Exception" to that callback, the String
 * getters return null, getAppAuthStateByAppId returns -1, and the other void calls do nothing. A
 * RemoteException from the forwarded call is passed to ExceptionReporter.report and never
 * rethrown; getters then return their fallback value, while callback-based requests receive no
 * callback from this class.
 */
package com.beltenor.serversdk.network;

import android.os.RemoteException;

import com.beltenor.serversdk.base.BaseProxy;
import com.beltenor.serversdk.network.bean.AppAuthRequestParam;
import com.beltenor.serversdk.network.bean.NetworkRequestParams;
import com.beltenor.serversdk.network.callback.IAppAuthCallBack;
import com.beltenor.serversdk.network.callback.ICAVehicleNetworkConfirmCallback;
import com.beltenor.serversdk.network.callback.INetworkStateListener;
import com.beltenor.serversdk.network.callback.IRequestCallBack;
import com.beltenor.serversdk.network.callback.ISystemAuthCallBack;
import com.beltenor.serversdk.network.define.DialogType;

import java.util.Map;

import unnamed.ExceptionReporter;

public class CAVehicleNetworkManager extends BaseProxy<ICANetworkInterface> {

    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile CAVehicleNetworkManager sInstance;

    /**
     * Scans left to right and throws on the first null, or on the first String equal to ""; other
     * types are only null-checked. Example: checkNullValue(cb, "", map) throws "You Have Empty
     * String Param" and map is never examined. With no arguments the loop body never runs.
     */
    private void checkNullValue(Object... values) {
        if (values.length > 0) {
            for (Object param : values) {
                if (param == null) {
                    throw new IllegalArgumentException("Parameters Can Not Be Null");
                }
                if (param instanceof String && "".equals(param)) {
                    throw new IllegalArgumentException("You Have Empty String Param");
                }
            }
        }
    }

    /**
     * The outer check skips locking once the instance exists; the inner check under the lock keeps
     * two threads that both saw null from creating two instances.
     */
    public static CAVehicleNetworkManager getInstance() {
        if (sInstance == null) {
            synchronized (CAVehicleNetworkManager.class) {
                if (sInstance == null) {
                    sInstance = new CAVehicleNetworkManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * A RemoteException thrown by the callback itself is reported and swallowed, so the calling
     * request method still returns normally.
     */
    private void notifyClientRemoteServiceException(IRequestCallBack callBack) {
            try {
                callBack.onError(2817, "Remote Service Exception");
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
    }

    /**
     * Validates callBack, uri and params while type is forwarded as given; the caller learns the
     * outcome only through callBack.
     */
    public void downloadFile(String type, String uri, Map params, IRequestCallBack callBack) {
        checkNullValue(callBack, uri, params);


            if (isAvailableUseSvr()) {
                try {
                    mInterface.downloadFile(type, uri, params, callBack);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            } else {
                notifyClientRemoteServiceException(callBack);
            }
    }

    /**
     * Returns -1 both when the service is unusable and when the remote call throws, so a caller
     * cannot tell those two cases apart; any other value comes from the service.
     */
    public int getAppAuthStateByAppId(String appId) {
        checkNullValue(appId);

            if (isAvailableUseSvr()) {
                try {
                    return mInterface.getAppAuthStateByAppId(appId);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
            return -1;
    }

    /**
     * Like the other String getters here, returns null when the service is unusable or the call
     * throws, so callers must null-check the result.
     */
    public String getFoundationServiceState() {
            if (isAvailableUseSvr()) {
                try {
                    return mInterface.getFoundationServiceState();
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
            return null;
    }

    public String getIOVOpenHost() {
            if (isAvailableUseSvr()) {
                try {
                    return mInterface.getIOVOpenHost();
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
            return null;
    }


    public String getNetworkState() {
            if (isAvailableUseSvr()) {
                try {
                    return mInterface.getNetworkState();
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
            return null;
    }

    /**
     * Fixed service name string supplied to BaseProxy through this override.
     */
    @Override
    public String getServerName() {
        return "com.beltenor.network.NETWORK_SERVICE";
    }

    public String getToken() {
            if (isAvailableUseSvr()) {
                try {
                    return mInterface.getToken();
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
            return null;
    }

    public String getUCSHost() {
            if (isAvailableUseSvr()) {
                try {
                    return mInterface.getUCSHost();
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
            return null;
    }

    /**
     * When the service is unusable the listener is not registered and the caller gets no error.
     */
    public void registNetworkStateListener(INetworkStateListener listener) {
        checkNullValue(listener);

            if (isAvailableUseSvr()) {
                try {
                    mInterface.registNetworkStateListener(listener);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
    }

    /**
     * Forwarded as (callBack, param); unlike the IRequestCallBack requests, callBack is not told
     * when the service is unusable.
     */
    public void requestAppAuthorise(IAppAuthCallBack callBack, AppAuthRequestParam param) {
        checkNullValue(param, callBack);

            if (isAvailableUseSvr()) {
                try {
                    mInterface.requestAppAuthorise(callBack, param);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
    }

    /**
     * All five arguments are checked, so a null or empty type or appId also throws here.
     */
    public void requestHeaderAndDownloadFileFromInCall(String type, String appId, String uri, Map params, IRequestCallBack callBack) {
        checkNullValue(callBack, type, appId, uri, params);


            if (isAvailableUseSvr()) {
                try {
                    mInterface.requestHeaderAndDownloadFileFromInCall(type, appId, uri, params, callBack);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            } else {
                notifyClientRemoteServiceException(callBack);
            }
    }

    /**
     * appId is required alongside type and params; there is no uri argument on this path.
     */
    public void requestInCallNetwork(String type, String appId, Map params, IRequestCallBack callBack) {
        checkNullValue(callBack, type, appId, params);


            if (isAvailableUseSvr()) {
                try {
                    mInterface.requestInCallNetwork(type, appId, params, callBack);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            } else {
                notifyClientRemoteServiceException(callBack);
            }
    }

    public void requestInCallNetworkWithParamsObject(NetworkRequestParams params, IRequestCallBack callBack) {
        checkNullValue(params, callBack);
            // The service method takes the callback first, so the two arguments are swapped when
            // forwarding.
            if (isAvailableUseSvr()) {
                try {
                    mInterface.requestInCallNetworkWithParamsObject(callBack, params);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            } else {
                notifyClientRemoteServiceException(callBack);
            }
    }

    /**
     * Example: requestNet(t, "", m, cb) with non-null t, m and cb throws IllegalArgumentException
     * before the service check, so cb is never called.
     */
    public void requestNet(String type, String uri, Map params, IRequestCallBack callBack) {
        checkNullValue(callBack, type, uri, params);


            if (isAvailableUseSvr()) {
                try {
                    mInterface.requestNet(type, uri, params, callBack);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            } else {
                notifyClientRemoteServiceException(callBack);
            }
    }

    public void requestNetWithParamsObject(NetworkRequestParams params, IRequestCallBack callBack) {
        checkNullValue(callBack, params);


            if (isAvailableUseSvr()) {
                try {
                    mInterface.requestNetWithParamsObject(callBack, params);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            } else {
                notifyClientRemoteServiceException(callBack);
            }
    }

    /**
     * The try wraps both branches because onAuthException on the callback can itself throw
     * RemoteException; the unusable case calls onAuthException with 2817 directly, since
     * notifyClientRemoteServiceException only accepts an IRequestCallBack.
     */
    public void requestSystemAuthorise(ISystemAuthCallBack callBack) {
        checkNullValue(callBack);

        try {
            if (isAvailableUseSvr()) {
                mInterface.requestSystemAuthorise(callBack);
            } else {
                callBack.onAuthException(2817, "Remote Service Exception");
            }
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * env is not validated, and the call has no effect when the service is unusable.
     */
    public void setEnviroment(int env) {
            if (isAvailableUseSvr()) {
                try {
                    mInterface.setEnviroment(env);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
    }

    public void showAutoDismissDialogWithStatus(String content) {
        checkNullValue(content);

            if (isAvailableUseSvr()) {
                try {
                    mInterface.showAutoDismissDialogWithStatus(content);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
    }

    /**
     * DialogType is only null-checked; the empty-string rule in checkNullValue applies to String
     * arguments alone.
     */
    public void showAutoDismissDialogWithType(DialogType dialogType) {
        checkNullValue(dialogType);

            if (isAvailableUseSvr()) {
                try {
                    mInterface.showAutoDismissDialogWithType(dialogType);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
    }

    /**
     * content must be non-null and non-empty; any result arrives through callback only if the call
     * reached the service.
     */
    public void showConfirmDialogWithStatus(String content, ICAVehicleNetworkConfirmCallback callback) {
        checkNullValue(callback, content);

            if (isAvailableUseSvr()) {
                try {
                    mInterface.showConfirmDialogWithStatus(content, callback);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
    }

    public void showConfirmDialogWithType(DialogType type, ICAVehicleNetworkConfirmCallback callback) {
        checkNullValue(type, callback);

            if (isAvailableUseSvr()) {
                try {
                    mInterface.showConfirmDialogWithType(type, callback);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
    }

    /**
     * Unregistering while the service is unusable does nothing here.
     */
    public void unregistNetworkStateListener(INetworkStateListener listener) {
        checkNullValue(listener);

            if (isAvailableUseSvr()) {
                try {
                    mInterface.unregistNetworkStateListener(listener);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
    }

    /**
     * Arguments are checked in the order callBack, params, uri, type, so with several bad values
     * the exception reflects the first failing one in that order.
     */
    public void uploadFile(String type, String uri, Map params, IRequestCallBack callBack) {
        checkNullValue(callBack, params, uri, type);

        if (isAvailableUseSvr()) {
                try {
                    mInterface.uploadFile(type, uri, params, callBack);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            } else {
                notifyClientRemoteServiceException(callBack);
            }
    }

}
