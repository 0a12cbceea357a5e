// Stand-in for: the engine's drive-navigation side behind com.autonavi.amapauto.jni.AndroidDriveNavigation.
// Holds the guidance state (none until a test sets it) and records each notice handed down.
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.jni.AndroidDriveNavigation", isInAndroidSdk = false)
public class ShadowAndroidDriveNavigation {
    /** 0 no guidance, 1 navigating, 2 simulated navigation. */
    public static volatile int guideState;

    @Implementation
    protected static boolean isInNavi() {
        return guideState == 1;
    }

    @Implementation
    protected static boolean isInSimulateNavi() {
        return guideState == 2;
    }

    @Implementation
    protected static void nativeSetISLState(boolean isOpen) {
        EngineLog.add("AndroidDriveNavigation.nativeSetISLState " + isOpen);
    }

    @Implementation
    protected static void nativeDriveRestrictionStateNotify(int state) {
        EngineLog.add("AndroidDriveNavigation.nativeDriveRestrictionStateNotify " + state);
    }
}
