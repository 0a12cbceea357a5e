/*
 * Receives true when the watched service connects and false when it disconnects.
 */
package com.beltenor.serversdk.server;

/**
 * 服务连接状态改变监听
 */
public interface OnSrvConnChangeListener {
    void onSrvConnChange(boolean isConnected);
}
