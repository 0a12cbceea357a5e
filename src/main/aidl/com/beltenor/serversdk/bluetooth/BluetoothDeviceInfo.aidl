package com.beltenor.serversdk.bluetooth;

parcelable BluetoothDeviceInfo;
