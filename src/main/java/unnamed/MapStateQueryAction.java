/*
 * Answers a map state query in one of two modes. In the intent or no-argument mode, execute
 * derives a status code from the foreground or navigation state. It then queues an
 * AutoStatusAction with that code through ProtocolManager. In model mode only state type 2 is
 * handled: parseToAidlModel answers with whether the app is in the foreground. Any other type
 * finishes, or is answered, with error 10028.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.jni.AndroidDriveNavigation;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapStateInfoQueryModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspMapStateInfoQueryModel;

public class MapStateQueryAction extends BaseProtocolAction implements ProtocolModelProvider {
    private int requestAutoState;
    private ReqMapStateInfoQueryModel queryRequest = null;

    public MapStateQueryAction(ReqMapStateInfoQueryModel reqMapStateInfoQueryModel) {
        this.queryRequest = reqMapStateInfoQueryModel;
    }

    public MapStateQueryAction(Intent intent) {
        // A missing extra defaults to 0, which selects the foreground query.
        this.requestAutoState = intent.getIntExtra("EXTRA_REQUEST_AUTO_STATE", 0);
    }

    public MapStateQueryAction() {
    }

    @Override
    public void execute() {
        if (this.queryRequest == null) {
            // -1 means no code was chosen; a requestAutoState other than 0 or 1 leaves it there,
            // and nothing is queued.
            int AutoStatus = -1;
            switch (this.requestAutoState) {
                case 0:
                    AutoStatus = AutoActivityLifecycle.getInstance().isForeground() ? 3 : 4;
                    break;
                case 1:
                    // Real navigation is checked before simulated navigation: 8 for navigation, 10
                    // for simulation, 9 when neither applies.
                    if (AndroidDriveNavigation.isInNavi()) {
                        AutoStatus = 8;
                    } else if (AndroidDriveNavigation.isInSimulateNavi()) {
                        AutoStatus = 10;
                    } else {
                        AutoStatus = 9;
                    }
                    break;
            }
            if (AutoStatus >= 0) {
                AutoStatusAction autoStatusAction = new AutoStatusAction(AutoStatus);
                ProtocolManager.getInstance().addAction(autoStatusAction);
            }
        } else if (this.queryRequest.getStateType() == 2) {
            // For type 2 the reply itself is built in parseToAidlModel, which reads the foreground
            // state when it is called.
            getSession();
        } else {
            finishWithCode(10028);
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        // In intent mode queryRequest is null, so null is returned. In model mode with type 2, a
        // foreground app gives stateValue 1 and a background app gives 0.
        ProtocolBaseModel protocolBaseModel = null;
        if (this.queryRequest != null) {
            if (this.queryRequest.getStateType() == 2) {
                RspMapStateInfoQueryModel respMapStateInfoQueryModel = new RspMapStateInfoQueryModel();
                respMapStateInfoQueryModel.setStateType(this.queryRequest.getStateType());
                respMapStateInfoQueryModel.setStateValue(AutoActivityLifecycle.getInstance().isForeground() ? 1 : 0);
                protocolBaseModel = respMapStateInfoQueryModel;
            } else {
                return new ProtocolErrorModel(10028);
            }
        }
        return protocolBaseModel;
    }
}
