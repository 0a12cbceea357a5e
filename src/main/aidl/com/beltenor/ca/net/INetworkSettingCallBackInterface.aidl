package com.beltenor.ca.net;

/** Asynchronous answer of an Incall t-box request. */
oneway interface INetworkSettingCallBackInterface {
    void onFinsh(int code, String msg);
    void onFail(int code, String msg);
}
