package com.beltenor.proxy.update;

parcelable PartNumberBean;
