/*
 * Builds a route planning request from an Intent, a URI or a RequestRouteExModel, and turns the
 * planning response into a reply model. Each constructor fills the RouteRequestData inherited from
 * RoutePlanAction. The model constructor also keeps the start, via and end POIs and copies them in
 * through fillRouteRequest. Replies are parsed from the new JSON format or from legacy
 * RouteResultData. A cancel request disables the reply through isEnabled.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.RouteRequestData;
import com.autonavi.amapauto.jni.protocol.data.RouteResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RequestRouteResultModel;
import com.autonavi.amapauto.utils.ConvertUtil;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

/**
 * 路线规划Action，支持json协议
 */
public class RoutePlanWithResultAction extends RoutePlanAction implements ProtocolModelProvider {

    // 取消类型的请求不需要返回结果
    private boolean resultRequired = true;

    public RoutePlanWithResultAction() {
    }

    /**
     * In the Intent path the strategy defaults to -1 and the new strategy defaults to -100 when
     * the extras are absent. The request is always marked with action type 2.
     */
    public RoutePlanWithResultAction(Intent intent) {
        RouteRequestData requestData = getRequestData();
        requestData.slat = intent.getDoubleExtra("EXTRA_SLAT", 0D);
        requestData.slon = intent.getDoubleExtra("EXTRA_SLON", 0D);
        requestData.sname = intent.getStringExtra("EXTRA_SNAME");

        requestData.dlat = intent.getDoubleExtra("EXTRA_DLAT", 0D);
        requestData.dlon = intent.getDoubleExtra("EXTRA_DLON", 0D);

        //入口点的参数
        double entryLat = intent.getDoubleExtra("ENTRY_LAT", 0D);
        double entryLon = intent.getDoubleExtra("ENTRY_LON", 0D);
        // The entry point replaces the destination only when both of its coordinates are non-zero.
        // For example, ENTRY_LAT 30.1 with ENTRY_LON 0 keeps EXTRA_DLAT and EXTRA_DLON.
        if (entryLat != 0D && entryLon != 0D) {
            requestData.dlat = entryLat;
            requestData.dlon = entryLon;
        }

        requestData.dname = intent.getStringExtra("EXTRA_DNAME");
        requestData.dev = intent.getIntExtra("EXTRA_DEV", 0);
        requestData.strategy = intent.getIntExtra("EXTRA_M", -1);
        requestData.newStrategy = intent.getIntExtra("EXTRA_NEWMODE", -100);
        requestData.poiType = intent.getStringExtra("EXTRA_POITYPE");

        requestData.actionType = 2;
        //poi id
        requestData.sPoiId = intent.getStringExtra("EXTRA_S_POI_ID");
        requestData.dPoiId = intent.getStringExtra("EXTRA_D_POI_ID");
    }

    /**
     * In the URI path every number arrives as a query string and is parsed by ConvertUtil, which
     * falls back to 0. Here the entry point is stored in entrylat and entrylon and does not
     * overwrite the destination. The strategy defaults to 0 instead of -1, and the request is
     * flagged isFromVR with action type 1.
     */
    public RoutePlanWithResultAction(Uri uri) {
        RouteRequestData requestData = getRequestData();
        String slat = uri.getQueryParameter("slat");
        String slon = uri.getQueryParameter("slon");

        requestData.sname = uri.getQueryParameter("sname");

        String dlat = uri.getQueryParameter("dlat");
        String dlon = uri.getQueryParameter("dlon");
        requestData.dname = uri.getQueryParameter("dname");
        String dev = uri.getQueryParameter("dev");
        String m = uri.getQueryParameter("m");
        requestData.poiType = uri.getQueryParameter("category");
        String sourceApplication = uri.getQueryParameter("sourceApplication");

        String poiId = uri.getQueryParameter("poiid");

        //入口点参数
        String entrylon = uri.getQueryParameter("navilon");
        String entrylat = uri.getQueryParameter("navilat");

        requestData.dlat = ConvertUtil.parseDouble(dlat, 0D);
        requestData.dlon = ConvertUtil.parseDouble(dlon, 0D);
        requestData.slat = ConvertUtil.parseDouble(slat, 0D);
        requestData.slon = ConvertUtil.parseDouble(slon, 0D);

        requestData.dPoiId = poiId;
        requestData.entrylat = ConvertUtil.parseDouble(entrylat, 0D);
        requestData.entrylon = ConvertUtil.parseDouble(entrylon, 0D);

        requestData.dev = ConvertUtil.parseInt(dev, 0);
        requestData.strategy = ConvertUtil.parseInt(m, 0);
        requestData.isFromVR = true;
        requestData.actionType = 1;
    }


    /**
     * Create a action from the {@link RequestRouteExModel}
     *
     * @param requestRouteExModel the data express the model
     */
    public RoutePlanWithResultAction(RequestRouteExModel requestRouteExModel) {
        this.startPoi = requestRouteExModel.getStartProtocolPoi();
        this.midPois = requestRouteExModel.getMidProtocolPois();
        this.endPoi = requestRouteExModel.getEndProtocolPoi();

        RouteRequestData requestData = getRequestData();

        requestData.dev = requestRouteExModel.getDev();
        requestData.strategy = requestRouteExModel.getStrategy();
        requestData.newStrategy = requestRouteExModel.getNewStrategy();
        /**
         * 全流程控制字段
         */
        int actionType = requestRouteExModel.getActionType();
        // The model's action type is translated into the request's own codes: 0 becomes 1, 3
        // becomes 2, 2 becomes 0, and any other value, including 1, becomes 3. For example, a
        // model action type of 2 sends 0 and clears resultRequired, so isEnabled returns false.
        switch (actionType) {
            case 0:
                actionType = 1;
                break;
            case 3:
                actionType = 2;
                break;
            case 2:
                actionType = 0;
                resultRequired = false;
                break;
            default:
                actionType = 3;
                break;
        }
        requestData.actionType = actionType;
        // This call must come after startPoi, midPois and endPoi are assigned above, because it
        // reads them.
        fillRouteRequest();
        setJsonFormat(true);
    }

