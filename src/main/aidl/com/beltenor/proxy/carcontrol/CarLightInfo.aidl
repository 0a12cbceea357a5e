package com.beltenor.proxy.carcontrol;

parcelable CarLightInfo;
