package com.beltenor.proxy.bt;

import com.beltenor.proxy.bt.A2dpMetaData;
import com.beltenor.proxy.bt.BtDevice;
import com.beltenor.proxy.bt.Contact;
import com.beltenor.proxy.bt.Sms;

interface IBtPhoneCallback {
    void onHfpConnectionChanged(int state);
    void onA2dpConnectionChanged(int state);
    void onConnectRequest(String id, String localName, int major, int minor);
    void onPairingRequest(String id, String localName, String pin, boolean simplePaired);
    void onPairingResult(String address, int result);
    void onPowerChanged(int statue);
    void onContactDBStateChanged(boolean downloaded);
    void onCallLogStateChanged(int downloaded);
    void onDeviceFound(in BtDevice device);
    void onDeviceUpdate();
    void onUpdateContactState(int state);
    void onContactDownloadProgressChanged(int count, int max);
    void onContactDownloadProgressChangedSimAndPhone(int simcount, int phonecount, int max);
    void onContactChanged();
    void onUpdateContact();
    void onUpdateCallLog();
    void onUpdateCallLogState(int state);
    void onCallLogChanged();
    void onMetaDataChanged(in A2dpMetaData metaData);
    void onReceivedNewSms(in Sms sms);
    void onUpdateSms();
    void onCallStateChanged(in List<Contact> conplete, in List<Contact> uncomplete);
    void onScoChanged(boolean connected);
    void onMusicStop();
    void onMusicPlay();
    void onMusicPause();
    void onStreamChanged(boolean connected);
    void onMusicProgress(long position, long duration);
    void onBatteryIndicatorChanged(int batteryStatus, int batteryLevel, int batteryBars);
    void onSignalStrengthChanged(int signalStrength, int signalStrengthLevel, int signalStrengthBars);
    void onRepeatModeChanged(int mode);
    void onShuffleModeChanged(int mode);
}
