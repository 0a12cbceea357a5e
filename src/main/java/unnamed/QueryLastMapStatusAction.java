/*
 * Reads the native layer's last auto status into the package-visible lastAutoStatus field each
 * time it executes.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqQueryLastMapStatusModel;

public class QueryLastMapStatusAction
    extends BaseProtocolAction
{
    
    /**
     * Holds 0 until execute runs. Package visibility lets same-package code read it afterwards.
     */
    int lastAutoStatus;
    private ReqQueryLastMapStatusModel model;
    
    public QueryLastMapStatusAction() {}
    
    public QueryLastMapStatusAction(ReqQueryLastMapStatusModel model)
    {
        this.model = model;
    }
    
    @Override
    public void execute()
    {
        lastAutoStatus = AndroidProtocolExe.getLastAutoStatus();
    }
}
