/*
 * Shuts the navigation app down. Engines passing isVersionAtLeast490 get the exit request model.
 * Older ones get a native shutdown, and the activities close only if the engine then reports that
 * the app should exit. On both paths the pending wait actions are cleared and an exit event is
 * broadcast afterwards.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqExitAutoModel;
import com.autonavi.amapauto.utils.Logger;

public class ExitAppAction extends BaseProtocolAction {
    private ReqExitAutoModel exitRequest = new ReqExitAutoModel();

    public ExitAppAction() {
    }

    public ExitAppAction(Intent intent) {
    }

    public ExitAppAction(ReqExitAutoModel request) {
        this.exitRequest = request;
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast490()) {
            this.sendModel(this.exitRequest);
        } else {
            AndroidProtocolExe.nativeShutdown();
            // Queried after the shutdown call, so its answer reflects the state once shutdown has
            // been requested.
            boolean isExitApp = AndroidProtocolExe.nativeIsExitApp();
            Logger.d("ExitAppAction", "isExitApp = {?}", Boolean.valueOf(isExitApp));
            if (isExitApp) {
                AutoActivityLifecycle.getInstance().exitApp(false, false);
            }
        }
        ProtocolManager.getInstance().clearWaitActions(true);
        Intent intent = new Intent();
        intent.setAction("AUTO_EVENT_ACTION");
        // Type 1 is the exit event named in the log lines below.
        intent.putExtra("EXTRA_EVENT_TYPE", 1);
        boolean ret = BroadcastHelper.getSender(AppContextHolder.getInstance().getContext()).send(intent);
        Logger.d("ExitAppAction", "sendBroadcast AutoEventType.EXIT_APP, ret={?}", Boolean.valueOf(ret));
        Log.d("ExitAppAction", "sendBroadcast AutoEventType.EXIT_APP, ret=" + ret);
    }
}
