/*
 * Sets the map level, mode and position for one external screen engine. Engines passing
 * isVersionAtLeast500 get a request model; older ones get the four ints through a native call.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqExternalScreenActionModel;

public class ExternalScreenMapAction extends BaseProtocolAction {
    private int engineId;
    private int mapLevel;
    private int mapMode;
    private int mapPosition;
    private ReqExternalScreenActionModel screenModel = new ReqExternalScreenActionModel();

    public ExternalScreenMapAction() {
    }

    /**
     * Stores the ints and copies them into the model, so both execute paths carry the same values.
     */
    public ExternalScreenMapAction(int engineId, int mapLevel, int mapMode, int mapPosition) {
        this.engineId = engineId;
        this.mapLevel = mapLevel;
        this.mapMode = mapMode;
        this.mapPosition = mapPosition;
        this.screenModel.setExternalEngineId(this.engineId);
        this.screenModel.setExternalMapLevel(this.mapLevel);
        this.screenModel.setExternalMapMode(this.mapMode);
        this.screenModel.setExternalMapPosition(this.mapPosition);
    }

    public ExternalScreenMapAction(ReqExternalScreenActionModel model) {
        this.setJsonFormat(false);
        // Only the model is stored; the four int fields keep their default of 0.
        this.screenModel = model;
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast500()) {
            this.sendModel(this.screenModel);
        } else {
            AndroidProtocolExe.setExternalScreenMapStatus(this.engineId, this.mapLevel, this.mapMode, this.mapPosition);
        }
    }
}
