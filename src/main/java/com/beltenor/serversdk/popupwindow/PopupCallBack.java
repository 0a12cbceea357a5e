/*
 * Covers a single popup's two state calls. Neither onShow nor onHide carries any data.
 */
package com.beltenor.serversdk.popupwindow;

/**
 * 弹窗显示/隐藏回调, 在主线程调用
 */
public interface PopupCallBack {
    void onShow();

    void onHide();
}
