package com.beltenor.ca.net;

oneway interface ITboxConnectChangeCallBackInterface {
    void onTboxConnectChanged(int state);
}
