/*
 * Wraps a bound Android service reached through the TBoxInterface binder and turns its
 * string-based replies into typed Java listener calls. create binds the service, and
 * onServiceConnected stores the binder proxy and posts the init callback's onSuccess; every other
 * public method throws until that proxy exists. Each request method checks the proxy (and, for
 * most, isConnected) and then hands the service a fresh TBoxCallback stub that wraps the caller's
 * listener. Every stub parses the JSON reply's "body" object and posts the listener call to the
 * handler's looper, so listeners always run on that thread. Three maps keep the stubs of
 * long-lived listeners so the same stub object can be given back to the service when
 * unregistering.
 */
package com.beltenor.wt.rpc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExceptionReporter;
import unnamed.TBoxCallback;
import unnamed.TBoxInterface;

/**
 * Package-private; one instance owns at most one service binding, opened by create and released by
 * destroy, and create may be called again after destroy because it simply binds anew.
 */
class WTTBoxManager {

    @SuppressWarnings("WeakerAccess")
    public static final String ACTION_HUFUN_REQUEST = "com.autopai.tbox.hufun.request";

    @SuppressWarnings({"WeakerAccess", "unused"})
    public static final int TBOX_CONNECT_OK = 1;
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static final int TBOX_CONNECT_TRYING = 2;
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static final int TBOX_CONNECT_FAILED = 3;

    private final static String TAG = "TBoxManager";
    /**
     * As a compile-time constant, setting this to false silences logDebug and lets the compiler
     * drop the logging branch.
     */
    private final static boolean DEBUG = true;

    private Context mContext;
    /**
     * A separate Handler on the caller's looper; every listener and init callback in this class is
     * posted through it, which fixes the thread they run on.
     */
    private final Handler mHandler;
    /**
     * Set by create and cleared by destroy; the posted notify tasks read it when they run, not
     * when they are posted.
     */
    private IInitStatusCallback mInitCallback;
    /**
     * Null until onServiceConnected and set back to null by destroy; every public method except
     * create and destroy checks it first and throws if it is null.
     */
    private TBoxInterface mTboxService;
    /**
     * Set to true before bindService is even attempted; destroy uses it to decide whether to call
     * unbindService.
     */
    private boolean mBound;
    /**
     * Keyed by the caller's listener, valued by the stub handed to the service, so lookups depend
     * on the listener's equals and hashCode; the other two maps follow the same rule.
     */
    private Map<IConnectStatusListener, ITBoxConnectStatusCallbackImpl> mConnectStatusListeners = new HashMap<>();
    private Map<ISignalListener, ITBoxWanCallbackImpl> mSignalListeners = new HashMap<>();
    private Map<ICallStatusListener, ITBoxCallStatusCallbackImpl> mCallStatusListeners = new HashMap<>();

    private static void logDebug(String msg) {
        if (DEBUG)
            Log.d(TAG, msg);
    }

    /**
     * handler must be non-null, since getLooper is called on it at once; the context is kept for
     * bindService and unbindService.
     */
    public WTTBoxManager(Context context, Handler handler) {
        mContext = context;
        mHandler = new Handler(handler.getLooper());
    }

    /**
     * The task runs later on the looper thread, never inline, even when the caller is already on
     * that thread.
     */
    private void executeTaskOnHandlerThread(Runnable task) {
        mHandler.post(task);
    }

