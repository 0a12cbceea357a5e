package com.beltenor.proxy.binder.callback;

interface IVehicleNetworkListenerInterface {
    void accessTokenUpdated(String accessToken);
    void exception(int code);
    void onCompleted(String result);
    void onException(int code, String errorMsg);
    void serviceStatusUpdated(String status);
    void ucsHostUpdated(String ucsHost);
}
