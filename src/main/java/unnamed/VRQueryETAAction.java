/*
 * Always-enabled action whose execute logs and then calls the native navigation operation with the
 * fixed arguments 5027 and 1.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.Logger;

public class VRQueryETAAction extends BaseProtocolAction {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void execute() {
        Logger.d("VRQueryETA", "nativeNaviOpera doAction", new Object[0]);
        AndroidProtocolExe.nativeNaviOpera(5027, 1);
    }
}
