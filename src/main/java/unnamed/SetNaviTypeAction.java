/*
 * Sets the navigation type together with a cruise type and reports the outcome. The outcome is
 * given as an Intent through toIntent, or as a model through parseToAidlModel. Both read the same
 * response and branch on whether it uses the new JSON format. Legacy responses carry only the
 * navigation type. isJsonFormat is fixed to true.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.NaviTypeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.SetNaviTypeModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

/**
 * 设置导航类型
 */

public class SetNaviTypeAction extends BaseProtocolAction implements ProtocolModelProvider, IntentProvider {
    private int naviType;
    private int cruiseType;


    public SetNaviTypeAction() {
    }

    public SetNaviTypeAction(Intent intent) {
        // Both values default to 0 when the extras are absent.
        naviType = intent.getIntExtra("EXTRA_NAVI_TYPE", 0);
        cruiseType = intent.getIntExtra("EXTRA_CRUISE_TYPE", 0);
    }

    public SetNaviTypeAction(SetNaviTypeModel setNaviTypeModel) {
        this.naviType = setNaviTypeModel.getNaviType();
        this.cruiseType = setNaviTypeModel.getCruiseType();
    }

    /**
     * 从json字符串parse数据
     */
    private SetNaviTypeModel parseNaviTypeModel() {
        // Returns null only without a response. A JSON parse failure is logged and yields the
        // empty model created below.
        ALResponeData response = getResponse();
        if (response == null) {
            return null;
        }

        SetNaviTypeModel setNaviTypeModel = new SetNaviTypeModel();

        JSONObject body = JsonHeader.parseJsonToJsonObj(response.jsonString);
        try {
            setNaviTypeModel = JsonLube.fromJson(body, SetNaviTypeModel.class);
        } catch (Exception e) {
            Logger.e("SetNaviTypeAction", e.getMessage(), e);
        }
        return setNaviTypeModel;
    }

    @Override
    public void execute() {
        Logger.d("SetNaviTypeAction", "[doAction]naviType:{?},cruiseType:{?}", naviType, cruiseType);
        if (AutoVersionGate.isVersionAtLeast460()) {
            SetNaviTypeModel naviTypeModel = new SetNaviTypeModel();
            naviTypeModel.setNaviType(naviType);
            naviTypeModel.setCruiseType(cruiseType);
            sendModel(naviTypeModel);
        } else {
            // The native call carries only naviType, so cruiseType is not sent on older versions.
            AndroidProtocolExe.nativeSetNaviType(getSequenceId(), naviType);
        }

    }

    @Override
    public Intent toIntent() {
        Intent intent = null;
        ALResponeData response = getResponse();
        if (response == null) {
            // With no response the result is null, not an Intent.
            return intent;
        }

        boolean isSuccessed = false;
        if (response.isNewJsonResult) {
            // Both format branches set the same version, 12112, before building the Intent.
            setVersion(12112);
            SetNaviTypeModel setNaviTypeModel = parseNaviTypeModel();
            intent = new Intent();
            // A null model leaves the Intent without any extras.
            if (setNaviTypeModel == null) {
                Logger.d("SetNaviTypeAction", "[parseToAidlModel] pareseToIntent setNaviTypeModel == null");
            } else {
                isSuccessed = response.isSuccessed;
                Logger.d("SetNaviTypeAction", "[pareseToIntent] isSuccessed:{?} naviType:{?} cruiseType:{?}", isSuccessed, setNaviTypeModel.getNaviType(), setNaviTypeModel.getCruiseType());

                // A response code of 1 means success and 2 means failure. For example, a response
                // with isSuccessed false gives 2.
                intent.putExtra("EXTRA_RESPONSE_CODE", isSuccessed ? 1 : 2);
                intent.putExtra("EXTRA_NAVI_TYPE", setNaviTypeModel.getNaviType());
                intent.putExtra("EXTRA_CRUISE_TYPE", setNaviTypeModel.getCruiseType());
            }
        } else {
            setVersion(12112);

            // In the legacy branch the reply echoes the requested naviType instead of a value from
            // the response, and it has no cruise type extra.
            ALResponeData data = getResponse();
            if (data != null) {
                isSuccessed = data.isSuccessed;
                Logger.d("SetNaviTypeAction", "[pareseToIntent]isSuccessed:{?}", isSuccessed);
            }
            intent = new Intent();
            intent.putExtra("EXTRA_RESPONSE_CODE", isSuccessed ? 1 : 2);
            intent.putExtra("EXTRA_NAVI_TYPE", naviType);

        }

        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {

        ProtocolBaseModel resultModel;
        ALResponeData response = getResponse();
        // New JSON responses are parsed into a full model. All other cases fall into the legacy
        // branch, including a missing response.
        if (response != null && response.isNewJsonResult) {
            if (response != null && response.isSuccessed) {
                SetNaviTypeModel setNaviTypeModel = parseNaviTypeModel();
                resultModel = setNaviTypeModel;
            } else {
                Logger.d("SetNaviTypeAction", "[parseToAidlModel]resultCode:{?}", resultCode);
                resultModel = new ProtocolErrorModel(resultCode);
            }

        } else {
            // Legacy responses are cast to NaviTypeData. Only naviType is copied, and a null
            // response produces an error model.
            NaviTypeData naviTypeData = (NaviTypeData) getResponse();
            if (naviTypeData != null && naviTypeData.isSuccessed) {
                SetNaviTypeModel naviTypeModel = new SetNaviTypeModel();
                naviTypeModel.setNaviType(naviTypeData.naviType);
                resultModel = naviTypeModel;
            } else {
                Logger.d("SetNaviTypeAction", "[parseToAidlModel]error");
                resultModel = new ProtocolErrorModel(resultCode);
            }

        }
        return resultModel;
    }

    @Override
    public boolean isJsonFormat() {
        return true;
    }

}
