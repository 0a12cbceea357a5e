/*
 * Relays a vehicle state, as a type and state pair, for one of two types: 0 for the headlamp and 1
 * for drive restriction. The pair can come from an intent's extras or from an
 * RspNotifyVehicleStateModel. execute sends it as a protocol model when
 * AutoVersionGate.isVersionAtLeast480 passes, and otherwise calls one of two native hooks chosen
 * by the type.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.AndroidDriveNavigation;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.RspNotifyVehicleStateModel;

public class VehicleStateAction extends BaseProtocolAction {
    private int type;
    private int state;

    public VehicleStateAction() {
        setJsonFormat(false);
    }

    public VehicleStateAction(Intent dataIntent) {
        // A missing EXTRA_TYPE counts as type 0. For any type other than 0 or 1, the state stays
        // at its default of 0.
        this.type = dataIntent.getIntExtra("EXTRA_TYPE", 0);
        if (this.type == 0) {
            this.state = dataIntent.getIntExtra("EXTRA_STATE", -1);
            // Fall back to the headlight extra when no state was given
            if (this.state == -1) {
                // For example, an intent holding only EXTRA_HEADLIGHT_STATE with value 0 gives
                // state 0. An intent holding neither extra gives state 1.
                this.state = dataIntent.getIntExtra("EXTRA_HEADLIGHT_STATE", 1);
            }
        } else if (this.type == 1) {
            this.state = dataIntent.getIntExtra("EXTRA_STATE", 1);
        }
    }

    public VehicleStateAction(RspNotifyVehicleStateModel rsp) {
        setJsonFormat(false);
        this.type = rsp.getType();
        this.state = rsp.getState();
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast480()) {
            RspNotifyVehicleStateModel rsp = new RspNotifyVehicleStateModel();
            rsp.setState(this.state);
            rsp.setType(this.type);
            sendModel(rsp);
            return;
        }
        // Types other than 0 or 1 do nothing on this path.
        if (this.type == 0) {
            AndroidProtocolExe.setHeadLampStatus(getSequenceId(), this.state);
        } else if (this.type == 1) {
            AndroidDriveNavigation.nativeDriveRestrictionStateNotify(this.state);
        }
    }
}
