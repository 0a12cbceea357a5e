// Stand-in for: the engine's voice configuration (AndroidAdapterConfiger.nativeVoiceConfiger):
// answers the configuration set here, a default AudioConfigData until one is set; and the engine's
// numbered settings (nativeGetBooleanValue/IntValue/StringValue, e.g. 1007 widget on, 3006 widget render
// type, 5007/5008 guidance state at speech start/end) from `values`, false/0/null where none is set.
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import com.autonavi.amapauto.jni.config.AudioConfigData;

@Implements(className = "com.autonavi.amapauto.jni.config.AndroidAdapterConfiger", isInAndroidSdk = false)
public class ShadowAndroidAdapterConfiger {
    public static volatile AudioConfigData voiceConfig;
    public static final java.util.Map<Integer, Object> values = new java.util.concurrent.ConcurrentHashMap<>();

    @Resetter
    public static void reset() {
        voiceConfig = null;
        values.clear();
    }

    @Implementation
    protected static AudioConfigData nativeVoiceConfiger() {
        return voiceConfig != null ? voiceConfig : new AudioConfigData();
    }

    @Implementation
    protected static boolean nativeGetBooleanValue(int id) {
        return Boolean.TRUE.equals(values.get(id));
    }

    @Implementation
    protected static int nativeGetIntValue(int id) {
        Object value = values.get(id);
        return value instanceof Integer ? (Integer) value : 0;
    }

    @Implementation
    protected static String nativeGetStringValue(int id) {
        Object value = values.get(id);
        return value instanceof String ? (String) value : null;
    }
}
