/*
 * Applies display settings to an external screen's map: engine id, zoom level, view mode, cross
 * control, mini map, full view, config mode and day/night mode. The values come either from intent
 * extras or from a request model, and they are kept both as int fields and in that model. From
 * 5.0.0 on, only the model is sent. Older engines get a separate cross-control toggle followed by
 * one native status object holding all the values.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ExtScreenControlData;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenMapParmModel;
import com.autonavi.amapauto.utils.Logger;

public class ExternalScreenControlAction extends BaseProtocolAction {
    /**
     * Each int field mirrors the matching setting in screenParamModel, so both execute paths see
     * the same values.
     */
    private int configMode;
    private int crossControl;
    private int dayNightMode;
    private int fullView;
    private int level;
    private int miniMap;
    private ReqSetExpansionScreenMapParmModel screenParamModel = new ReqSetExpansionScreenMapParmModel();
    private int spareCount = 99;
    private int spareValue = 99;
    private int viewMode;
    private int windowId;

    /**
     * Leaves every int at 0, except the two spare fields at 99, and leaves the model empty.
     */
    public ExternalScreenControlAction() {
    }

    public ExternalScreenControlAction(Intent intent) {
        // The engine id defaults to -1 when the extra is absent. Every other extra falls back to
        // 99.
        this.windowId = intent.getIntExtra("EXTRA_EXTERNAL_ENGINE_ID", -1);
        this.level = intent.getIntExtra("EXTRA_EXTERNAL_MAP_LEVEL", 99);
        this.viewMode = intent.getIntExtra("EXTRA_EXTERNAL_MAP_MODE", 99);
        this.crossControl = intent.getIntExtra("EXTRA_EXTERNAL_CROSS_CONTROL", 99);
        this.miniMap = intent.getIntExtra("EXTRA_EXTERNAL_MINI_MAP", 99);
        this.fullView = intent.getIntExtra("EXTRA_EXTERNAL_FULL_VIEW", 99);
        this.configMode = intent.getIntExtra("EXTRA_EXTERNAL_CONFIG_MODE", 99);
        this.dayNightMode = intent.getIntExtra("EXTRA_EXTERNAL_DAY_NIGHT_MODE", 99);
        // Copies the parsed values into the model that the 5.0.0+ path sends.
        this.screenParamModel.setExternalEngineId(this.windowId);
        this.screenParamModel.setExternalMapLevel(this.level);
        this.screenParamModel.setExternalMapMode(this.viewMode);
        this.screenParamModel.setExternalCrossControl(this.crossControl);
        this.screenParamModel.setExternalMiniMap(this.miniMap);
        this.screenParamModel.setExternalFullView(this.fullView);
        this.screenParamModel.setExternalConfigMode(this.configMode);
        this.screenParamModel.setExternalDayNightMode(this.dayNightMode);
    }

    /**
     * The int fields are copied from the model, so the log and the pre-5.0.0 native path see the
     * model's values.
     */
    public ExternalScreenControlAction(ReqSetExpansionScreenMapParmModel model) {
        this.setJsonFormat(false);
        this.screenParamModel = model;
        this.windowId = model.getExternalEngineId();
        this.level = model.getExternalMapLevel();
        this.viewMode = model.getExternalMapMode();
        this.crossControl = model.getExternalCrossControl();
        this.miniMap = model.getExternalMiniMap();
        this.fullView = model.getExternalFullView();
        this.configMode = model.getExternalConfigMode();
        this.dayNightMode = model.getExternalDayNightMode();
    }

    @Override
    public void execute() {
        Logger.d("ExternalScreenControlAction", "doAction. windowId={?},level={?},mode={?},crossControl={?},miniMap={?},mFullView={?},mConfigMode={?},mDayNightMode={?}", Integer.valueOf(this.windowId), Integer.valueOf(this.level), Integer.valueOf(this.viewMode), Integer.valueOf(this.crossControl), Integer.valueOf(this.miniMap), Integer.valueOf(this.fullView), Integer.valueOf(this.configMode), Integer.valueOf(this.dayNightMode));
        // From 5.0.0 on, the model alone is sent and none of the native calls below run.
        if (AutoVersionGate.isVersionAtLeast500()) {
            this.sendModel(this.screenParamModel);
            return;
        }
        // The toggle runs only for 1 (on) or 0 (off). Any other value, such as the default 99,
        // skips it but is still passed in the status data.
        if (this.crossControl == 1) {
            AndroidProtocolExe.setExternalScreenCrossControl(this.windowId, true);
        } else if (this.crossControl == 0) {
            AndroidProtocolExe.setExternalScreenCrossControl(this.windowId, false);
        }
        // All eight values reach the native side together in one data object.
        ExtScreenControlData data = new ExtScreenControlData();
        data.setWindowId(this.windowId);
        data.setLevel(this.level);
        data.setViewMode(this.viewMode);
        data.setCrossControl(this.crossControl);
        data.setMiniMap(this.miniMap);
        data.setFullView(this.fullView);
        data.setConfigMode(this.configMode);
        data.setDayNightMode(this.dayNightMode);
        AndroidProtocolExe.setExtScreenMapStatus(data);
    }
}
