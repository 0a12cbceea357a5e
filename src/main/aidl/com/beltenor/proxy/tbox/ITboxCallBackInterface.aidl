package com.beltenor.proxy.tbox;

/** T-box events for one TboxChangedListener. */
oneway interface ITboxCallBackInterface {
    void onCallStatusChanged(int status, int callType);
    void onWifiStateChanged(String setType, int resultInt, String resultString);
    void onTboxMobileSignalChanged(int singalIntensity, int signalStrength, int netState);
    void onTboxMobileSwitchStateChanged(int mobileState);
    void onTboxWifiStationConnectStatusChanged(int wifiState, String ssidName);
    void onTboxCallStateReport(int cmd, String phoneNumber);
}
