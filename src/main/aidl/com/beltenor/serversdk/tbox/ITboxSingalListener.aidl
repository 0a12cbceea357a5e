package com.beltenor.serversdk.tbox;

interface ITboxSingalListener {
}
