// Stand-in for: the engine's guidance state behind com.autonavi.amapauto.widget.jni.AndroidWidgetNavi
// (the two natives; the Java methods run as written). Not guiding until a test or the launcher
// says so.
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.widget.jni.AndroidWidgetNavi", isInAndroidSdk = false)
public class ShadowAndroidWidgetNavi {
    public static volatile boolean inNavi = false;
    public static volatile boolean inSimulateNavi = false;

    @Implementation
    protected static boolean isInNavi() {
        return inNavi;
    }

    @Implementation
    protected static boolean isInSimulateNavi() {
        return inSimulateNavi;
    }
}
