package com.beltenor.serversdk.mediascanner;

interface IFileChangeListener {
}
