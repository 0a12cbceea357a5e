/*
 * Opens the saved places view. It sends the request model on newer versions, or otherwise calls
 * the native opener with the sequence id.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.user.ReqOpenSavesModel;
import com.autonavi.amapauto.utils.Logger;

public class OpenFavoriteAction extends BaseProtocolAction {
    /**
     * The default empty request gives the no-argument constructor a model to send.
     */
    private ReqOpenSavesModel openSavesRequest = new ReqOpenSavesModel();

    public OpenFavoriteAction() {
    }

    public OpenFavoriteAction(ReqOpenSavesModel req) {
        setJsonFormat(false);
        openSavesRequest = req;
        Logger.d("OpenFavoriteAction", "[OpenFavoriteAction]ReqOpenSavesModel");
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast480()) {
            sendModel(this.openSavesRequest);
        } else {
            AndroidProtocolExe.openFavorite(getSequenceId());
        }
    }
}
