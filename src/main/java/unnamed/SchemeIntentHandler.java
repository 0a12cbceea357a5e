/*
 * Converts an incoming Intent into a BaseProtocolAction, or null when nothing matches. URIs with
 * the "androidauto" scheme are dispatched first by the "key_caller" extra and then by host, each
 * host building its own action from the URI. The "voiceOper" host is dispatched again by its
 * integer operType parameter in parseVoiceOperation. Intents of any other scheme are handled only
 * when their action is ACTION_VIEW, and then only geo: URIs give an action, through parseGeoUri.
 * Some branches set a fixed sequence id, JSON-format flag or persistence flag before returning,
 * and the caller last read is kept in an instance field across calls.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.protocol.model.client.BackToMapModel;
import com.autonavi.amapauto.protocol.model.client.PageJumpModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.ShareTripByTelNumModel;
import com.autonavi.amapauto.utils.ConvertUtil;
import com.autonavi.amapauto.utils.Logger;

public class SchemeIntentHandler implements DataConverter<Intent, Intent> {

    private final String tag = "SchemeDataHandle";

    /**
     * Overwritten by each androidauto intent, with null when the extra is absent.
     */
    private String caller;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public SchemeIntentHandler() {
    }

    @Override
    public BaseProtocolAction convertToAction(Intent input) {
        if (input == null) {
            return null;
        }
        if (input.getExtras() != null) {
            Logger.d(tag, "SchemeDataHandle handleDataToAction hasExtra intent = {?}", input.getExtras().toString());
        } else {
            Logger.d(tag, "SchemeDataHandle handleDataToAction not hasExtra　intent = {?}", input);
        }
        Uri data = input.getData();
        BaseProtocolAction baseAction = null;
        // The scheme comparison is exact and case-sensitive, so "AndroidAuto" falls through to the
        // ACTION_VIEW branch.
        if (data != null && data.getScheme() != null && "androidauto".equals(data.getScheme())) {
            try {
                // Any exception while reading the extra ends the conversion with null.
                caller = input.getStringExtra("key_caller");
            } catch (Exception e) {
                Logger.e(tag, "handleDataToAction", e);
                return null;
            }
            Logger.d(tag, "intentCallOwner = {?}", caller);
            // For the push caller only host "openFeature" with featureName "auto" yields an
            // action; every other case ends with null.
            if ("value_caller_push".equals(caller)) {
                if ("openFeature".equals(data.getHost())) {
                    String featureName = data.getQueryParameter("featureName");
                    if ("auto".equals(featureName)) {
                        return new Send2CarUriAction(data);
                    } else if ("openUrl".equals(featureName)) {

                    }
                }
            } else if (data != null) {
                String host = data.getHost();
                Logger.d(tag, "handleDataToAction : host={?}", host);
                // Needed before the switch, since switching on a null String throws
                // NullPointerException; an empty host also returns null.
                if (TextUtils.isEmpty(host)) {
                    return baseAction;
                }
                // Hosts match exactly; unknown hosts and "launch_do_nothing" leave the switch and
                // return null.
                switch (host) {
                    case "searchBase":
                        PageJumpModel pageJumpModel = new PageJumpModel();
                        pageJumpModel.setPageType(1);
                        return new PageJumpAction(pageJumpModel);
                    case "arroundpoi":
                        return new AroundSearchExternalAction(data);
                    case "settingHomeOrCompany":
                        return new WidgetGoHomeCompanyAction(data);
                    case "launch_do_nothing":
                        Logger.d(tag, "handleDataToAction : HOST_LAUNCH_DO_NOTHING");
                        break;
                    case "keywordNavi":
                    case "poi":
                        return new KeywordSearchExternalAction(data);
                    case "openUsbGuide":
                        return new StartPageAction(5);
                    case "openOfflineData":
                        return new StartPageAction(4);
                    case "appExit":
                        baseAction = new ExitAppAction();
                        Log.i(tag, "SchemeDataHandle appExit");
                        return baseAction;
                    case "viewReGeo":
                    case "viewGeo":
                    case "viewMap":
                        return new MapLabelAction(data);
                    case "colombo":
                        return new MessageTypeAction(data);
                    case "aloneSearch":
                        return new CodedUriAction(data);
                    case "voiceOper":
                        //语音操作
                        return parseVoiceOperation(data);
                    case "navi2SpecialDest":
                        return new HomeOrCompanyNaviAction(data);

                    case "route":
                        return new RoutePlanWithResultAction(data);
                    case "naviPreview":
                        return new NaviPreviewAction(data);
                    case "naviRoutePrefer":
                        // Same action class as "naviRoutePreferEx", which is returned without a
                        // sequence id.
                        baseAction = new NaviRoutePreferAction(data);
                        baseAction.setSequenceId(5012);
                        return baseAction;
                    case "naviRoutePreferEx":
                        return new NaviRoutePreferAction(data);
                    case "navi":
                        return new NavigationRouteAction(data);

                    case "naviExit":
                        baseAction = new EndNavigationAction();
                        baseAction.setSequenceId(5015);
                        return baseAction;
                    case "openFavorite":
                        return new OpenFavoriteAction();

                    case "myLocation":
                        return new ShowMyLocationAction(0, true);
                    case "rootmap":
                        return new LaunchAutoAction(data);
                    case "mapOpera":
                        return new MapOperaAction(data);
                }
            }
        } else if (Intent.ACTION_VIEW.equals(input.getAction())) {
            return parseGeoUri(data);
        }
        return baseAction;
    }

    /**
     * A missing or empty operType returns null; a non-numeric one leaves type at -1, which ends in
     * null, as do values with no case such as 4 and 8. For example operType=2 gives a
     * BackToMapAction built with model 3 and sequence id 5029 when
     * AutoVersionGate.isVersionAtLeast460() is true, and a VRBackToMapAction otherwise.
     */
    public BaseProtocolAction parseVoiceOperation(Uri data) {
        BaseProtocolAction baseProtocolAction = null;
        String typeStr = data.getQueryParameter("operType");
        if (!TextUtils.isEmpty(typeStr)) {
            int type = -1;
            try {
                type = Integer.parseInt(typeStr);
            } catch (NumberFormatException e) {
                Logger.e(tag, "doVoiceOpercation parseInt typeStr ", e);
            }
            switch (type) {
                case 1:
                    baseProtocolAction = new AddCurPoiInFavoriteAction();
                    baseProtocolAction.setJsonFormat(false);
                    baseProtocolAction.setPersistent(true);
                    baseProtocolAction.setSequenceId(5026);
                    break;
                case 2:
                    // The version check picks which action class is built; the VR-prefixed ones
                    // get no sequence id or flags.
                    if(AutoVersionGate.isVersionAtLeast460()){
                        baseProtocolAction = new BackToMapAction(new BackToMapModel(3));
                        baseProtocolAction.setJsonFormat(false);
                        baseProtocolAction.setSequenceId(5029);
                    }else{
                        baseProtocolAction = new VRBackToMapAction();
                    }
                    break;
                case 3:
                    if(AutoVersionGate.isVersionAtLeast460()){
                        baseProtocolAction = new ShowMyLocationAction(0, false);
                        baseProtocolAction.setSequenceId(5025);
                    }else{
                        baseProtocolAction = new VRShowMyLocAction();
                    }
                    break;
                case 5:
                    baseProtocolAction = new NaviViaModifyAction(data);
                    baseProtocolAction.setSequenceId(5011);
                    break;
                case 6:
                    baseProtocolAction = new GuideInfoRequestAction();
                    baseProtocolAction.setPersistent(true);
                    baseProtocolAction.setSequenceId(5014);
                    break;
                case 7:
                    baseProtocolAction = new UriDispatchAction(data);
                    baseProtocolAction.setSequenceId(5018);
                    break;
                case 9:
                    // Cases 9 and 10 ignore the incoming URI and give MapOperaAction a relative
                    // URI carrying only switchView 3 or 4.
                    baseProtocolAction = new MapOperaAction(Uri.parse("?switchView=3"));
                    break;
                case 10:
                    baseProtocolAction = new MapOperaAction(Uri.parse("?switchView=4"));
                    break;
                case 11:
                    // The raw "parameters" query value is passed on as is, possibly null.
                    baseProtocolAction = new ShareTripByTelNumAction(new ShareTripByTelNumModel(data.getQueryParameter("parameters")));
                    baseProtocolAction.setSequenceId(5028);
                    baseProtocolAction.setJsonFormat(false);
                    break;
                case 12:
                    baseProtocolAction = new VRQueryETAAction();
                    break;
                case 13:
                    baseProtocolAction = new MapLabelAction(data);
                    baseProtocolAction.setSequenceId(5032);
                    break;
                default:
                    break;
            }
        }
        return baseProtocolAction;
    }

    /**
     * Only geo: URIs give an action; any other scheme, or an empty scheme-specific part, returns
     * null. For "geo:39.9,116.4?z=10&q=Cafe" the part before '?' gives lat 39.9 and lon 116.4, and
     * splitting the query on "q=" gives ["z=10&", "Cafe"], so the name is "Cafe".
     */
    protected BaseProtocolAction parseGeoUri(Uri data) {
        MapLabelAction mapLabelAction = null;
        if (data != null && data.getScheme() != null && "geo".equals(data.getScheme())) {
            String schemeSpecificPart = data.getSchemeSpecificPart();
            Logger.d(tag, "uri.getSchemeSpecificPart={?}", schemeSpecificPart);
            if (TextUtils.isEmpty(schemeSpecificPart)) {
                Logger.d(tag, "uri.getSchemeSpecificPart()");
                return mapLabelAction;
            } else {
                // '?' is a regex metacharacter, so it is escaped for split.
                String[] poiSplit = schemeSpecificPart.split("\\?");
                double lat = 0d;
                double lon = 0d;
                String name = "";
                if (poiSplit.length > 0) {
                    String[] poiLonLat = poiSplit[0].split(",");
                    // Coordinates are read only when there are exactly two comma-separated parts,
                    // latitude first; otherwise both stay 0, and 0d is also the fallback passed to
                    // ConvertUtil.parseDouble.
                    if (poiLonLat.length == 2) {
                        lat = ConvertUtil.parseDouble(poiLonLat[0], 0d);
                        lon = ConvertUtil.parseDouble(poiLonLat[1], 0d);
                    }
                }
                if (poiSplit.length > 1) {
                    String[] poiName = poiSplit[1].split("q=");
                    // A query without "q=" becomes the name as a whole.
                    name = poiName.length >= 2 ? poiName[1] : poiSplit[1];
                }
                mapLabelAction = new MapLabelAction(lat, lon, name);
            }
        }
        return mapLabelAction;
    }


}
