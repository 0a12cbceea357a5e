package com.beltenor.proxy.binder.service;

import com.beltenor.proxy.binder.callback.IVehicleNetworkConfirmCallbackInterface;
import com.beltenor.proxy.binder.callback.IVehicleNetworkListenerInterface;
import com.beltenor.proxy.binder.callback.IVehicleNetworkRequestCallbackInterface;

interface IVehicleNetworkInterface {
    void authentication(IVehicleNetworkListenerInterface listener);
    void btCall(String action, IVehicleNetworkListenerInterface listener);
    boolean changedEnvironment(String type);
    byte[] getContentWithType(String type);
    void getFaultList(IVehicleNetworkListenerInterface listener);
    String getIdWithType(String type);
    String getNetWorkState();
    void getToken(IVehicleNetworkListenerInterface listener);
    void getUCSHost(IVehicleNetworkListenerInterface listener);
    void registerCallBackListener(IVehicleNetworkListenerInterface listener);
    void requestNet(String path, String method, in Map params, IVehicleNetworkRequestCallbackInterface callback);
    void requestResourceAndHeaderInfo(String path, String method, String updateFileDir, in Map params, IVehicleNetworkRequestCallbackInterface callback);
    void requestUpdateAccessToken(IVehicleNetworkListenerInterface listener);
    void showAutoDismissDialogWithStatus(String errorCode);
    void showAutoDismissDialogWithType(String dialogType);
    void showConfirmDialogWithStatus(String errorCode, IVehicleNetworkConfirmCallbackInterface callback);
    void showConfirmDialogWithType(String dialogType, IVehicleNetworkConfirmCallbackInterface callback);
    void unregisterCallBackListener(IVehicleNetworkListenerInterface listener);
    void upLoadFile(String path, String method, in Map params, IVehicleNetworkRequestCallbackInterface callback);
}
