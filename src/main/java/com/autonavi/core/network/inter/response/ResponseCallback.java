package com.autonavi.core.network.inter.response;

import unnamed.BaseRequest;
import unnamed.BaseResponse;

/**
 * Result of an asynchronous HTTP request: exactly one of the two is called.
 */
public interface ResponseCallback {
    void onSuccess(BaseResponse response);

    void onFailure(BaseRequest request, ResponseException e);
}
