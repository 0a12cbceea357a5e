// Stand-in for the WT t-box service (bound by action com.autopai.wttboxservice.action in package
// com.autopai.wttboxservice, unnamed.TBoxInterface): holds connect status, signal and mobile data
// status and the ids, answers with its JSON ({"body":{...}}) through TBoxCallback, and tells the
// connect-status and signal callbacks on change. install() registers it for bindService.
package standin.car;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

public class WtTboxServiceStandIn extends CarServiceBinder {
    public int status = 1;
    public int signalType;
    public int signalLevel;
    public int mobileData;
    public String imei = "";
    public String tuid = "";
    private final List<Object> statusCallbacks = new ArrayList<>();
    private final List<Object> signalCallbacks = new ArrayList<>();

    public WtTboxServiceStandIn() {
        super(unnamed.TBoxInterface.class);
    }

    public void install(Context app) {
        Intent intent = new Intent("com.autopai.wttboxservice.action").setPackage("com.autopai.wttboxservice");
        Shadows.shadowOf((android.app.Application) app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.autopai.wttboxservice", "TBoxService"), this);
    }

    @Override
    protected Object handle(String method, Object[] args) {
        switch (method) {
            case "isConnected":
                return status == 1;
            case "getStatus":
                return status;
            case "getImei":
                return imei;
            case "getSerialNumber":
                return tuid;
            case "unregisterMonitor":
                statusCallbacks.add(args[0]);
                return null;
            case "addWatcher":
                statusCallbacks.remove(args[0]);
                return null;
            case "addCallback":
                signalCallbacks.add(args[0]);
                return null;
            case "removeCallback":
                signalCallbacks.remove(args[0]);
                return null;
            case "setWatcher":
                call(args[0], "onResult", signalJson());
                return null;
            case "registerObserver":
                call(args[0], "onResult", "{\"body\":{\"status\":" + mobileData + "}}");
                return null;
            default:
                return null;
        }
    }

    public void setStatus(int status) {
        this.status = status;
        for (Object cb : new ArrayList<>(statusCallbacks)) {
            call(cb, "onResult", "{\"body\":{\"status\":" + status + "}}");
        }
    }

    public void setSignal(int type, int level) {
        signalType = type;
        signalLevel = level;
        for (Object cb : new ArrayList<>(signalCallbacks)) {
            call(cb, "onResult", signalJson());
        }
    }

    private String signalJson() {
        return "{\"body\":{\"type\":" + signalType + ",\"level\":" + signalLevel + "}}";
    }
}
