package com.beltenor.proxy.binder.callback;

oneway interface ITBoxBookingChrgCallBackInterface {
    void onTBoxBookingChrgChanged(int type, String startTime, String stopTime, int tBoxBookingChrgSts,
            int tBoxBookingChrgMode, int isFail, int failResult);
}
