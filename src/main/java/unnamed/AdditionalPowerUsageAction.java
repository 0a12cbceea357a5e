/*
 * Carries an additional-energy-consumption notification, built from a system intent or from a
 * ready request model, to the navigation side. When the 480 version gate passes, execute sends the
 * request model. Otherwise it hands the three raw integers to the native protocol hook, and only
 * logs an error if the consumption type was never set.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqAdditionalEnergyNotifyModel;
import com.autonavi.amapauto.utils.Logger;

public class AdditionalPowerUsageAction extends BaseProtocolAction {
    /**
     * A value of -1 means the intent had no ADDITION_COMSUP_TYPE extra. The legacy path treats -1
     * as missing data and does not forward it.
     */
    private int additionalComsupType = -1;
    
    private int energyUnit;
    
    private int costLoadPwrConsump;
    
    private ReqAdditionalEnergyNotifyModel additionalPowerModel;
    
    public AdditionalPowerUsageAction() {
    }
    
    public AdditionalPowerUsageAction(Intent intent) {
        // The unit and cost extras are read only when the type extra is present. Without it,
        // energyUnit and costLoadPwrConsump stay 0 and the model is still built, carrying type -1.
        if (intent.hasExtra("ADDITION_COMSUP_TYPE")) {
            this.additionalComsupType = intent.getIntExtra("ADDITION_COMSUP_TYPE", 0);
            this.energyUnit = intent.getIntExtra("ENERGY_UNIT", 1);
            this.costLoadPwrConsump = intent.getIntExtra("Cost_LoadPwrConsump", 0);
        }
        this.additionalPowerModel = new ReqAdditionalEnergyNotifyModel();
        this.additionalPowerModel.setCostLoadpwrconsump(this.costLoadPwrConsump);
        this.additionalPowerModel.setEnergyUnit(this.energyUnit);
        this.additionalPowerModel.setAdditioncomsupType(this.additionalComsupType);
    }
    
    /**
     * Here the fields keep their defaults, so the type stays -1. On the legacy path execute then
     * only logs an error; the model is used only by the newer path.
     */
    public AdditionalPowerUsageAction(ReqAdditionalEnergyNotifyModel model) {
        this.additionalPowerModel = model;
    }
    
    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast480()) {
            sendModel(this.additionalPowerModel);
        } else if (-1 == this.additionalComsupType) {
            Exception cause = new Exception(
                    "Received additional power usage from system, but some key parameter is missing.");
            Logger.e("PowerUsageAction",
                    "Received additional power usage from system, but some key parameter is missing.",
                    cause);
        } else {
            AndroidProtocolExe.onAdditionalPowerUsageNotified(this.additionalComsupType,
                    this.energyUnit, this.costLoadPwrConsump);
        }
    }
}
