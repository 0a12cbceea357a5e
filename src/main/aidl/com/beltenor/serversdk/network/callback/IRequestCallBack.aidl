package com.beltenor.serversdk.network.callback;

interface IRequestCallBack {
    void onError(int code, String msg);
}
