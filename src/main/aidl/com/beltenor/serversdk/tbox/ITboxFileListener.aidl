package com.beltenor.serversdk.tbox;

interface ITboxFileListener {
}
