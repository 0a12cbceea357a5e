package com.beltenor.serversdk.bluetooth;

interface IBluetoothDeviceFindListener {
}
