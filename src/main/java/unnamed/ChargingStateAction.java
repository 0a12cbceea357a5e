/*
 * Forwards a change in the vehicle's charging state to the navigation side. When the 480 version
 * gate passes, execute sends the request model; otherwise it calls the native charge-state hook
 * with the raw state and type.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqCarChargeStateNotifyModel;
import com.autonavi.amapauto.utils.Logger;

public class ChargingStateAction extends BaseProtocolAction {
    
    /**
     * 0 also serves as the not-received marker. The legacy path rejects it, so a state of 0 is
     * never forwarded on that path.
     */
    private int chargeState = 0;
    
    private int chargeType;
    
    private ReqCarChargeStateNotifyModel chargeStateModel;
    
    public ChargingStateAction() {
    }
    
    public ChargingStateAction(Intent intent) {
        // CHARGE_TYPE is read only together with CHARGE_STATE. Without CHARGE_STATE both stay 0
        // and the model is built with those zeros.
        if (intent.hasExtra("CHARGE_STATE")) {
            this.chargeState = intent.getIntExtra("CHARGE_STATE", 0);
            this.chargeType = intent.getIntExtra("CHARGE_TYPE", 0);
        }
        this.chargeStateModel = new ReqCarChargeStateNotifyModel();
        this.chargeStateModel.setChargeType(this.chargeType);
        this.chargeStateModel.setChargeState(this.chargeState);
    }
    
    /**
     * The fields stay 0 here, so on the legacy path this action only logs an error.
     */
    public ChargingStateAction(ReqCarChargeStateNotifyModel model) {
        this.chargeStateModel = model;
    }
    
    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast480()) {
            sendModel(this.chargeStateModel);
        } else {
            Logger.d("ChargingStateAction", "chargeState:{?};chargeType:{?}", this.chargeState,
                    this.chargeType);
            // Returns before the native call and logs an error, attaching a synthetic exception
            // for the stack trace.
            if (this.chargeState == 0) {
                Exception cause = new Exception(
                        "Received charge state from system, but some key parameter is missing.");
                Logger.e("ChargingStateAction",
                        "Received charge state from system, but some key parameter is missing.",
                        cause);
                return;
            }
            AndroidProtocolExe.onChargeStateChanged(this.chargeState, this.chargeType);
        }
    }
}
