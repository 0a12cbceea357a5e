/*
 * Asks for traffic conditions over a distance ahead and returns the answer as a protocol model or
 * an Intent. execute sends a model on newer versions, or otherwise calls the native search with
 * the sequence id. Once a response is attached, parseToAidlModel and toIntent read it, handling
 * both the newer JSON result and the older TrafficInfoData object. Both readers return null when
 * no response is present.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.TrafficInfoData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.RequestFrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.service.FrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

/**
 * 输入位置查询周边路况
 */
public class LocationTrafficInfoAction extends BaseProtocolAction implements ProtocolModelProvider, IntentProvider {
    private int distance = 0;
    private int ttsBroadcast = 0;

    public LocationTrafficInfoAction() {
    }

    /**
     * No extras are read, so distance and ttsBroadcast stay 0 for Intent-built requests.
     */
    public LocationTrafficInfoAction(Intent intent) {
    }

    public LocationTrafficInfoAction(RequestFrontTrafficRadioModel requestFrontTrafficRadioModel) {
        this.distance = requestFrontTrafficRadioModel.getiFrontDistance();
        this.ttsBroadcast = requestFrontTrafficRadioModel.getTtsBroadcast();
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast470()) {
            RequestFrontTrafficRadioModel requestGetTrafficModel = new RequestFrontTrafficRadioModel();
            requestGetTrafficModel.setiFrontDistance(distance);
            requestGetTrafficModel.setTtsBroadcast(ttsBroadcast);
            sendModel(requestGetTrafficModel);
        } else {
            AndroidProtocolExe.nativeSearchLocationTrafficInfo(getSequenceId(), distance, ttsBroadcast);
        }
    }

    /**
     * Expects a non-null response, which both callers check first. If JsonLube throws, the
     * exception is logged and an empty FrontTrafficRadioModel is returned instead of null.
     */
    private FrontTrafficRadioModel parseTrafficRadio() {
        ALResponeData response = getResponse();
        FrontTrafficRadioModel model = new FrontTrafficRadioModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(response.jsonString);
        try {
            model = JsonLube.fromJson(jsonObject, FrontTrafficRadioModel.class);
        } catch (Exception e) {
            Logger.e("LocationTrafficInfoAction", e.getMessage(), e);
        }
        return model;
    }

    @Override
    public boolean isJsonFormat() {
        // Returns true whatever value was passed to setJsonFormat.
        return true;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData response = getResponse();
        if (response == null) {
            Logger.d("LocationTrafficInfoAction", "ALResponeData == NULL");
            return null;
        }

        ProtocolBaseModel baseModel;
        if (response.isSuccessed) {
            // A successful new-style result is decoded from its JSON. An old-style one must be a
            // TrafficInfoData instance for the cast below, and only its traffic message is copied.
            if (response.isNewJsonResult) {
                return parseTrafficRadio();
            }
            baseModel = new FrontTrafficRadioModel();
            TrafficInfoData data = (TrafficInfoData) response;
            ((FrontTrafficRadioModel) baseModel).setTrafficMessage(data.trafficMessage);
        } else {
           // A failed response becomes an error model carrying the action's resultCode.
           baseModel = new ProtocolErrorModel(this.resultCode);
        }
        return baseModel;
    }

    @Override
    public Intent toIntent() {
        Intent intent;
        ALResponeData response = getResponse();
        if (response == null) {
            Logger.d("LocationTrafficInfoAction", "ALResponeData == NULL");
            return null;
        }

        String jsonData;
        // Unlike parseToAidlModel, this method does not check the success flag. The extra holds
        // the traffic message string from whichever result form arrived.
        if (response.isNewJsonResult) {
            FrontTrafficRadioModel model = parseTrafficRadio();
            intent = new Intent();
            jsonData = model.getTrafficMessage();
        } else {
            TrafficInfoData data = (TrafficInfoData) response;
            intent = new Intent();
            jsonData = data.trafficMessage;
        }
        intent.putExtra("EXTRA_LOCATION_TRAFFIC_INFO", jsonData);
        return intent;
    }
}
