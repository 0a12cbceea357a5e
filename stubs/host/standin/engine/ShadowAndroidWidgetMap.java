// Stand-in for: the engine's widget map behind com.autonavi.amapauto.widget.jni.AndroidWidgetMap.
// Records each call; a widget placed puts the engine in widget mode (AutoWidgetManager's widget
// flag). The zoom state is whatever a test or the launcher sets (1, between the ends, at start).
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.widget.jni.AndroidWidgetMap", isInAndroidSdk = false)
public class ShadowAndroidWidgetMap {
    public static volatile int zoomMode = 1;

    @Implementation
    protected static void handleWidgetEnableNotify(boolean enable) {
        EngineLog.add("AndroidWidgetMap.handleWidgetEnableNotify " + enable);
        unnamed.AutoWidgetManager.getInstance().setWidgetFlag(enable);
    }

    @Implementation
    protected static int getZoomMode() {
        return zoomMode;
    }

    @Implementation
    protected static void setScreenShotMode(int mode) {
        EngineLog.add("AndroidWidgetMap.setScreenShotMode " + mode);
    }

    @Implementation
    protected static void setScreenShotRect(boolean smallRect) {
        EngineLog.add("AndroidWidgetMap.setScreenShotRect " + smallRect);
    }
}
