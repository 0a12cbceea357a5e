package com.beltenor.ca.net;

/** T-box events for the Incall TboxChangedListeners. */
oneway interface ITboxCallBackInterface {
    void onCallNotify(int status, int callType);
    void onTboxCallStateReport(int state, String number);
    void onTboxWifiStationConnectStatusChanged(int status, String ssid);
    void onWifiStateChanged(String ssid, int stationstatus, String result);
    void onTboxMobileSignalChanged(int type, int level, int value);
    void onTboxMobileSwitchStateChanged(int states);
}
