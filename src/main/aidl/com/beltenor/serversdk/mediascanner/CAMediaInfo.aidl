package com.beltenor.serversdk.mediascanner;

parcelable CAMediaInfo;
