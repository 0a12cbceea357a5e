/*
 * Sends a route-planning request held in a lazily created RouteRequestData that subclasses fill in
 * their constructors. execute stamps the sequence id and validates the strategy. On newer versions
 * it converts the request into a model with remapped action type and start, end and via-point
 * POIs. Older versions log every field and pass the raw request to the native routing call.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.RouteRequestData;
import com.autonavi.amapauto.protocol.constant.StandardProtocolKey;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutePlanAction<T extends ALResponeData> extends BaseProtocolAction<T> {
    /**
     * Created on first call to getRequestData; subclasses and execute share this one instance.
     */
    RouteRequestData routeRequestData;
    ProtocolPoi startPoi;
    ProtocolPoi endPoi;
    List<ProtocolPoi> midPois;

    /**
     * Copies the five values into a new POI; no value is checked or converted.
     */
    private ProtocolPoi createPoi(String name, String poiId, String poiType, double lat, double lon) {
        ProtocolPoi poi = new ProtocolPoi();
        poi.setName(name);
        poi.setPoiId(poiId);
        poi.setPoiType(poiType);
        poi.setLatitude(lat);
        poi.setLongitude(lon);
        return poi;
    }

    private int validateStyle(int style) {
        // binarySearch needs STYLE_TYPE_ARRAY sorted ascending; a style found in it is kept, and
        // any other becomes -1.
        int index = Arrays.binarySearch(StandardProtocolKey.STYLE_TYPE_ARRAY, style);
        return index >= 0 ? style : -1;
    }

    @Override
    public void execute() {
        RouteRequestData requestData = getRequestData();
        // The request id is taken at execute time, not when the request was filled.
        requestData.requestId = getSequenceId();
        int validStrategy = validateStyle(requestData.strategy);
        // Written back so both send paths and the log use the validated strategy.
        requestData.strategy = validStrategy;
        if (AutoVersionGate.isVersionAtLeast470()) {
            RequestRouteExModel requestRouteExModel = new RequestRouteExModel();
            int actionType = 5;
            // The mapping is 0→2, 1→0, 3→1, 4→4, 5→5; any other value, including 2, becomes 3, so
            // the initial 5 is always replaced.
            switch (requestData.actionType) {
                case 0:
                    actionType = 2;
                    break;
                case 1:
                    actionType = 0;
                    break;
                case 3:
                    actionType = 1;
                    break;
                case 4:
                    actionType = 4;
                    break;
                case 5:
                    actionType = 5;
                    break;
                default:
                    actionType = 3;
                    break;
            }
            requestRouteExModel.setActionType(actionType);
            requestRouteExModel.setDev(requestData.dev);
            requestRouteExModel.setStrategy(requestData.strategy);
            requestRouteExModel.setNewStrategy(requestData.newStrategy);
            // The start POI gets an empty type, while the end POI takes the request's poiType.
            ProtocolPoi startPoi = createPoi(requestData.sname, requestData.sPoiId, "", requestData.slat, requestData.slon);
            ProtocolPoi endPoi = createPoi(requestData.dname, requestData.dPoiId, requestData.poiType, requestData.dlat, requestData.dlon);
            // Via points are added in first, second, third order, so the list holds zero to three
            // entries.
            List<ProtocolPoi> midPois = new ArrayList<>();
            // A via point is included only when it has a non-empty name or a type above 0;
            // coordinates alone do not add it.
            if (!TextUtils.isEmpty(requestData.fmidname) || requestData.fmidtype > 0) {
                ProtocolPoi fmidPoi = createPoi(requestData.fmidname, requestData.fMidPoiId, "", requestData.fmidlat, requestData.fmidlon);
                fmidPoi.setMidType(requestData.fmidtype);
                midPois.add(fmidPoi);

            }
            if (!TextUtils.isEmpty(requestData.smidname) || requestData.smidtype > 0) {
                ProtocolPoi smidPoi = createPoi(requestData.smidname, requestData.sMidPoiId, "", requestData.smidlat, requestData.smidlon);
                smidPoi.setMidType(requestData.smidtype);
                midPois.add(smidPoi);
            }
            if (!TextUtils.isEmpty(requestData.tmidname) || requestData.tmidtype > 0) {
                ProtocolPoi tmidPoi = createPoi(requestData.tmidname, requestData.tMidPoiId, "", requestData.tmidlat, requestData.tmidlon);
                tmidPoi.setMidType(requestData.tmidtype);
                midPois.add(tmidPoi);
            }

            requestRouteExModel.setStartProtocolPoi(startPoi);
            requestRouteExModel.setEndProtocolPoi(endPoi);
            requestRouteExModel.setMidProtocolPois(midPois);
            // The older path below receives the request object itself rather than a model.
            sendModel(requestRouteExModel);
        } else {
            Logger.d("[NewProtocol] BaseRoutePlanAction", "actionType={?} slat={?} slon={?}  " +
                            "sname={?} fmidlat={?} fmidlon={?}  fmidname={?} fmidtype={?} smidlat={?} " +
                            "smidlon={?}  smidname={?} smidtype={?} tmidlat={?} tmidlon={?}  tmidname={?} " +
                            "tmidtype={?} dlat={?}  dlon={?}  dname={?} dev={?}  m={?}  poiType={?}  spoiid:{?}  dpoiid:{?}",
                    requestData.actionType, requestData.slat, requestData.slon, requestData.sname,
                    requestData.fmidlat, requestData.fmidlon, requestData.fmidname, requestData.fmidtype,
                    requestData.smidlat, requestData.smidlon, requestData.smidname, requestData.smidtype,
                    requestData.tmidlat, requestData.tmidlon, requestData.tmidname, requestData.tmidtype,
                    requestData.dlat, requestData.dlon, requestData.dname, requestData.dev, validStrategy, requestData.poiType, requestData.sPoiId, requestData.dPoiId);
            AndroidProtocolExe.requestRoute(requestData);
        }

    }

    /**
     * Never returns null; the first call creates the request and later calls reuse it.
     */
    public RouteRequestData getRequestData() {
        if (routeRequestData == null) {
            routeRequestData = new RouteRequestData();
        }
        return routeRequestData;
    }
}
