/*
 * Looks up province, city and district data for a coordinate and returns it as Intent extras or a
 * protocol model. The coordinates come from EXTRA_LAT/EXTRA_LON or from a ready request model.
 * execute sends that request when the 480 gate holds, otherwise it passes lat and lon to the
 * native call. A reply is either new-style JSON parsed to RspGetAreaInfoModel or a legacy
 * AreaInfoData, and toIntent writes the same keys from whichever shape arrived, choosing the extra
 * keys by the caller's protocol version.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.AreaInfoData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetAreaInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspGetAreaInfoModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class GetAreaInfoAction extends BaseProtocolAction implements ProtocolModelProvider, IntentProvider {
    /**
     * Both coordinates stay 0.0 unless the Intent constructor fills them; the model constructor
     * sets only request.
     */
    private double lat = 0.0d;
    private double lon = 0.0d;
    private ReqGetAreaInfoModel request;

    public GetAreaInfoAction() {
    }

    public GetAreaInfoAction(Intent intent) {
        this.lat = intent.getDoubleExtra("EXTRA_LAT", 0.0d);
        this.lon = intent.getDoubleExtra("EXTRA_LON", 0.0d);
        // Missing extras default to 0.0, so the request then targets lat 0, lon 0.
        this.request = new ReqGetAreaInfoModel(this.lat, this.lon);
    }

    public GetAreaInfoAction(ReqGetAreaInfoModel reqGetAreaInfoModel) {
        this.request = reqGetAreaInfoModel;
    }

    @Override
    public boolean isJsonFormat() {
        return true;
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast480()) {
            sendModel(this.request);
        } else {
            AndroidProtocolExe.getAreaInfoAction(getSequenceId(), this.lat, this.lon);
        }
    }

    /**
     * Returns null only when there is no response. A mapping failure is logged and yields an empty
     * model instead.
     */
    private RspGetAreaInfoModel parseAreaModel() {
        ALResponeData responseData = getResponse();
        if (responseData == null) {
            return null;
        }
        RspGetAreaInfoModel rspGetAreaInfoModel = new RspGetAreaInfoModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
        try {
            return JsonLube.fromJson(jsonObject, RspGetAreaInfoModel.class);
        } catch (Exception e) {
            Logger.e("GetAreaInfoAction", e.getMessage(), e);
            return rspGetAreaInfoModel;
        }
    }

    @Override
    public Intent toIntent() {
        ALResponeData responseData = getResponse();
        if (responseData == null) {
            return null;
        }
        if (responseData.isNewJsonResult) {
            RspGetAreaInfoModel areaModel = parseAreaModel();
            // version 10029 is answered as 10030
            if (10029 == getVersion()) {
                setVersion(10030);
            }
            Intent intent = new Intent();
            // An empty Intent, not null, is returned when no model is available.
            if (areaModel == null) {
                return intent;
            }
            intent.putExtra("PROVINCE_NAME", areaModel.getProvinceName());
            intent.putExtra("CITY_NAME", areaModel.getCityName());
            // The version decides the extras. 10077 adds the district as DISTRICT_NAME plus the
            // area code and country. 10030 adds the district as AREA_NAME plus the area code. Any
            // other version gets province and city only. For example, a 10029 request, remapped
            // above, ends with AREA_NAME.
            if (10077 == getVersion()) {
                intent.putExtra("DISTRICT_NAME", areaModel.getDistricyName());
                intent.putExtra("AREA_CODE", areaModel.getAreaCode());
                intent.putExtra("COUNTRY_NAME", areaModel.getCountryName());
            } else if (10030 == getVersion()) {
                intent.putExtra("AREA_NAME", areaModel.getDistricyName());
                intent.putExtra("AREA_CODE", areaModel.getAreaCode());
            }
            return intent;
        }
        // Legacy replies are expected to be AreaInfoData, and the same version remap and key
        // choice apply to them.
        AreaInfoData areaInfoData = (AreaInfoData) getResponse();
        if (10029 == getVersion()) {
            setVersion(10030);
        }
        Intent intent = new Intent();
        if (areaInfoData == null) {
            return intent;
        }
        intent.putExtra("PROVINCE_NAME", areaInfoData.provice);
        intent.putExtra("CITY_NAME", areaInfoData.city);
        if (10077 == getVersion()) {
            intent.putExtra("DISTRICT_NAME", areaInfoData.district);
            intent.putExtra("AREA_CODE", areaInfoData.areaCode);
            intent.putExtra("COUNTRY_NAME", areaInfoData.country);
        } else if (10030 == getVersion()) {
            intent.putExtra("AREA_NAME", areaInfoData.district);
            intent.putExtra("AREA_CODE", areaInfoData.areaCode);
        }
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("GetAreaInfoAction", "parseToAidlModel");
        ALResponeData responseData = getResponse();
        if (!this.succeeded || responseData == null) {
            // The error code is the response's own resultCode when a response exists, else 10032.
            // For example, a failed reply with resultCode 5 yields ProtocolErrorModel(5).
            return new ProtocolErrorModel(responseData != null ? responseData.resultCode : 10032);
        }
        return parseAreaModel();
    }
}
