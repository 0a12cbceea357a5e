/*
 * Binds channel C04010229038 to the shared adapter, returning that string as the custom ID and
 * turning on the dual-map setting check.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong;

import com.autonavi.annotaion.ChannelAnnotation;

/**
 * S202 H设备接口实现，设备标识C04010229038
 */
@ChannelAnnotation("C04010229038")
public class WutongS202HInteractionImpl extends WutongBaseAdapterImpl {
    private static final String TAG = "WutongS202HInteractionImpl";

    @Override
    public String getExtenalCustomId() {
        return "C04010229038";
    }

    @Override
    protected boolean isDoubleMap() {
        return true;
    }
}
