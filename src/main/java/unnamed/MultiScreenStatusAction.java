/*
 * Holds the status of an external map screen as eight integers and reports it as an Intent or a
 * protocol model. The integers are filled from an RspMultiScreenStatusModel at construction, or
 * later from ExtScreenControlData through applyControlData. toIntent writes all eight plus
 * KEY_TYPE 10122. parseToAidlModel returns the stored status model as is, and applyControlData
 * changes only the integer fields, so after that call the Intent and the model can disagree.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.ExtScreenControlData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspMultiScreenStatusModel;

public class MultiScreenStatusAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    private int configMode;
    private int crossControl;
    private int engineId;
    private int fullView;
    private int level;
    private int levelStatus;
    private int mapMode;
    private int miniMap;
    /**
     * This is the model returned by parseToAidlModel; it is empty when the action was built with
     * the no-argument constructor.
     */
    private RspMultiScreenStatusModel statusModel;

    /**
     * Maps control data onto the fields: window id becomes engineId, view mode becomes mapMode,
     * and the rest match one to one. Call this before toIntent if the Intent should reflect this
     * data.
     */
    public void applyControlData(ExtScreenControlData controlData) {
        this.engineId = controlData.getWindowId();
        this.mapMode = controlData.getViewMode();
        this.crossControl = controlData.getCrossControl();
        this.miniMap = controlData.getMiniMap();
        this.fullView = controlData.getFullView();
        this.configMode = controlData.getConfigMode();
        this.level = controlData.getLevel();
        this.levelStatus = controlData.getLevelStatus();
    }

    /**
     * All integer fields start at 0 until applyControlData runs.
     */
    public MultiScreenStatusAction() {
        this.statusModel = new RspMultiScreenStatusModel();
    }

    public MultiScreenStatusAction(RspMultiScreenStatusModel rspMultiScreenStatusModel) {
        this.statusModel = rspMultiScreenStatusModel;
        this.engineId = this.statusModel.getExternalEngineId();
        this.mapMode = this.statusModel.getExternalMapMode();
        this.crossControl = this.statusModel.getExternalCrossControl();
        this.miniMap = this.statusModel.getExternalMiniMap();
        this.fullView = this.statusModel.getExternalFullView();
        this.configMode = this.statusModel.getExternalConfigMode();
        this.level = this.statusModel.getExternalMapLevel();
        this.levelStatus = this.statusModel.getExternalMaplevelStatus();
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        // KEY_TYPE is fixed at 10122 for every Intent built here.
        intent.putExtra("KEY_TYPE", 10122);
        intent.putExtra("EXTRA_EXTERNAL_ENGINE_ID", this.engineId);
        intent.putExtra("EXTRA_EXTERNAL_MAP_MODE", this.mapMode);
        intent.putExtra("EXTRA_EXTERNAL_CROSS_CONTROL", this.crossControl);
        intent.putExtra("EXTRA_EXTERNAL_MINI_MAP", this.miniMap);
        intent.putExtra("EXTRA_EXTERNAL_FULL_VIEW", this.fullView);
        intent.putExtra("EXTRA_EXTERNAL_CONFIG_MODE", this.configMode);
        intent.putExtra("EXTRA_EXTERNAL_MAP_LEVEL", this.level);
        intent.putExtra("EXTRA_EXTERNAL_MAPLEVEL_STATUS", this.levelStatus);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        return this.statusModel;
    }
}
