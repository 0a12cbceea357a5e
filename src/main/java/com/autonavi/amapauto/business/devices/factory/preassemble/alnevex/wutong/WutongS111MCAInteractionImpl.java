/*
 * Binds channel C04010229045 to the shared adapter, returning that string as the custom ID and
 * turning on the dual-map setting check.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong;

import com.autonavi.annotaion.ChannelAnnotation;

/**
 * S111 MCA设备接口实现，设备标识C04010229045
 */
@ChannelAnnotation("C04010229045")
public class WutongS111MCAInteractionImpl extends WutongBaseAdapterImpl {
    private static final String TAG = "WutongS111MCAInteractionImpl";

    @Override
    public String getExtenalCustomId() {
        return "C04010229045";
    }

    @Override
    protected boolean isDoubleMap() {
        return true;
    }
}
