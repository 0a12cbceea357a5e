package com.beltenor.serversdk.popupwindow;

interface IPopupWindowCallBack {
    void onHide();
    void onShow();
}
