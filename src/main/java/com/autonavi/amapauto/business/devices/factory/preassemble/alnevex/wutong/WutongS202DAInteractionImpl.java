/*
 * Shared adapter with custom ID C04010229041 and the dual-map check on; unlike its siblings it
 * carries no channel annotation.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong;

/**
 * S202 DA设备接口实现，设备标识C04010229041
 */
public class WutongS202DAInteractionImpl extends WutongBaseAdapterImpl {

    @Override
    public String getExtenalCustomId() {
        return "C04010229041";
    }

    @Override
    protected boolean isDoubleMap() {
        return true;
    }
}
