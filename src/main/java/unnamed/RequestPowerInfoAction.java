/*
 * Represents a request for the vehicle's energy info. It is exposed either as an Intent tagged
 * with KEY_TYPE 13022 or as one ReqCarEnergyInfoModel, created along with the action and returned
 * by every parseToAidlModel call.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqCarEnergyInfoModel;
import com.autonavi.amapauto.utils.Logger;

public class RequestPowerInfoAction extends BaseAction
        implements ProtocolModelProvider, IntentProvider {
    private ReqCarEnergyInfoModel energyInfoRequestModel = new ReqCarEnergyInfoModel();
    
    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 13022);
        return intent;
    }
    
    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("RequestPowerInfoDispatchAction", "parseToAidlModel");
        return this.energyInfoRequestModel;
    }
}
