// Stand-in for: the engine's widget side behind com.autonavi.amapauto.widget.jni.AndroidWidgetUI.
// Records each call.
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow logging each home, company and mute call to EngineLog.
 */
@Implements(className = "com.autonavi.amapauto.widget.jni.AndroidWidgetUI", isInAndroidSdk = false)
public class ShadowAndroidWidgetUI {
    @Implementation
    protected static void goHome() {
        EngineLog.add("AndroidWidgetUI.goHome");
    }

    @Implementation
    protected static void goCompany() {
        EngineLog.add("AndroidWidgetUI.goCompany");
    }

    @Implementation
    protected static void setMute(boolean isMute) {
        EngineLog.add("AndroidWidgetUI.setMute " + isMute);
    }
}
