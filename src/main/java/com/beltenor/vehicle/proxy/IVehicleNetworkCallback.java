/*
 * Gets a result string on success, or an error code and message on failure.
 */
package com.beltenor.vehicle.proxy;

/**
 * 车联网请求结果回调
 */
public interface IVehicleNetworkCallback {
    void onCompleted(String result);

    void onException(int code, String errorMsg);
}
