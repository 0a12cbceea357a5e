package com.amap.location.sdk.fusion;

/**
 * Scene values the host last set.
 */
public class LocationParams {
    public static String AMAP_LOC_SCENE = "0";
    public static String AMAP_DRIVE_MODE = "-1";
}
