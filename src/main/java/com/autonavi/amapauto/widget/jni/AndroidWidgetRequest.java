package com.autonavi.amapauto.widget.jni;

/**
 * Asks the engine for widget data: 1 home and company ETA, 2 road name here, 3 nearby parking,
 * 4 nearby fuel, 5 weather. The engine answers through the widget's senders.
 */
public class AndroidWidgetRequest {
    public static native void requestWidgetInfo(int type);
}
