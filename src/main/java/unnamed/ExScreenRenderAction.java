/*
 * Carries window, mode and status values for an external screen. They go out either as Intent
 * extras under key type 10117 or in a new ExScreenRenderModel, built again on each
 * parseToAidlModel call.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.extscreen.ExScreenRenderModel;
import com.autonavi.amapauto.utils.Logger;

public class ExScreenRenderAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    public ExScreenRenderAction(int window, int mode, int status) {
        this.windowInfo = window;
        this.modeInfo = mode;
        this.statusInfo = status;
    }

    /**
     * Field initializers run before the constructor body, even though they appear below it. So
     * these -1 defaults are always overwritten by the only constructor.
     */
    private int windowInfo = -1;
    private int modeInfo = -1;
    private int statusInfo = -1;

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10117);
        intent.putExtra("EXTSCREEN_WINDOW_INFO", windowInfo);
        intent.putExtra("EXTSCREEN_MODE_INFO", modeInfo);
        intent.putExtra("EXTSCREEN_STATUS_INFO", statusInfo);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("ExScreenRenderAction", "30801 window={?}, mode={?}, status={?}", windowInfo, modeInfo, statusInfo);
        return new ExScreenRenderModel(windowInfo, modeInfo, statusInfo);
    }
}