    private boolean isTBoxReady() throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");
        return mTboxService.isConnected();
    }

    /**
     * Because mInitCallback is read inside the task, a destroy that runs before the task leaves
     * nothing to call and the failure is dropped.
     */
    private void notifyCreateFailed() {
        executeTaskOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                if (mInitCallback != null)
                    mInitCallback.onFailed();
            }
        });
    }

    private void notifyCreateSuccess() {
        executeTaskOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                if (mInitCallback != null)
                    mInitCallback.onSuccess();
            }
        });
    }

    /**
     * The callback is stored before binding so that the immediate failure path in startTBoxService
     * already finds it; the outcome arrives later on the handler thread.
     */
    public void create(IInitStatusCallback callback) {
        mInitCallback = callback;
        startTBoxService();
    }

    /**
     * Stubs already given to the service are only dropped from the local maps; no service call is
     * made for them here.
     */
    public void destroy() {
        mSignalListeners.clear();
        mCallStatusListeners.clear();
        mConnectStatusListeners.clear();
        if (mBound) {
            mContext.unbindService(mConnection);
            mBound = false;
        }
        // After this every public method throws "not initialised" until create binds again and the
        // service reconnects.
        mTboxService = null;
        mInitCallback = null;
    }

    /**
     * Like the other plain getters, this checks only that the binder exists, not isConnected, and
     * returns the service's value synchronously on the calling thread.
     */
    public String dumpTBoxNetworkInfo() throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");
        return mTboxService.getToken();
    }

    /**
     * Precondition order: a missing binder throws "not initialised" before the connection state is
     * even queried.
     */
    public void exportLogFiles(String path, IActionCallback callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");

        if (!mTboxService.isConnected())
            throw new Exception("tbox connection not ready");
        // Two distinct wrappers around the same callback are passed; whichever the service invokes
        // delivers the parsed result on the handler thread, and if both are invoked the callback
        // runs twice. exportOtaKey differs only by passing 1 instead of 0.
        mTboxService.subscribe(0, path, new ITBoxActionCallbackImpl(this, callback),
                new ITBoxActionCallbackImpl(this, callback));
    }

    public void exportOtaKey(String path, IActionCallback callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");

        if (!mTboxService.isConnected())
            throw new Exception("tbox connection not ready");
        mTboxService.subscribe(1, path, new ITBoxActionCallbackImpl(this, callback),
                new ITBoxActionCallbackImpl(this, callback));
    }

    public String getCertId() throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");
        return mTboxService.getImei();
    }

    public int getConnectStatus() throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");
        return mTboxService.getStatus();
    }

    public String getIccid() throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");
        return mTboxService.getVersion();
    }

    /**
     * The wrapper is one-shot and not stored anywhere, so this class has no way to hand the same
     * object back to the service later.
     */
    public void getMobileDataStatus(IMobileDataQueryCallback callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");

        if (!mTboxService.isConnected())
            throw new Exception("tbox connection not ready");
        mTboxService.registerObserver(new ITBoxDataChannelCallbackImpl(this, callback));
    }

    public String getTuid() throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");
        return mTboxService.getSerialNumber();
    }

    public void hangCall(IActionCallback callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");

        if (!mTboxService.isConnected())
            throw new Exception("tbox connection not ready");
        // A new wrapper is built on each call, so the service never receives the same stub object
        // twice from here.
        mTboxService.removeListener(new ITBoxActionCallbackImpl(this, callback));
    }

    /**
     * Same shape as exportLogFiles: a leading 0, the path unchanged, and two separate wrappers of
     * one callback.
     */
    public void importCertFile(String path, IActionCallback callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");

        if (!mTboxService.isConnected())
            throw new Exception("tbox connection not ready");
        mTboxService.unsubscribe(0, path, new ITBoxActionCallbackImpl(this, callback),
                new ITBoxActionCallbackImpl(this, callback));
    }

    public boolean isTBoxActivated() throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");
        return mTboxService.isEnabled();
    }

    public boolean isTBoxMounted() throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");
        return mTboxService.isReady();
    }

    /**
     * Both ints are passed through unchanged; the service must report isConnected or this throws
     * before any binder call is made.
     */
    public void notifyHuFunRequestResult(int reqId, int result) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");

        if (!mTboxService.isConnected())
            throw new Exception("tbox connection not ready");

        mTboxService.setPair(reqId, result);
    }

    public void queryImei(IImeiCallback callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");

        if (!mTboxService.isConnected())
            throw new Exception("tbox connection not ready");
        mTboxService.attachReceiver(new IImeiCallbackImpl(this, callback));
    }

    /**
     * Unlike registerSignalListener, the wrapper is not put in mSignalListeners, so
     * unregisterSignalListener will never find it; there is also no isConnected check here.
     */
    public void querySignal(ISignalListener callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");
        mTboxService.setWatcher(new ITBoxWanCallbackImpl(this, callback));
    }

    public void queryVersion(IVersionCallback callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");

        if (!mTboxService.isConnected())
            throw new Exception("tbox connection not ready");
        mTboxService.detachReceiver(new IVersionCallbackImpl(this, callback));
    }

    public void registerCallStatusListener(ICallStatusListener listener) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");
        // Registering the same listener twice replaces its map entry, so only the newest stub can
        // be found later by unregisterCallStatusListener.
        ITBoxCallStatusCallbackImpl impl = new ITBoxCallStatusCallbackImpl(this, listener);
        // The map is updated before the service call, so if that call throws the entry stays in
        // the map anyway.
        mCallStatusListeners.put(listener, impl);
        mTboxService.setHandler(impl);
    }

    public void registerConnectStatusCallback(IConnectStatusListener callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");
        ITBoxConnectStatusCallbackImpl impl = new ITBoxConnectStatusCallbackImpl(this, callback);
        // As in registerCallStatusListener, the entry is stored before the service call and a
        // duplicate listener overwrites the earlier stub.
        mConnectStatusListeners.put(callback, impl);
        mTboxService.unregisterMonitor(impl);
    }

    public void registerSignalListener(ISignalListener callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");
        ITBoxWanCallbackImpl impl = new ITBoxWanCallbackImpl(this, callback);
        // Here the service call comes first, so a throwing call leaves mSignalListeners unchanged.
        mTboxService.addCallback(impl);
        mSignalListeners.put(callback, impl);
    }

    public void sendATCmd(String cmd, IATCmdCallback callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");
        // cmd is passed as given, and only the binder's presence is checked, not isConnected.
        mTboxService.bindCallback(cmd, new IATCmdCallbackImpl(this, callback));
    }

    public void sendCall(ICallSendCallback callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");

        if (!mTboxService.isConnected())
            throw new Exception("tbox connection not ready");
        mTboxService.addListener(new ICallSendCallbackImpl(this, callback));
    }

    public void setEnv(int env, IActionCallback callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");

        if (!mTboxService.isConnected())
            throw new Exception("tbox connection not ready");
        // env is passed as the first argument unchanged; the callback gets body.result, or 0 for
        // an empty reply.
        mTboxService.removeCallbackForId(env, new ITBoxActionCallbackImpl(this, callback));
    }

    public void setMobileDataEnabled(int enabled, IActionCallback callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");

        if (!mTboxService.isConnected())
            throw new Exception("tbox connection not ready");
        // The int is forwarded unchanged; no range check is made here, so any value reaches the
        // service.
        mTboxService.addCallbackForId(enabled, new ITBoxActionCallbackImpl(this, callback));
    }

    public void startSelfCheck(IActionCallback callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");

        if (!mTboxService.isConnected())
            throw new Exception("tbox connection not ready");
        mTboxService.unregisterObserver(new ITBoxActionCallbackImpl(this, callback));
    }

    public void unregisterCallStatusListener(ICallStatusListener listener) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");
        // An unknown or already removed listener yields null, so nothing is sent to the service
        // and the call returns quietly.
        ITBoxCallStatusCallbackImpl impl = mCallStatusListeners.get(listener);
        if (impl != null) {
            // The service call comes before remove, so if it throws the entry stays in the map and
            // the unregister can be retried.
            mTboxService.setCallback(impl);
            mCallStatusListeners.remove(listener);
        }
    }

    public void unregisterConnectStatusCallback(IConnectStatusListener callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");
        // Same rule as unregisterCallStatusListener: unknown listeners are ignored, and the entry
        // is removed only after the service call returns.
        ITBoxConnectStatusCallbackImpl impl = mConnectStatusListeners.get(callback);
        if (impl != null) {
            mTboxService.addWatcher(impl);
            mConnectStatusListeners.remove(callback);
        }
    }

    public void unregisterSignalListener(ISignalListener callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");
        ITBoxWanCallbackImpl impl = mSignalListeners.get(callback);
        if (impl != null) {
            // Passes the very stub stored at registration, not a new one, so the service can match
            // it against the object it was given.
            mTboxService.removeCallback(impl);
            mSignalListeners.remove(callback);
        }
    }

    public void upgradeTBox(IActionCallback callback) throws Exception {
        if (mTboxService == null)
            throw new Exception("TBoxservice has not initialised");

        if (!mTboxService.isConnected())
            throw new Exception("tbox connection not ready");
        // A fresh one-shot wrapper again, with the same empty-reply rule of 0 for the result.
        mTboxService.removeWatcher(new ITBoxActionCallbackImpl(this, callback));
    }

    /**
     * Android delivers these callbacks on the application's main thread; the init callbacks are
     * still posted through mHandler, so they end up on the handler's looper.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            logDebug("tboxservice connected");
            // asInterface wraps the raw IBinder in a proxy, or returns the local object when the
            // service runs in the same process.
            mTboxService = TBoxInterface.Stub.asInterface(service);
            notifyCreateSuccess();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            logDebug("tboxservice disconncted");
            // mTboxService is left set here, so the init callback can receive onFailed after an
            // earlier onSuccess.
            notifyCreateFailed();
        }

        @Override
        public void onBindingDied(ComponentName name) {
            // Only logged; no init callback is sent for this case.
            logDebug("tboxservice onBindingDied");
        }
    };

    private void startTBoxService() {
        // The package is set explicitly so the intent resolves to that single app, and
        // BIND_AUTO_CREATE starts the service if it is not yet running.
        Intent intent = new Intent("com.autopai.wttboxservice.action");
        intent.setPackage("com.autopai.wttboxservice");
        logDebug("start bind tbox service, app package = " + mContext.getPackageName());
        mBound = true;
        // A false return means no connection will ever arrive, so failure is posted right away;
        // mBound is still true at this point.
        if (!mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)) {
            logDebug("failed to bind service");
            notifyCreateFailed();
        }
    }

    /**
     * Shared by every method whose callback is an IActionCallback; it reads an integer "result"
     * from the reply body.
     */
    static class ITBoxActionCallbackImpl extends TBoxCallback.Stub {
        private final WTTBoxManager mManager;
        private IActionCallback mListener;

        public ITBoxActionCallbackImpl(WTTBoxManager manager, IActionCallback listener) {
            mManager = manager;
            mListener = listener;
        }

        /**
         * The service calls this on a binder thread; even the JSON parsing is deferred to the
         * handler thread.
         */
        @Override
        public void onResult(final String s) {
            Runnable callbackTask = new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        // Example: the reply {"body":{"result":2}} leads to onResult(2), while a
                        // null or "" reply skips parsing and reports 0.
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int result = jsonObject.getJSONObject("body").getInt("result");
                                mListener.onResult(result);
                            } catch (JSONException e) {
                                ExceptionReporter.report(e);
                            }
                        } else {
                            mListener.onResult(0);
                        }
                    }
                }
            };
            mManager.executeTaskOnHandlerThread(callbackTask);
        }
    }

    public interface IActionCallback {
        void onResult(int result);
    }

    /**
     * Reads an integer "status" from the body and logs the raw reply before posting.
     */
    static class ITBoxDataChannelCallbackImpl extends TBoxCallback.Stub {
        private final WTTBoxManager mManager;
        private IMobileDataQueryCallback mListener;

        public ITBoxDataChannelCallbackImpl(WTTBoxManager manager, IMobileDataQueryCallback listener) {
            mManager = manager;
            mListener = listener;
        }

        @Override
        public void onResult(final String s) {
            logDebug("ITBoxDataChannelCallbackImpl onResult = " + s);
            Runnable callbackTask = new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        // Unlike the action callback there is no empty-string case here: an empty
                        // reply fails parsing, is reported, and onStatus is never called.
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Example: {"body":{"status":1}} calls onStatus(1).
                            int status = jsonObject.getJSONObject("body").getInt("status");
                            logDebug("ITBoxDataChannelCallbackImpl callbackTask status = " + status);
                            mListener.onStatus(status);
                        } catch (JSONException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }
            };
            mManager.executeTaskOnHandlerThread(callbackTask);
        }
    }

    public interface IMobileDataQueryCallback {
        void onStatus(int status);
    }

    /**
     * Instances are kept in mConnectStatusListeners so the same object can be passed again when
     * unregistering.
     */
    static class ITBoxConnectStatusCallbackImpl extends TBoxCallback.Stub {
        private final WTTBoxManager mManager;
        private IConnectStatusListener mConnectStatusCallback;

        public ITBoxConnectStatusCallbackImpl(WTTBoxManager manager, IConnectStatusListener listener) {
            mManager = manager;
            mConnectStatusCallback = listener;
        }

        @Override
        public void onResult(final String s) {
            Runnable callbackTask = new Runnable() {
                @Override
                public void run() {
                    if (mConnectStatusCallback != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getJSONObject("body").getInt("status");
                            // Example: {"body":{"status":3}} calls onConnectStatusChanged(3); any
                            // parse error means no call.
                            mConnectStatusCallback.onConnectStatusChanged(status);
                        } catch (JSONException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }
            };
            mManager.executeTaskOnHandlerThread(callbackTask);
        }
    }

    public interface IConnectStatusListener {
        void onConnectStatusChanged(int status);
    }

    /**
     * Used both by querySignal for one-off queries and by registerSignalListener for the stored
     * listeners.
     */
    static class ITBoxWanCallbackImpl extends TBoxCallback.Stub {
        private final WTTBoxManager mManager;
        private ISignalListener mListener;

        public ITBoxWanCallbackImpl(WTTBoxManager manager, ISignalListener listener) {
            mManager = manager;
            mListener = listener;
        }

        @Override
        public void onResult(final String s) {
            Runnable callbackTask = new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject body = jsonObject.getJSONObject("body");
                            // Both keys are required; example {"body":{"type":1,"level":4}} gives
                            // onSignalChanged(1, 4), and if either key is missing nothing is
                            // delivered.
                            int type = body.getInt("type");
                            int level = body.getInt("level");
                            mListener.onSignalChanged(type, level);
                        } catch (JSONException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }
            };
            mManager.executeTaskOnHandlerThread(callbackTask);
        }
    }

    public interface ISignalListener {
        void onSignalChanged(int type, int level);
    }

    /**
     * Reads the body's "result" key but hands it to the listener's onStatus.
     */
    static class ICallSendCallbackImpl extends TBoxCallback.Stub {
        private final WTTBoxManager mManager;
        private ICallSendCallback mListener;

        public ICallSendCallbackImpl(WTTBoxManager manager, ICallSendCallback listener) {
            mManager = manager;
            mListener = listener;
        }

        @Override
        public void onResult(final String s) {
            Runnable callbackTask = new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int result = jsonObject.getJSONObject("body").getInt("result");
                            mListener.onStatus(result);
                        } catch (JSONException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }
            };
            mManager.executeTaskOnHandlerThread(callbackTask);
        }
    }

    public interface ICallSendCallback {
        void onStatus(int status);
    }

    static class ITBoxCallStatusCallbackImpl extends TBoxCallback.Stub {
        private final WTTBoxManager mManager;
        private ICallStatusListener mListener;

        public ITBoxCallStatusCallbackImpl(WTTBoxManager manager, ICallStatusListener listener) {
            mManager = manager;
            mListener = listener;
        }

        @Override
        public void onResult(final String s) {
            Runnable callbackTask = new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject body = jsonObject.getJSONObject("body");
                            // Example: {"body":{"type":0,"status":2}} calls onCallStatus(0, 2).
                            int type = body.getInt("type");
                            int status = body.getInt("status");
                            mListener.onCallStatus(type, status);
                        } catch (JSONException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }
            };
            mManager.executeTaskOnHandlerThread(callbackTask);
        }
    }

    public interface ICallStatusListener {
        void onCallStatus(int type, int status);
    }

    static class IVersionCallbackImpl extends TBoxCallback.Stub {
        private final WTTBoxManager mManager;
        private IVersionCallback mListener;

        public IVersionCallbackImpl(WTTBoxManager manager, IVersionCallback listener) {
            mManager = manager;
            mListener = listener;
        }

        @Override
        public void onResult(final String s) {
            Runnable callbackTask = new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject body = jsonObject.getJSONObject("body");
                            // All four string keys are required; if any one is missing the
                            // JSONException is reported and onVersion is not called, so a partly
                            // filled VersionInfo never reaches the listener.
                            VersionInfo versionInfo = new VersionInfo();
                            versionInfo.mFirmwareVer = body.getString("firmware");
                            versionInfo.mSofetVer = body.getString("software");
                            versionInfo.mSoftNum = body.getString("softnum");
                            versionInfo.mHardnNum = body.getString("hardnum");
                            mListener.onVersion(versionInfo);
                        } catch (JSONException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }
            };
            mManager.executeTaskOnHandlerThread(callbackTask);
        }
    }

    /**
     * Plain holder filled only by IVersionCallbackImpl; every field is set before the holder is
     * passed on.
     */
    public static class VersionInfo {
        public String mFirmwareVer;
        public String mSofetVer;
        public String mSoftNum;
        public String mHardnNum;
    }

    public interface IVersionCallback {
        void onVersion(VersionInfo info);
    }

    static class IImeiCallbackImpl extends TBoxCallback.Stub {
        private final WTTBoxManager mManager;
        private IImeiCallback mListener;

        public IImeiCallbackImpl(WTTBoxManager manager, IImeiCallback listener) {
            mManager = manager;
            mListener = listener;
        }

        @Override
        public void onResult(final String s) {
            Runnable callbackTask = new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Example: {"body":{"imei":"X"}} calls onResult("X"); the value is
                            // read as a string.
                            String imei = jsonObject.getJSONObject("body").getString("imei");
                            mListener.onResult(imei);
                        } catch (JSONException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }
            };
            mManager.executeTaskOnHandlerThread(callbackTask);
        }
    }

    public interface IImeiCallback {
        void onResult(String imei);
    }

    static class IATCmdCallbackImpl extends TBoxCallback.Stub {
        private final WTTBoxManager mManager;
        private IATCmdCallback mListener;

        public IATCmdCallbackImpl(WTTBoxManager manager, IATCmdCallback listener) {
            mManager = manager;
            mListener = listener;
        }

        @Override
        public void onResult(final String s) {
            Runnable callbackTask = new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Unlike ITBoxActionCallbackImpl, "result" is read as a string here,
                            // and an empty reply is not special-cased but fails parsing.
                            String result = jsonObject.getJSONObject("body").getString("result");
                            mListener.onResult(result);
                        } catch (JSONException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }
            };
            mManager.executeTaskOnHandlerThread(callbackTask);
        }
    }

    public interface IATCmdCallback {
        void onResult(String result);
    }

    /**
     * Both methods run on the handler's looper; onFailed follows either a failed bindService or a
     * service disconnect.
     */
    public interface IInitStatusCallback {
        void onSuccess();

        void onFailed();
    }

    public interface IUpdateCallback {
        void onStatus(int status, int progress);
    }
}
