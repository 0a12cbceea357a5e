package com.beltenor.wt.rpc;

/**
 * T-Box状态监听器
 */
public interface TboxCallBack {

    /**
     * T-Box蜂窝网络开关状态回调
     * @param softAPStatus T-Box蜂窝网络开关状态
     */
    void onTboxMobileSwitchStateChanged(int softAPStatus);

    /**
     * T-Box蜂窝网络状态改变回调
     * @param mobileNetworkState T-Box蜂窝网络状态
     */
    void onTboxMobileNetworkStateChanged(int mobileNetworkState);

    /**
     * T-Box蜂窝网络信号强度回调
     * @param level 栏格
     * @param snr 信噪比
     * @param status 网络制式，-1表示未知
     */
    void onTboxMobileSignalChanged(int level, int snr, int status);

    /**
     * T-Box连接状态回调
     * @param connectStatus 手机与T-Box连接状态，0-未连接 1-已连接
     */
    void onTboxConnectChanged(int connectStatus);
}
