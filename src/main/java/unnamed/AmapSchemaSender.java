package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.AndroidDriveNavigation;
import com.autonavi.amapauto.utils.AutoNetworkUtil;
import com.autonavi.amapauto.utils.Logger;

public class AmapSchemaSender {
    /**
     * path is the part after the scheme, for example
     * "searchBase?sourceApplication=AutoWidget&timestamp=<ms>". Any exception from building or
     * starting the intent, such as no matching activity in the target package, is caught and
     * logged, so callers never see a failure.
     */
    public static void launchUri(Context context, String path) {
        Intent intent;
        try {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("androidauto://" + path));
            intent.setPackage("com.autonavi.amapauto");
            intent.addCategory("android.intent.category.DEFAULT");
            // FLAG_ACTIVITY_NEW_TASK is needed because context may be a non-Activity context;
            // starting an activity from one without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        } catch (Exception e) {
            Logger.d("AmapSchma", "e = " + e.getMessage().toString());
        }
    }

    /**
     * Builds a route URI and sends it through sendIntent, not launchUri, so the intent carries
     * only data and AppContextHolder decides how it is delivered. Coordinates are appended as
     * given; only the two names pass through Uri.encode.
     */
    public static void navigateRoute(Context context, String sLat, String sLon, String dLat, String dLon, String sName, String dName) {
        Logger.d("AmapSchma", "navigation  startLatitude=" + sLat + " startLongitude=" + sLon + " endLatitude=" + dLat + " endLongitude=" + dLon + " startName=" + sName + " endName=" + dName);

        Intent intent = new Intent();
        String startName = sName;
        // An empty or null start name is replaced by a fixed default label, so sname is never
        // empty. navigateToDestination relies on this when it passes "".
        if (TextUtils.isEmpty(sName))
            startName = "我的位置";
        // The millisecond timestamp makes each route URI unique, even when the same destination is
        // requested twice in a row.
        String uri = "androidauto://route?sourceApplication=AutoWidget&slat=" + sLat + "&slon=" + sLon + "&sname=" + Uri.encode(startName) + "&dlat=" + dLat + "&dlon=" + dLon + "&dname=" + Uri.encode(dName) + "&dev=0&m=0&timestamp=" + System.currentTimeMillis();
        intent.setData(Uri.parse(uri));
        sendIntent(intent);
    }

    /**
     * Passes empty start coordinates and an empty start name, giving "slat=&slon=" and the default
     * sname in the route URI.
     */
    public static void navigateToDestination(Context context, String dLat, String dLon, String dName) {
        Logger.d("AmapSchma", "navigation endLatitude=" + dLat + " endLongitude=" + dLon + " endName=" + dName);
        navigateRoute(context, "", "", dLat, dLon, "", dName);
    }

    /**
     * Only keywords reaches the URI, after Uri.encode, giving
     * "arroundpoi?sourceApplication=AutoWidget&keywords=<encoded>". Unlike the other launchUri
     * helpers, no timestamp is added.
     */
    public static void searchNearbyPoi(Context context, String keywords, double lon, double lat, int power) {
        Logger.d("AmapSchma", "goSetDestination");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("arroundpoi").append("?").append("sourceApplication").append("=AutoWidget").append("&").append("keywords").append("=").append(Uri.encode(keywords));
        launchUri(context, stringBuilder.toString());
    }

    public static void settingHome(Context context) {
        Logger.d("AmapSchma", "goSettingHome");
        StringBuilder stringBuilder = new StringBuilder();
        // Gives "settingHomeOrCompany?sourceApplication=AutoWidget&settingtype=1&timestamp=<ms>".
        // settingCompany differs only in settingtype=2, so the two values must stay distinct.
        stringBuilder.append("settingHomeOrCompany").append("?").append("sourceApplication").append("=AutoWidget").append("&").append("settingtype").append("=").append(1).append("&").append("timestamp").append("=").append(System.currentTimeMillis());
        launchUri(context, stringBuilder.toString());
    }

    /**
     * Same URI as settingHome except settingtype=2. Both go through launchUri, so failures are
     * only logged.
     */
    public static void settingCompany(Context context) {
        Logger.d("AmapSchma", "goSettingCompany");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("settingHomeOrCompany").append("?").append("sourceApplication").append("=AutoWidget").append("&").append("settingtype").append("=").append(2).append("&").append("timestamp").append("=").append(System.currentTimeMillis());
        launchUri(context, stringBuilder.toString());
    }

    public static void openSearch(Context context) {
        Logger.d("AmapSchma", "goSetDestination");
        StringBuilder stringBuilder = new StringBuilder();
        // Opens the search screen with just a source tag and a timestamp.
        stringBuilder.append("searchBase").append("?").append("sourceApplication").append("=AutoWidget").append("&").append("timestamp").append("=").append(System.currentTimeMillis());
        launchUri(context, stringBuilder.toString());
    }

    public static void launchAuto(Context context) {
        Logger.d("AmapSchma", "launchAuto");
        StringBuilder stringBuilder = new StringBuilder();
        // The "launch_do_nothing" path carries no command parameters, so it only brings the target
        // app up.
        stringBuilder.append("launch_do_nothing").append("?").append("sourceApplication").append("=AutoWidget").append("&").append("timestamp").append("=").append(System.currentTimeMillis());
        launchUri(context, stringBuilder.toString());
    }

    /**
     * volatile makes sure a thread reading a non-null instance in the unlocked first check also
     * sees a fully constructed object.
     */
    private static volatile AmapSchemaSender instance;
    /**
     * A dedicated lock object, created in the static block, so getInstance never locks on the
     * class itself.
     */
    private static Object instanceLock;
    static {
        instanceLock = new Object();
    }

    private Context context;
    /**
     * Double-checked locking. The first check skips the lock once the instance exists. The second
     * check, inside the lock, stops two threads that both saw null from creating two instances.
     */
    public static AmapSchemaSender getInstance() {
        if (instance == null)
            synchronized (instanceLock) {
                if (instance == null)
                    instance = new AmapSchemaSender();
            }
        return instance;
    }

    public void navigateToSpecialDestPrimary() {
        Intent intent = new Intent();
        // dest is taken from PageKeys.homePage and appended without encoding.
        intent.setData(Uri.parse("androidauto://navi2SpecialDest?sourceApplication=appname&dest=" + PageKeys.homePage));
        sendIntent(intent);
    }

    public void navigateToSpecialDestSecondary() {
        Intent intent = new Intent();
        // Same command as the primary variant, but dest comes from PageKeys.cropPage.
        intent.setData(Uri.parse("androidauto://navi2SpecialDest?sourceApplication=appname&dest=" + PageKeys.cropPage));
        sendIntent(intent);
    }

    public void switch2dMode() {
        long timestamp = System.currentTimeMillis();
        Logger.d("TAG_ADAPTER", "AmapSchmaschma switchMode ");
        Logger.d("", " [VoiceRecognition] AmapSchma mapMode2d");
        Intent intent = new Intent();
        // operType selects the voice operation: 10 here, 9 in switchMode, 12 in requestEtaInfo.
        // The parameter is spelled "timestap" as it stands and holds the current time in
        // milliseconds.
        intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=10&timestap=" + timestamp));
        sendIntent(intent);
        // Logs the URI the intent actually carries, using the logger's {?} placeholder after
        // sending.
        Logger.d("", " [VoiceRecognition] AmapSchma mapMode2d data = {?}", intent.getData());
    }

    public void switchMode() {
        long timestamp = System.currentTimeMillis();
        Logger.d("TAG_ADAPTER", "AmapSchmaschma switchMode ");
        Logger.d("", " [VoiceRecognition] AmapSchma switchMode");
        Intent intent = new Intent();
        intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=9&timestap=" + timestamp));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma switchMode data = {?}", intent.getData());
    }

    public void requestEtaInfo() {
        long timestamp = System.currentTimeMillis();
        Logger.d("TAG_ADAPTER", "AmapSchmaschma getETAInfo ");
        Logger.d("", " [VoiceRecognition] AmapSchma getETAInfo");
        Intent intent = new Intent();
        intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=12&timestap=" + timestamp));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma getETAInfo data = {?}", intent.getData());
    }

    public void cancelNavi() {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma cancalNavi ");
        Logger.d("", " [VoiceRecognition] AmapSchma cancalNavi");
        Intent intent = new Intent();
        // naviExit takes no parameters and no timestamp.
        intent.setData(Uri.parse("androidauto://naviExit?sourceApplication=appname"));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma cancalNavi data = {?}", intent.getData());
    }

    public void setHead2dView() {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma head2d ");
        Logger.d("", " [VoiceRecognition] AmapSchma head2d");
        Intent intent = new Intent();
        // switchView picks the view: 0 here, 1 in setNorth2dView, 2 in setHead3dView.
        intent.setData(Uri.parse("androidauto://mapOpera?sourceApplication=appname&switchView=0"));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma head2d data = {?}", intent.getData());
    }

    public void setNorth2dView() {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma north2d");
        Logger.d("", " [VoiceRecognition] AmapSchma north2d");
        Intent intent = new Intent();
        intent.setData(Uri.parse("androidauto://mapOpera?sourceApplication=appname&switchView=1"));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma north2d data = {?}", intent.getData());
    }

    public void setHead3dView() {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma head3d ");
        Logger.d("", " [VoiceRecognition] AmapSchma head3d");
        Intent intent = new Intent();
        intent.setData(Uri.parse("androidauto://mapOpera?sourceApplication=appname&switchView=2"));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma head3d data = {?}", intent.getData());
    }

    public void zoomIn() {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma zoomIn ");
        Logger.d("", " [VoiceRecognition] AmapSchma zoomIn");
        Intent intent = new Intent();
        // zoom=0 zooms in and zoom=1 (zoomOut) zooms out, each by an unspecified step.
        // zoomInByValue and zoomOutByValue add a zoomValue.
        intent.setData(Uri.parse("androidauto://mapOpera?sourceApplication=appname&zoom=0"));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma zoomIn data = {?}", intent.getData());
    }

    public void zoomOut() {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma zoomOut ");
        Logger.d("", " [VoiceRecognition] AmapSchma zoomOut");
        Intent intent = new Intent();
        intent.setData(Uri.parse("androidauto://mapOpera?sourceApplication=appname&zoom=1"));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma zoomOut data = {?}", intent.getData());
    }

    public void navigateForVoice(String lat, String lon, String name, int m, String category, String poiID, String poiType, String naviPointLon, String naviPointLat) {
        long timestap = System.currentTimeMillis();
        Logger.d("TAG_ADAPTER", "schma navigateForVoice ");
        Intent intent = new Intent();
        // Start coordinates are left empty and sname is fixed, so the route always starts from the
        // default start. navigateWithNaviInfo builds the same URI.
        String uri = "androidauto://route?sourceApplication=softname&slat=&slon=&sname=我的位置&dlat=";
        // m is appended as a decimal int. name is encoded; every other String argument is appended
        // verbatim. A null becomes "null" in the URI.
        uri = uri + lat + "&dlon=" + lon + "&dname=" + Uri.encode(name) + "&dev=0&m=" + m + "&category=" + category + "&poiid=" + poiID + "&poitype=" + poiType + "&navilon=" + naviPointLon + "&navilat=" + naviPointLat + "&timestap=" + timestap;
        intent.setData(Uri.parse(uri));
        sendIntent(intent);
    }

    /**
     * Static so that both navigateRoute and the instance methods share one outlet. Every intent it
     * receives has data but no action or package set here.
     */
    public static void sendIntent(Intent intent) {
        AppContextHolder.getInstance().dispatchIntent(intent);
    }

    /**
     * state must be a decimal integer. Integer.parseInt throws NumberFormatException on
     * anything else, and then no state is reported.
     */
    public void shareState(String state) {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma shareState " + state);
        Logger.d("", " [VoiceRecognition] AmapSchma shareState parameters = {?}", state);
        // Order matters. Not navigating reports -2 even when the network is also down. Only while
        // navigating is the network checked, giving -1 when offline and 0 otherwise. Each branch
        // parses state again.
        if (!AndroidDriveNavigation.isInNavi()) {
            Logger.d("TAG_ADAPTER", "navivoice doGetShareState ! isRealNavigating");
            Logger.d("", " [VoiceRecognition] AmapSchma shareState isRealNavigating return -2");
            AppContextHolder.getInstance().notifyShareState(Integer.parseInt(state), -2);
            return;
        }
        // The network check uses AppContextHolder's context, not the context field of this class.
        if (!AutoNetworkUtil.isNetworkConnected(AppContextHolder.getInstance().getContext())) {
            Logger.d("TAG_ADAPTER", "navivoice doGetShareState ! isInternetConnected");
            Logger.d("", " [VoiceRecognition] AmapSchma shareState ! isInternetConnected return -1");
            AppContextHolder.getInstance().notifyShareState(Integer.parseInt(state), -1);
            return;
        }
        Logger.d("TAG_ADAPTER", "navivoice doGetShareState other");
        Logger.d("", " [VoiceRecognition] AmapSchma shareState other return 0");
        AppContextHolder.getInstance().notifyShareState(Integer.parseInt(state), 0);
    }

    public void backToMap() {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma backToMap");
        Logger.d("", " [VoiceRecognition] AmapSchma backToMap");
        Intent intent = new Intent();
        // operType=2 with no timestamp, so two identical requests give identical URIs.
        intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=2"));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma backToMap data = {?}", intent.getData());
    }

    public void getRemainderInfo() {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma getRemainderInfo ");
        Logger.d("", " [VoiceRecognition] AmapSchma getRemainderDistanceInfo");
        Intent intent = new Intent();
        // operType=6 asks for remaining-trip information; the URI has no timestamp.
        intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=6"));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma getRemainderDistanceInfo data = {?}", intent.getData());
    }

    public void addCurrentPositionToFavorite() {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma addCurrentPositionToFavorite ");
        Logger.d("", " [VoiceRecognition] AmapSchma addCurrentPositionToFavorite");
        Intent intent = new Intent();
        // operType=1 adds the current position to favorites.
        intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=1"));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma addCurrentPositionToFavorite data = {?}", intent.getData());
    }

    public void showMyPosition() {
        long timestap = System.currentTimeMillis();
        Logger.d("TAG_ADAPTER", "AmapSchmaschma showMyPosition ");
        Logger.d("", " [VoiceRecognition] AmapSchma showMyPosition");
        Intent intent = new Intent();
        // operType=3 with a timestamp appended.
        intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=3" +
                "&timestap=" + timestap));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma showMyPosition data = {?}", intent.getData());
    }

    public void showOnMap(String poiName, String lat, String lon, String addr) {
        long timestap = System.currentTimeMillis();
        Logger.d("TAG_ADAPTER", "AmapSchmaschma showOnMap");
        Logger.d("", " [VoiceRecognition] AmapSchma showOnMap poiName = {?}", poiName);
        Intent intent = new Intent();
        // operType=13. poiName and addr are encoded, while lat and lon are appended as given. For
        // example, poiName "A&B" becomes "A%26B", so it cannot split the query.
        intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&operType=13"
                + "&poiname=" + Uri.encode(poiName) + "&lat=" + lat + "&lon=" + lon + "&addr=" + Uri.encode(addr) + "&timestap=" + timestap));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma showOnMap data = {?}", intent.getData());
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPassPlace(String place) {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma setPassPlace ");
        Logger.d("", " [VoiceRecognition] AmapSchma setPassPlace parameters = {?}", place);
        Intent intent = new Intent();
        // place is encoded as one parameters value.
        intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=appname&" + "operType=5" + "&parameters=" + Uri.encode(place)));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma setPassPlace data = {?}", intent.getData());
    }

    public void setRoutePrefer(String isAvoidJam, String isVoidCharge, String isAvoidHighway, String usingHighway) {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma routePrefer ");
        Logger.d("", " [VoiceRecognition] AmapSchma routePrefer isAvoidJam = {?} isVoidCharge = {?} isAvoidHighway = {?} usingHighway = {?}", isAvoidJam, isVoidCharge, isAvoidHighway, usingHighway);
        Intent intent = new Intent();
        // The four flags are appended as given, in fixed order. A null argument appears as the
        // text "null".
        intent.setData(Uri.parse("androidauto://naviRoutePrefer?sourceApplication=appname&isAvoidJam=" + isAvoidJam + "&isVoidCharge=" + isVoidCharge + "&isAvoidHighway=" + isAvoidHighway + "&usingHighway=" + usingHighway));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma routePrefer data = {?}", intent.getData());
    }

    public void shareSafe(String tel) {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma shareSafe" + tel);
        Logger.d("", " [VoiceRecognition] AmapSchma shareSafe tel = {?}", tel);
        long timestap = System.currentTimeMillis();
        Logger.d("AmapSchma", "shareSafe parameters = {?}", tel);
        Logger.d("", " [VoiceRecognition] AmapSchma shareSafe tel = {?}", tel);
        Intent intent = new Intent();
        // operType=11. tel is appended without Uri.encode, unlike setPassPlace, so characters such
        // as & or # in it would change how the query is split.
        intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=" + "appname" + "&operType=11" + "&parameters=" + tel + "&timestap=" + timestap));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma shareSafe data = {?}", intent.getData());
    }

    public void showTraffic(String keyword) {
        long timestap = System.currentTimeMillis();
        Logger.d("TAG_ADAPTER", "AmapSchmaschma showTraffic ");
        Logger.d("", " [VoiceRecognition] AmapSchma showTraffic keyword = {?}", keyword);
        Intent intent = new Intent();
        // operType=7 with the keyword encoded.
        intent.setData(Uri.parse("androidauto://voiceOper?sourceApplication=" +
                "appname" + "&operType=7" + "&keyword=" + Uri.encode(keyword)));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma showTraffic data = {?}", intent.getData());
    }

    /**
     * Builds the same route URI as navigateForVoice, with the same encoding rules, but logs the
     * full URI string before sending it.
     */
    public void navigateWithNaviInfo(String lat, String lon, String name, int m, String category, String poiID, String poiType, String naviPointLon, String naviPointLat) {
        long timestap = System.currentTimeMillis();
        Intent intent = new Intent();
        String uri = "androidauto://route?sourceApplication=softname&slat=&slon=&sname=我的位置&dlat=";
        uri = uri + lat + "&dlon=" + lon + "&dname=" + Uri.encode(name) + "&dev=0&m=" + m + "&category=" + category + "&poiid=" + poiID + "&poitype=" + poiType + "&navilon=" + naviPointLon + "&navilat=" + naviPointLat + "&timestap=" + timestap;
        intent.setData(Uri.parse(uri));
        Logger.d("TAG_ADAPTER", "AmapSchma navigation: " + uri);
        sendIntent(intent);
    }

    public void openTraffic(int traffic) {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma trafficOpen ");
        Logger.d("", " [VoiceRecognition] AmapSchma trafficOpen");
        Intent intent = new Intent();
        // traffic is sent as given. This method neither limits nor checks its range.
        intent.setData(Uri.parse("androidauto://mapOpera?sourceApplication=appname&traffic=" + traffic));
        sendIntent(intent);
        Logger.d("", " [VoiceRecognition] AmapSchma trafficOpen data = {?}", intent.getData());
    }

    public void searchAlone(Context context, String searchType) {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma aloneSearch ");
        Intent intent = new Intent();
        // searchType is appended without encoding, so it is expected to be a plain token.
        intent.setData(Uri.parse("androidauto://aloneSearch?sourceApplication=appname&searchType=" + searchType));
        sendIntent(intent);
    }

    public void zoomInByValue(int zoomValue) {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma zoomIn value:" + zoomValue);
        Logger.d("", " [VoiceRecognition] AmapSchma zoomIn value : " + zoomValue);
        Intent intent = new Intent();
        // String.valueOf gives the decimal form of zoomValue. For example, 3 yields
        // "&zoom=0&zoomValue=3".
        intent.setData(Uri.parse("androidauto://mapOpera?sourceApplication=appname" + "&zoom=0" + "&zoomValue=" + String.valueOf(zoomValue)));
        sendIntent(intent);
    }

    public void zoomOutByValue(int zoomValue) {
        Logger.d("TAG_ADAPTER", "AmapSchmaschma zoomOut value:" + zoomValue);
        Logger.d("", " [VoiceRecognition] AmapSchma zoomOut value : " + zoomValue);
        Intent intent = new Intent();
        // Same as zoomInByValue but with zoom=1. For example, 2 yields "&zoom=1&zoomValue=2".
        intent.setData(Uri.parse("androidauto://mapOpera?sourceApplication=appname" + "&zoom=1" + "&zoomValue=" + String.valueOf(zoomValue)));
        sendIntent(intent);
    }
}
