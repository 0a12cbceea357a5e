/*
 * Matches native HTTP requests with their callbacks. sendRequest stamps each request with a new
 * id, stores the callback under that id, and passes the parameters to
 * AndroidSystemSetting.nativeHttpRequest. onResponse later finds the callback by the response's
 * requestId, calls it with the result code and JSON, and removes it. The id counter and the map
 * are instance state of the one holder-created object.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;
import com.autonavi.amapauto.jni.protocol.data.HttpResponseData;
import com.autonavi.amapauto.settings.AndroidSystemSetting;
import com.autonavi.amapauto.utils.Logger;

import java.util.HashMap;

/**
 * HttpRequest处理的管理类
 *
 */
public class HttpRequestManager {

    /**
     * Starts at 100 and is incremented before use, so the first request id is 101 and the next is
     * 102.
     */
    private int requestIdCounter = 100;
    /**
     * An entry lives from sendRequest until a response with the same id arrives.
     */
    private HashMap<Integer, HttpResponseCallback> callbacks = new HashMap<>();

    private HttpRequestManager() {
    }

    public static final HttpRequestManager getInstance() {
        return InstanceHolder.instance;
    }

    public void sendRequest(HttpRequestParam httpRequestParam, HttpResponseCallback callBack) {
        // A null parameter set or a null callback is only logged, so no id is used up.
        if (httpRequestParam != null && callBack != null) {
            // The id goes into the parameter object before the native call, so the response can
            // report which request it answers.
            httpRequestParam.requestId = ++this.requestIdCounter;
            if (this.callbacks != null) {
                // The callback is registered before the native request is issued, so a response
                // that arrives during that call still finds it.
                this.callbacks.put(this.requestIdCounter, callBack);
                AndroidSystemSetting.nativeHttpRequest(httpRequestParam);
            } else {
                Logger.e("HttpRequestManager", "[request]", new Exception("mHttpRequestCallBackHashMap is empty,please check!"));
            }
        } else {
            Logger.d("HttpRequestManager", "[request]httpRequestParam == null || callBack == null");
        }

    }

    public void onResponse(HttpResponseData httpResponseData) {
        if (httpResponseData == null) {
            Logger.d("HttpRequestManager", "[response]HttpResponseData == null,please check!");
        } else {
            Logger.d("HttpRequestManager", "[response]{?}", httpResponseData.toString());
            if (this.callbacks != null && this.callbacks.size() > 0) {
                HttpResponseCallback callback = this.callbacks.get(httpResponseData.requestId);
                if (callback != null) {
                    // The entry is removed after the first delivery, so a second response with the
                    // same id is only logged.
                    callback.onResult(httpResponseData.resultCode, httpResponseData.dataJson);
                    this.callbacks.remove(httpResponseData.requestId);
                } else {
                    // Unknown ids and ids already answered are logged with the current map size
                    // and otherwise ignored.
                    Logger.d("HttpRequestManager", "[response]key({?}) no get IHttpRequestCallBack,size:{?}", httpResponseData.requestId, this.callbacks.size());
                }
            } else {
                Logger.d("HttpRequestManager", "[response]mHttpRequestCallBackHashMap == null or size <= 0");
            }
        }

    }

    /**
     * Creates the single instance lazily on first getInstance.
     */
    static class InstanceHolder {
        private static final HttpRequestManager instance = new HttpRequestManager();

        InstanceHolder() {
        }
    }
}
