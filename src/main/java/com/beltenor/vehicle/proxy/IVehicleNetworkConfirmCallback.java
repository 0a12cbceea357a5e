/*
 * onClick receives an int telling which dialog button was pressed.
 */
package com.beltenor.vehicle.proxy;

/**
 * 确认对话框按键回调
 */
public interface IVehicleNetworkConfirmCallback {
    void onClick(int whichButton);
}
