/*
 * Serves an AIDL binder for client apps: models arriving through submitModel go into
 * dispatchClientRequest and the shared action pipeline, while queryModel and getSystemData are
 * answered synchronously by the first registered getter that returns a result. Outgoing traffic
 * takes two routes. doSendDataToClient turns a finished action into a success or error model and
 * calls back the one callback registered under that model's package name. doDispatchMessage pushes
 * a model to every registered callback whose package declares that model class. Callback
 * registration, getter registration, the hasBinded flag and every outgoing call share this
 * object's monitor, so these paths run one at a time, and nothing reaches a client until
 * setHasBinded(true) is called.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.service.ProtocolService;
import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 解析aidl model模型并与客户端交互连接类
 * */
public class AidlModelConnection extends BaseProtocolConnection<ProtocolModel> {

    private static final String TAG = "[NewProtocol] AidlModelConnection";

    /**
     * Created by registerGetter under this object's lock on first use; it stays null until the
     * first getter arrives, and getSystemDataBySync treats null as having no data source.
     */
    private List<ProtocolAutoGetterInterface> autoGetters;

    /**
     * Gate for all outgoing paths: while false, success, error and update deliveries are only
     * logged and no client call is made.
     */
    private boolean hasBinded = false;

    /**
     * Client callbacks used for broadcasting. sendModelData iterates it, and the success and error
     * paths open and close a broadcast on it around each single call.
     */
    private RemoteCallbackList<ProtocolCallBackInterface> callbacks = new RemoteCallbackList<ProtocolCallBackInterface>();

    /**
     * Maps each client package name to its latest callback. Registering again under the same
     * package replaces the entry, and reverse lookups by callback compare references.
     */
    private HashMap<String, ProtocolCallBackInterface> callbacksMap = new HashMap<>();

    private AidlModelDataHandle converter = new AidlModelDataHandle();

    /**
     * Wraps the model in a ProtocolModel for the getters and unwraps the answer, returning null
     * when no getter supplied one.
     */
    @Override
    public ProtocolBaseModel getSystemData(ProtocolBaseModel aidlModel, Type type) {
        Logger.d(TAG, "[getSystemData] getCarEnterpriseUserInfo");
        ProtocolModel protocolModel = new ProtocolModel();
        protocolModel.setBaseModel(aidlModel);
        ProtocolModel result = getSystemDataBySync(protocolModel);
        if (result == null) {
            return null;
        }
        return result.getBaseModel();
    }

