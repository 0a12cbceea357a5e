/*
 * Adds onProgress, given a float, to the success and error calls.
 */
package com.beltenor.vehicle.proxy;

/**
 * 车联网网络请求回调
 */
public interface IVehicleNetworkRequestCallback {
    void onSuccess(String result);

    void onError(int errorCode, String errorMsg);

    void onProgress(float progress);
}
