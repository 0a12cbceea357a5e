package com.beltenor.proxy.binder.callback;

interface IOTAChangedInterface {
    void onChanged();
}
