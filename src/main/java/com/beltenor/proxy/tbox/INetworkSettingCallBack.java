package com.beltenor.proxy.tbox;

import android.os.IInterface;

/**
 * Relay that INetworkSettingImp hands the service's answer to.
 */
public interface INetworkSettingCallBack extends IInterface {
    void onCompleted(int code, String msg);

    void onException(int code, String msg);
}
