package com.beltenor.serversdk.bluetooth;

interface IPowerChangedListener {
}
