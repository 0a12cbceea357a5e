/*
 * Starts navigation to the saved home or company destination, built from an Intent, a Uri or a
 * SpecialPoiNaviModel. Every source fills the shared SpecialPoiNaviData, and the model source also
 * brings a strategy, up to three via points and a newer strategy value. execute sends a request
 * model on newer versions, or otherwise passes poiData to native code with the sequence id as
 * request id. Afterwards parseToAidlModel echoes the request back, adding the count from the JSON
 * response, or returns an error model.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.SpecialPoiNaviData;
import com.autonavi.amapauto.protocol.constant.StandardProtocolKey;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.SpecialPoiNaviModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.StatisticsLogManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 回家/回公司导航
 */
public class HomeOrCompanyNaviAction extends BaseProtocolAction implements ProtocolModelProvider {
    /** 算路策略 */
    private int newStrategy = -100;

    /**
     * Via points from the model constructor; they stay null for the other constructors.
     */
    List<ProtocolPoi> midPois;

    /**
     * Shared request state: the constructors and fillMidPois write it, and both execute and
     * parseToAidlModel read it.
     */
    SpecialPoiNaviData poiData = new SpecialPoiNaviData();

    public HomeOrCompanyNaviAction() {
    }

    public HomeOrCompanyNaviAction(Intent intent) {
        // Missing extras give destination type 0 and directNavi 0.
        poiData.type = intent.getIntExtra("DEST", 0);
        poiData.directNavi = intent.getIntExtra("IS_START_NAVI", 0);
        StatisticsLogManager.addBroadcastParamLog(10040, poiData.type, poiData.directNavi);
    }

    /**
     * Direct navigation is always requested. A dest matching the home page key picks type 0 and
     * sequence id 5008, and the company key picks type 1 and 5009. Any other value leaves type and
     * sequence id at their defaults.
     */
    public HomeOrCompanyNaviAction(Uri uri) {
        String dest = uri.getQueryParameter("dest");
        poiData.directNavi = 1;
        if (PageKeys.homePage.equals(dest)) {
            poiData.type = 0;
            setSequenceId(5008);
        } else if (PageKeys.cropPage.equals(dest)) {
            poiData.type = 1;
            setSequenceId(5009);
        }
    }

    public HomeOrCompanyNaviAction(SpecialPoiNaviModel specialPoiNaviModel) {
        poiData.type = specialPoiNaviModel.getDestType();
        poiData.directNavi = specialPoiNaviModel.getDirectNavi();
        // The strategy is checked against the known list here, but newStrategy is taken as given.
        poiData.strategy = checkStrategy(specialPoiNaviModel.getStrategy());
        poiData.dev = specialPoiNaviModel.getDev();
        midPois = specialPoiNaviModel.getMidProtocolPois();
        newStrategy = specialPoiNaviModel.getNewStrategy();
        fillMidPois();
        setJsonFormat(true);
    }

    /**
     * Copies at most three via points, by list index, into the first, second and third slots of
     * poiData; entries past index 2 are skipped.
     */
    private void fillMidPois() {
        if (midPois != null && midPois.size() > 0) {
            for (int i = 0; i < midPois.size(); i++) {
                ProtocolPoi poi = midPois.get(i);
                switch (i) {
                    case 0:
                        double lonValue = poi.getNaviLongitude();
                        // A navigation longitude of exactly 0.0 is treated as absent, so the plain
                        // longitude is used; for example, navi 0.0 with plain 116.3 stores 116.3,
                        // while navi 116.4 would be kept.
                        if (lonValue == 0.0) {
                            poiData.fmidlon = poi.getLongitude();
                        } else {
                            poiData.fmidlon = lonValue;
                        }
                        double latValue = poi.getNaviLatitude();
                        if (latValue == 0.0) {
                            poiData.fmidlat = poi.getLatitude();
                        } else {
                            poiData.fmidlat = latValue;
                        }
                        poiData.fmidname = poi.getName();
                        poiData.fMidPoiId = poi.getPoiId();
                        poiData.fmidtype = poi.getPoiType();
                        poiData.fmidTypecode = poi.getTypeCode();
                        break;
                    case 1:
                        double lonValue2 = poi.getNaviLongitude();
                        if (lonValue2 == 0.0) {
                            poiData.smidlon = poi.getLongitude();
                        } else {
                            poiData.smidlon = lonValue2;
                        }
                        double latValue2 = poi.getNaviLatitude();
                        if (latValue2 == 0.0) {
                            poiData.smidlat = poi.getLatitude();
                        } else {
                            poiData.smidlat = latValue2;
                        }
                        poiData.smidname = poi.getName();
                        poiData.sMidPoiId = poi.getPoiId();
                        poiData.smidtype = poi.getPoiType();
                        poiData.smidTypecode = poi.getTypeCode();
                        break;
                    case 2:
                        double lonValue3 = poi.getNaviLongitude();
                        if (lonValue3 == 0.0) {
                            poiData.tmidlon = poi.getLongitude();
                        } else {
                            poiData.tmidlon = lonValue3;
                        }
                        double latValue3 = poi.getNaviLatitude();
                        if (latValue3 == 0.0) {
                            poiData.tmidlat = poi.getLatitude();
                        } else {
                            poiData.tmidlat = latValue3;
                        }
                        poiData.tmidname = poi.getName();
                        poiData.tMidPoiId = poi.getPoiId();
                        poiData.tmidtype = poi.getPoiType();
                        poiData.tmidTypecode = poi.getTypeCode();
                        break;
                }
            }
            // A null or empty list leaves every via-point slot untouched and only logs.
            return;
        }
        Logger.d("HomeOrCompanyNaviAction", "[initData]:via ProtocolPoi null!!!");
    }

