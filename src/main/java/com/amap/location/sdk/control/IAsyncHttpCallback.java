package com.amap.location.sdk.control;

import com.amap.location.common.network.HttpRequest;
import com.amap.location.common.network.HttpResponse;

/**
 * Result of an asynchronous post; a null response means the request failed.
 */
public interface IAsyncHttpCallback {
    void onResponse(HttpResponse response, HttpRequest request);
}
