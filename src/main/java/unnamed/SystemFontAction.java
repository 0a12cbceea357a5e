/*
 * Requests the system font by handing out a newly created RequestSystemFontModel on each
 * parseToAidlModel call; no state is kept.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RequestSystemFontModel;

public class SystemFontAction extends BaseAction implements ProtocolModelProvider {

    public SystemFontAction(){

    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        return new RequestSystemFontModel();
    }
}
