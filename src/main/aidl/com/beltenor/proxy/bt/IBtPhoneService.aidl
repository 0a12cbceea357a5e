package com.beltenor.proxy.bt;

import com.beltenor.proxy.bt.IBtPhoneCallback;

interface IBtPhoneService {
    void registerCallback(IBtPhoneCallback callback);
    void unregisterCallback(IBtPhoneCallback callback);
    boolean isRgearing();
    void setAudioInHost(boolean inHost);
}
