package com.beltenor.serversdk.mediascanner;

interface IMediaScannerCallback {
}
