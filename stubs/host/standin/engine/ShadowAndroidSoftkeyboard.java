// Stand-in for: the engine's text input behind com.autonavi.amapauto.jni.AndroidSoftkeyboard
// (keeps the last text the keyboard sent, records the other calls).
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.jni.AndroidSoftkeyboard", isInAndroidSdk = false)
public class ShadowAndroidSoftkeyboard {
    public static volatile String text = "";

    @Implementation
    protected static void setSystemInputStatus(boolean isShow) {
        EngineLog.add("AndroidSoftkeyboard.setSystemInputStatus " + isShow);
    }

    @Implementation
    protected static boolean onEditorAction() {
        EngineLog.add("AndroidSoftkeyboard.onEditorAction");
        return true;
    }

    @Implementation
    protected static void sendSoftInputContent(String content, int cursor) {
        text = content;
        EngineLog.add("AndroidSoftkeyboard.sendSoftInputContent " + content + " " + cursor);
    }

    @Implementation
    protected static void nativeClickDelKeyOnEmpty() {
        EngineLog.add("AndroidSoftkeyboard.nativeClickDelKeyOnEmpty");
    }
}
