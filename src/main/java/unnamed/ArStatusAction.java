/*
 * Holds one AR status int and sends it unchanged either as the EXTRA_NOTIFY_AR_STATUS extra of a
 * 12115 intent or inside an ArStatusModel.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ArStatusModel;

public class ArStatusAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    private int arStatus;

    public ArStatusAction(int arStatus) {
        this.arStatus = arStatus;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12115);
        intent.putExtra("EXTRA_NOTIFY_AR_STATUS", this.arStatus);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        // Builds a new model from the stored int on every call, so repeated calls never share an
        // instance.
        return new ArStatusModel(this.arStatus);
    }
}
