/*
 * Sends last-kilometre info as one or two chained HTTP requests through HttpRequestManager, with
 * ChannelManager building the parameters for each step. dispatchLastOneKmInfo asks for step-1
 * parameters. If they exist with a non-empty body, the token request runs first; otherwise step 2
 * is sent directly. The reply to step 2 is only logged.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;
import com.autonavi.amapauto.jni.protocol.data.HttpResultCode;
import com.autonavi.amapauto.jni.protocol.data.LastOneKmInfoData;
import com.autonavi.amapauto.utils.Logger;

/**
 * 最后一公里相关的帮助类
 * 主要是处理获取token和请求最后一公里信息的逻辑
 *
 */
public class LastOneKmHelper {
    public LastOneKmHelper() {
    }

    /**
     * Step one fetches the token. Only a SUCCESS result hands the reply to ChannelManager and then
     * runs step two. Any other result ends the chain after logging, and no last-kilometre request
     * is sent.
     */
    private static void requestToken(HttpRequestParam httpRequestParam, final LastOneKmInfoData infoData) {
        Logger.d("RequestLastOneKmHelper", "[requestToken]httpRequestParam={?}", new Object[]{httpRequestParam != null ? httpRequestParam.toString() : null});
        if (httpRequestParam != null) {
            // The callback captures infoData, so step 2 uses the same data when the token reply
            // arrives later.
            HttpRequestManager.getInstance().sendRequest(httpRequestParam, new HttpResponseCallback() {
                @Override
                public void onResult(int resultCode, String dataJson) {
                    Logger.d("RequestLastOneKmHelper", "[requestToken][callback]resultCode:{?}; dataJson:{?}", resultCode, dataJson);
                    if (resultCode == HttpResultCode.SUCCESS) {
                        ChannelManager.getInstance().handleLastOneKmResponse(1, dataJson);
                        LastOneKmHelper.requestLastOneKm(infoData);
                    }

                }
            });
        } else {
            Logger.d("RequestLastOneKmHelper", "[requestToken]httpRequestParam == null");
        }

    }

    /**
     * Public entry point; a null infoData stops here before any parameters are built.
     */
    public static void dispatchLastOneKmInfo(LastOneKmInfoData infoData) {
        if (infoData == null) {
            Logger.d("RequestLastOneKmHelper", "[dispatchLastOneKmInfo] infoData == null ");
        } else {
            Logger.d("RequestLastOneKmHelper", "[dispatchLastOneKmInfo]{?}", new Object[]{infoData.toString()});
            HttpRequestParam httpRequestParam = ChannelManager.getInstance().getLastOneKmParams(1, infoData);
            // Step-1 parameters that are null or have an empty body mean no token is needed, so
            // the code goes straight to step 2 with the same infoData.
            if (httpRequestParam == null || TextUtils.isEmpty(httpRequestParam.bodyContent)) {
                Logger.d("RequestLastOneKmHelper", "invoke requestLastOneKm");
                requestLastOneKm(infoData);
            } else {
                Logger.d("RequestLastOneKmHelper", "invoke requestToken");
                requestToken(httpRequestParam, infoData);
            }

        }
    }

    private static void requestLastOneKm(LastOneKmInfoData infoData) {
        // Step number 2 asks ChannelManager for the last-kilometre request itself; a null result
        // ends the chain with a log line.
        HttpRequestParam httpRequestParam = ChannelManager.getInstance().getLastOneKmParams(2, infoData);
        Logger.d("RequestLastOneKmHelper", "[requestLastOneKm]httpRequestParam={?}", new Object[]{httpRequestParam != null ? httpRequestParam.toString() : null});
        if (httpRequestParam != null) {
            HttpRequestManager.getInstance().sendRequest(httpRequestParam, new HttpResponseCallback() {
                @Override
                public void onResult(int resultCode, String dataJson) {
                    // The result is logged and not passed on, so callers get nothing back from
                    // this step.
                    Logger.d("RequestLastOneKmHelper", "[requestLastOneKm][callback]resultCode:{?}; dataJson:{?}", resultCode, dataJson);
                }
            });
        } else {
            Logger.d("RequestLastOneKmHelper", "[requestLastOneKm]httpRequestParam == null");
        }

    }
}
