/*
 * Represents the avoid-traffic-jam control flag as a 12106 intent with a boolean extra and as an
 * RspAvoidJamOperateStatusModel for the protocol path.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspAvoidJamOperateStatusModel;
import com.autonavi.amapauto.utils.Logger;

public class AvoidJamOperateStatusAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    private boolean avoidJamControl;
    /**
     * The boolean and no-argument constructors leave this as an empty model. parseToAidlModel then
     * returns a model that does not reflect the boolean passed to the constructor.
     */
    private RspAvoidJamOperateStatusModel operateStatus = new RspAvoidJamOperateStatusModel();

    public AvoidJamOperateStatusAction() {
    }

    public AvoidJamOperateStatusAction(boolean avoidJamControl) {
        this.avoidJamControl = avoidJamControl;
    }

    public AvoidJamOperateStatusAction(RspAvoidJamOperateStatusModel operateStatus) {
        this.operateStatus = operateStatus;
        // Copies the model's flag so that the intent built from a model-based action matches the
        // model. The flag defaults to false for the no-argument constructor.
        this.avoidJamControl = operateStatus.getAvoidTrafficJamControl();
    }

    @Override
    public Intent toIntent() {
        Logger.d("AvoidJamOperateStatusDisAction", "pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12106);
        intent.putExtra("EXTRA_AVOID_TRAFFIC_JAM_CONTROL", this.avoidJamControl);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("AvoidJamOperateStatusDisAction", "parseToAidlModel");
        return this.operateStatus;
    }
}
