package com.beltenor.proxy.tbox;

/**
 * Answer of a TboxManager request.
 */
public interface INetworkCallBack {
    void onCompleted(int code, String msg);

    void onException(int code, String msg);
}
