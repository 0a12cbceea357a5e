/*
 * Holds a gas amount and sends it only through the protocol path, as a new DriveGasInfoModle built
 * on each call. It offers no intent form.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.DriveGasInfoModle;

public class DriveGasInfoAction extends BaseAction implements ProtocolModelProvider {
    private int gasAmount;

    public DriveGasInfoAction(int gasAmount) {
        this.gasAmount = gasAmount;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        DriveGasInfoModle gasInfoModle = new DriveGasInfoModle();
        gasInfoModle.setGasAmount(this.gasAmount);
        return gasInfoModle;
    }
}
