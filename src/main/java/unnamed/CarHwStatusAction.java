/*
 * Holds one integer status given at construction and wraps it in a new RequestCarHWStatusModel
 * each time parseToAidlModel is called.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RequestCarHWStatusModel;

public class CarHwStatusAction extends BaseAction implements ProtocolModelProvider {

    private int hwStatus;

    public CarHwStatusAction(int value) {
        this.hwStatus = value;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        return new RequestCarHWStatusModel(hwStatus);
    }
}