    /**
     * Binder object handed to clients; apart from logging, its methods delegate to this
     * connection's own helpers, most of which lock the connection.
     */
    public ProtocolAidlInterface.Stub callback = new ProtocolAidlInterface.Stub() {

        // Returns 0 in every case. The model goes to dispatchClientRequest even when it or its
        // base model is null; only the logging needs both to be present.
        @Override
        public int submitModel(ProtocolModel model) throws RemoteException {
            if (model != null && model.getBaseModel() != null) {
                Logger.d(TAG, "AidlModelConnection receiveClientRequest protocolID:{?}, protocolModel:{?}", model.getBaseModel().getProtocolID(), model.getBaseModel().toJsonObject());
            }
            dispatchClientRequest(model);
            return 0;
        }

        // Only logs the JSON text and returns 0, so text requests never enter the action pipeline.
        @Override
        public int submitText(String jsonString) throws RemoteException {
            Logger.d(TAG, "setProtocolJSONData jsonString:{?}", jsonString);
            return 0;
        }

        // Removes the callback from both the broadcast list and the package map; a null callback
        // leaves both untouched.
        @Override
        public void unregisterCallback(String packageName, ProtocolCallBackInterface callback) throws RemoteException {
            Logger.d(TAG, "unregisterCallback packageName:{?}", packageName);
            unregisterCallbackSafe(packageName, callback);
        }

        @Override
        public void registerCallback(String packageName, ProtocolCallBackInterface callback) {
            Logger.d(TAG, "registerCallback packageName:{?}", packageName);
            Log.i("AidlModelConnection", "registerCallback packageName:" + packageName);
            registerCallbackSafe(packageName, callback);
        }

        // Returns true for every package name.
        @Override
        public boolean isSupported(String packageName) {
            Logger.d(TAG, "authentication apiKey:{?}", packageName);
            return true;
        }

        // Creates the list on first use and skips a getter already present by equals, so
        // registering the same getter twice does not make it answer twice.
        @Override
        public void registerGetter(ProtocolAutoGetterInterface getter) {
            Logger.d(TAG, "setAutoGetter");
            synchronized (AidlModelConnection.this) {
                if (autoGetters == null) {
                    autoGetters = new CopyOnWriteArrayList<>();
                }
                if (!autoGetters.contains(getter)) {
                    autoGetters.add(getter);
                }
            }
        }

        @Override
        public ProtocolModel queryModel(ProtocolModel protocolModel) {
            return getSystemDataBySync(protocolModel);
        }

        // A RuntimeException thrown while handling a call is logged and the transaction is
        // reported as handled, so it does not propagate out of this binder call.
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            try {
                return super.onTransact(code, data, reply, flags);
            } catch (RuntimeException e) {
                Logger.e(TAG, "onTransact :{?}", e);
                return true;
            }
        }
    };

    /**
     * 从map中取出包名和回调
     */
    private String findPackageName(ProtocolCallBackInterface callback) {
        for (Map.Entry<String, ProtocolCallBackInterface> entry : callbacksMap.entrySet()) {
            if (entry.getValue() == callback) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 注册回调
     */
    private void registerCallbackSafe(String packageName, ProtocolCallBackInterface callback) {
        synchronized (this) {
            if (callback != null) {
                callbacks.register(callback);
                callbacksMap.put(packageName, callback);
                Logger.d(TAG, " registerCallbackSafe cb={?} mCallbacksMap.size:{?}", callback, callbacksMap.size());
            }
        }
    }

    /**
     * 反注册回调
     */
    private void unregisterCallbackSafe(String packageName, ProtocolCallBackInterface cb) {
        synchronized (this) {
            Logger.d(TAG, " unregisterCallbackSafe cb={?}", cb);
            if (cb != null) {
                callbacks.unregister(cb);
                callbacksMap.remove(packageName);
            }
        }
    }

    @Override
    BaseProtocolAction convertModel(ProtocolModel model) {
        return super.convertModel(model);
    }

    @Override
    public DataConverter getConverter() {
        return converter;
    }

    /**
     * The converter decides the outcome: a ProtocolErrorModel result goes to the client's onError,
     * any other model goes to onResult, and a null conversion sends nothing.
     */
    @Override
    public void doSendDataToClient(BaseProtocolAction action) {
        ProtocolBaseModel protocolModel = converter.convertDataToClient(action);
        if (protocolModel != null) {
            Logger.d(TAG, "AidlModelConnection doSendDataToClientAsynchronous id:{?} protocolModel:{?}", action.getVersion(),
                    protocolModel.toJsonObject());
            if (protocolModel instanceof ProtocolErrorModel) {
                ProtocolErrorModel errroResult = (ProtocolErrorModel) protocolModel;
                dispatchFailCallback(errroResult);
            } else {
                dispatchSuccessCallback(protocolModel);
            }
        }
    }

    @Override
    public void doDispatchMessage(BaseAction dispatchData) {
        if (dispatchData == null) {
            return;
        }
        if (dispatchData instanceof ProtocolModelProvider) {
            Logger.d(TAG, "AidlModelConnection doDispatchMessageAsynchronous dispatchData = {?}", dispatchData.getSession());
            ProtocolBaseModel protocolModel = ((ProtocolModelProvider) dispatchData).parseToAidlModel();
            if (protocolModel != null) {
                Logger.d(TAG, "doDispatchMessageAsynchronous dispatchData protocolID:{?}, protocolModel.toJsonObject() = {?}", protocolModel.getProtocolID(), protocolModel.toJsonObject());
                sendModelData(protocolModel);
            }
        }
    }

    /**
     * Written under the same lock the send paths read it with, so a change takes effect between
     * deliveries, not during one.
     */
    public void setHasBinded(boolean hasBinded) {
        synchronized (this) {
            this.hasBinded = hasBinded;
        }
    }

    /**
     * 将protocolModel回调给客户端
     */
    public boolean dispatchSuccessCallback(ProtocolBaseModel protocolModel) {
        boolean dispatchSuccess = false;
        synchronized (this) {
            // 回调给客户端的数据
            if (protocolModel != null && !TextUtils.isEmpty(protocolModel.getPackageName()) && hasBinded) {
                ProtocolCallBackInterface cb = callbacksMap.get(protocolModel.getPackageName());
                if (cb != null) {
                    // Copies the package name into the client package name field before the model
                    // is wrapped and sent.
                    protocolModel.setClientPackageName(protocolModel.getPackageName());
                    // 协议回调
                    try {
                        // The broadcast only brackets the single call. The finally block always
                        // closes it, even after an exception, because RemoteCallbackList rejects a
                        // new beginBroadcast while one is still open.
                        callbacks.beginBroadcast();
                        ProtocolModel model = new ProtocolModel();
                        model.setBaseModel(protocolModel);
                        cb.onResult(model);
                        dispatchSuccess = true;
                        Logger.d(TAG, "modelCallbackSuccess id={?} callbackid={?} version=={?}", protocolModel.getProtocolID(),
                                protocolModel.getCallbackId(), protocolModel.getDataVersion());
                    } catch (RemoteException e) {
                        Logger.d(TAG, "modelCallbackSuccess RemoteException {?}", Log.getStackTraceString(e));
                    } catch (IllegalStateException e) {
                        Logger.d(TAG, "modelCallbackSuccess IllegalStateException {?}", Log.getStackTraceString(e));
                    } catch (Exception e) {
                        Logger.d(TAG, "sendModelData Exception {?}", Log.getStackTraceString(e));
                    } finally {
                        callbacks.finishBroadcast();
                    }
                } else {
                    Logger.d(TAG, "modelCallbackSuccess cb = null id={?}", protocolModel.getProtocolID());
                }
            } else {
                if (protocolModel != null) {
                    Logger.d(TAG, "modelCallbackSuccess mPackageName={?} hasBinded={?} id={?}", protocolModel.getPackageName(),
                            hasBinded, protocolModel.getProtocolID());
                }
            }
        }
        return dispatchSuccess;
    }

    /**
     * 将protocolErrorModel回调给客户端
     */
    public boolean dispatchFailCallback(ProtocolErrorModel protocolErrorModel) {
        boolean dispatchSuccess = false;
        synchronized (this) {
            // 回调给客户端的数据
            if (protocolErrorModel != null && !TextUtils.isEmpty(protocolErrorModel.getPackageName()) && hasBinded) {
                ProtocolCallBackInterface cb = callbacksMap.get(protocolErrorModel.getPackageName());
                if (cb != null) {
                    protocolErrorModel.setClientPackageName(protocolErrorModel.getPackageName());
                    // 协议回调
                    try {
                        callbacks.beginBroadcast();
                        cb.onError(protocolErrorModel);
                        dispatchSuccess = true;
                        Logger.d(TAG, "modelCallbackFail id={?} callbackid={?} version=={?}", protocolErrorModel.getProtocolID(),
                                protocolErrorModel.getCallbackId(), protocolErrorModel.getDataVersion());
                    } catch (RemoteException e) {
                        Logger.d(TAG, "modelCallbackFail RemoteException {?}", Log.getStackTraceString(e));
                    } catch (IllegalStateException e) {
                        Logger.d(TAG, "modelCallbackFail IllegalStateException {?}", Log.getStackTraceString(e));
                    } catch (Exception e) {
                        Logger.d(TAG, "sendModelData Exception {?}", Log.getStackTraceString(e));
                    } finally {
                        callbacks.finishBroadcast();
                    }
                } else {
                    Logger.d(TAG, "modelCallbackFail cb = null id={?}", protocolErrorModel.getProtocolID());
                }
            } else {
                if (protocolErrorModel != null) {
                    Logger.d(TAG, "modelCallbackFail mPackageName={?} hasBinded={?} id={?}", protocolErrorModel.getPackageName(),
                            hasBinded, protocolErrorModel.getProtocolID());
                }
            }
        }
        return dispatchSuccess;
    }

    /**
     * Has no body; clients attach through the stub's register methods.
     */
    @Override
    public void connect() {

    }

    /**
     * 返回系统数据
     */
    public ProtocolModel getSystemDataBySync(ProtocolModel model) {
        synchronized (this) {
            ProtocolModel result = null;
            try {
                if (ProtocolService.getInstance() != null && getAutoGetters() != null) {
                    Logger.d(TAG, "[getSystemDataBySync] getCarEnterpriseUserInfo");
                    for (ProtocolAutoGetterInterface getter : getAutoGetters()) {
                        if (getter != null) {
                            result = getter.fetchModel(model);
                            if (result != null) {
                                break;
                            }
                        }
                    }
                    return result;
                }
            } catch (RemoteException e) {
                Logger.d(TAG, "[getSystemDataBySync]RemoteException = {?}", Log.getStackTraceString(e));
            }
            Logger.d(TAG, "[getSystemDataBySync] getCarEnterpriseUserInfo getSystemData() is null");
            return null;
        }
    }

    /**
     * model回调
     */
    public boolean sendModelData(ProtocolBaseModel model) {
        boolean hasCallback = false;
        synchronized (this) {
            if (model != null && hasBinded) {
                Logger.d(TAG, "sendModelData model ID={?}", model.getProtocolID());
                // n counts the callbacks captured for this broadcast; registration needs the same
                // lock, so the list cannot change during the loop.
                final int n = callbacks.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    ProtocolCallBackInterface cb = callbacks.getBroadcastItem(i);
                    if (cb != null) {
                        // The same model object is reused for every client, so its client package
                        // name is overwritten on each pass just before wrapping.
                        String packageName = findPackageName(cb);
                        boolean modelExit = ClientVersionManager.hasModelVersion(packageName, model.getClass().getSimpleName());
                        if (!modelExit) {
                            Logger.d(TAG, "sendModelData ID={?} {?} is not found in client models", model.getProtocolID(),
                                    model.getClass().getSimpleName());
                            continue;
                        }
                        model.setClientPackageName(packageName);
                        ProtocolModel aidl = new ProtocolModel();
                        aidl.setBaseModel(model);
                        try {
                            cb.onUpdate(aidl);
                            hasCallback = true;
                        } catch (RemoteException e) {
                            Logger.d(TAG, "sendModelData ID={?} RemoteException {?}", model.getProtocolID(), Log.getStackTraceString(e));
                        } catch (Exception e) {
                            Logger.d(TAG, "sendModelData ID={?} Exception {?}", model.getProtocolID(), Log.getStackTraceString(e));
                        }
                    }
                }
                // Reached after the loop, which catches every exception per client, so the
                // broadcast is always closed.
                callbacks.finishBroadcast();
            } else {
                Logger.d(TAG, "sendModelData model={?}, hasBinded={?}", model, hasBinded);
            }
        }
        return hasCallback;
    }

    @Override
    public void release() {
        synchronized (this) {
            callbacks.kill();
        }
    }

    /**
     * 获取数据获取器列表
     *
     * @return
     */
    public List<ProtocolAutoGetterInterface> getAutoGetters() {
        return autoGetters;
    }

}
