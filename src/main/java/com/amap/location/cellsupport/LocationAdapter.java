/*
 * Bridges engine configuration and optionally registered providers to the protocol layer.
 * toProtocolParams wraps a ClientConfig as ProtocolParams whose getters read the config fields on
 * each call. The static helpers look up ProviderRegistry at call time. When nothing is registered,
 * they do nothing or return null or a default.
 */
package com.amap.location.cellsupport;

import android.support.annotation.Nullable;

import com.amap.location.common.network.IAsyncHttpClient;
import com.amap.location.engine.ClientConfig;
import com.amap.location.engine.provider.ByteSink;
import com.amap.location.engine.provider.ExtraInfoProvider;
import com.amap.location.engine.provider.ProviderRegistry;
import com.amap.location.engine.provider.SdkSettings;
import com.amap.location.protocol.ProtocolParams;

import org.json.JSONObject;

public class LocationAdapter {

  public static ProtocolParams toProtocolParams(final ClientConfig config) {
    return new ProtocolParams() {
      @Override
      public String getProductName() {
        return config.productName;
      }

      @Override
      public String getProductVersion() {
        return config.productVersion;
      }

      @Override
      public String getLicense() {
        return config.license;
      }

      @Override
      public String getDeviceId() {
        return config.deviceId;
      }

      @Override
      public String getSessionId() {
        // The session id is not part of the config. It comes from the extra-info provider on every
        // call and is null when none is registered.
        return LocationAdapter.getSessionId();
      }

      @Override
      public String getChannel() {
        return config.channel;
      }

      @Override
      public String getUserId() {
        return config.userId;
      }

      @Override
      public boolean isDebugEnabled() {
        return config.debugEnabled;
      }

      @Override
      public boolean isEncryptEnabled() {
        return config.encryptEnabled;
      }

      @Override
      public IAsyncHttpClient getHttpClient() {
        return config.httpClient;
      }

      @Override
      public boolean isOfflineEnabled() {
        return config.offlineEnabled;
      }


    };
  }

  public static String getSessionId() {
    ExtraInfoProvider provider = ProviderRegistry.getExtraInfoProvider();
    return provider != null ? provider.getSessionId() : null;
  }

  /**
   * With no provider registered, the JSON object is left untouched.
   */
  public static void appendJson(JSONObject jsonObject) {
    ExtraInfoProvider provider = ProviderRegistry.getExtraInfoProvider();
    if (provider != null) {
      provider.appendJson(jsonObject);
    }
  }

  /**
   * With no ByteSink registered, the bytes are silently discarded.
   */
  public static void appendBytes(byte[] bytes) {
    ByteSink sink = ProviderRegistry.getByteSink();
    if (sink != null) {
      sink.appendBytes(bytes);
    }
  }

  @Nullable
  public static byte[] getBytes(boolean filterUsed) {
    byte[] bytes = null;
    if (!filterUsed) {
      ExtraInfoProvider provider = ProviderRegistry.getExtraInfoProvider();
      if (provider != null) {
        bytes = provider.getBytes();
      }
    }
    return bytes;
  }

  public static int getConfigValue() {
    // 3 is returned when no SdkSettings are registered. Otherwise the settings' check-country flag
    // is passed through unchanged.
    int checkCountryFlag = 3;
    SdkSettings settings = ProviderRegistry.getSdkSettings();
    if (settings != null) {
      checkCountryFlag = settings.getCheckCountryFlag();
    }
    return checkCountryFlag;
  }
}
