// Stand-in for: the engine's user side behind com.autonavi.amapauto.user.AndroidUserControl.
// Records each send-to-car message.
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.user.AndroidUserControl", isInAndroidSdk = false)
public class ShadowAndroidUserControl {
    @Implementation
    protected static void setSend2CarMessage(String message) {
        EngineLog.add("AndroidUserControl.setSend2CarMessage " + message);
    }
}
