/*
 * Queries traffic restriction info for a plate, position and date. Version 500 and later send
 * ReqTrafficRestrictQueryModel; older versions pass the separate fields to the native call. The
 * reply is read as new JSON, parsed into RspTrafficRestrictQueryModel, or as legacy
 * TrafficRestrictInfoData. Either way it yields a result string for the Intent or a model for the
 * AIDL side.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.TrafficRestrictInfoData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqTrafficRestrictQueryModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspTrafficRestrictQueryModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class TrafficRestrictQueryAction extends BaseProtocolAction implements
        ProtocolModelProvider, IntentProvider {

    private String carPlate;
    private double latitude;
    private double longitude;
    private String date;
    /**
     * Only the Intent constructor fills both the fields and this model. The model constructor sets
     * the model alone, so the pre-500 native path would send a null plate and date with 0
     * coordinates.
     */
    private ReqTrafficRestrictQueryModel queryModel = new ReqTrafficRestrictQueryModel();

    public TrafficRestrictQueryAction() {
        setJsonFormat(true);
    }

    public TrafficRestrictQueryAction(ReqTrafficRestrictQueryModel model) {
        setJsonFormat(true);
        this.queryModel = model;
    }

    public TrafficRestrictQueryAction(Intent intent) {
        this.carPlate = intent.getStringExtra("CAR_PLATE_NUMBER");
        try {
            // A double extra is used when present. An extra stored as a float makes the double
            // lookup fall back to the float value, widened. An absent extra gives 0.
            latitude = intent.getDoubleExtra("EXTRA_LAT", intent.getFloatExtra("EXTRA_LAT", 0));
            longitude = intent.getDoubleExtra("EXTRA_LON", intent.getFloatExtra("EXTRA_LON", 0));
        } catch (Exception e) {
            latitude = intent.getFloatExtra("EXTRA_LAT", 0);
            longitude = intent.getFloatExtra("EXTRA_LON", 0);
        }
        this.date = intent.getStringExtra("EXTRA_DATE");
        Logger.d("TrafficRestrictQueryAction",
                "TrafficRestrictQueryAction carPlate = {?} lat = {?} lon = {?} date = {?}", carPlate,
                latitude, longitude, date);

        queryModel.setCarPlateNumber(carPlate);
        queryModel.setLat(latitude);
        queryModel.setLon(longitude);
        queryModel.setDate(date);
    }

    @Override
    public boolean isJsonFormat() {
        return true;
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast500()) {
            sendModel(queryModel);
        } else {
            AndroidProtocolExe.nativeGetTrafficRestrictInfo(getSequenceId(), carPlate, latitude, longitude, date);
        }
    }

    @Override
    public Intent toIntent() {
        ALResponeData resData = getResponse();
        Intent intent;
        // Unlike toIntent in the traffic-events action, a missing reply here gives null rather
        // than an Intent with a default code.
        if (resData == null) {
            Logger.d("TrafficRestrictQueryAction",
                    "TrafficRestrictQueryAction pareseToIntent  resultData == null");
            return null;
        }
        if (resData.isNewJsonResult) {
            RspTrafficRestrictQueryModel rspTrafficRestrictQueryModel = getRestrictResponse();
            if (rspTrafficRestrictQueryModel == null) {
                Logger.d("TrafficRestrictQueryAction",
                        "TrafficRestrictQueryAction pareseToIntent  resultData == null");
                return null;
            }
            Logger.d("TrafficRestrictQueryAction",
                    "TrafficRestrictQueryAction pareseToIntent rspTrafficRestrictQueryModel.getTrafficRestrictInfoResult = {?}",
                    rspTrafficRestrictQueryModel.getTrafficRestrictInfoResult());

            intent = new Intent();
            // Both result paths set version 14015 before putting TRAFFIC_RESTRICT_INFO_RESULT, so
            // the version changes only when an Intent is actually produced.
            setVersion(14015);
            intent.putExtra("TRAFFIC_RESTRICT_INFO_RESULT",
                    rspTrafficRestrictQueryModel.getTrafficRestrictInfoResult());
            return intent;
        }
        // Legacy replies are assumed to be TrafficRestrictInfoData; their message field becomes
        // the result string.
        TrafficRestrictInfoData resultData = (TrafficRestrictInfoData) getResponse();
        if (resultData == null) {
            Logger.d("TrafficRestrictQueryAction",
                    "TrafficRestrictQueryAction pareseToIntent  resultData == null");
            return null;
        }
        Logger.d("TrafficRestrictQueryAction",
                "TrafficRestrictQueryAction pareseToIntent  resultData.message = {?}",
                resultData.message);
        intent = new Intent();
        setVersion(14015);
        intent.putExtra("TRAFFIC_RESTRICT_INFO_RESULT", resultData.message);
        return intent;
    }

    /**
     * Returns null only with no reply. A JSON parse exception is logged and gives an empty
     * response model, so the caller in toIntent still builds an Intent.
     */
    private RspTrafficRestrictQueryModel getRestrictResponse() {
        ALResponeData data = getResponse();
        if (data == null) {
            return null;
        }
        RspTrafficRestrictQueryModel rspTrafficRestrictQueryModel = new RspTrafficRestrictQueryModel();
        JSONObject jsonObj = JsonHeader.parseJsonToJsonObj(data.jsonString);
        try {
            return (RspTrafficRestrictQueryModel) JsonLube.fromJson(jsonObj,
                    RspTrafficRestrictQueryModel.class);
        } catch (Exception e) {
            Logger.e("TrafficRestrictQueryAction", e.getMessage(), e);
            return rspTrafficRestrictQueryModel;
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("TrafficRestrictQueryAction", "parseToAidlModel");
        ALResponeData data = getResponse();
        // Success needs both the succeeded flag and a reply. Otherwise the error code is the
        // reply's resultCode, or 10032 when there is no reply.
        if (this.succeeded && data != null) {
            return getRestrictResponse();
        }
        int i = 10032;
        if (data != null) {
            i = data.resultCode;
        }
        return new ProtocolErrorModel(i);
    }
}
