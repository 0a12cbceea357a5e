/*
 * Adapts the library's HttpRequest/HttpResponse contract onto an HttpEngine with a pool size of 5,
 * and exposes it as one process-wide instance. Every operation first converts the request with
 * toInternalRequest. A request without a URL or a body converts to null, and the operation then
 * does nothing. The synchronous post converts the engine's NetworkResponse back with
 * toHttpResponse. postAsync instead wraps the caller's callback in AsyncCallbackAdapter, so that
 * success and failure both arrive through onResponse.
 */
package com.amap.location.sdk.control;

import com.amap.location.common.network.HttpRequest;
import com.amap.location.common.network.HttpResponse;
import com.amap.location.common.network.IAsyncHttpClient;
import com.autonavi.core.network.inter.response.ResponseCallback;
import com.autonavi.core.network.inter.response.ResponseException;

import java.util.Map;

import unnamed.BaseRequest;
import unnamed.BaseResponse;
import unnamed.HttpEngine;
import unnamed.NetworkRequest;
import unnamed.NetworkResponse;

public class AsyncHttpClientImpl implements IAsyncHttpClient {

    /**
     * Set only in the private constructor; the null checks in each operation guard it before use.
     */
    private HttpEngine client;

    /**
     * Volatile so that the unlocked first read in getInstance sees a fully constructed object that
     * was published inside the lock.
     */
    private static volatile IAsyncHttpClient instance;
    private static Object lock = new Object();

    private AsyncHttpClientImpl() {
        client = new HttpEngine();
        client.setPoolSize(5);
    }

    /**
     * Returns null unless the request, its url and its body are all non-null. Headers are
     * optional, null entries are skipped, and the timeout is copied unchanged.
     */
    private NetworkRequest toInternalRequest(HttpRequest request) {
        NetworkRequest tmp = null;
        if (request != null && request.url != null && request.body != null) {
            tmp = new NetworkRequest();
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    if (header != null) {
                        tmp.addHeader(header.getKey(), header.getValue());
                    }
                }
            }
            tmp.setBody(request.body);
            tmp.setUrl(request.url);
            tmp.setTimeout(request.timeout);
        }
        return tmp;
    }

    /**
     * A null input gives a null output; otherwise the status code, headers and result body are
     * copied field by field.
     */
    private HttpResponse toHttpResponse(NetworkResponse r) {
        HttpResponse response = null;
        if (r != null) {
            response = new HttpResponse();
            response.statusCode = r.getStatusCode();
            response.headers = r.getHeaders();
            response.body = r.getResult();
        }
        return response;
    }

    /**
     * Uses double-checked locking: the outer check avoids the lock once the instance is set, and
     * the inner check stops two threads that both saw null from each building a client.
     */
    public static IAsyncHttpClient getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AsyncHttpClientImpl();
                }
            }
        }
        return instance;
    }

    /**
     * A null argument is ignored, so the stored instance can be replaced but never cleared.
     */
    public static void setInstance(IAsyncHttpClient mInstance) {
        synchronized (lock) {
            if (mInstance != null) {
                instance = mInstance;
            }
        }
    }

    @Override
    public void cancelRequest(HttpRequest request) {
        if (client != null) {
            NetworkRequest tmp = toInternalRequest(request);
            if (tmp != null) {
                client.cancel(tmp);
            }
        }
    }

    /**
     * Blocks on client.send, and returns null when the request fails conversion or the engine
     * yields no response.
     */
    @Override
    public HttpResponse post(HttpRequest request) {
        HttpResponse response = null;
        if (client != null) {
            NetworkRequest tmp = toInternalRequest(request);
            if (tmp != null) {
                NetworkResponse r = client.send(tmp, NetworkResponse.class);
                response = toHttpResponse(r);
            }
        }
        return response;
    }

    /**
     * When conversion yields null, nothing is sent and the callback is never invoked.
     */
    @Override
    public void postAsync(HttpRequest request, IAsyncHttpCallback callback) {
        if (client != null) {
            NetworkRequest tmp = toInternalRequest(request);
            if (tmp != null) {
                client.sendAsync(tmp, new AsyncCallbackAdapter(request, callback));
            }
        }
    }

    /**
     * Keeps the original HttpRequest so the caller's callback receives the same object it posted,
     * which lets it match each response to its request.
     */
    class AsyncCallbackAdapter implements ResponseCallback {

        private HttpRequest request;

        private IAsyncHttpCallback callback;


        public AsyncCallbackAdapter(HttpRequest request, IAsyncHttpCallback callback) {

            this.request = request;

            this.callback = callback;

        }

        public void deliver(NetworkResponse response) {

            if (callback != null) {

                callback.onResponse(toHttpResponse(response), request);

            }


        }


        /**
         * Failures reach the callback as a null response, and the exception itself is not passed
         * on.
         */
        @Override
        public void onFailure(BaseRequest call, ResponseException e) {

            if (callback != null) {

                callback.onResponse(null, request);

            }

        }

        /**
         * The cast expects the engine to deliver a NetworkResponse for these requests.
         */
        @Override
        public void onSuccess(BaseResponse response) {
            deliver((NetworkResponse) response);
        }
    }
}
