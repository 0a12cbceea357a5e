package com.beltenor.wt.rpc;

/**
 * 获取网络信息回调
 */
public interface INetworkCallBack {

    /**
     *
     * @param network 网络状态值，-1表示查询失败
     * @param signal 网络信号强度或查询结果描述
     */
    void onCompleted(int network, String signal);
}
