package com.beltenor.serversdk.bluetooth.phone;

interface IHfpConnectedListener {
}
