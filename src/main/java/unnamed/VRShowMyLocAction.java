/*
 * Always-enabled action whose execute logs and then calls the native show-my-location entry point
 * with the fixed arguments 5025 and 0.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.Logger;

public class VRShowMyLocAction extends BaseProtocolAction {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void execute() {
        Logger.d("VRShowMyLocAction", "nativeBackToMap doAction", new Object[0]);
        AndroidProtocolExe.nativeShowMyLocation(5025, 0);
    }
}
