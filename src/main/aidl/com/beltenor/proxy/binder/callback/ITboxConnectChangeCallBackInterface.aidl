package com.beltenor.proxy.binder.callback;

oneway interface ITboxConnectChangeCallBackInterface {
    void onTboxConnectChanged(int state);
}
