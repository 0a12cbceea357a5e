package com.beltenor.ca.net;

/** T-box events for the Incall TboxCallBack list. */
oneway interface TboxCallBackBinderInterface {
    void onCallStatusChanged(int status, int callType);
    void onTboxWifiStationConnectStatusChanged(int status, String ssid);
    void onTboxMobileSignalChanged(int type, int level, int value);
    void onTboxMobileSwitchStateChanged(int states);
    void onTboxConnectChanged(int state);
    void onTboxMobileNetworkStateChanged(int states);
    void onTBoxBookingChrgChanged(int type, String startTime, String stopTime, int tBoxBookingChrgSts,
            int tBoxBookingChrgMode, int isFail, int failResult);
}
