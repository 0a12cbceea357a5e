package com.beltenor.proxy.binder.callback;

/** Asynchronous answer of a "coagent.tbox" request. */
oneway interface INetworkSettingCallBackInterface {
    void onFinsh(int code, String msg);
    void onFail(int code, String msg);
}
