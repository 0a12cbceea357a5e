// Stand-in for: the engine's loader behind com.autonavi.amapauto.framework.AutoLoader's native
// methods. Init reads the project config through ProjConfig.loadConfig, as the engine does, hands
// the channel to Java through AndroidAdapterConfiger.jniInitChannelValue, and succeeds when it got
// a config.
package standin.engine;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.framework.AutoLoader", isInAndroidSdk = false)
public class ShadowAutoLoader {
    /** The application context whose engine init has handed the channel over. */
    public static volatile Context channelHandedFor;

    @Implementation
    protected boolean nativeInit(Context context) {
        Object config = EngineUpCalls.callStatic("com.autonavi.amapauto.ProjConfig", "loadConfig", new Class<?>[0]);
        EngineLog.add("AutoLoader.nativeInit config=" + (config != null));
        Object realChannel = EngineUpCalls.callStatic("com.autonavi.amapauto.jni.config.AndroidAdapterConfiger",
                "jniInitChannelValue", new Class<?>[] {String.class}, ShadowTurboConfig.currentChannel());
        EngineLog.add("AdapterConfiger.jniInitChannelValue -> " + realChannel);
        channelHandedFor = context.getApplicationContext();
        return config != null;
    }

    @Implementation
    protected void nativeSetStartUpInfo(int mode, long applicationTick, long coldTick, long reCreateTick, long resumeTick) {
        EngineLog.add("AutoLoader.SetStartUpInfo mode=" + mode);
    }

    @Implementation
    protected void SetApplicationStatusInfo(int status) {
        EngineLog.add("AutoLoader.SetApplicationStatusInfo " + status);
    }

    @Implementation
    protected void setAttribute(int key, int value) {
        EngineLog.add("AutoLoader.setAttribute " + key + " " + value);
    }

    @Implementation
    protected void nativeExitNotify() {
        EngineLog.add("AutoLoader.nativeExitNotify");
    }

    @Implementation
    protected void nativeTrace(String message) {
    }
}
