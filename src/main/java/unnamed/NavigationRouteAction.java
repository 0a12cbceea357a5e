/*
 * Fills the inherited route request from navigation intent extras or from URI query parameters,
 * then relies on RoutePlanAction.execute to send it. Both constructors set actionType to 3, which
 * the newer send path maps to 1. The URI form also reads up to three via points. isEnabled returns
 * true.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.RouteRequestData;
import com.autonavi.amapauto.utils.ConvertUtil;

public class NavigationRouteAction extends RoutePlanAction {

    public NavigationRouteAction() {

    }


    public NavigationRouteAction(Intent intent) {
        // Creates the shared request on first use, so later reads see the same object.
        RouteRequestData requestData = getRequestData();
        String poiName = intent.getStringExtra("POINAME");
        requestData.dname = poiName;
        double lat = intent.getDoubleExtra("LAT", 0.0D);
        double lon = intent.getDoubleExtra("LON", 0.0D);
        double naviLat = intent.getDoubleExtra("ENTRY_LAT", 0.0D);
        double naviLon = intent.getDoubleExtra("ENTRY_LON", 0.0D);
        // Entry coordinates win only when both are non-zero; for example ENTRY_LAT 30.1 with
        // ENTRY_LON 0 falls back to LAT and LON.
        if (naviLat != 0 && naviLon != 0) {
            requestData.dlat = naviLat;
            requestData.dlon = naviLon;
        } else {
            requestData.dlat = lat;
            requestData.dlon = lon;
        }

        requestData.dev = intent.getIntExtra("DEV", 0);
        // -1 here, or any value absent from the style table, becomes -1 in execute.
        requestData.strategy = intent.getIntExtra("STYLE", -1);
        // -100 is the value kept when the extra is missing.
        requestData.newStrategy = intent.getIntExtra("EXTRA_NEWMODE", -100);
        requestData.actionType = 3;
        requestData.dPoiId = intent.getStringExtra("EXTRA_D_POI_ID");
    }

    public NavigationRouteAction(Uri uri) {
        RouteRequestData requestData = getRequestData();
        requestData.actionType = 3;
        String lat = uri.getQueryParameter("lat");
        String lon = uri.getQueryParameter("lon");
        // Both must be present; otherwise dlat and dlon keep whatever the request already held.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            double latitude = ConvertUtil.parseDouble(lat);
            double longitude = ConvertUtil.parseDouble(lon);
            requestData.dlat = latitude;
            requestData.dlon = longitude;
        }

        String style = uri.getQueryParameter("style");
        if (!TextUtils.isEmpty(style)) {
            // -1 is passed as the fallback for a value that does not parse.
            requestData.strategy = ConvertUtil.parseInt(style, -1);
        }

        String dev = uri.getQueryParameter("dev");
        if (!TextUtils.isEmpty(dev)) {
            requestData.dev = ConvertUtil.parseInt(dev, 0);
        }


        String poiName = uri.getQueryParameter("poiname");
        // A missing parameter stores null as the name.
        requestData.dname = poiName;

        String poiId = uri.getQueryParameter("poiid");
        requestData.dPoiId = poiId;

        // 途经点格式: "lon,lat;lon,lat;lon,lat"，最多取前三个
        String midPointStr = uri.getQueryParameter("throughpoint");
        if (!TextUtils.isEmpty(midPointStr)) {
            // For example "116.3,39.9;;117.1,40.0" yields three groups, the middle one empty.
            String[] midsGroup = midPointStr.split(";");
            // The slot counter starts at 1 and advances for every group, including empty or
            // malformed ones, so in the example above the second slot is left unset and
            // "117.1,40.0" lands in the third.
            int index = 1;
            int midPointCount = midsGroup.length;

            for (int i = 0; i < midPointCount; ++i) {
                String midPoi = midsGroup[i];
                if (midPoi.length() != 0) {
                    String[] midPoiArr = midPoi.split(",");
                    // Needs at least two non-empty parts; extra parts after the second are
                    // ignored.
                    if (midPoiArr.length > 1 && midPoiArr[0].length() > 0 && midPoiArr[1].length() > 0) {
                        // Each group is longitude first, then latitude; groups after the third
                        // match no slot and are dropped.
                        if (index == 1) {
                            requestData.fmidlon = ConvertUtil.parseDouble(midPoiArr[0]);
                            requestData.fmidlat = ConvertUtil.parseDouble(midPoiArr[1]);
                        } else if (index == 2) {
                            requestData.smidlon = ConvertUtil.parseDouble(midPoiArr[0]);
                            requestData.smidlat = ConvertUtil.parseDouble(midPoiArr[1]);
                        } else if (index == 3) {
                            requestData.tmidlon = ConvertUtil.parseDouble(midPoiArr[0]);
                            requestData.tmidlat = ConvertUtil.parseDouble(midPoiArr[1]);
                        }
                    }
                }

                ++index;
            }
        }

    }


    @Override
    public boolean isEnabled() {
        // Always reports the action as enabled.
        return true;
    }

}
