/*
 * Clears history operation records, choosing the transport by version. When
 * AutoVersionGate.isVersionAtLeast480 holds, execute sends the ReqClearHistoryOperationRecordModel
 * through sendModel. Otherwise it calls the native factory data clear with the launchAuto field.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqClearHistoryOperationRecordModel;
import com.autonavi.amapauto.utils.Logger;

public class FactoryDataClearAction extends BaseProtocolAction
{

    private int launchAuto;
    private ReqClearHistoryOperationRecordModel model;

    public FactoryDataClearAction()
    {
        model = new ReqClearHistoryOperationRecordModel();
    }

    public FactoryDataClearAction(Intent intent)
    {
        model = new ReqClearHistoryOperationRecordModel();
        // A missing EXTRA_LAUNCH_AUTO defaults to 1. The value goes into the field for the native
        // path and into the model for sendModel.
        launchAuto = intent.getIntExtra("EXTRA_LAUNCH_AUTO", 1);
        model.setLaunchAuto(launchAuto);
    }

    public FactoryDataClearAction(ReqClearHistoryOperationRecordModel requestModel)
    {
        model = new ReqClearHistoryOperationRecordModel();
        // Only the model is set here, so launchAuto keeps its default 0, and that is what the
        // native path receives.
        model = requestModel;
    }

    @Override
    public boolean isJsonFormat()
    {
        return false;
    }

    @Override
    public void execute()
    {
        Logger.d("FactoryDataClearAction", "doAction");
        if (AutoVersionGate.isVersionAtLeast480())
        {
            sendModel(model);
            return;
        } else
        {
            AndroidProtocolExe.nativeFactoryDataClear(launchAuto);
            return;
        }
    }
}
