/*
 * Wraps a data-consumption model. It copies the estimated consumption into a 60016 intent and
 * returns the model itself for the protocol path.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspDataConsumptionInfoModel;
import com.autonavi.amapauto.utils.Logger;

public class DataConsumptionInfoAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    private RspDataConsumptionInfoModel dataConsumptionInfo;

    public DataConsumptionInfoAction() {
        // The no-argument constructor creates an empty model, so the field is null only when null
        // was passed to the other constructor.
        this.dataConsumptionInfo = new RspDataConsumptionInfoModel();
    }

    public DataConsumptionInfoAction(RspDataConsumptionInfoModel dataConsumptionInfo) {
        this.dataConsumptionInfo = dataConsumptionInfo;
    }

    @Override
    public Intent toIntent() {
        Logger.d("DataConsumptionInfoDisAction", "pareseToIntent");
        // When there is no model, no intent is produced at all, and callers receive null instead
        // of an intent without extras.
        if (this.dataConsumptionInfo == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 60016);
        intent.putExtra("estiDataConsump", this.dataConsumptionInfo.getEstiDataConsump());
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("DataConsumptionInfoDisAction", "parseToAidlModel");
        // Returns the held instance, which is null in the same case that makes toIntent return
        // null.
        return this.dataConsumptionInfo;
    }
}
