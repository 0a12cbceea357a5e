/*
 * Connects this process with AIDL clients that exchange JSON strings. Clients use the Stub held in
 * clientCallback to register an IProtocolCallback under an author string and to submit requests.
 * Each request is passed to dispatchClientRequest, with the author added to it when it parses as
 * JSON. Outgoing traffic takes three paths: doSendDataToClient replies to the one callback stored
 * for an author, doDispatchMessage broadcasts to every registered callback, and getSystemData
 * queries callbacks synchronously for a model. Both the RemoteCallbackList and the author map are
 * guarded by the lock on callbackList, and each beginBroadcast is paired with finishBroadcast
 * while that lock is held.
 */
package unnamed;

import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqVolumeInfoQueryModel;
import com.autonavi.amapauto.protocol.model.client.user.UnionLoginUserInfoModel;
import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AidlJsonConnection extends BaseProtocolConnection<String> {
    /**
     * Binder object handed to clients; its methods run on binder threads when called remotely,
     * which is why the private methods they reach lock callbackList.
     */
    public final IProtocolService.Stub clientCallback;
    /**
     * Holds every registered callback for broadcasts; RemoteCallbackList drops a callback on its
     * own when the client's process dies.
     */
    private final RemoteCallbackList<IProtocolCallback> callbackList = new RemoteCallbackList();
    private AidlJsonDataHandler jsonConverter = new AidlJsonDataHandler();
    /**
     * Keeps one callback per author: registering again under the same author replaces the map
     * entry, but the earlier callback stays in callbackList and still receives broadcasts.
     */
    private HashMap<String, IProtocolCallback> callbacksByAuthor = new HashMap();
    public AidlJsonConnection() {
        clientCallback = new IProtocolService.Stub() {
            @Override
            public void registerReceive(String request_author, IProtocolCallback callback) {
                Logger.d("[NewProtocol] AidlJsonConnection", "registerReceive requestAuthor:{?}", request_author);
                AidlJsonConnection.this.registerCallback(request_author, callback);
            }

            @Override
            public void unregisterCallback(String request_author, IProtocolCallback callback) {
                Logger.d("[NewProtocol] AidlJsonConnection", "unregisterCallback mRequestAuthor:{?}", request_author);
                AidlJsonConnection.this.unregisterCallback(request_author, callback);
            }

            @Override
            public void receiveClientRequest(String request_author, String received_json) {
                JSONObject jsonMsg;
                Logger.d("[NewProtocol] AidlJsonConnection", "AidlJsonConnection receiveClientRequest requestAuthor:{?}, jsonString:{?}", request_author, received_json);
                // On malformed JSON the original string is dispatched unchanged.
                String decoratedMsg = received_json;
                try {
                    jsonMsg = new JSONObject(received_json);
                    // doSendDataToClient later looks up the reply callback by the request model's
                    // clientRequestAuthor, so the author is attached to the JSON here.
                    jsonMsg.put("clientRequestAuthor", request_author);
                    decoratedMsg = jsonMsg.toString();
                } catch (JSONException e) {
                    ExceptionReporter.report(e);
                }
                AidlJsonConnection.this.dispatchClientRequest(decoratedMsg);
            }
        };
    }

    private void registerCallback(String request_author, IProtocolCallback callback) {
        // A null callback is ignored; a null author is accepted, because HashMap allows a null
        // key.
        if (callback != null) {
            synchronized (this.callbackList) {
                this.callbackList.register(callback);
                this.callbacksByAuthor.put(request_author, callback);
            }
            Logger.d("[NewProtocol] AidlJsonConnection", " registerCallbackSafe cb={?} mCallbacksMap.size:{?}", callback, Integer.valueOf(this.callbacksByAuthor.size()));
        }
    }

    private void unregisterCallback(String request_author, IProtocolCallback callback) {
        Logger.d("[NewProtocol] AidlJsonConnection", " unregisterCallbackSafe cb={?}", callback);
        if (callback != null) {
            synchronized (this.callbackList) {
                this.callbackList.unregister(callback);
                // The map entry is removed by author, not by callback. If a later callback
                // replaced this author's entry, unregistering the older one removes the newer
                // mapping as well.
                this.callbacksByAuthor.remove(request_author);
            }
        }
    }

    /**
     * Needs no setup: clients attach themselves through clientCallback.
     */
    @Override
    public void connect() {
    }

    @Override
    public void release() {
        // kill unregisters every callback and disables the list, so later register calls on it
        // fail; callbacksByAuthor is left as it is.
        synchronized (this.callbackList) {
            this.callbackList.kill();
        }
    }

    // Asks each registered client synchronously until one answers with a model; every failure yields the current result.
    @Override
    public ProtocolBaseModel getSystemData(ProtocolBaseModel model, Type modelType) {
        Logger.d("[NewProtocol] AidlJsonConnection", "[getSystemData] getCarEnterpriseUserInfo");
        // A null model returns null without contacting any client.
        if (model == null) {
            Logger.d("[NewProtocol] AidlJsonConnection", "getSystemData param model not be null");
            return null;
        }
        Logger.d("[NewProtocol] AidlJsonConnection", "dodispatchMessageAsynchronous dispatchData id:{?}", Integer.valueOf(model.getProtocolID()));
        ProtocolBaseModel result = null;
        synchronized (this.callbackList) {
            try {
                // beginBroadcast must be matched by finishBroadcast, which the finally block does;
                // otherwise the next beginBroadcast would throw IllegalStateException.
                int num = this.callbackList.beginBroadcast();
                for (int i = 0; i < num; i++) {
                    IProtocolCallback callback = this.callbackList.getBroadcastItem(i);
                    if (callback != null) {
                        AidlJsonDataHandler.ProtocolTagModel tagModel = new AidlJsonDataHandler.ProtocolTagModel();
                        Logger.d("[NewProtocol] AidlJsonConnection", "convertDataToClient actionId:{?}", Integer.valueOf(model.getProtocolID()));
                        tagModel.protocolId = model.getProtocolID();
                        tagModel.responseCode = "";
                        tagModel.requestCode = "";
                        tagModel.needResponse = true;
                        // Marks the message as a synchronous request that expects an answer; the
                        // request and response codes stay empty and the status is 200.
                        tagModel.messageType = "requestsync";
                        // Identifies this side of the connection to the client, using the author
                        // kept by AppContextHolder.
                        tagModel.requestAuthor = AppContextHolder.getInstance().getRequestAuthor();
                        tagModel.statusCode = 200;
                        tagModel.data = model.toJsonObject();
                        String message = tagModel.toString();
                        Logger.d("[NewProtocol] AidlJsonConnection", "dodispatchMessageAsynchronous dispatchData id:{?}", Integer.valueOf(model.getProtocolID()));
                        // requestSync blocks until the remote client answers. The lock stays held
                        // during that time, so registration and other sends wait for it.
                        AidlJsonDataHandler.ProtocolTagModel jsonModel = AidlJsonDataHandler.ProtocolTagModel.parseJsonToTagModel(callback.requestSync(message));
                        if (jsonModel == null) {
                            Logger.d("[NewProtocol] AidlJsonConnection", "[getSystemData]jsonModel == null", new Object[0]);
                        } else {
                            JSONObject dataJson = jsonModel.data;
                            if (dataJson == null) {
                                Logger.d("[NewProtocol] AidlJsonConnection", "[getSystemData]dataJson == null", new Object[0]);
                            } else {
                                // Only IDs 30506 and 80015 are parsed into models. For example,
                                // with ID 80015 and client 0 returning usable data, result is set
                                // and the loop stops at i = 0. Any other ID leaves result null, so
                                // every client is asked and null is returned.
                                switch (model.getProtocolID()) {
                                    case 30506:
                                        result = JsonLube.fromJson(dataJson, UnionLoginUserInfoModel.class);
                                        break;
                                    case 80015:
                                        result = JsonLube.fromJson(dataJson, ReqVolumeInfoQueryModel.class);
                                        break;
                                    default:
                                        result = null;
                                        break;
                                }
                                // A null parse falls through and the next client is asked.
                                if (result != null) {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(i);
                                    sb.append(" resultModel from ");
                                    sb.append(callback);
                                    Logger.d("[NewProtocol] AidlJsonConnection", sb.toString());
                                    // Exits the for loop, not the switch, because the switch has
                                    // already closed.
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (RemoteException remoteException) {
                // Any exception ends the loop at once, so clients after the failing one are not
                // asked.
                Logger.e("[NewProtocol] AidlJsonConnection", remoteException.getMessage(), remoteException);
            } catch (IllegalStateException illegalStateException) {
                Logger.e("[NewProtocol] AidlJsonConnection", illegalStateException.getMessage(), illegalStateException);
            } catch (Exception e) {
                Logger.e("[NewProtocol] AidlJsonConnection", e.getMessage(), e);
            } finally {
                // Runs before the return, so the broadcast is always closed even when a catch
                // block is taken.
                this.callbackList.finishBroadcast();
                return result;
            }
        }
    }

    @Override
    public DataConverter getConverter() {
        return this.jsonConverter;
    }

    @Override
    void doSendDataToClient(BaseProtocolAction baseProtocolAction) {
        // The request object must be a ProtocolTagModel; any other type throws ClassCastException
        // here, before any lock is taken.
        AidlJsonDataHandler.ProtocolTagModel jsonModel = (AidlJsonDataHandler.ProtocolTagModel) baseProtocolAction.requestObject;
        String requestAuthor = jsonModel.clientRequestAuthor;
        IProtocolCallback cb;
        synchronized (this.callbackList) {
            cb = this.callbacksByAuthor.get(requestAuthor);
        }
        // An author with no registered callback, or one removed by unregisterCallback, drops the
        // reply after logging.
        if (cb == null) {
            Logger.d("[NewProtocol] AidlJsonConnection", "sendDataToClient cb = null id={?}", Integer.valueOf(baseProtocolAction.getVersion()));
        } else {
            synchronized (this.callbackList) {
                try {
                    // The count is not used: the target is the callback from the map, not a
                    // broadcast item. The call still pairs with finishBroadcast in the finally
                    // block.
                    this.callbackList.beginBroadcast();
                    // Conversion sits inside the try, so converter failures land in the generic
                    // catch instead of propagating.
                    String json = this.jsonConverter.convertDataToClient(baseProtocolAction);
                    cb.sendData(json);
                    Logger.d("[NewProtocol] AidlJsonConnection", "AidlJsonConnection doSendDataToClientAsynchronous protocolID:{?}, requestAuthor={?}, receicedJson:{?}", Integer.valueOf(baseProtocolAction.getVersion()), requestAuthor, json);
                } catch (RemoteException e) {
                    Logger.d("[NewProtocol] AidlJsonConnection", "sendDataToClient RemoteException {?}", e);
                } catch (IllegalStateException e2) {
                    Logger.d("[NewProtocol] AidlJsonConnection", "sendDataToClient IllegalStateException {?}", e2);
                } catch (Exception e3) {
                    Logger.e("[NewProtocol] AidlJsonConnection", e3.getMessage(), e3);
                } finally {
                    this.callbackList.finishBroadcast();
                }
            }
        }
    }

    @Override
    void doDispatchMessage(BaseAction baseAction) {
        String dispatchString;
        // A null action, or one that is not a ProtocolModelProvider, is dropped without logging.
        if (baseAction != null && (baseAction instanceof ProtocolModelProvider)) {
            // The tag model is built up front but used only when no session string is set.
            AidlJsonDataHandler.ProtocolTagModel tagModel = new AidlJsonDataHandler.ProtocolTagModel().prepareForDispatch();
            if (baseAction.isSessionSet()) {
                // A set session string is sent to clients as the payload itself, bypassing the tag
                // model and parseToAidlModel.
                dispatchString = baseAction.getSession();
            } else {
                ProtocolBaseModel model = ((ProtocolModelProvider) baseAction).parseToAidlModel();
                if (model == null) {
                    dispatchString = null;
                } else {
                    tagModel.protocolId = model.getProtocolID();
                    tagModel.data = model.toJsonObject();
                    dispatchString = tagModel.toString();
                }
            }
            Logger.d("[NewProtocol] AidlJsonConnection", "AidlJsonConnection dispatchData dispatchString:{?}", dispatchString);
            synchronized (this.callbackList) {
                Logger.d("[NewProtocol] AidlJsonConnection", "AidlJsonConnection dispatchData callbacks{?}", this.callbacksByAuthor.toString());
            }
            // A null or empty string, for example from a null model, is not broadcast.
            if (!TextUtils.isEmpty(dispatchString)) {
                synchronized (this.callbackList) {
                    int num = this.callbackList.beginBroadcast();
                    for (int i = 0; i < num; i++) {
                        // Each client gets its own try, so a dead or failing client does not stop
                        // delivery to the rest. This differs from getSystemData, where one
                        // exception ends the loop.
                        try {
                            IProtocolCallback callback = this.callbackList.getBroadcastItem(i);
                            if (callback != null) {
                                callback.sendData(dispatchString);
                            }
                        } catch (RemoteException remoteException) {
                            Logger.e("[NewProtocol] AidlJsonConnection", remoteException.getMessage(), remoteException, new Object[0]);
                        } catch (IllegalStateException illegalState) {
                            Logger.e("[NewProtocol] AidlJsonConnection", illegalState.getMessage(), illegalState, new Object[0]);
                        } catch (Exception e) {
                            Logger.e("[NewProtocol] AidlJsonConnection", e.getMessage(), e, new Object[0]);
                        }
                    }
                    this.callbackList.finishBroadcast();
                }
            }
        }
    }
}
