package com.beltenor.serversdk.mediascanner;

parcelable CAFile;
