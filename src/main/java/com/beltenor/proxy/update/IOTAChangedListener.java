/*
 * onChanged carries no data, so the listener learns only that something changed.
 */
package com.beltenor.proxy.update;

/**
 * OTA状态改变监听
 */
public interface IOTAChangedListener {
    void onChanged();
}
