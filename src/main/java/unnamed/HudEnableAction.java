/*
 * Switches HUD navigation on or off, sending a protocol model on newer versions and calling the
 * native setter otherwise.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqHUDnavigationModel;
import com.autonavi.amapauto.utils.Logger;

public class HudEnableAction extends BaseProtocolAction {
    private boolean hudOpen = false;
    private ReqHUDnavigationModel hudModel;

    public HudEnableAction() {
        this.hudModel = new ReqHUDnavigationModel();
    }


    public HudEnableAction(Intent intent) {
        this.hudModel = new ReqHUDnavigationModel();
        // hudOpen is true only when the extra equals 0, so a missing extra, which defaults to 0,
        // counts as open.
        this.hudOpen = intent.getIntExtra("HUD_IS_OPEN", 0) == 0;
    }

    public HudEnableAction(ReqHUDnavigationModel reqHUDnavigationModel) {
        this.hudModel = new ReqHUDnavigationModel();
        setJsonFormat(false);
        hudModel = reqHUDnavigationModel;
        this.hudOpen = hudModel.getHudIsOpen() == 0;
    }

    @Override
    public void execute() {
        Logger.d("HudEnableAction", "BroadcastDataHandle hud open  = {?}", Boolean.valueOf(hudOpen));
        if (AutoVersionGate.isVersionAtLeast490()) {
            // The flag is turned back into the model's encoding: hudOpen true gives 0 and false
            // gives 1, so a request with HUD_IS_OPEN 0 is sent on with value 0.
            int enble = 1;
            if (hudOpen) {
                enble = 0;
            }
            sendModel(new ReqHUDnavigationModel(enble));
            return;
        }
        AndroidProtocolExe.nativeSetHudEnabled(getSequenceId(), hudOpen);
    }
}
