/*
 * Fetches the cloud config once per setListener call. The singleton builds a JSON body with the
 * app's package name and version, posts it asynchronously to the config server address, and
 * reports the outcome to the given listener. When no config address is set, the listener gets
 * onConfigUnavailable at once on the calling thread. Otherwise the answer arrives later through
 * the async HTTP client's callback.
 */
package com.amap.location.config;

import com.amap.location.common.AppInfo;
import com.amap.location.common.network.HttpRequest;
import com.amap.location.common.network.HttpResponse;
import com.amap.location.common.network.ServerAddress;
import com.amap.location.config.callback.ConfigListener;
import com.amap.location.sdk.control.AsyncHttpClientImpl;
import com.amap.location.sdk.control.IAsyncHttpCallback;

import java.nio.charset.StandardCharsets;

/**
 * The cloud config channel: setting a listener asks the config server (ServerAddress CONFIG) with
 * {"pkg", "version"}; a 200 answer is the config, anything else (or no server) is "unavailable".
 */
public class TunnelEnvironment {
    private static final TunnelEnvironment instance = new TunnelEnvironment();

    public static TunnelEnvironment getInstance() {
        return instance;
    }

    public void setListener(final ConfigListener listener) {
        // A null listener is ignored, so no request is sent.
        if (listener == null) {
            return;
        }
        String url = ServerAddress.get(ServerAddress.CONFIG);
        if (url == null) {
            listener.onConfigUnavailable();
            return;
        }
        HttpRequest request = new HttpRequest();
        request.url = url;
        java.util.Map<String, String> ask = new java.util.HashMap<String, String>();
        ask.put("pkg", AppInfo.getPackageName());
        ask.put("version", AppInfo.getAppVersion());
        request.body = new org.json.JSONObject(ask).toString().getBytes(StandardCharsets.UTF_8);
        AsyncHttpClientImpl.getInstance().postAsync(request, new IAsyncHttpCallback() {
            @Override
            public void onResponse(HttpResponse response, HttpRequest req) {
                // Only status 200 with a non-null body counts as config. A null response, any
                // other status (even another 2xx) or a missing body all report unavailable.
                if (response != null && response.statusCode == 200 && response.body != null) {
                    // The body is decoded as UTF-8 text and handed over unparsed.
                    listener.onConfigReceived(new ConfigData(new String(response.body, StandardCharsets.UTF_8)));
                } else {
                    listener.onConfigUnavailable();
                }
            }
        });
    }
}
