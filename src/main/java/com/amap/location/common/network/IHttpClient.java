package com.amap.location.common.network;

/**
 * Synchronous HTTP: returns null when the request could not be made.
 */
public interface IHttpClient {
    HttpResponse post(HttpRequest request);
}
