// Stand-in for: the engine's start-up steps behind com.autonavi.amapauto.jni.EagletStartUp. Step 4
// (the background services) starts the engine's push service: it reports it to Java and passes the
// MQTT parameters (broker address: the standin.push.url property, this machine by default); then the
// engine reports its background loaded (auto status 1).
package standin.engine;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.mqtt.manager.PushManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.jni.EagletStartUp", isInAndroidSdk = false)
public class ShadowEagletStartUp {
    public static final String PUSH_TID = "standin-tid";
    public static final String PUSH_KEY = "standin-key";
    public static final String PUSH_INFO = "standin-info";

    @Implementation
    protected static void handleStartUp(int step, String projectConfigPath) {
        EngineLog.add("EagletStartUp.handleStartUp " + step);
        if (step == 4) {
            EngineUpCalls.post(ShadowEagletStartUp.class.getName(), "startPush", new Class<?>[0]);
            EngineUpCalls.post(ShadowAndroidProtocolExe.EXE, "sendAutoStatus", new Class<?>[]{int.class}, 1);
        }
    }

    /** The engine's push module starting, on the engine's thread. */
    static void startPush() {
        GAdaAndroid.onPushServiceStart();
        PushManager.getInstance().mqttInit(PUSH_TID, PUSH_KEY, pushUrl(), PUSH_INFO);
    }

    public static String pushUrl() {
        return System.getProperty("standin.push.url", "tcp://127.0.0.1:1883");
    }
}
