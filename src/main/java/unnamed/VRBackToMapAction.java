/*
 * Always-enabled action whose execute logs and then calls the native back-to-map entry point with
 * the fixed arguments 5029 and 3.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.Logger;

public class VRBackToMapAction extends BaseProtocolAction {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void execute() {
        Logger.d("VRBackToMapAction", "nativeBackToMap doAction", new Object[0]);
        AndroidProtocolExe.nativeBackToMap(5029, 3);
    }
}
