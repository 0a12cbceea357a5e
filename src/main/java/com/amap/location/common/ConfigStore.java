/*
 * Holds process-wide settings in static volatile fields: a byte state that starts at -1 and four
 * strings that start as null. Each field has a plain getter and setter with no validation, so
 * readers see the latest write, but a read followed by a write is not atomic.
 */
package com.amap.location.common;

public class ConfigStore {

  /**
   * Stays -1 until setState is first called.
   */
  private static volatile byte state = -1;

  private static volatile String appKey = null;

  private static volatile String appSecret = null;

  private static volatile String appId = null;

  private static volatile String channel = null;

  public static byte getState() {
    return state;
  }

  public static void setState(byte s) {
    state = s;
  }


  public static void setAppKey(String appKey) {
    ConfigStore.appKey = appKey;
  }

  public static String getAppKey() {
    return appKey;
  }

  public static void setAppSecret(String appSecret) {
    ConfigStore.appSecret = appSecret;
  }

  public static String getAppSecret() {
    return appSecret;
  }

  public static void setAppId(String appId) {
    ConfigStore.appId = appId;
  }

  public static String getAppId() {
    return appId;
  }

  public static void setChannel(String channel) {
    ConfigStore.channel = channel;
  }

  public static String getChannel() {
    return channel;
  }
}
