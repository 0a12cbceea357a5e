// Stand-in for: the engine's loader behind com.autonavi.amapauto.framework.AutoLoader's native
// methods. Init reads the project config through ProjConfig.loadConfig, as the engine does, and
// succeeds when it gets one.
package standin.engine;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.framework.AutoLoader", isInAndroidSdk = false)
public class ShadowAutoLoader {
    @Implementation
    protected boolean nativeInit(Context context) {
        Object config = EngineUpCalls.callStatic("com.autonavi.amapauto.ProjConfig", "loadConfig", new Class<?>[0]);
        EngineLog.add("AutoLoader.nativeInit config=" + (config != null));
        return config != null;
    }

    @Implementation
    protected void nativeSetStartUpInfo(int mode, long applicationTick, long coldTick, long reCreateTick, long resumeTick) {
        EngineLog.add("AutoLoader.SetStartUpInfo mode=" + mode);
    }

    @Implementation
    protected void SetApplicationStatusInfo(int status) {
        EngineLog.add("AutoLoader.SetApplicationStatusInfo " + status);
    }

    @Implementation
    protected void setAttribute(int key, int value) {
        EngineLog.add("AutoLoader.setAttribute " + key + " " + value);
    }

    @Implementation
    protected void nativeExitNotify() {
        EngineLog.add("AutoLoader.nativeExitNotify");
    }

    @Implementation
    protected void nativeTrace(String message) {
    }
}
