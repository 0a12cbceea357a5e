package com.beltenor.serversdk.popupwindow;

interface IPopupWindowListener {
    void onHide(int level);
    void onShow(int level);
}
