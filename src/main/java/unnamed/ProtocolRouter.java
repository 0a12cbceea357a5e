package unnamed;

import android.content.Context;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Sends models through the loop-back model protocol client (ProtocolAidlControl): at once when its
 * service is connected, else queued until it is.
 */
public class ProtocolRouter {
    private static final ProtocolRouter INSTANCE = new ProtocolRouter();
    private ProtocolAidlControl control;

    public static ProtocolRouter getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (control == null) {
            control = new ProtocolAidlControl(context);
            control.bindService();
        }
    }

    public synchronized int send(ProtocolBaseModel model, ProtocolCallback callback) {
        if (control == null) {
            return -1;
        }
        if (control.isServiceConnected()) {
            return control.sendProtocolModelData(model, callback);
        }
        return control.addWaitingProtocol(model, callback);
    }
}
