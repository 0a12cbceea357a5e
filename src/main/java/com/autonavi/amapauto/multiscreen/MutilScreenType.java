package com.autonavi.amapauto.multiscreen;

/**
 * Kinds of extra screen the map is drawn on. The type value is the ordinal, as the fence check
 * compares them.
 */
public enum MutilScreenType {
    SYSTEM_PRESENTATION,
    AUXILIARY_NAVIGATION_ACTIVITY,
    VIDEO_STREAM,
    AIDL_INTERNAL_WIDGET,
    AIDL_EXTERNAL_WIDGET;

    public int getScreenTypeValue() {
        return ordinal();
    }
}
