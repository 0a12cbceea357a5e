package com.beltenor.apps.radio.service;

import com.beltenor.apps.radio.service.IRadioInfoChangeCallBack;
import com.beltenor.apps.radio.service.IRadioTimeChangeCallBack;

interface IOnlineRadioService {
    String getCurrentRadioInfo();
    String getLocalRadioCollectBeanList();
    int getLocalRadioIndex();
    int getLocalRadioState();
    String getOnlineCollectBeanList();
    void nextStation();
    void pause();
    void play();
    void playStation(int index);
    void prevStation();
    void radioSourceRequest(int channelId, boolean request);
    void setRadioInfoChangeCallBack(IRadioInfoChangeCallBack callBack);
    void setRadioTimeChangeCallBack(IRadioTimeChangeCallBack callBack);
    void startOnlineRadioActivity();
}
