package com.beltenor.proxy.binder.callback;

interface IVehicleNetworkRequestCallbackInterface {
    void onSuccess(String result);
    void onError(int errorCode, String errorMsg);
    void onProgress(float progress);
}
