/*
 * Carries a vehicle state type and exposes it in two forms: an Intent with KEY_TYPE 10016 and
 * EXTRA_TYPE, or a new ReqGetVehicleStateModel.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqGetVehicleStateModel;

public class GetVehicleStateAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    private int vehicleStateType;

    public GetVehicleStateAction(int requestType) {
        this.vehicleStateType = requestType;
    }

    /**
     * Only the type is kept, not the model itself, and parseToAidlModel builds a fresh model from
     * that type.
     */
    public GetVehicleStateAction(ReqGetVehicleStateModel model) {
        this.vehicleStateType = model.getType();
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10016);
        intent.putExtra("EXTRA_TYPE", this.vehicleStateType);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        return new ReqGetVehicleStateModel(vehicleStateType);
    }

}
