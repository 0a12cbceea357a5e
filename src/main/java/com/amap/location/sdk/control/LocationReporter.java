/*
 * Runs a DataCollector-based reporting worker, switched on by a remote config flag and by the
 * host's pause and resume calls. The constructor registers a ConfigListener with
 * TunnelEnvironment. Whether config arrives, fails to parse or is unavailable, startIfEnabled then
 * runs, and it creates one Worker if reporting is enabled and not paused. The Worker starts the
 * collector and registers a ResponseHandler with ProviderRegistry. Upload data is pulled out
 * through that handler's getData, and upload results come back through its onResponse.
 */
package com.amap.location.sdk.control;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.amap.api.service.ServiceSettings;
import com.amap.location.collection.CollectorConfig;
import com.amap.location.collection.DataCollector;
import com.amap.location.collection.upload.UploadData;
import com.amap.location.common.ConfigStore;
import com.amap.location.common.DeviceInfo;
import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.network.IHttpClient;
import com.amap.location.config.ConfigData;
import com.amap.location.config.TunnelEnvironment;
import com.amap.location.config.callback.ConfigListener;
import com.amap.location.extra.provider.ExtraInfoProvider;
import com.amap.location.extra.provider.ProviderRegistry;

import org.json.JSONObject;

public class LocationReporter {

    /**
     * Starts from ServiceSettings and may be overridden by the switch in the received config.
     */
    private boolean enabled = true;

    /**
     * Volatile because pause and resume write it, while startIfEnabled, which is reached from
     * config listener callbacks, reads it.
     */
    private volatile boolean paused = false;

    private Context context;

    /**
     * Created at most once; until then sendData, pause, resume and stop do nothing.
     */
    private Lifecycle worker;

    private TunnelEnvironment sdkClient;

    /**
     * Both outcomes end in startIfEnabled, so when config is unavailable the ServiceSettings value
     * decides.
     */
    private ConfigListener callback = new ConfigListener() {
        @Override
        public void onConfigUnavailable() {
            startIfEnabled();
        }
        @Override
        public void onConfigReceived(ConfigData config) {
            handleConfig(config);
        }
    };

    public LocationReporter(Context context) {
        this.context = context;
        this.enabled = ServiceSettings.isEnabled();
        sdkClient = TunnelEnvironment.getInstance();
        sdkClient.setListener(callback);
    }

    /**
     * Any parse error, such as non-JSON content or a missing "c" object, leaves enabled unchanged
     * and still tries to start. For example, {"c":{"cs":0}} sets enabled to false, so no worker is
     * created.
     */
    private void handleConfig(ConfigData config) {
        try {
            JSONObject json = new JSONObject(config.getContent());
            // the "cs" switch inside the "c" object turns reporting on or off
            boolean cs = json.getJSONObject("c").getInt("cs") == 1;
            enabled = cs ? true : false;
            startIfEnabled();
        } catch (Exception e) {
            startIfEnabled();
        }
    }

    public static String getVersion() {
        return DataCollector.getVersion();
    }

    /**
     * Order matters here: start launches the collector, then pause registers the ResponseHandler
     * that pulls its data. If paused is true when config arrives, no worker is made, and resume
     * cannot create one later.
     */
    private void startIfEnabled() {
        if (enabled && worker == null && !paused) {
            worker = new Worker();
            worker.start();
            worker.pause();
        }
    }

    public void resume() {
        paused = false;
        if (enabled && worker != null) {
            worker.start();
        }
    }

    public void sendData(JSONObject data) {
        if (worker != null) {
            worker.sendData(data);
        }
    }

    /**
     * Sets paused first so that a config callback arriving afterwards does not create a worker.
     */
    public void pause() {
        paused = true;
        if (worker != null) {
            worker.stop();
        }
    }

    public void stop() {
        if (worker != null) {
            worker.release();
        }
    }

    interface Lifecycle {
        void start();

        void sendData(JSONObject data);

        void pause();

        void stop();

        void release();
    }

    /**
     * reporter, params and response are shared with the inner ResponseHandler. response holds the
     * last batch that was taken, so its upload result can be reported against it.
     */
    class Worker implements Lifecycle {
        DataCollector reporter;
        CollectorConfig params;

        UploadData response;
        IHttpClient httpClient;

        public Worker() {
            httpClient = AsyncHttpClientImpl.getInstance();
            reporter = new DataCollector();
            params = buildParams();
        }

        /**
         * Enables location and collection but turns off extra collection and debug. The tid from
         * DeviceInfo may be empty, in which case sendData can fill it in.
         */
        private CollectorConfig buildParams() {
            CollectorConfig params = new CollectorConfig();
            params.setState(ConfigStore.getState());
            params.setVersion("7.5.19");
            params.setAppSecret(ConfigStore.getAppSecret());
            params.setTid(DeviceInfo.getTid(context));
            params.getLocationOptions().setEnabled(true);
            params.getCollectOptions().setEnabled(true);
            params.getCollectOptions().setExtraEnabled(false);
            params.setDebug(false);
            return params;
        }

        @Override
        public void start() {
            if (params != null && reporter != null) {
                reporter.start(context, params, httpClient);
            }
        }

        /**
         * A tid is only filled in when the current one is empty, and loc_scene defaults to "0".
         * For example, {"tid":"x"} with an empty tid sets tid to "x" and the scene to "0". A null
         * data throws, and the exception is caught and logged.
         */
        @Override
        public void sendData(JSONObject data) {
            try {
                String tid = data.optString("tid");
                String locScene = data.optString("loc_scene", "0");
                if (TextUtils.isEmpty(params.getTid()) && !TextUtils.isEmpty(tid)) {
                    params.setTid(tid);
                }
                params.getLocationOptions().setLocScene(locScene);
            } catch (Exception e) {
                ConsoleLogger.log(e);
            }
        }

        @Override
        public void pause() {
            // hands the collector's pending upload data to the extra info channel
            ProviderRegistry.register(new ResponseHandler());
        }

        @Override
        public void stop() {
            if (reporter != null) {
                reporter.stop();
            }
        }

        @Override
        public void release() {

        }

        class ResponseHandler implements ExtraInfoProvider {

            ResponseHandler() {
            }

            /**
             * Any nonzero "suc" counts as success, and a missing key reads as 0, which counts as
             * failure. The result is applied to whatever getData last stored in response, so
             * getData must run before this.
             */
            @Override
            public void onResponse(JSONObject json) {
                if (json != null) {
                    try {
                        int suc = json.optInt("suc");
                        reporter.onUploadResult(suc != 0, response);
                    } catch (Exception e) {
                        ConsoleLogger.log(e);
                    }
                }
            }

            @Nullable
            @Override
            public byte[] getData() {
                byte[] data = null;
                if (reporter != null) {
                    response = reporter.takeUploadData();
                    if (response != null) {
                        data = response.data;
                    }
                }
                return data;
            }

            @Override
            public String getVersion() {
                return DataCollector.getVersion();
            }
        }
    }
}
