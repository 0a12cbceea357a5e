/*
 * Asks for the current day/night display mode. It either sends the stored request model on the
 * newer protocol path or calls the native query tagged with this action's sequence id.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqQueryDayNightModeModel;

public class DayNightModeQueryAction extends BaseProtocolAction {
    private ReqQueryDayNightModeModel dayNightRequest;

    public DayNightModeQueryAction() {
    }

    /**
     * The intent's extras are not read; a fresh empty request model is built instead, so intent
     * callers always send a default request.
     */
    public DayNightModeQueryAction(Intent intent) {
        this.dayNightRequest = new ReqQueryDayNightModeModel();
    }

    public DayNightModeQueryAction(ReqQueryDayNightModeModel req) {
        setJsonFormat(false);
        this.dayNightRequest = req;
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast480()) {
            sendModel(this.dayNightRequest);
        } else {
            AndroidProtocolExe.nativeRequestDayNightMode(getSequenceId());
        }
    }
}