    private void fillRouteRequest() {
        // Without an end POI the action finishes with 10014, and the destination fields of the
        // request stay unset.
        if (endPoi == null) {
            finishWithCode(10014);
            Logger.d("[NewProtocol] RoutePlanAction", "[requestRouteEx]:end ProtocolPoi can not be empty,please check your param !");
            return;
        }

        RouteRequestData requestData = getRequestData();
        //终点
        double dlon = endPoi.getNaviLongitude() == 0 ? endPoi.getLongitude() : endPoi.getNaviLongitude();
        requestData.dlon = dlon;
        double dlat = endPoi.getNaviLatitude() == 0 ? endPoi.getLatitude() : endPoi.getNaviLatitude();
        requestData.dlat = dlat;
        requestData.dname = endPoi.getName();
        requestData.dPoiId = endPoi.getPoiId();
        requestData.poiType = endPoi.getPoiType();
        // The start point is optional. Without it, the start fields keep whatever RouteRequestData
        // already holds.
        if (startPoi != null) {
            requestData.slon = startPoi.getLongitude();
            requestData.slat = startPoi.getLatitude();
            requestData.sname = startPoi.getName();
            requestData.sPoiId = startPoi.getPoiId();
        }

        if (midPois != null && midPois.size() > 0) {
            // Only indices 0, 1 and 2 have a case in the switch, so a fourth or later via point is
            // skipped.
            for (int i = 0; i < midPois.size(); i++) {
                // Each element is cast to ProtocolPoi, so an element of another type would throw
                // ClassCastException.
                ProtocolPoi poi = (ProtocolPoi) midPois.get(i);
                //途经点坐标
                switch (i) {
                    case 0:
                        //首途经点
                        requestData.fmidlon = poi.getNaviLongitude() == 0 ? poi.getLongitude() : poi.getNaviLongitude();
                        requestData.fmidlat = poi.getNaviLatitude() == 0 ? poi.getLatitude() : poi.getNaviLatitude();
                        requestData.fmidname = poi.getName();
                        requestData.fmidtype = poi.getMidType();
                        Logger.d("[NewProtocol] RoutePlanAction", "requestData.fmidtype:{?}", requestData.fmidtype);
                        break;
                    case 1:
                        requestData.smidlon = poi.getNaviLongitude() == 0 ? poi.getLongitude() : poi.getNaviLongitude();
                        requestData.smidlat = poi.getNaviLatitude() == 0 ? poi.getLatitude() : poi.getNaviLatitude();
                        requestData.smidname = poi.getName();
                        requestData.smidtype = poi.getMidType();
                        Logger.d("[NewProtocol] RoutePlanAction", "requestData.smidtype:{?}", requestData.smidtype);
                        break;
                    case 2:
                        requestData.tmidlon = poi.getNaviLongitude() == 0 ? poi.getLongitude() : poi.getNaviLongitude();
                        requestData.tmidlat = poi.getNaviLatitude() == 0 ? poi.getLatitude() : poi.getNaviLatitude();
                        requestData.tmidname = poi.getName();
                        requestData.tmidtype = poi.getMidType();
                        Logger.d("[NewProtocol] RoutePlanAction", "requestData.tmidtype:{?}", requestData.tmidtype);
                        break;
                }
            }
        } else {
            Logger.d("[NewProtocol] RoutePlanAction", "[requestRouteEx]:via ProtocolPoi null!!!");
        }
        Logger.d("[NewProtocol] RoutePlanAction", "[requestRouteEx] spoiid:{?}, dpoiid:{?}", requestData.sPoiId, requestData.dPoiId);
    }


    /**
     * 通过新协议返回数据
     */
    private RequestRouteResultModel parseRouteResult() {

        // Returns null only when there is no response. If JsonLube throws, the error is logged and
        // the empty model created below is returned instead.
        ALResponeData response = getResponse();
        if (response == null) {
            return null;
        }

        RequestRouteResultModel requestRouteResultModel = new RequestRouteResultModel();

        JSONObject body = JsonHeader.parseJsonToJsonObj(response.jsonString);
        try {
            requestRouteResultModel = JsonLube.fromJson(body, RequestRouteResultModel.class);
        } catch (Exception e) {
            Logger.e("[NewProtocol] RoutePlanAction", e.getMessage(), e);
        }

        return requestRouteResultModel;
    }


    @Override
    public boolean isEnabled() {
        // This is false only for a cancel request, which is model action type 2.
        return resultRequired;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {

        ALResponeData response = getResponse();
        // A missing response is reported as error 10032 before either format is examined.
        if (response == null) {
            return new ProtocolErrorModel(10032);
        }

        ProtocolBaseModel resultModel;
        // New JSON responses are judged by the succeeded flag. Legacy responses are judged by
        // isSuccessed and are cast to RouteResultData for ProtocolModelUtils.
        if (response.isNewJsonResult) {
            if (succeeded) {
                // The response was checked for null above, so parseRouteResult does not take its
                // null branch here.
                RequestRouteResultModel requestRouteResultModel = parseRouteResult();
                resultModel = requestRouteResultModel;
            } else {
                resultModel = new ProtocolErrorModel(resultCode);
            }

        } else {
            if (response.isSuccessed) {
                resultModel = ProtocolModelUtils.parseRouteResult((RouteResultData) response);
            } else {
                resultModel = new ProtocolErrorModel(resultCode);
            }
        }

        return resultModel;
    }


}
