package com.amap.location.config.callback;

import com.amap.location.config.ConfigData;

/**
 * Told once per request what the config server answered.
 */
public interface ConfigListener {
    void onConfigUnavailable();

    void onConfigReceived(ConfigData config);
}