    /**
     * Binary search needs STYLE_TYPE_ARRAY sorted in ascending order. A strategy found in it is
     * kept, and any other value gives a negative index and becomes -1.
     */
    private int checkStrategy(int strategy) {
        int strategyIndex = Arrays.binarySearch(StandardProtocolKey.STYLE_TYPE_ARRAY, strategy);
        if (strategyIndex >= 0) {
            return strategy;
        }
        return -1;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void execute() {
        // Newer versions get a fresh model rebuilt from poiData; the via-point list is attached
        // even when empty, as long as it is not null.
        if (AutoVersionGate.isVersionAtLeast470()) {
            SpecialPoiNaviModel requestModel = new SpecialPoiNaviModel(poiData.type, poiData.directNavi);
            requestModel.setStrategy(poiData.strategy);
            requestModel.setDev(poiData.dev);
            requestModel.setNewStrategy(newStrategy);
            if (midPois != null) {
                requestModel.setMidProtocolPois(midPois);
            }
            sendModel(requestModel);
            return;
        }

        // The legacy native call reads the request id from inside poiData, so it is refreshed from
        // the sequence id just before the call.
        poiData.requestId = getSequenceId();
        Logger.d("HomeOrCompanyNaviAction", new StringBuilder().append("[HomeOrCompanyNaviAction]").append(poiData.toString()).toString());
        AndroidProtocolExe.nativeHomeOrCompanyNavi(poiData);
    }


    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("HomeOrCompanyNaviAction", "[HomeOrCompanyNaviAction]type:{?};directNavi:{?}", poiData.type, poiData.directNavi);
        // On success the request fields are echoed back. Via points are attached only when the
        // list is non-empty, and the count comes from the parsed response when one can be decoded.
        if (succeeded) {
            SpecialPoiNaviModel requestModel = new SpecialPoiNaviModel(poiData.type, poiData.directNavi);
            requestModel.setStrategy(poiData.strategy);
            requestModel.setDev(poiData.dev);
            requestModel.setNewStrategy(newStrategy);
            if (midPois != null && midPois.size() > 0) {
                Logger.d("HomeOrCompanyNaviAction", "[HomeOrCompanyNaviAction]midProtocolPois.size={?}", midPois.size());
                requestModel.setMidProtocolPois(midPois);
            }
            SpecialPoiNaviModel poiNaviModel = parseSpecialPoiModel();
            if (poiNaviModel != null) {
                requestModel.setCount(poiNaviModel.getCount());
                return requestModel;
            }
            return requestModel;
        }
        // On failure the action's resultCode is wrapped into an error model.
        Logger.d("HomeOrCompanyNaviAction", "[HomeOrCompanyNaviAction]resultCode={?}", resultCode);
        return new ProtocolErrorModel(resultCode);
    }

    /**
     * Returns null when no response is attached or when JsonLube throws, so the caller keeps the
     * request model without a count.
     */
    private SpecialPoiNaviModel parseSpecialPoiModel() {
        ALResponeData response = getResponse();
        if (response == null) {
            return null;
        }
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(response.jsonString);
        try {
            return JsonLube.fromJson(jsonObject, SpecialPoiNaviModel.class);
        } catch (Exception e) {
            Logger.e("HomeOrCompanyNaviAction", e.getMessage(), e);
            return null;
        }
    }
}
