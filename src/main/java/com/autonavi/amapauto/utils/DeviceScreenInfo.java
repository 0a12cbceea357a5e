package com.autonavi.amapauto.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The device screen's size in pixels and its density, read once when built.
 */
public class DeviceScreenInfo {
    public final int deviceWidth;
    public final int deviceHeight;
    public final float deviceDensity;

    public DeviceScreenInfo() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        deviceWidth = metrics.widthPixels;
        deviceHeight = metrics.heightPixels;
        deviceDensity = metrics.density;
    }
}
