package com.beltenor.serversdk.network;

import com.beltenor.serversdk.network.bean.AppAuthRequestParam;
import com.beltenor.serversdk.network.define.DialogType;
import com.beltenor.serversdk.network.callback.IAppAuthCallBack;
import com.beltenor.serversdk.network.callback.ICAVehicleNetworkConfirmCallback;
import com.beltenor.serversdk.network.callback.INetworkStateListener;
import com.beltenor.serversdk.network.callback.IRequestCallBack;
import com.beltenor.serversdk.network.callback.ISystemAuthCallBack;
import com.beltenor.serversdk.network.bean.NetworkRequestParams;

interface ICANetworkInterface {
    void downloadFile(String type, String uri, in Map paramMap, IRequestCallBack callBack);
    int getAppAuthStateByAppId(String appId);
    String getFoundationServiceState();
    String getIOVOpenHost();
    String getNetworkState();
    String getToken();
    String getUCSHost();
    void registNetworkStateListener(INetworkStateListener listener);
    void requestAppAuthorise(IAppAuthCallBack callBack, in AppAuthRequestParam param);
    void requestHeaderAndDownloadFileFromInCall(String type, String appId, String uri, in Map paramMap, IRequestCallBack callBack);
    void requestInCallNetwork(String type, String appId, in Map paramMap, IRequestCallBack callBack);
    void requestInCallNetworkWithParamsObject(IRequestCallBack callBack, in NetworkRequestParams params);
    void requestNet(String type, String uri, in Map paramMap, IRequestCallBack callBack);
    void requestNetWithParamsObject(IRequestCallBack callBack, in NetworkRequestParams params);
    void requestSystemAuthorise(ISystemAuthCallBack callBack);
    void setEnviroment(int env);
    void showAutoDismissDialogWithStatus(String content);
    void showAutoDismissDialogWithType(in DialogType dialogType);
    void showConfirmDialogWithStatus(String content, ICAVehicleNetworkConfirmCallback callback);
    void showConfirmDialogWithType(in DialogType type, ICAVehicleNetworkConfirmCallback callback);
    void unregistNetworkStateListener(INetworkStateListener listener);
    void uploadFile(String type, String uri, in Map paramMap, IRequestCallBack callBack);
}
