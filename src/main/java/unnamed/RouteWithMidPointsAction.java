/*
 * Builds a route planning request that carries up to three via points, all read from Intent
 * extras. The values are written into the RouteRequestData inherited from RoutePlanAction, which
 * performs the request itself. The action always reports itself as enabled.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.RouteRequestData;

/**
 * 带途经点的路线规划
 */
public class RouteWithMidPointsAction extends RoutePlanAction {

    public RouteWithMidPointsAction() {
    }

    public RouteWithMidPointsAction(Intent intent) {
        RouteRequestData requestData = getRequestData();
        //起点坐标
        requestData.slat = intent.getDoubleExtra("EXTRA_SLAT", 0D);
        requestData.slon = intent.getDoubleExtra("EXTRA_SLON", 0D);
        requestData.sname = intent.getStringExtra("EXTRA_SNAME");

        //终点坐标
        requestData.dlat = intent.getDoubleExtra("EXTRA_DLAT", 0D);
        requestData.dlon = intent.getDoubleExtra("EXTRA_DLON", 0D);

        //入口点的参数
        double entryLat = intent.getDoubleExtra("ENTRY_LAT", 0D);
        double entryLon = intent.getDoubleExtra("ENTRY_LON", 0D);
        // The entry point replaces the destination only when both of its coordinates are non-zero.
        if (entryLat != 0D && entryLon != 0D) {
            requestData.dlat = entryLat;
            requestData.dlon = entryLon;
        }

        requestData.dname = intent.getStringExtra("EXTRA_DNAME");
        requestData.dev = intent.getIntExtra("EXTRA_DEV", 0);
        // Absent extras give a strategy of -1 and a new strategy of -100.
        requestData.strategy = intent.getIntExtra("EXTRA_M", -1);
        requestData.newStrategy = intent.getIntExtra("EXTRA_NEWMODE", -100);
        requestData.poiType = intent.getStringExtra("EXTRA_POITYPE");
        //规划路线
        requestData.actionType = 1;

        //首途经点坐标
        requestData.fmidlat = intent.getDoubleExtra("EXTRA_FMIDLAT", 0D);
        requestData.fmidlon = intent.getDoubleExtra("EXTRA_FMIDLON", 0D);
        requestData.fmidname = intent.getStringExtra("EXTRA_FMIDNAME");

        //次途经点坐标
        requestData.smidlat = intent.getDoubleExtra("EXTRA_SMIDLAT", 0D);
        requestData.smidlon = intent.getDoubleExtra("EXTRA_SMIDLON", 0D);
        requestData.smidname = intent.getStringExtra("EXTRA_SMIDNAME");

        //第三途经点坐标
        requestData.tmidlat = intent.getDoubleExtra("EXTRA_TMIDLAT", 0D);
        requestData.tmidlon = intent.getDoubleExtra("EXTRA_TMIDLON", 0D);
        requestData.tmidname = intent.getStringExtra("EXTRA_TMIDNAME");

        //poi id
        requestData.sPoiId = intent.getStringExtra("EXTRA_S_POI_ID");
        requestData.dPoiId = intent.getStringExtra("EXTRA_D_POI_ID");
        // Each via point's POI id comes from its own extra, so the first, second and third ids are
        // read independently.
        requestData.fMidPoiId = intent.getStringExtra("EXTRA_FMID_POI_ID");
        requestData.tMidPoiId = intent.getStringExtra("EXTRA_TMID_POI_ID");
        requestData.sMidPoiId = intent.getStringExtra("EXTRA_SMID_POI_ID");
    }

    @Override
    public boolean isEnabled() {
        // Unlike RoutePlanWithResultAction, this action never turns off its reply.
        return true;
    }

}
