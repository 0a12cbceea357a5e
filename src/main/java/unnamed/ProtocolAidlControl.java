/*
 * Binds to an external protocol service over AIDL, sends protocol models to it and routes the
 * replies back to per-request callbacks. Each outgoing model gets a callback id from a
 * synchronized counter, and its ProtocolCallback is stored in a SparseArray under that id until
 * the first result, error or JSON notification carrying that id removes it. When the service
 * connects, the class registers its reply stub, checks support, registers a getter stub that
 * answers the service through a SystemDataListener, and links a death recipient that clears the
 * interface and binds again. One request can be parked with addWaitingProtocol before the
 * connection exists, and the connection handler sends it under the id handed out when it was
 * parked.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IBinder.DeathRecipient;
import android.os.RemoteException;
import android.util.SparseArray;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolAidlControl {
    /**
     * Static, so the flag is shared by every instance of this class. It is set true only inside
     * the runnable posted from onServiceConnected and false only in onServiceDisconnected.
     */
    private static boolean serviceConnected = false;
    /**
     * Null until onServiceConnected, and null again after a disconnect or binder death. Methods
     * copy it into a local before use, so a concurrent reset cannot change it between the null
     * check and the call.
     */
    private ProtocolAidlInterface aidlInterface;
    private Context context = null;
    private boolean bound = false;
    /**
     * Pending callbacks keyed by callback id. Every access goes through synchronized (this)
     * blocks, which also guard the id counter.
     */
    private SparseArray<ProtocolCallback> callbacks = new SparseArray();
    /**
     * A single parking slot: a second addWaitingProtocol before the service connects replaces the
     * first model and callback.
     */
    private ProtocolBaseModel waitingModel;
    private ProtocolCallback waitingCallback;
    /**
     * Stub handed to the service through registerGetter, so the service can pull data from, or
     * push data into, this side.
     */
    ProtocolAutoGetterInterface systemCallback = new ProtocolAutoGetterInterface.Stub() {
        // Answers the service with whatever listener.handleSyncModel returns. It returns null when
        // there is no listener, when the model or its base model is null, or when the handler
        // throws; only the throw is logged as an error.
        public ProtocolModel fetchModel(ProtocolModel model) throws RemoteException {
            Logger.d("[ALSimulate] ProtocolAidlControl", "getSystemData protocolModel");
            if (ProtocolAidlControl.this.listener != null && model != null) {
                Logger.d("[ALSimulate] ProtocolAidlControl", "getSystemData protocolModel is not null");

                try {
                    if (model.getBaseModel() != null) {
                        Logger.d("[ALSimulate] ProtocolAidlControl", "listener.onSyncGetSystemData");
                        return ProtocolAidlControl.this.listener.handleSyncModel(model.getBaseModel());
                    }

                    Logger.d("[ALSimulate] ProtocolAidlControl", "listener.onSyncGetSystemData model is null");
                } catch (Exception e) {
                    Logger.e("[ALSimulate] ProtocolAidlControl", "sendDataToSystem Exception", e);
                }
            }

            if (ProtocolAidlControl.this.listener == null) {
                Logger.d("[ALSimulate] ProtocolAidlControl", "getSystemData protocolModel listener is null");
            }

            if (model == null) {
                Logger.d("[ALSimulate] ProtocolAidlControl", "getSystemData protocolModel is null");
            }

            return null;
        }

        // Hands each pushed model to listener.onModel. A null listener, model or base model drops
        // the push silently, and an exception from the listener is logged rather than passed back
        // across the binder.
        public void pushModel(ProtocolModel protocolModel) throws RemoteException {
            if (ProtocolAidlControl.this.listener != null && protocolModel != null) {
                try {
                    ProtocolBaseModel baseModel = protocolModel.getBaseModel();
                    if (baseModel == null) {
                        return;
                    }

                    Logger.d("[ALSimulate] ProtocolAidlControl", "sendDataToSystem model id = {?}", baseModel.getProtocolID());
                    ProtocolAidlControl.this.listener.onModel(protocolModel.getBaseModel());
                } catch (Exception e) {
                    Logger.e("[ALSimulate] ProtocolAidlControl", "sendDataToSystem Exception", e);
                }

            }
        }
    };
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // Order matters here: the interface must be stored before registerCallback, authenticate
        // and registerGetter run. The first two return false without any call when it is null, and
        // the third would throw a NullPointerException.
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.d("[ALSimulate] ProtocolAidlControl", "onServiceConnected");
            ProtocolAidlControl.this.aidlInterface = ProtocolAidlInterface.Stub.asInterface(service);
            ProtocolAidlControl.this.registerCallback();
            ProtocolAidlControl.this.authenticate();

            try {
                ProtocolAidlControl.this.aidlInterface.registerGetter(ProtocolAidlControl.this.systemCallback);
            } catch (RemoteException e) {
                Logger.e("[ALSimulate] ProtocolAidlControl", "setAutoGetter RemoteException", e);
            }

            try {
                // Links this binder to deathRecipient, so the death of the remote process runs
                // binderDied, which binds again.
                service.linkToDeath(ProtocolAidlControl.this.deathRecipient, 0);
            } catch (RemoteException e) {
                Logger.e("[ALSimulate] ProtocolAidlControl", "linkToDeath RemoteException", e);
            }

            // Send the protocol that was queued while the service was not yet connected
            ThreadHelper.post(new Runnable() {
                public void run() {
                    ProtocolAidlControl.serviceConnected = true;
                    if (ProtocolAidlControl.this.waitingModel != null) {
                        Logger.d("[ALSimulate] ProtocolAidlControl", "start executing waiting protocol,protocolId={?}, callbackId={?}", ProtocolAidlControl.this.waitingModel.getProtocolID(), ProtocolAidlControl.this.waitingModel.getCallbackId());
                        // Because this is the parked instance, sendProtocolModelData keeps the id
                        // assigned in addWaitingProtocol. For example, with the counter at 4,
                        // parking assigns 5, and this send reuses 5 rather than taking 6.
                        ProtocolAidlControl.this.sendProtocolModelData(ProtocolAidlControl.this.waitingModel, ProtocolAidlControl.this.waitingCallback);
                        ProtocolAidlControl.this.waitingModel = null;
                        ProtocolAidlControl.this.waitingCallback = null;
                    }

                }
            });
        }

        // Only clears state. Rebinding is left to the death recipient or to a later bindService
        // call.
        public void onServiceDisconnected(ComponentName name) {
            Logger.d("[ALSimulate] ProtocolAidlControl", "onServiceDisconnected");
            ProtocolAidlControl.this.aidlInterface = null;
            ProtocolAidlControl.serviceConnected = false;
        }
    };
    private SystemDataListener listener;
    /**
     * Reply stub registered with the service under the client package name. Result, error and JSON
     * notifications are matched to stored callbacks by id, while text and update messages go to
     * the listener.
     */
    private ProtocolCallBackInterface.Stub protocolCallback = new ProtocolCallBackInterface.Stub() {
        // Looks up the callback by the id in the returned base model and runs it. It then removes
        // the entry even if the callback threw or was missing, so each id completes at most once.
        public void onResult(ProtocolModel protocolModel) throws RemoteException {
            Logger.d("[ALSimulate] ProtocolAidlControl", "onModelSuccess = {?}", protocolModel);
            if (protocolModel != null) {
                ProtocolBaseModel currentModel = protocolModel.getBaseModel();
                if (currentModel != null) {
                    int callbackId = currentModel.getCallbackId();
                    ProtocolCallback callback = ProtocolAidlControl.this.getCallback(callbackId);
                    Logger.d("[ALSimulate] ProtocolAidlControl", "onModelSuccess callbackId = {?} callback = {?}", callbackId, callback);
                    if (callback != null) {
                        try {
                            callback.onResult(protocolModel.getBaseModel());
                        } catch (Exception e) {
                            Logger.e("[ALSimulate] ProtocolAidlControl", "onModelSuccess Exception", e);
                        }
                    }

                    ProtocolAidlControl.this.cancelCallback(callbackId);
                }
            }
        }

        // Uses the same lookup and removal as onResult, keyed by the error model's id. Since all
        // three matching handlers remove the entry, whichever of result, error or JSON
        // notification arrives first is the only one delivered.
        public void onError(ProtocolErrorModel errorModel) throws RemoteException {
            Logger.d("[ALSimulate] ProtocolAidlControl", "onModelFail = {?}", errorModel);
            if (errorModel != null) {
                int callbackId = errorModel.getCallbackId();
                ProtocolCallback callback = ProtocolAidlControl.this.getCallback(callbackId);
                Logger.d("[ALSimulate] ProtocolAidlControl", "onModelFail callbackId = {?} callback = {?}", callbackId, callback);
                if (callback != null) {
                    try {
                        callback.onError(errorModel);
                    } catch (Exception e) {
                        Logger.e("[ALSimulate] ProtocolAidlControl", "onModelFail Exception", e);
                    }
                }

                ProtocolAidlControl.this.cancelCallback(callbackId);
            }

        }

        public void onNotify(String result) throws RemoteException {
            Logger.d("[ALSimulate] ProtocolAidlControl", "onJSONResult = {?}", result);
            if (result != null) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Messages without a callbackId key are ignored and leave the map untouched.
                    // optInt yields 0 for a non-numeric value, and the ids handed out start at 1,
                    // so such a message normally finds no callback.
                    if (!json.has("callbackId")) {
                        return;
                    }

                    int callbackId = json.optInt("callbackId");
                    ProtocolCallback callback = ProtocolAidlControl.this.getCallback(callbackId);
                    if (callback != null) {
                        callback.onJsonResult(json);
                    }

                    ProtocolAidlControl.this.cancelCallback(callbackId);
                } catch (JSONException e) {
                    Logger.d("[ALSimulate] ProtocolAidlControl", "onJSONReceived JSONException");
                }
            }

        }

        // Parses unsolicited text as JSON and hands it to the listener. Text that is not valid
        // JSON is logged and dropped.
        public void onText(String text) throws RemoteException {
            Logger.d("[ALSimulate] ProtocolAidlControl", "onJSONReceived = {?} listener = {?}", text, ProtocolAidlControl.this.listener);
            if (ProtocolAidlControl.this.listener != null && text != null) {
                try {
                    JSONObject json = new JSONObject(text);
                    ProtocolAidlControl.this.listener.onJson(json);
                } catch (JSONException e) {
                    Logger.d("[ALSimulate] ProtocolAidlControl", "onJSONReceived JSONException");
                }

            }
        }

        // Forwards unsolicited model updates to listener.onModel, with the same null checks and
        // exception handling as pushModel in the getter stub.
        public void onUpdate(ProtocolModel protocolModel) throws RemoteException {
            Logger.d("[ALSimulate] ProtocolAidlControl", "onModelReceived = {?} listener = {?}", protocolModel, ProtocolAidlControl.this.listener);
            if (ProtocolAidlControl.this.listener != null && protocolModel != null) {
                try {
                    ProtocolBaseModel baseModel = protocolModel.getBaseModel();
                    if (baseModel == null) {
                        return;
                    }

                    Logger.d("[ALSimulate] ProtocolAidlControl", "onModelReceived model id = {?}", baseModel.getProtocolID());
                    ProtocolAidlControl.this.listener.onModel(protocolModel.getBaseModel());
                } catch (Exception e) {
                    Logger.e("[ALSimulate] ProtocolAidlControl", "onModelReceived Exception", e);
                }

            }
        }
    };
    /**
     * Last issued callback id. It changes only inside nextCallbackId, so the first id is 1 and
     * each call adds one.
     */
    private volatile int callbackIdSeed = 0;
    private DeathRecipient deathRecipient = new DeathRecipient() {
        // Copies the interface to a local first. When the interface is still set, the death link
        // is removed and the field cleared before rebinding, so the new connection starts from a
        // null interface. When it is already null, the method only rebinds.
        public void binderDied() {
            Logger.d("[ALSimulate] ProtocolAidlControl", "binderDied");
            // Rebind to the service after the remote side died
            ProtocolAidlInterface currentInterface = ProtocolAidlControl.this.aidlInterface;
            if (currentInterface == null) {
                ProtocolAidlControl.this.bindService();
            } else {
                currentInterface.asBinder().unlinkToDeath(ProtocolAidlControl.this.deathRecipient, 0);
                ProtocolAidlControl.this.aidlInterface = null;
                ProtocolAidlControl.this.bindService();
            }

        }
    };

    public ProtocolAidlControl(Context context) {
        this.context = context;
    }

    /**
     * SparseArray.put replaces any callback already stored under the same id.
     */
    private void putCallback(int callbackId, ProtocolCallback callback) {
        synchronized (this) {
            if (this.callbacks != null) {
                Logger.d("[ALSimulate] ProtocolAidlControl", "putCallback callbackId = {?}", callbackId);
                this.callbacks.put(callbackId, callback);
            }

        }
    }

    /**
     * Returns null when no callback is stored under the id, which the reply handlers treat as
     * nothing to call.
     */
    private ProtocolCallback getCallback(int callbackId) {
        ProtocolCallback callback = null;
        synchronized (this) {
            if (this.callbacks != null) {
                Logger.d("[ALSimulate] ProtocolAidlControl", "getCallback callbackId = {?}", callbackId);
                callback = this.callbacks.get(callbackId);
            }

            return callback;
        }
    }

    /**
     * Needs both a connected interface and a context. If the application info or its manifest
     * meta-data is absent, false is returned without asking the service. Otherwise the service's
     * isSupported answer is returned as is, and any exception, including a missing package entry
     * or a binder failure, yields false.
     */
    private boolean authenticate() {
        if (this.aidlInterface != null && this.context != null) {
            try {
                ApplicationInfo info = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {

                    String metaData = info.metaData.getString("com.autonavi.amapauto.protocol.apikey");
                    Logger.d("[ALSimulate] ProtocolAidlControl", "authentication meta apikey present = {?}", metaData != null);

                    String simulateApikey = "AlSimulate";
                    Logger.d("[ALSimulate] ProtocolAidlControl", "authentication simulate apikey = {?}", simulateApikey);

                    if (simulateApikey != null) {
                        boolean isOk = this.aidlInterface.isSupported(simulateApikey);
                        Logger.d("[ALSimulate] ProtocolAidlControl", "authentication result = {?}", isOk);
                        return isOk;
                    }
                } else {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.d("[ALSimulate] ProtocolAidlControl", "authentication NameNotFoundException {?}", new Object[]{e});
            } catch (RemoteException e2) {
                Logger.d("[ALSimulate] ProtocolAidlControl", "authentication RemoteException {?}", new Object[]{e2});
            } catch (Exception e3) {
                Logger.d("[ALSimulate] ProtocolAidlControl", "authentication Exception {?}", new Object[]{e3});
            }
            return false;
        } else {
            Logger.d("[ALSimulate] ProtocolAidlControl", "authentication protocolAidlInterface = {?} mContext = {?}", this.aidlInterface, this.context);
            return false;
        }
    }

    /**
     * The increment and the read happen under the same lock, so two threads never receive the same
     * id. The int wraps to a negative value after Integer.MAX_VALUE calls.
     */
    private int nextCallbackId() {
        synchronized (this) {
            ++this.callbackIdSeed;
            return this.callbackIdSeed;
        }
    }

    /**
     * Parks one request to be sent once the service connects and returns its id at once, so the
     * caller can match later replies to it. The model must not be null, since its id is set
     * immediately.
     */
    public int addWaitingProtocol(ProtocolBaseModel model, ProtocolCallback callback) {
        this.waitingModel = model;
        this.waitingCallback = callback;
        this.waitingModel.setCallbackId(this.nextCallbackId());
        Logger.d("[ALSimulate] ProtocolAidlControl", "addWaitingProtocol, protocolId={?}, callBackId={?}", this.waitingModel.getProtocolID(), this.waitingModel.getCallbackId());
        return this.waitingModel.getCallbackId();
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Removing an id that is not present does nothing. The size check only skips the log line and
     * the remove call when nothing is pending.
     */
    public void cancelCallback(int callbackId) {
        synchronized (this) {
            try {
                if (this.callbacks != null && this.callbacks.size() > 0) {
                    Logger.d("[ALSimulate] ProtocolAidlControl", "cancelCallback callbackId = {?}", callbackId);
                    this.callbacks.remove(callbackId);
                }
            } catch (Exception e) {
                Logger.d("[ALSimulate] ProtocolAidlControl", "cancelCallback Exception", e);
            }

        }
    }

    /**
     * Returns the callback id under which replies will arrive. It returns -1 when the model,
     * callback or context is null, when the version check rejects the model, or when there is no
     * interface yet.
     */
    public int sendProtocolModelData(ProtocolBaseModel model, ProtocolCallback callback) {
        if (model != null && callback != null && this.context != null) {
            Logger.d("[ALSimulate] ProtocolAidlControl", "sendProtocolModelData,model={?}", model.getClass().getSimpleName());
            ProtocolAidlInterface currentInterface = this.aidlInterface;
            // Reject models the connected service does not know about
            if (ThreadHelper.isServerModelCheckEnabled() && model.getProtocolID() != 99999 && ThreadHelper.getServerModelVersion(model.getClass().getSimpleName()) < 0) {
                callback.onError(new ProtocolErrorModel(10028, model.getProtocolID(), model.getCallbackId(), model.getPackageName(), model.getTimeStamp()));
                Logger.d("[ALSimulate] ProtocolAidlControl", "The server model does not exist");
            } else if (currentInterface != null) {
                int callbackId = -1;

                try {
                    // Identity comparison: only the exact parked instance keeps its earlier id.
                    // Any other model gets a fresh one, because callbackId is still -1 at the
                    // check below.
                    if (model == this.waitingModel) {
                        callbackId = this.waitingModel.getCallbackId();
                    }

                    if (callbackId <= 0) {
                        callbackId = this.nextCallbackId();
                    }

                    // The callback is stored before submitModel, so a reply finds it whenever that
                    // reply arrives. If submitModel throws, the entry stays in the map and the id
                    // is still returned.
                    this.putCallback(callbackId, callback);
                    long currentTimeMillis = System.currentTimeMillis();
                    model.setCallbackId(callbackId);
                    // Uses the same package string as registerCallback, and the send time becomes
                    // the timestamp.
                    model.setPackageName("com.amapauto.autonavi.modelsimulate.client");
                    model.setTimeStamp(currentTimeMillis);
                    ProtocolModel protocolModel = new ProtocolModel();
                    protocolModel.setBaseModel(model);
                    currentInterface.submitModel(protocolModel);
                    Logger.d("[ALSimulate] ProtocolAidlControl", "sendProtocolModelData moduleId = {?} callbackId = {?}", model.getProtocolID(), callbackId);
                } catch (RemoteException e) {
                    Logger.e("[ALSimulate] ProtocolAidlControl", "sendProtocolModelData RemoteException", e);
                } catch (UnsupportedOperationException e) {
                    Logger.e("[ALSimulate] ProtocolAidlControl", "sendProtocolModelData UnsupportedOperationException", e);
                }
                return callbackId;
            }
        } else {
            Logger.d("[ALSimulate] ProtocolAidlControl", "sendProtocolModelData model = {?} callback = {?}", model, callback);
        }

        return -1;
    }

    /**
     * Binds explicitly to the service component with BIND_AUTO_CREATE on the application context,
     * so the binding does not follow the lifetime of an activity passed in as the context. If
     * bindService throws, the previous value of bound is returned.
     */
    public boolean bindService() {
        if (this.context == null) {
            Logger.d("[ALSimulate] ProtocolAidlControl", "bindService mContext = {?}", this.context);
            return false;
        } else {
            try {
                Intent intent = new Intent();
                intent.setAction("com.autonavi.amapauto.protocolService");
                ComponentName componentName = new ComponentName("com.autonavi.amapauto", "com.autonavi.amapauto.protocol.service.ProtocolService");
                intent.setComponent(componentName);
                this.bound = this.context.getApplicationContext().bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
                Logger.d("[ALSimulate] ProtocolAidlControl", "bindService = {?}", this.bound);
            } catch (Exception e) {
                Logger.e("[ALSimulate] ProtocolAidlControl", "bindService Exception", e);
            }

            return this.bound;
        }
    }

    /**
     * Drops the parked request without invoking its callback; nothing is stored in the callback
     * map for it until it is sent.
     */
    public void clearWaitingProtocol() {
        if (this.waitingModel != null) {
            Logger.d("[ALSimulate] ProtocolAidlControl", "clearWaitingProtocol, protocolId={?}", this.waitingModel.getProtocolID());
        }

        this.waitingModel = null;
        this.waitingCallback = null;
    }

    /**
     * Registers the reply stub under the client package name. It returns false only when the
     * interface or context is missing; a binder or unsupported-operation failure is logged and
     * true is still returned.
     */
    public boolean registerCallback() {
        if (this.aidlInterface != null && this.context != null) {
            Logger.d("[ALSimulate] ProtocolAidlControl", "registerCallback");

            try {
                this.aidlInterface.registerCallback("com.amapauto.autonavi.modelsimulate.client", this.protocolCallback);
                return true;
            } catch (RemoteException e) {
                Logger.d("[ALSimulate] ProtocolAidlControl", "registerCallback RemoteException {?}", new Object[]{e});
            } catch (UnsupportedOperationException e) {
                Logger.d("[ALSimulate] ProtocolAidlControl", "UnsupportedOperationException RemoteException {?}", new Object[]{e});
            }

            return true;
        } else {
            Logger.d("[ALSimulate] ProtocolAidlControl", "registerCallback protocolAidlInterface = {?} mContext = {?}", this.aidlInterface, this.context);
            return false;
        }
    }

    /**
     * Becomes true as soon as onServiceConnected stores the interface, which can be before the
     * posted runnable sets the flag read by isServiceConnected.
     */
    public boolean isInterfaceBound() {
        return this.aidlInterface != null;
    }

    /**
     * Reads the static flag, so it reflects the last connect or disconnect seen by any instance.
     */
    public boolean isServiceConnected() {
        return serviceConnected;
    }
}
