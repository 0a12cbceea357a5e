/*
 * Adapter for channel C04010229037 whose only change is the USB update path, /storage/usb.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou;

import com.autonavi.annotaion.ChannelAnnotation;

import java.util.ArrayList;
import java.util.List;

@ChannelAnnotation(value = "C04010229037")
public class S203BydInteractionImpl extends IncallBaseAdapterImpl {
    private static final String TAG = "S203BydInteractionImpl";
    private static final String UDISK_PATH = "/storage/usb";

    @Override
    public String getExtenalCustomId() {
        return "C04010229037";
    }

    @Override
    public List<String> getUsbUpdataPath() {
        final List<String> pathList = new ArrayList<>(1);
        // Each call returns a fresh one-element list holding UDISK_PATH.
        pathList.add(UDISK_PATH);
        return pathList;
    }

}
