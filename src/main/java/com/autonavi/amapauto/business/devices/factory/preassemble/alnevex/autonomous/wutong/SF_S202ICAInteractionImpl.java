/*
 * Adapter for two channel IDs: returns C04010229041 when the shared base's CAR_MODEL check reports
 * ADAS, else C04010229051.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous.wutong;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation({"C04010229041", "C04010229051"})
public class SF_S202ICAInteractionImpl extends SF_WT_BaseAdapterImpl {
    @Override
    public String getExtenalCustomId() {
        if (isAdas()) {
            return "C04010229041";
        }

        return "C04010229051";
    }
}
