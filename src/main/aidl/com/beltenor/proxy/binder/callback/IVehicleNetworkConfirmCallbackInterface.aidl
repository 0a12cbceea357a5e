package com.beltenor.proxy.binder.callback;

interface IVehicleNetworkConfirmCallbackInterface {
    void onClick(int whichButton);
}
