package com.beltenor.serversdk.radio;

import com.beltenor.serversdk.radio.IRadioListener;

interface IRadioManager {
    void cancle();
    void close();
    int getBand();
    int getFrequency();
    int[] getFrequencyList();
    int getPlayStatus();
    boolean isScanning();
    void nextTune();
    void openRadio();
    void prevTune();
    void registerRadioListener(IRadioListener l);
    void scanChannel(boolean isContinue);
    void searchChannels();
    void setFrequency(int frequency);
    void start();
    void stop();
    void switchBand(int band);
    void unregisterRadioListener(IRadioListener l);
}
