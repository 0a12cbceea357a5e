/*
 * Forwards an external-screen window and mode pair from an Intent to the native side, with the
 * screen type fixed at 9.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.Logger;

public class ExScreenQueryAction extends BaseProtocolAction {
    private int screenType = 9;
    private int windowInfo = -1;
    private int modeInfo = -1;

    /**
     * Leaves both values at -1, so execute on an instance built this way only logs and never
     * calls the native side.
     */
    public ExScreenQueryAction() {
    }

    public ExScreenQueryAction(Intent intent) {
        this.windowInfo = intent.getIntExtra("EXTSCREEN_WINDOW_INFO", -1);
        this.modeInfo = intent.getIntExtra("EXTSCREEN_MODE_INFO", -1);
    }

    @Override
    public void execute() {
        // -1 is the default used for a missing extra. If either key was absent, the native call is
        // skipped and an error is only logged, with no finish code set.
        if (-1 == this.windowInfo || -1 == this.modeInfo) {
            Exception exception = new Exception("Received additional power usage from system, but some key parameter is missing.");
            Logger.e("ExScreenQueryAction", exception.getMessage(), exception);
            return;
        }
        AndroidProtocolExe.onOperateExscreenNotified(this.screenType, this.windowInfo, this.modeInfo);
    }
}
