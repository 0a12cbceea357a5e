package com.autonavi.amapauto.widget.jni;

import unnamed.AutoWidgetManager;

/**
 * Cruise (driving without a route) for the widgets: its start and end, and the road driven on.
 */
public class AndroidWidgetCruise {
    public static final int CRUISE_STATUS_START = 1;
    public static final int CRUISE_STATUS_STOP = 2;

    public static void onCruiseRoadNameChange(String roadName) {
        AutoWidgetManager.getInstance().getRoadNameListener().setCruiseRoadName(roadName);
    }

    public static void onCruiseStatusChange(int status) {
        if (status == CRUISE_STATUS_START) {
            AutoWidgetManager.getInstance().startCruise();
        } else if (status == CRUISE_STATUS_STOP) {
            AutoWidgetManager.getInstance().clearCruise();
        }
    }
}
