package com.beltenor.wt.rpc;

/**
 * 车辆状态监听器
 *
 */
public interface VehicleCallBack {

    /**
     * 车辆状态改变回调
     *
     * @param powerStatus 车辆电源状态
     */
    void callBackPowerStatus(byte powerStatus);
}
