/*
 * Binds channel C04010229042 to the shared adapter, returning it as the custom ID with the
 * dual-map setting check turned on.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong;

import com.autonavi.annotaion.ChannelAnnotation;

/**
 * S302 ICA设备接口实现，设备标识C04010229042
 */
@ChannelAnnotation("C04010229042")
public class WutongS302ICAInteractionImpl extends WutongBaseAdapterImpl {

    @Override
    public String getExtenalCustomId() {
        return "C04010229042";
    }

    @Override
    protected boolean isDoubleMap() {
        return true;
    }

}
