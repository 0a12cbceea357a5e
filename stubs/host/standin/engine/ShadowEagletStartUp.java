// Stand-in for: the engine's start-up steps behind com.autonavi.amapauto.jni.EagletStartUp.
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.jni.EagletStartUp", isInAndroidSdk = false)
public class ShadowEagletStartUp {
    @Implementation
    protected static void handleStartUp(int step, String projectConfigPath) {
        EngineLog.add("EagletStartUp.handleStartUp " + step);
    }
}
