/*
 * Sends a request model for choosing home and company addresses on execute. The action counts as
 * enabled only while the model's cancel flag is 0.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.client.ReqChooseHomeAndCompanyInfoModel;

/**
 * 系统统一入口
 * 请求选择家庭和公司地址信息
 **/
public class ChooseHomeCompanyAction extends BaseProtocolAction {
    /**
     * Used only when the no-arg constructor runs; the other constructor replaces it.
     */
    private ReqChooseHomeAndCompanyInfoModel infoModel = new ReqChooseHomeAndCompanyInfoModel();

    public ChooseHomeCompanyAction() {
        setJsonFormat(false);
    }

    public ChooseHomeCompanyAction(ReqChooseHomeAndCompanyInfoModel infoModel) {
        setJsonFormat(false);
        this.infoModel = infoModel;
    }

    @Override
    public void execute() {
        sendModel(infoModel);
    }

    @Override
    public boolean isEnabled() {
        // Any cancel value other than 0 disables the action.
        return (infoModel.getIsCancel() == 0) ? true : false;
    }
}
