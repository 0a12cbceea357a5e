/*
 * Carries the outcome of a history-record clear as a result code together with a
 * RspReturnStatesofClearHistoryRecordModel. parseToAidlModel hands the model out unchanged.
 * toIntent rebuilds its extras from resultCode alone and uses KEY_TYPE 12206.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspReturnStatesofClearHistoryRecordModel;
import com.autonavi.amapauto.utils.Logger;

public class FactoryDataClearResultAction extends BaseAction
    implements ProtocolModelProvider, IntentProvider
{

    private int resultCode;
    private RspReturnStatesofClearHistoryRecordModel result;

    /**
     * The model is freshly built and given this code and its state (true only for 0, as in
     * toIntent), so parseToAidlModel returns it with both.
     */
    public FactoryDataClearResultAction(int code)
    {
        result = new RspReturnStatesofClearHistoryRecordModel();
        resultCode = code;
        result.setClearHistoryResultCode(code);
        result.setClearHistoryState(code == 0);
    }

    public FactoryDataClearResultAction(RspReturnStatesofClearHistoryRecordModel resultModel)
    {
        result = new RspReturnStatesofClearHistoryRecordModel();
        // The passed model replaces the fresh one, and resultCode is read back from it. A null
        // model makes that read throw a NullPointerException.
        result = resultModel;
        resultCode = result.getClearHistoryResultCode();
    }

    @Override
    public Intent toIntent()
    {
        boolean flag = true;
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12206);
        intent.putExtra("EXTRA_CLEAR_HISTORY_RESULT_CODE", resultCode);
        // The state extra is derived from the code. 0 gives true, and any other value, for example
        // 5, gives false, the same rule the int constructor stores in the model.
        if (resultCode != 0)
        {
            flag = false;
        }
        intent.putExtra("EXTRA_CLEAR_HISTORY_STATE", flag);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel()
    {
        Logger.d("FactoryDataClearResultAction", "parseToAidlModel");
        return result;
    }
}
