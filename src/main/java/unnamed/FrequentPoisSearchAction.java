/*
 * Requests the user's frequently used POIs, up to maxCount. On 4.70 and later it sends a
 * FrequentPoisModel; otherwise it calls the native function with the sequence ID. The reply
 * becomes a FrequentPoisResultModel holding POI JSON, or a ProtocolErrorModel. New-format JSON
 * replies go through parseFrequentPois, and legacy replies are read as FrequentInfoData.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.FrequentInfoData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.search.FrequentPoisModel;
import com.autonavi.amapauto.protocol.model.client.search.FrequentPoisResultModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class FrequentPoisSearchAction extends BaseProtocolAction implements ProtocolModelProvider {
    /**
     * Defaults to 3 unless the model constructor supplies a value.
     */
    private int maxCount = 3;

    public FrequentPoisSearchAction() {
    }

    public FrequentPoisSearchAction(FrequentPoisModel frequentPoisModel) {
        // The model must be non-null. Its count is copied without any range check.
        this.maxCount = frequentPoisModel.getMaxCount();
    }

    /**
     * Checks run in order. Empty JSON gives error 10020 even if the code also failed. Any code
     * other than 10000 gives an error carrying that code. Otherwise the result holds the
     * "poiResult" object re-serialized. For example {"poiResult":{...}} with 10000 yields the
     * inner object's text, and a missing root or key leaves poiResult null.
     */
    public static ProtocolBaseModel parseFrequentPois(String json, int code) {
        if (TextUtils.isEmpty(json)) {
            return new ProtocolErrorModel(10020);
        }
        if (10000 != code) {
            return new ProtocolErrorModel(code);
        }
        FrequentPoisResultModel frequentPoisResultModel = new FrequentPoisResultModel();
        JSONObject root = JsonHeader.parseJsonToJsonObj(json);
        if (root != null) {
            JSONObject poiResult = root.optJSONObject("poiResult");
            String poiResultJson = poiResult != null ? poiResult.toString() : null;
            frequentPoisResultModel.setPoiResult(poiResultJson);
        }
        return frequentPoisResultModel;
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast470()) {
            FrequentPoisModel frequentPoisModel = new FrequentPoisModel();
            frequentPoisModel.setMaxCount(this.maxCount);
            sendModel(frequentPoisModel);
            return;
        }
        AndroidProtocolExe.requestFrequentPois(getSequenceId(), this.maxCount);
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData response = getResponse();
        // A missing response is reported as error 10020, the same code used for empty JSON.
        if (response == null) {
            return new ProtocolErrorModel(10020);
        }
        if (response.isNewJsonResult) {
            return parseFrequentPois(response.jsonString, this.resultCode);
        }
        Logger.d("AlongWaySearchAction", "[parseToAidlModel]poiResultJson");
        FrequentInfoData frequentInfoData = (FrequentInfoData) getResponse();
        ProtocolBaseModel frequentPoisResultModel;
        if (frequentInfoData == null) {
            frequentPoisResultModel = new ProtocolErrorModel(10020);
        } else if (10000 == frequentInfoData.resultCode) {
            frequentPoisResultModel = new FrequentPoisResultModel();
            String strFrequentInfoToJson = ProtocolModelUtils.frequentInfoToJson(frequentInfoData);
            Logger.d("AlongWaySearchAction", "[parseToAidlModel]poiResultJson:{?}", strFrequentInfoToJson);
            ((FrequentPoisResultModel) frequentPoisResultModel).setPoiResult(strFrequentInfoToJson);
        } else {
            frequentPoisResultModel = new ProtocolErrorModel(frequentInfoData.resultCode);
        }
        // This logs the action's resultCode, not the legacy data's resultCode.
        Logger.d("AlongWaySearchAction", "parseToAidlModel resultCode:{?}", Integer.valueOf(this.resultCode));
        return frequentPoisResultModel;
    }

    @Override
    public boolean isJsonFormat() {
        return true;
    }
}
