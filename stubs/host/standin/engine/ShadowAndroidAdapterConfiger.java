// Stand-in for: the engine's voice configuration (AndroidAdapterConfiger.nativeVoiceConfiger):
// answers the configuration set here, a default AudioConfigData until one is set.
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import com.autonavi.amapauto.jni.config.AudioConfigData;

@Implements(className = "com.autonavi.amapauto.jni.config.AndroidAdapterConfiger", isInAndroidSdk = false)
public class ShadowAndroidAdapterConfiger {
    public static volatile AudioConfigData voiceConfig;

    @Resetter
    public static void reset() {
        voiceConfig = null;
    }

    @Implementation
    protected static AudioConfigData nativeVoiceConfiger() {
        return voiceConfig != null ? voiceConfig : new AudioConfigData();
    }
}
