package com.beltenor.proxy.bt;

parcelable BtDevice;
