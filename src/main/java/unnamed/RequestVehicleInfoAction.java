/*
 * Represents a request for vehicle info. It is offered either as an Intent carrying KEY_TYPE 13021
 * or as a protocol model.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.user.RequestCarVehicleInfoModel;
import com.autonavi.amapauto.utils.Logger;

public class RequestVehicleInfoAction extends BaseAction
        implements ProtocolModelProvider, IntentProvider {
    private final String actionName = "RequestVehicleInfoDisptachAction";
    
    @Override
    public Intent toIntent() {
        Logger.d("RequestVehicleInfoDisptachAction",
                "RequestVehicleInfoDisptachAction pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 13021);
        return intent;
    }
    
    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("RequestVehicleInfoDisptachAction",
                "RequestVehicleInfoDisptachAction parseToAidlModel");
        // A new model is built on each call, so each caller gets its own instance.
        return new RequestCarVehicleInfoModel();
    }
}
