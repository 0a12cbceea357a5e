/*
 * Queries software info. When isVersionAtLeast490 holds, execute sends its
 * ReqSoftwareInfoQueryModel. Otherwise it calls nativeNaviOpera with the fixed arguments 0 and 7.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqSoftwareInfoQueryModel;

public class SoftwareInfoQueryAction
    extends BaseProtocolAction
{
    private ReqSoftwareInfoQueryModel model = new ReqSoftwareInfoQueryModel();
    
    public SoftwareInfoQueryAction() {}
    
    /**
     * The Intent is ignored, and the freshly built field model is what gets sent.
     */
    public SoftwareInfoQueryAction(Intent intent) {}
    
    public SoftwareInfoQueryAction(ReqSoftwareInfoQueryModel model)
    {
        this.model = model;
    }
    
    @Override
    public void execute()
    {
        if (AutoVersionGate.isVersionAtLeast490())
        {
            sendModel(model);
            return;
        }
        AndroidProtocolExe.nativeNaviOpera(0, 7);
    }
}
