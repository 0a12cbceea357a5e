/*
 * Default answers for the voice assistant's navigation calls. Each method writes its name and
 * arguments to the debug log under one tag; every boolean call then returns true, so the request
 * reads as accepted although this class starts no route, search or display. getLocation returns
 * null and onGetMapShareState only logs. Subclasses override the calls they actually serve and
 * keep these defaults for the rest.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;
import com.iflytek.navi.NaviClientListener;

/**
 * The voice assistant's calls with plain answers: each logs the call and accepts it. Clients
 * override what they handle.
 */
public abstract class VoiceClientBase implements NaviClientListener {
    private static final String TAG = "VoiceClientBase";

    @Override
    public boolean generalNavigate(String parameters, int routeType, int coordType) {
        Logger.d(TAG, "generalNavigate {?} {?} {?}", parameters, routeType, coordType);
        // True reports success to the assistant even though no route is planned here.
        return true;
    }

    @Override
    public String getLocation() {
        Logger.d(TAG, "getLocation");
        // Null stands in for the location string, so a caller gets no position unless a subclass
        // overrides this.
        return null;
    }

    @Override
    public boolean navigate(String parameters, int routeType, String passPoi) {
        Logger.d(TAG, "navigate {?} {?} {?}", parameters, routeType, passPoi);
        return true;
    }

    @Override
    public void onGetMapShareState(int requestCode) {
        // Nothing is sent back for this requestCode; only the log line is written.
        Logger.d(TAG, "onGetMapShareState {?}", requestCode);
    }

    @Override
    public boolean searchPoi(String parameters, int requestCode) {
        Logger.d(TAG, "searchPoi {?} {?}", parameters, requestCode);
        // No search is run for this requestCode here, yet true is returned.
        return true;
    }

    @Override
    public boolean searchPoiAlongRoute(String parameters, int requestCode) {
        Logger.d(TAG, "searchPoiAlongRoute {?} {?}", parameters, requestCode);
        return true;
    }

    @Override
    public boolean searchPoiFavorite(int type, int requestCode) {
        Logger.d(TAG, "searchPoiFavorite {?} {?}", type, requestCode);
        return true;
    }

    @Override
    public boolean searchPoiNearby(String parameters, int requestCode) {
        Logger.d(TAG, "searchPoiNearby {?} {?}", parameters, requestCode);
        return true;
    }

    @Override
    public boolean setAvoidPlace(String parameters) {
        Logger.d(TAG, "setAvoidPlace {?}", parameters);
        // The avoid and pass place calls accept the parameters without storing them.
        return true;
    }

    @Override
    public boolean setPassPlace(String parameters) {
        Logger.d(TAG, "setPassPlace {?}", parameters);
        return true;
    }

    @Override
    public boolean settingOption(String option) {
        Logger.d(TAG, "settingOption {?}", option);
        return true;
    }

    @Override
    public boolean shareByMap(String phoneNumber) {
        // The phone number goes into the debug log unchanged.
        Logger.d(TAG, "shareByMap {?}", phoneNumber);
        return true;
    }

    @Override
    public boolean showLocation() {
        Logger.d(TAG, "showLocation");
        // Returns true without moving the map.
        return true;
    }

    @Override
    public boolean showOnMap(String parameters) {
        Logger.d(TAG, "showOnMap {?}", parameters);
        return true;
    }

    @Override
    public boolean showTraffic(String parameters) {
        Logger.d(TAG, "showTraffic {?}", parameters);
        return true;
    }
}
