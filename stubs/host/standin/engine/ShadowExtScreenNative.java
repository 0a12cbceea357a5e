// Stand-in for: the engine's external-screen bridge behind com.autonavi.extscreen.ExtScreenNative
// (the car's instrument theme and projection size handed to the engine); records each call in
// EngineLog.
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.extscreen.ExtScreenNative", isInAndroidSdk = false)
public class ShadowExtScreenNative {

    @Implementation
    protected static void notifyProjectionSizeChange(int mode) {
        EngineLog.add("ExtScreenNative.notifyProjectionSizeChange " + mode);
    }

    @Implementation
    protected static void notifyUIstyleChange(int style) {
        EngineLog.add("ExtScreenNative.notifyUIstyleChange " + style);
    }
}
