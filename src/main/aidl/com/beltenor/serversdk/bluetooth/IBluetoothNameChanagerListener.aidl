package com.beltenor.serversdk.bluetooth;

interface IBluetoothNameChanagerListener {
}
