/*
 * Represents a request with no payload. Its intent holds only KEY_TYPE 12116, and its protocol
 * form is a new empty ReqArCameraIdModel built on each call.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqArCameraIdModel;

public class ArCameraIdAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12116);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        return new ReqArCameraIdModel();
    }
}
