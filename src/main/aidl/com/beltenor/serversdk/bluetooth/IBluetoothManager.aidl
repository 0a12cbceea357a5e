package com.beltenor.serversdk.bluetooth;

import com.beltenor.serversdk.bluetooth.BluetoothDeviceInfo;
import com.beltenor.serversdk.bluetooth.IBluetoothConnectChangedListener;
import com.beltenor.serversdk.bluetooth.IBluetoothDeviceFindListener;
import com.beltenor.serversdk.bluetooth.IBluetoothNameChanagerListener;
import com.beltenor.serversdk.bluetooth.IDiscovryStateListener;
import com.beltenor.serversdk.bluetooth.IPairingRequestListener;
import com.beltenor.serversdk.bluetooth.IPairingResultListener;
import com.beltenor.serversdk.bluetooth.IPowerChangedListener;


interface IBluetoothManager {
    boolean bluetoothOFF();
    boolean bluetoothON();
    boolean cancelDiscovery();
    void cancelPair(String address);
    boolean checkBluetoothAddress(String address);
    void connect(String address);
    boolean connectDevice(String address);
    void disconnect(String address);
    int getBluetoothConnectState();
    BluetoothDeviceInfo getBluetoothDeviceInfo();
    String getBluetoothMac();
    String getBluetoothName();
    String getBluetoothSoftVersion();
    List<BluetoothDeviceInfo> getBondedDevices();
    int getBtPowerStatus();
    BluetoothDeviceInfo getConnectingBluetoothDeviceInfo();
    String getLastTimeConnectMac();
    int getScanMode();
    boolean isDiscoverable();
    boolean isDiscovering();
    void refusePair(String address);
    void registerBluetoothConnectChangedListener(IBluetoothConnectChangedListener clProxy);
    void registerBluetoothNameChanagerListener(IBluetoothNameChanagerListener listener);
    void registerDeviceFoundListener(IBluetoothDeviceFindListener clProxy);
    void registerDiscovryStateListener(IDiscovryStateListener clProxy);
    void registerPairingRequestListener(IPairingRequestListener clProxy);
    void registerPairingResultListener(IPairingResultListener clProxy);
    void registerPowerChangedListener(IPowerChangedListener clProxy);
    void removePairDevice(String address);
    boolean setBluetoothName(String name);
    void setDiscoverableTimeout();
    void setScanMode(int mode);
    void startDiscovry();
    void unregisterBluetoothConnectChangedListener(IBluetoothConnectChangedListener clProxy);
    void unregisterBluetoothNameChanagerListener(IBluetoothNameChanagerListener listener);
    void unregisterDeviceFoundListener(IBluetoothDeviceFindListener clProxy);
    void unregisterDiscovryStateListener(IDiscovryStateListener clProxy);
    void unregisterPairingRequestListener(IPairingRequestListener clProxy);
    void unregisterPairingResultListener(IPairingResultListener clProxy);
    void unregisterPowerChangedListener(IPowerChangedListener clProxy);
}
