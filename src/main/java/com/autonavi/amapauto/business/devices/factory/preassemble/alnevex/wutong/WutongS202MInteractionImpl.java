/*
 * Binds channel C04010229040 to the shared adapter, returning that string as the custom ID and
 * turning on the dual-map setting check.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong;

import com.autonavi.annotaion.ChannelAnnotation;

/**
 * S202 M设备接口实现，设备标识C04010229040
 */
@ChannelAnnotation("C04010229040")
public class WutongS202MInteractionImpl extends WutongBaseAdapterImpl {
    private static final String TAG = "WutongS202MInteractionImpl";

    @Override
    public String getExtenalCustomId() {
        return "C04010229040";
    }

    @Override
    protected boolean isDoubleMap() {
        return true;
    }
}
