package com.beltenor.ca.net;

import com.beltenor.ca.net.INetworkSettingCallBackInterface;
import com.beltenor.ca.net.ITboxCallBackInterface;
import com.beltenor.ca.net.ITboxConnectChangeCallBackInterface;
import com.beltenor.ca.net.TboxCallBackBinderInterface;

/** The t-box client that the "coagent.tbox" host hands to the Incall SDK. */
interface ITboxInterface {
    int getTboxConnectState();
    void getWanInfo(INetworkSettingCallBackInterface cb);
    void getMobileState(INetworkSettingCallBackInterface cb);
    void getMobileNetworkState(INetworkSettingCallBackInterface cb);
    void registerCallBack(ITboxCallBackInterface cb);
    void unregisterCallBack(ITboxCallBackInterface cb);
    void registerTboxCallBack(TboxCallBackBinderInterface cb);
    void unregisterTboxCallBack(TboxCallBackBinderInterface cb);
    void registerTBoxConnectChangeCallBack(ITboxConnectChangeCallBackInterface cb);
    void unregisterTBoxConnectChangeCallBack(ITboxConnectChangeCallBackInterface cb);
}
