package com.beltenor.serversdk.bluetooth;

interface IPairingRequestListener {
}
