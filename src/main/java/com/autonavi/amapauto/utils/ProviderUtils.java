package com.autonavi.amapauto.utils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.SearchData;

import java.util.HashMap;
import java.util.Map;

/**
 * Engine requests made for the search content provider. Each request carries its own AL request
 * id (search 5102, home/company 5103, favorites 5104); the engine's answer with that id comes back
 * through {@link #callback(Object)} to the listener of the request.
 */
public class ProviderUtils {
    private static final String TAG = "ProviderUtils";
    private static final int REQUEST_ID_HOME_COMPANY = 5103;
    private static final int REQUEST_ID_FAVORITES = 5104;
    private static final int TYPE_HOME_COMPANY = 3;
    private static final ProviderUtils INSTANCE = new ProviderUtils();

    private final Map<Integer, ThirdPartSearchListener> listeners = new HashMap<>();

    public interface ThirdPartSearchListener {
        void onSearchCallBack(ALResponeData data);
    }

    private ProviderUtils() {
    }

    public static ProviderUtils getInstance() {
        return INSTANCE;
    }

    public void startSearch(SearchData data, ThirdPartSearchListener listener) {
        synchronized (listeners) {
            listeners.put(data.requestId, listener);
        }
        AndroidProtocolExe.nativeSearch(data);
    }

    /** @param type 3 home and company, 0 favorites (the engine's favorite types) */
    public void getFavorites(ThirdPartSearchListener listener, int type) {
        int requestId = type == TYPE_HOME_COMPANY ? REQUEST_ID_HOME_COMPANY : REQUEST_ID_FAVORITES;
        synchronized (listeners) {
            listeners.put(requestId, listener);
        }
        AndroidProtocolExe.getFavoriteInfo(requestId, type);
    }

    /** The engine's answer: handed once to the listener of its request. */
    public void callback(Object resultData) {
        if (!(resultData instanceof ALResponeData)) {
            return;
        }
        ALResponeData data = (ALResponeData) resultData;
        ThirdPartSearchListener listener;
        synchronized (listeners) {
            listener = listeners.remove(data.requestALId);
        }
        Logger.d(TAG, "callback requestALId:{?} listener:{?}", data.requestALId, listener);
        if (listener != null) {
            listener.onSearchCallBack(data);
        }
    }
}
