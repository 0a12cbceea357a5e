package com.beltenor.serversdk.tbox;

interface ITboxInterNetDataChannel {
}
