// Stand-in for: the engine's settings side behind com.autonavi.amapauto.settings.AndroidSystemSetting.
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.settings.AndroidSystemSetting", isInAndroidSdk = false)
public class ShadowAndroidSystemSetting {
    @Implementation
    protected static void notifyTimeChange(String time, int type) {
        EngineLog.add("AndroidSystemSetting.notifyTimeChange type=" + type);
    }
}
