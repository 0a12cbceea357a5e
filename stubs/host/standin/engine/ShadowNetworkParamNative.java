// Stand-in for: the engine's network parameters behind com.autonavi.amapauto.jni.NetworkParamNative.
// The session and start ids are numbers for this run (the start time); the other parameters are
// empty; statistics messages are recorded.
package standin.engine;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.jni.NetworkParamNative", isInAndroidSdk = false)
public class ShadowNetworkParamNative {
    private static final String RUN_ID = String.valueOf(System.currentTimeMillis() / 1000);

    @Implementation
    protected static String getCppNetworkParam(@ClassName("com.autonavi.amapauto.common.sdk.http.NetworkParamEnum") Object param) {
        String name = ((Enum<?>) param).name();
        return "SESSION".equals(name) || "APPSTARTID".equals(name) ? RUN_ID : "";
    }

    @Implementation
    protected static String getFormatDeviceId(String hardwareId) {
        return hardwareId == null ? "" : hardwareId;
    }

    @Implementation
    protected static void nativePostStatisticsMessage(String pageId, String buttonId, String paramsJson) {
        EngineLog.add("NetworkParamNative.nativePostStatisticsMessage " + pageId + " " + buttonId);
    }
}
