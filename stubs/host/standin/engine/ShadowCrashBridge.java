// Stand-in for: the engine's crash handler behind com.autonavi.amapauto.framework.CrashBridge.
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Init only logs to EngineLog; getCrash returns empty.
 */
@Implements(className = "com.autonavi.amapauto.framework.CrashBridge", isInAndroidSdk = false)
public class ShadowCrashBridge {
    @Implementation
    protected static void Init() {
        EngineLog.add("CrashBridge.Init");
    }

    @Implementation
    protected static String getCrash() {
        return "";
    }
}
