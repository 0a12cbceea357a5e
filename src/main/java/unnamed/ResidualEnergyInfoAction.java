/*
 * Wraps a residual-energy reply model. It exposes the model either directly as the protocol model
 * or as an Intent with KEY_TYPE 60018 and the two energy values as extras.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspResidualEnergyInfoModel;
import com.autonavi.amapauto.utils.Logger;

public class ResidualEnergyInfoAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    private RspResidualEnergyInfoModel residualEnergyInfo;

    public ResidualEnergyInfoAction() {
        // The default constructor uses a freshly built model, so toIntent emits that model's
        // initial values.
        residualEnergyInfo = new RspResidualEnergyInfoModel();
    }

    public ResidualEnergyInfoAction(RspResidualEnergyInfoModel residualEnergyInfo) {
        this.residualEnergyInfo = residualEnergyInfo;
    }

    @Override
    public Intent toIntent() {
        Logger.d("ResidualEnergyInfoDisAction", "pareseToIntent");
        // Only the model-argument constructor can leave this null. toIntent then returns null,
        // while parseToAidlModel returns the null model as is.
        if (residualEnergyInfo == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60018);
        intent.putExtra("residualEnergy", residualEnergyInfo.getResidualEnergy());
        intent.putExtra("percentOfResidualEnergy", residualEnergyInfo.getPercentOfResidualEnergy());
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("ResidualEnergyInfoDisAction", "parseToAidlModel");
        return residualEnergyInfo;
    }
}
