/*
 * Hands out a new, empty ReqIsARNaviEnableModel on each parseToAidlModel call, so every request
 * carries default fields only.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqIsARNaviEnableModel;

public class ArNaviEnableAction extends BaseAction implements ProtocolModelProvider {
    @Override
    public ProtocolBaseModel parseToAidlModel() {
        return new ReqIsARNaviEnableModel();
    }
}
