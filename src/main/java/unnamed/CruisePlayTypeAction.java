/*
 * Carries one on/off setting change, identified by a setting type, from a broadcast Intent or a
 * client model to the engine, and turns the engine's reply back into a CruisePlayTypeModel. The
 * constructors fill mSettingType and mSettingValue. execute then either sends a model through
 * sendModel when AutoVersionGate.isVersionAtLeast460 holds, or passes the type and boolean to the
 * native setting call with this action's sequence id. parseToAidlModel reads the stored response.
 * It parses the JSON body when the response is flagged as JSON, and otherwise wraps the result
 * code and success flag.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.CruisePlayTypeModel;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.StatisticsLogManager;

import org.json.JSONObject;

public class CruisePlayTypeAction extends BaseProtocolAction implements ProtocolModelProvider {
    /**
     * Setting identifier sent to the engine. The broadcast path remaps type 4 to 10, and the 12006
     * path fixes it at 20.
     */
    private int mSettingType;
    /**
     * True means the setting is on.
     */
    private boolean mSettingValue;

    /**
     * The no-argument form leaves type 0 and value false, and marks the action as JSON format.
     */
    public CruisePlayTypeAction() {
        setJsonFormat(true);
    }

    /**
     * Only KEY_TYPE 10064 and 12006 fill the fields. Any other key, or 12006 with a setting type
     * other than 1, leaves type 0 and value false and logs nothing. Unlike the other constructors,
     * this one does not set JSON format.
     */
    public CruisePlayTypeAction(Intent intent) {
        // loggedValue starts at 1 for off and is reset to 0 when the setting is on.
        int loggedValue = 1;
        switch (intent.getIntExtra("KEY_TYPE", 0)) {
            case 10064:
                this.mSettingType = intent.getIntExtra("EXTRA_TYPE", 0);
                // An incoming type 4 is sent on as 10. For example, EXTRA_TYPE 4 becomes
                // mSettingType 10, while EXTRA_TYPE 7 stays 7.
                if (this.mSettingType == 4) {
                    this.mSettingType = 10;
                }
                // EXTRA_OPERA 0 means on, so a missing extra also reads as on. The statistics log
                // records 0 for on and 1 for off.
                this.mSettingValue = intent.getIntExtra("EXTRA_OPERA", 0) == 0;
                StatisticsLogManager.addBroadcastParamLog(10064, this.mSettingType, this.mSettingValue ? 0 : 1);
                return;
            case 12006:
                if (intent.getIntExtra("EXTRA_SETTING_TYPE", 0) == 1) {
                    this.mSettingType = 20;
                    // A missing result extra counts as off, which logs 1.
                    this.mSettingValue = intent.getBooleanExtra("EXTRA_SETTING_RESULT", false);
                    if (this.mSettingValue) {
                        loggedValue = 0;
                    }
                    StatisticsLogManager.addBroadcastParamLog(12006, -1, loggedValue);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public CruisePlayTypeAction(CruisePlayTypeModel cruisePlayTypeModel) {
        this.mSettingType = cruisePlayTypeModel.getNaviCruiseType();
        // Operation type 0 maps to on. Any other value, such as 1, maps to off.
        this.mSettingValue = cruisePlayTypeModel.getOperaType() == 0;
        setJsonFormat(true);
    }

    /**
     * Starts from a fallback model built with 0, so a parse failure still returns a non-null
     * model. JsonLube builds the real model from the response JSON.
     */
    private CruisePlayTypeModel parseJsonResult() {
        CruisePlayTypeModel cruisePlayTypeModel = new CruisePlayTypeModel(0);
        JSONObject parseJsonToJsonObj = JsonHeader.parseJsonToJsonObj(getResponse().jsonString);
        try {
            return JsonLube.fromJson(parseJsonToJsonObj, CruisePlayTypeModel.class);
        } catch (Exception e) {
            Logger.e("SettingViewAction", e.getMessage(), e);
            return cruisePlayTypeModel;
        }
    }

    @Override
    public void execute() {
        int operaType = 0;
        Logger.d("SettingViewAction", "doAction settingType:{?} settingValue:{?}", Integer.valueOf(this.mSettingType), Boolean.valueOf(this.mSettingValue));
        // The model path sends a fresh model carrying the type and an opera type derived from the
        // boolean. The other path skips models and calls the engine directly.
        if (AutoVersionGate.isVersionAtLeast460()) {
            CruisePlayTypeModel cruisePlayTypeModel = new CruisePlayTypeModel(this.mSettingType);
            // opera type 0 means the setting is on
            if (!this.mSettingValue) {
                operaType = 1;
            }
            cruisePlayTypeModel.setOperaType(operaType);
            sendModel(cruisePlayTypeModel);
            return;
        }
        AndroidProtocolExe.nativeSetSetting(getSequenceId(), this.mSettingType, this.mSettingValue);
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        // In the legacy reply, isSuccess 1 marks success and 2 marks failure.
        int isSuccess = 1;
        ALResponeData response = getResponse();
        if (response != null) {
            Logger.d("SettingViewAction", "ALResponeData resultCode:{?} isSuccessed:{?}", Integer.valueOf(response.resultCode), Boolean.valueOf(this.succeeded));
            // A JSON-flagged response is parsed whole, and the result-code model below is skipped.
            if (response.isNewJsonResult) {
                return parseJsonResult();
            }
            // Legacy replies pass the engine result code as the model's constructor argument.
            CruisePlayTypeModel cruisePlayTypeModel = new CruisePlayTypeModel(response.resultCode);
            if (!response.isSuccessed) {
                isSuccess = 2;
            }
            cruisePlayTypeModel.setIsSuccess(isSuccess);
            return cruisePlayTypeModel;
        }
        Logger.d("SettingViewAction", "ALResponeData null", new Object[0]);
        // Null is returned when no response is stored.
        return null;
    }
}
