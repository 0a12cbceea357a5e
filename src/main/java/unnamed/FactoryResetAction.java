/*
 * Restores default settings. When AutoVersionGate.isVersionAtLeast480 holds, execute sends its
 * ReqRestoreDefaultSettingsModel via sendModel. Otherwise it calls the native factory reset, which
 * takes no arguments.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqRestoreDefaultSettingsModel;
import com.autonavi.amapauto.utils.Logger;

public class FactoryResetAction
    extends BaseProtocolAction
{
    
    private ReqRestoreDefaultSettingsModel model = new ReqRestoreDefaultSettingsModel();
    
    public FactoryResetAction() {}
    
    public FactoryResetAction(ReqRestoreDefaultSettingsModel model)
    {
        // Only this constructor switches to non-JSON format. The no-argument one leaves the format
        // as the base class sets it.
        super.setJsonFormat(false);
        this.model = model;
    }
    
    /**
     * Both auto-start and enabled checks report true for this action.
     */
    @Override
    public boolean isAutoStartable()
    {
        return true;
    }
    
    @Override
    public boolean isEnabled()
    {
        return true;
    }
    
    @Override
    public void execute()
    {
        Logger.d("FactoryResetAction", "doAction");
        if (AutoVersionGate.isVersionAtLeast480())
        {
            sendModel(model);
            return;
        }
        AndroidProtocolExe.nativeFactoryReset();
    }
}
