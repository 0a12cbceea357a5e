package com.beltenor.serversdk.bluetooth.music;

import com.beltenor.serversdk.bluetooth.music.IBluetoothMusicListener;

interface IBluetoothMusicManager {
    int getA2dpConnectState();
    int getAvrcpConnectState();
    boolean isA2dpConnected();
    boolean isA2dpPlaying();
    boolean isAvrcpConnected();
    void next();
    void pause();
    void play();
    void prev();
    void registerMusicListener(IBluetoothMusicListener listener);
    void setBtMusicMute(boolean flag);
    void stop();
    void unregisterMusicListener(IBluetoothMusicListener listener);
}
