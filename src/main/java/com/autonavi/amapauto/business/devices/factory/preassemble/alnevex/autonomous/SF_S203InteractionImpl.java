/*
 * Adapter for channel C04010229050 that reports that ID and returns false from the base's
 * km-distance formatting hook.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010229050")
public class SF_S203InteractionImpl extends CaAutonomousBaseAdapterImpl {
    @Override
    public String getExtenalCustomId() {
        return "C04010229050";
    }

    @Override
    protected boolean isNavigationDisFormatedWithKm() {
        return false;
    }
}
