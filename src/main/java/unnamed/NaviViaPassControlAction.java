/*
 * Sends a via-point pass control value, taken from an Intent, to the engine through JNI.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

public class NaviViaPassControlAction extends BaseProtocolAction {
    /**
     * Stays -1 when the extra is absent or the no-argument constructor is used, and is sent as is.
     */
    private int passControl = -1;

    public NaviViaPassControlAction() {
    }

    public NaviViaPassControlAction(Intent intent) {
        this.passControl = intent.getIntExtra("EXTRA_NAVI_VIA_PASS_CONTROL", -1);
    }

    @Override
    public void execute() {
        AndroidProtocolExe.nativePassViaPoiControl(getSequenceId(), passControl);
    }
}
