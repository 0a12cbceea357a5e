package com.beltenor.serversdk.popupwindow;

import com.beltenor.serversdk.popupwindow.IPopupWindowCallBack;
import com.beltenor.serversdk.popupwindow.IPopupWindowListener;

interface IPopupWindow {
    void cancelWindow(String pkgName, IPopupWindowCallBack callBack);
    void enqueueWindow(String pkgName, IPopupWindowCallBack callBack, int level);
    boolean isWindowShow(int level);
    void registerPopupwindowListener(IPopupWindowListener listener);
    void unRegisterPopupwindowListener(IPopupWindowListener listener);
}
