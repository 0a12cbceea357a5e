package com.beltenor.wt.rpc;

/**
 * 车机连接监听器
 */
public interface CarServiceConnectListener {
    /**
     * 车机连接状态改变接口
     * @param connected 车机连接状态，1-连接 0-断开
     */
    void connectStatusChanged(int connected);
}
