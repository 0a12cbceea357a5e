/*
 * Unlike PopupCallBack, each call names the Level of the popup involved.
 */
package com.beltenor.serversdk.popupwindow;

/**
 * 任意弹窗显示/隐藏监听, 在主线程调用
 */
public interface PopupListener {
    void onShow(PopupConst.Level level);

    void onHide(PopupConst.Level level);
}
