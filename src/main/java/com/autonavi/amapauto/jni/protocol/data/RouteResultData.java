/*
 * Extends the inherited response with the start and end POIs, the via POIs, the candidate routes
 * and the preference used; all are private with plain accessors.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * Result of a route plan: points and routes.
 */
public class RouteResultData extends ALResponeData {
    /**
     * Null until set; the setter keeps the given object, not a copy.
     */
    private PoiData startPoi;
    private PoiData endPoi;
    private List<PoiData> midPois;
    /**
     * Each entry is one candidate route; the getter returns the stored list, so a caller that
     * changes it changes this result.
     */
    private List<RouteInfoData> routeList;
    private int routePreference;

    public PoiData getStartPoi() {
        return startPoi;
    }

    public void setStartPoi(PoiData startPoi) {
        this.startPoi = startPoi;
    }

    public PoiData getEndPoi() {
        return endPoi;
    }

    public void setEndPoi(PoiData endPoi) {
        this.endPoi = endPoi;
    }

    public List<PoiData> getMidPois() {
        return midPois;
    }

    public void setMidPois(List<PoiData> midPois) {
        this.midPois = midPois;
    }

    public List<RouteInfoData> getRouteList() {
        return routeList;
    }

    public void setRouteList(List<RouteInfoData> routeList) {
        this.routeList = routeList;
    }

    public int getRoutePreference() {
        return routePreference;
    }

    public void setRoutePreference(int routePreference) {
        this.routePreference = routePreference;
    }
}
