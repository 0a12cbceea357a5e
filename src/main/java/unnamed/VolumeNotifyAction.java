/*
 * Applies a volume level, received in a notification model, to AutoAudioManager. The action
 * reports itself as disabled and non-JSON. If no model was given, as with the no-argument
 * constructor, execute logs an error instead.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.client.RspVolumeNotifyToAutoModel;
import com.autonavi.amapauto.utils.Logger;

public class VolumeNotifyAction extends BaseProtocolAction {
    
    private RspVolumeNotifyToAutoModel volumeNotifyModel;
    
    public VolumeNotifyAction() {
        setJsonFormat(false);
    }
    
    public VolumeNotifyAction(RspVolumeNotifyToAutoModel rspVolumeNotifyToAutoModel) {
        setJsonFormat(false);
        this.volumeNotifyModel = rspVolumeNotifyToAutoModel;
    }
    
    @Override
    public boolean isEnabled() {
        return false;
    }
    
    @Override
    public void execute() {
        if (this.volumeNotifyModel == null) {
            Logger.e("VolumeNotifyToAutoAction", "mRspVolumeNotifyToAutoModel must not be bull", null);
        } else {
            Logger.d("VolumeNotifyToAutoAction", "onNaviVolumeChanged volume " + this.volumeNotifyModel.getVolumeLevel());
            // The level is passed through unchanged, with no range check.
            AutoAudioManager.getInstance().onVolumeChanged(this.volumeNotifyModel.getVolumeLevel());
        }
        
    }
}
