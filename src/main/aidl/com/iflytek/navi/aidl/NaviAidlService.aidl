package com.iflytek.navi.aidl;

import com.iflytek.navi.aidl.NaviListener;

// The navigation service the voice assistant binds: searches, navigation and map commands.
interface NaviAidlService {
    boolean generalNavigate(String parameters, int routeType, int coordType);

    String getLocation();

    boolean navigate(String parameters, int routeType, String passPoi);

    void onGetMapShareState(int requestCode);

    boolean searchPoi(String parameters, int requestCode);

    boolean searchPoiAlongRoute(String parameters, int requestCode);

    boolean searchPoiFavorite(int type, int requestCode);

    boolean searchPoiNearby(String parameters, int requestCode);

    boolean setAvoidPlace(String parameters);

    boolean setNaviListener(NaviListener listener);

    boolean setPassPlace(String parameters);

    boolean settingOption(String option);

    boolean shareByMap(String phoneNumber);

    boolean showLocation();

    boolean showOnMap(String parameters);

    boolean showTraffic(String parameters);
}
