// Stand-in for: the engine's native encryption behind com.autonavi.amapauto.encrypt.Encrypt.
// Returns its input unchanged.
package standin.location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.encrypt.Encrypt", isInAndroidSdk = false)
public class ShadowEncrypt {
    @Implementation
    protected static String amapEncodeV2(String text) {
        return text;
    }

    @Implementation
    protected static byte[] amapEncodeBinaryV2(byte[] data) {
        return data;
    }
}
