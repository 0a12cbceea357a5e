package com.beltenor.serversdk.bluetooth;

interface IDiscovryStateListener {
}
