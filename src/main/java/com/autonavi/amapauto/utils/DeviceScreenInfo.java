package com.autonavi.amapauto.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The display's size and density, read once when made.
 */
public class DeviceScreenInfo {
    public float deviceDensity;
    public int deviceHeight;
    public int deviceWidth;

    public DeviceScreenInfo() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        deviceDensity = metrics.density;
        deviceWidth = metrics.widthPixels;
        deviceHeight = metrics.heightPixels;
    }
}
