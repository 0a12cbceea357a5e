package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.utils.Logger;

public class ColomboMsgManager {

    public static void requestColomboMsg(int i) {
        GAdaAndroid.nativeGetColomboMsg(i);
    }

    /**
     * Logs the message with its type and length. Null or empty messages are dropped without
     * logging.
     */
    public static void notifyColomboMsg(int i, String str) {
        if (!TextUtils.isEmpty(str)) {
            Logger.d("ColomboMsgManager", "notifyColomboMsg: msgType = {?},len = {?},msg = {?}", Integer.valueOf(i), Integer.valueOf(str.length()), str);
        }
    }
}
