package com.autonavi.amapauto.widget.framework.exter;

/**
 * Holds the road the car cruises on for the widgets.
 */
public interface ICruiseCurrentRoadNameWidgetListener {
    String getCruiseRoadName();

    void setCruiseRoadName(String roadName);

    void clearCruiseRoadName();
}
