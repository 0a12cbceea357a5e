package com.beltenor.serversdk.bluetooth;

interface IPairingResultListener {
}
