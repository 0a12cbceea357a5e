package com.amap.location.common.network;

import com.amap.location.sdk.control.IAsyncHttpCallback;

/**
 * HTTP with asynchronous posting and cancelling.
 */
public interface IAsyncHttpClient extends IHttpClient {
    void cancelRequest(HttpRequest request);

    void postAsync(HttpRequest request, IAsyncHttpCallback callback);
}
