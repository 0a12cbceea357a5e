/*
 * Integer codes for media source types, plus a marker for a missing time value.
 */
package com.beltenor.serversdk.interactive.media;

public class DoubleMediaConstant {

    public static final int MEDIA_TIME_NONE = -1;

    public static final int MEDIA_SOURCE_NONE = 0;

    public static final int MEDIA_SOURCE_LOCAL_MUSIC = 16;

    public static final int MEDIA_SOURCE_USB_MUSIC = 18;

    public static final int MEDIA_SOURCE_BLUETOOTH_MUSIC = 20;

    public static final int MEDIA_SOURCE_OTHER = 23;

    /**
     * MEDIA_SOURCE_NET_PROGRAM below aliases this value, so both names equal 24 and a receiver
     * can't tell them apart.
     */
    public static final int MEDIA_SOURCE_NET_RADIO = 24;

    public static final int MEDIA_SOURCE_NET_MUSIC = 25;

    /** 电台 */
    public static final int MEDIA_SOURCE_NET_PROGRAM = MEDIA_SOURCE_NET_RADIO;
}
