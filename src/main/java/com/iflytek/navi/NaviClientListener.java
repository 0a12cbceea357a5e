package com.iflytek.navi;

/**
 * The navigation side of the voice assistant's service: every call of NaviAidlService except
 * setNaviListener, which the service answers itself.
 */
public interface NaviClientListener {
    boolean generalNavigate(String parameters, int routeType, int coordType);

    String getLocation();

    boolean navigate(String parameters, int routeType, String passPoi);

    void onGetMapShareState(int requestCode);

    boolean searchPoi(String parameters, int requestCode);

    boolean searchPoiAlongRoute(String parameters, int requestCode);

    boolean searchPoiFavorite(int type, int requestCode);

    boolean searchPoiNearby(String parameters, int requestCode);

    boolean setAvoidPlace(String parameters);

    boolean setPassPlace(String parameters);

    boolean settingOption(String option);

    boolean shareByMap(String phoneNumber);

    boolean showLocation();

    boolean showOnMap(String parameters);

    boolean showTraffic(String parameters);
}
