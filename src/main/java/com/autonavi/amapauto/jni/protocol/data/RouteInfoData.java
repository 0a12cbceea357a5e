/*
 * One route's totals, each as a number and as ready display text; label, preference, toll and
 * traffic-light counts are public, while traffic, via cities and street names sit behind
 * accessors.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * One planned route as the engine gives it.
 */
public class RouteInfoData {
    public int distance;
    public String totalDistanceDes;
    public int time;
    public String totalTimeDes;
    public String labelText;
    public int routePreference;
    public int tolls;
    public int oddNum;
    public int totalOddDistance;
    public int trafficLights;
    /**
     * Set apart from tmcInfosJson; nothing in this class keeps the count and the JSON text in
     * step.
     */
    private int tmcSize;
    /**
     * Traffic segments are kept here as JSON text rather than as a parsed list.
     */
    private String tmcInfosJson;
    private List<RouteViaCityInfo> routeViaCityInfos;
    private List<String> streetNames;

    public int getTmcSize() {
        return tmcSize;
    }

    public void setTmcSize(int tmcSize) {
        this.tmcSize = tmcSize;
    }

    public String getTmcInfosJson() {
        return tmcInfosJson;
    }

    public void setTmcInfosJson(String tmcInfosJson) {
        this.tmcInfosJson = tmcInfosJson;
    }

    public List<RouteViaCityInfo> getRouteViaCityInfos() {
        return routeViaCityInfos;
    }

    public void setRouteViaCityInfos(List<RouteViaCityInfo> routeViaCityInfos) {
        this.routeViaCityInfos = routeViaCityInfos;
    }

    public List<String> getStreetNames() {
        return streetNames;
    }

    public void setStreetNames(List<String> streetNames) {
        this.streetNames = streetNames;
    }
}
