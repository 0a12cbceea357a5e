/*
 * Wraps a state code in a RspVolumeNotifyToSystemModel at construction and returns that same model
 * from parseToAidlModel. toIntent returns null, so this action is only delivered as a protocol
 * model.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.RspVolumeNotifyToSystemModel;

public class VolumeNotifyToSystemAction extends BaseAction
        implements ProtocolModelProvider, IntentProvider {
    private RspVolumeNotifyToSystemModel rspModel;
    
    public VolumeNotifyToSystemAction(int stateCode) {
        this.rspModel = new RspVolumeNotifyToSystemModel(stateCode);
    }
    
    @Override
    public Intent toIntent() {
        return null;
    }
    
    @Override
    public ProtocolBaseModel parseToAidlModel() {
        return this.rspModel;
    }
}
