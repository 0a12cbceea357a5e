// Stand-in for the car's t-box service ("coagent.tbox"): one binder serving both the proxy SDK's
// ITboxInterface and the Incall SDK's ITboxHostInterface (whose client is this same binder). It
// holds connect state, WAN signal, mobile data and network state and the ids; requests are
// answered through their INetworkSettingCallBackInterface, and setters tell registered callbacks.
package standin.car;

import java.util.HashMap;
import java.util.Map;

public class TboxServiceStandIn extends CarServiceBinder {
    public int connectState = 1;
    public int wanLevel;
    public String wanInfo = "";
    public int mobileState;
    public int mobileNetworkState;
    public boolean selfTestOk = true;
    public final Map<String, String> ids = new HashMap<>();

    public TboxServiceStandIn() {
        super(com.beltenor.proxy.binder.service.ITboxInterface.class,
                com.beltenor.ca.net.ITboxHostInterface.class,
                com.beltenor.ca.net.ITboxInterface.class);
    }

    @Override
    protected Object handle(String method, Object[] args) {
        if (method.startsWith("register")) {
            callbacks.add(args[0]);
            return null;
        }
        if (method.startsWith("unregister")) {
            callbacks.remove(args[0]);
            return null;
        }
        switch (method) {
            case "getTboxServiceClient":
                return this;
            case "getTboxConnectState":
                return connectState;
            case "getWanInfo":
                call(args[0], "onFinsh", wanLevel, wanInfo);
                return null;
            case "getMobileState":
                call(args[0], "onFinsh", mobileState, "");
                return null;
            case "getMobileNetworkState":
                call(args[0], "onFinsh", mobileNetworkState, "");
                return null;
            case "getId":
                return ids.get((String) args[0]);
            case "startSelfTest":
                return selfTestOk;
            case "tboxIsExist":
                return true;
            default:
                return null;
        }
    }

    public void setConnectState(int state) {
        connectState = state;
        fire("onTboxConnectChanged", state);
    }

    public void setSignal(int intensity, int strength, int netState) {
        wanLevel = intensity;
        fire("onTboxMobileSignalChanged", intensity, strength, netState);
    }
}
