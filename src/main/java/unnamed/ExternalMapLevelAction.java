/*
 * Reports an engine id and a map level under key type 13034. The pair is held both as plain fields
 * and inside a RspScaleLevelNotifyModel, and either constructor fills both forms. toIntent reads
 * the model when a session is set and the plain fields otherwise.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspScaleLevelNotifyModel;

public class ExternalMapLevelAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    private int externalEngineId;
    private float externalMapLevel;
    private RspScaleLevelNotifyModel model;

    public ExternalMapLevelAction(int engineId, float mapLevel) {
        this.externalEngineId = engineId;
        this.externalMapLevel = mapLevel;
        this.model = new RspScaleLevelNotifyModel(engineId, mapLevel);
    }

    public ExternalMapLevelAction(RspScaleLevelNotifyModel model) {
        // model must not be null here, because its getters are called right away.
        this.model = model;
        this.externalEngineId = model.getExternalEngineId();
        this.externalMapLevel = model.getExternalMapLevel();
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        if (isSessionSet()) {
            // In this case the Intent has no extras at all, not even the key type.
            if (model == null) {
                return intent;
            }
            // The session path reads the model's getters at call time. The other path uses the
            // values captured in the constructor.
            intent.putExtra("KEY_TYPE", 13034);
            intent.putExtra("EXTRA_EXTERNAL_ENGINE_ID", model.getExternalEngineId());
            intent.putExtra("EXTRA_EXTERNAL_MAP_LEVEL", model.getExternalMapLevel());
        } else {
            intent.putExtra("KEY_TYPE", 13034);
            intent.putExtra("EXTRA_EXTERNAL_ENGINE_ID", externalEngineId);
            intent.putExtra("EXTRA_EXTERNAL_MAP_LEVEL", externalMapLevel);
        }
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        return model;
    }
}
