package unnamed;

import unnamed.TBoxCallback;

/** The WT t-box service (bind action com.autopai.wttboxservice.action), as WTTBoxManager calls it. */
interface TBoxInterface {
    String getToken();
    boolean isConnected();
    void subscribe(int type, String path, TBoxCallback cb1, TBoxCallback cb2);
    void unsubscribe(int type, String path, TBoxCallback cb1, TBoxCallback cb2);
    String getImei();
    int getStatus();
    String getVersion();
    String getSerialNumber();
    boolean isEnabled();
    boolean isReady();
    void setPair(int reqId, int result);
    void registerObserver(TBoxCallback cb);
    void unregisterObserver(TBoxCallback cb);
    void addListener(TBoxCallback cb);
    void removeListener(TBoxCallback cb);
    void attachReceiver(TBoxCallback cb);
    void detachReceiver(TBoxCallback cb);
    void setWatcher(TBoxCallback cb);
    void addWatcher(TBoxCallback cb);
    void removeWatcher(TBoxCallback cb);
    void setHandler(TBoxCallback cb);
    void setCallback(TBoxCallback cb);
    void unregisterMonitor(TBoxCallback cb);
    void addCallback(TBoxCallback cb);
    void removeCallback(TBoxCallback cb);
    void bindCallback(String cmd, TBoxCallback cb);
    void addCallbackForId(int id, TBoxCallback cb);
    void removeCallbackForId(int id, TBoxCallback cb);
}
