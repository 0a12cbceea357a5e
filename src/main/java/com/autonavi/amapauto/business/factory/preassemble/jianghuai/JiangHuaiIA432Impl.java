/*
 * Channel variant that is its own channel implementation instead of resolving one, and reports the
 * single fixed update path /storage/udisk.
 */
package com.autonavi.amapauto.business.factory.preassemble.jianghuai;

import com.autonavi.annotaion.ChannelAnnotation;

import java.util.ArrayList;
import java.util.List;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010268013")
public class JiangHuaiIA432Impl extends JiangHuaiBaseAdapterImpl {
    private static final String USB_PATH = "/storage/udisk";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        return this;
    }

    @Override
    public List<String> getUsbUpdataPath() {
        List<String> listPath = new ArrayList<>();
        listPath.add(USB_PATH);
        return listPath;
    }
}
