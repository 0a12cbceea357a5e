// Stand-in for: the engine's phone-link state behind com.autonavi.amapauto.alink.AlinkNative.
// No phone is linked (state 1) until a test sets 0.
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.alink.AlinkNative", isInAndroidSdk = false)
public class ShadowAlinkNative {
    public static volatile int alinkState = 1;

    @Implementation
    protected static int getAlinkState() {
        return alinkState;
    }
}
