package com.beltenor.serversdk.network.bean;

parcelable NetworkRequestParams;
