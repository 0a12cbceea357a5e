package com.beltenor.proxy.bt;

parcelable Sms;
