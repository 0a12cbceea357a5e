package com.beltenor.ca.net;

/**
 * Answer of an IncallNetworkManager request.
 */
public interface INetworkCallBack {
    void onCompleted(int code, String msg);

    void onException(int code, String msg);
}
