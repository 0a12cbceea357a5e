/*
 * Forwards message requests by type to the native layer and logs messages passed back to
 * notifyColomboMsg.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.utils.Logger;

public class ColomboMsgManager {

    public static void requestColomboMsg(int msgType) {
        GAdaAndroid.nativeGetColomboMsg(msgType);
    }

    public static void notifyColomboMsg(int msgType, String msg) {
        // Empty or null messages are dropped without logging, and a non-empty message is only
        // logged.
        if (!TextUtils.isEmpty(msg)) {
            Logger.d("ColomboMsgManager", "notifyColomboMsg: msgType = {?},len = {?},msg = {?}", Integer.valueOf(msgType), Integer.valueOf(msg.length()), msg);
        }
    }
}
