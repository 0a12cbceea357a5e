/*
 * Reports the result of a map operation, built either from a type and success flag or from an
 * existing model. toIntent maps the type onto a request id and a boolean, and parseToAidlModel
 * returns the stored model.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspMapOperateResultModel;

/**
 * 地图图层显示/隐藏Action
 */
public class MapOperateResultAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    private int operateType;
    private boolean success;
    /**
     * The int constructor fills this fresh model from operateType and success.
     */
    private RspMapOperateResultModel model = new RspMapOperateResultModel();

    /**
     * @param operateType 操作地图类型
     * @param success     是否成功
     */
    public MapOperateResultAction(int operateType, boolean success) {
        this.operateType = operateType;
        this.success = success;
        this.model.setOperateType(operateType);
        this.model.setIsSuccess(success);
    }

    public MapOperateResultAction(RspMapOperateResultModel model) {
        // A null model is stored as is: operateType stays 0 and success false, and
        // parseToAidlModel then returns null.
        this.model = model;
        if (model != null) {
            this.operateType = model.getOperateType();
            this.success = model.getIsSuccess();
        }
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12005);
        // Types map as 1→(id 1, true), 2→(id 1, false), 3→(id 0, true), 4→(id 0, false); any other
        // type, such as 0, adds neither extra.
        switch (operateType) {
            case 1:
                intent.putExtra("EXTRA_REQUEST_ID", 1);
                intent.putExtra("EXTRA_REQUEST_IS_WHAT", true);
                break;
            case 2:
                intent.putExtra("EXTRA_REQUEST_ID", 1);
                intent.putExtra("EXTRA_REQUEST_IS_WHAT", false);
                break;
            case 3:
                intent.putExtra("EXTRA_REQUEST_ID", 0);
                intent.putExtra("EXTRA_REQUEST_IS_WHAT", true);
                break;
            case 4:
                intent.putExtra("EXTRA_REQUEST_ID", 0);
                intent.putExtra("EXTRA_REQUEST_IS_WHAT", false);
                break;
            default:
                break;
        }
        // The result flag is added whatever the type.
        intent.putExtra("EXTRA_REQUEST_RESULT", success);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        return model;
    }
}
