// Stand-in for: the engine's settings side behind com.autonavi.amapauto.settings.AndroidSystemSetting,
// and its HTTP client: a request is answered once, on the engine's thread, with code 200 and the
// request body echoed as {"request": <body>} (no server is reached).
package standin.engine;

import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;
import com.autonavi.amapauto.jni.protocol.data.HttpResponseData;

import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.autonavi.amapauto.settings.AndroidSystemSetting", isInAndroidSdk = false)
public class ShadowAndroidSystemSetting {
    @Implementation
    protected static void notifyTimeChange(String time, int type) {
        EngineLog.add("AndroidSystemSetting.notifyTimeChange type=" + type);
    }

    @Implementation
    protected static void nativeHttpRequest(HttpRequestParam param) {
        EngineLog.add("AndroidSystemSetting.nativeHttpRequest id=" + param.requestId);
        HttpResponseData data = new HttpResponseData();
        data.requestId = param.requestId;
        data.resultCode = 0;
        try {
            data.dataJson = new JSONObject().put("request", param.bodyContent).toString();
        } catch (JSONException e) {
            data.dataJson = "{}";
        }
        EngineUpCalls.post("com.autonavi.amapauto.settings.AndroidSystemSetting", "jniHttpRequestCallback",
                new Class<?>[] {HttpResponseData.class}, data);
    }
}
