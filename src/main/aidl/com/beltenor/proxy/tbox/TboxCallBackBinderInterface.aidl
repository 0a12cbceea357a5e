package com.beltenor.proxy.tbox;

/** T-box events for the shared TboxCallBack list. */
oneway interface TboxCallBackBinderInterface {
    void onCallStatusChanged(int status, int callType);
    void onTboxMobileSignalChanged(int singalIntensity, int signalStrength, int netState);
    void onTboxMobileSwitchStateChanged(int mobileState);
    void onTboxWifiStationConnectStatusChanged(int wifiState, String ssidName);
    void onTboxMobileNetworkStateChanged(int state);
    void onTboxConnectChanged(int state);
    void onTBoxBookingChrgChanged(int type, String startTime, String stopTime, int tBoxBookingChrgSts,
            int tBoxBookingChrgMode, int isFail, int failResult);
}
