/*
 * Holds a jam message and a jam level and splits them between two outputs: the 12105 intent
 * carries only the message, and the AvoidJamModel carries only the level.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.AvoidJamModel;

public class AvoidJamAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    private int jamLevel;
    private String jamMessage;

    public AvoidJamAction(String jamMessage, int jamLevel) {
        this.jamMessage = jamMessage;
        this.jamLevel = jamLevel;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12105);
        intent.putExtra("EXTRA_AVOID_TRAFFIC_JAM_MESSAGE", this.jamMessage);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        // A new model is built on each call, and only the level is set on it.
        AvoidJamModel avoidJamModel = new AvoidJamModel();
        avoidJamModel.setJamLevel(this.jamLevel);
        return avoidJamModel;
    }
}
