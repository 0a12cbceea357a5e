package com.beltenor.proxy.carcontrol;

parcelable CarWindowInfo;
