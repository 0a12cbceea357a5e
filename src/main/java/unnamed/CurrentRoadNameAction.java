/*
 * Wraps a current-road-name model. It copies the road name into a 60021 intent and returns the
 * model itself for the protocol path.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspCurrentRoadNameDispatchModel;
import com.autonavi.amapauto.utils.Logger;

public class CurrentRoadNameAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    /**
     * The no-argument constructor keeps this empty model, so both outputs still have a model to
     * work from.
     */
    private RspCurrentRoadNameDispatchModel roadNameInfo = new RspCurrentRoadNameDispatchModel();

    public CurrentRoadNameAction() {
    }

    public CurrentRoadNameAction(RspCurrentRoadNameDispatchModel roadNameInfo) {
        this.roadNameInfo = roadNameInfo;
    }

    @Override
    public Intent toIntent() {
        Logger.d("CurrentRoadNameDispatchDisAction", "pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60021);
        // The road name is the only value copied into the intent.
        intent.putExtra("curRoadName", this.roadNameInfo.getCurRoadName());
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("CurrentRoadNameDispatchDisAction", "parseToAidlModel");
        return this.roadNameInfo;
    }
}
