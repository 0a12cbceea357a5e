/*
 * Turns a JSON config plus device and app information into the settings objects used by the
 * location engine and the offline module. createRequestConfig delegates to buildParams, which
 * flattens the JSON into a fixed set of string parameters and a map of leftover "aosextra"
 * entries, then exposes both through an anonymous ProtocolParams. applyConfig copies optional
 * flags from the same kind of JSON onto request options, an SdkConfig and the static
 * ProtocolConfig. buildParams also writes process-wide statics in LocationParams and changes the
 * JSONObject it is given, so callers share that state.
 */
package com.amap.location.sdk.config;

import android.content.Context;

import com.amap.location.common.AppInfo;
import com.amap.location.common.DeviceInfo;
import com.amap.location.common.log.Logger;
import com.amap.location.engine.LocationEngine;
import com.amap.location.offline.OfflineConfig;
import com.amap.location.protocol.ProtocolParams;
import com.amap.location.protocol.config.ProtocolConfig;
import com.amap.location.sdk.fusion.LocationParams;
import com.amap.location.sdk.control.AsyncHttpClientImpl;
import com.amap.location.sdk.net.upload.DataUploader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class RequestConfigs {

  /**
   * Each call builds a fresh ProtocolParams whose values are fixed at this moment; later edits to
   * the JSON do not reach its getters.
   */
  public static LocationEngine.RequestConfig createRequestConfig(JSONObject config) {
    LocationEngine.RequestConfig requestConfig = new LocationEngine.RequestConfig();
    requestConfig.protocolParams = buildParams(config);
    return requestConfig;
  }

  /**
   * Every field is read from DeviceInfo and AppInfo at call time, so repeated calls reflect the
   * current device state. The two provider classes are given by fully qualified name only.
   */
  public static OfflineConfig createOfflineConfig(Context context) {
    OfflineConfig offlineConfig = new OfflineConfig();
    offlineConfig.model = DeviceInfo.getModel();
    offlineConfig.deviceId = DeviceInfo.getImei(context);
    offlineConfig.subscriberId = DeviceInfo.getImsi(context);
    offlineConfig.macAddress = DeviceInfo.getMac(context);
    offlineConfig.packageName = AppInfo.getPackageName();
    offlineConfig.sdkVersion = "7.5.19";
    offlineConfig.appVersion = AppInfo.getAppVersion();
    offlineConfig.providerClassNames = new String[]{"com.amap.location.offline.flp.LocationProvider",
        "com.amap.location.offline.nlp.LocationProvider"};
    offlineConfig.providersEnabled = true;
    // Offline data goes out through the same DataUploader that LogManager uses, on channel 4 here
    // and 104 there.
    offlineConfig.uploadListener = new OfflineConfig.UploadListener() {
      @Override
      public void onUpload(byte[] data) {
        DataUploader.uploadBytes(4, data);
      }
    };
    offlineConfig.httpClient = AsyncHttpClientImpl.getInstance();
    return offlineConfig;
  }

  /**
   * Each key is applied only when present, and absent keys leave the target untouched. "multi" and
   * "reversegeo" become true only for the exact string "1", so "true" turns them off. The three
   * boolean keys use getBoolean and throw on values such as "yes".
   */
  public static void applyConfig(JSONObject config, LocationEngine.RequestOptions locationParams, SdkConfig sdkConfig) {
    try {
      if (hasKey(config, "multi")) {
        boolean multi = "1".equals(config.getString("multi"));
        locationParams.multi = multi;
      }

      if (hasKey(config, "reversegeo")) {
        boolean geo = "1".equals(config.getString("reversegeo"));
        locationParams.reverseGeo = geo;
      }

      // Only ever sets the process-wide static to true; a value of 0 leaves an earlier true in
      // place.
      if (hasKey(config, "isoverseas")) {
        if (config.optInt("isoverseas", 0) == 1) {
          ProtocolConfig.overseas = true;
        }
      }

      if (hasKey(config, "cacheEnable")) {
        boolean cacheEnabled = config.getBoolean("cacheEnable");
        sdkConfig.setCacheEnabled(cacheEnabled);
      }

      if (hasKey(config, "wifiScanEnabledOnColdBootFirstRequest")) {
        boolean scanOnColdBootFirst = config.getBoolean("wifiScanEnabledOnColdBootFirstRequest");
        sdkConfig.setWifiScanOnColdBootFirst(scanOnColdBootFirst);
      }

      if (hasKey(config, "wifiScanEnable")) {
        boolean scanEnabled = config.getBoolean("wifiScanEnable");
        sdkConfig.setWifiScanEnabled(scanEnabled);
      }
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  /**
   * Null-safe presence check; a key explicitly set to JSON null still counts as present.
   */
  private static boolean hasKey(JSONObject json, String key) {
    return json != null && json.has(key);
  }

  private static ProtocolParams buildParams(JSONObject config) {
    // Both maps are captured by the returned anonymous class. paramsMap is filled only by the
    // block of puts at the end of the try, so an exception before it leaves every getter returning
    // null. For example, a null config makes optString throw. aosExtraMap may already be partly
    // filled at that point.
    final Map<String, String> paramsMap = new HashMap(100);
    final Map<String, String> aosExtraMap = new HashMap(100);
    String tid = "", stepid = "Unknown", appKey = "";
    try {
      String[] diKeys = new String[]{"p", "v", "e", "d", "c", "u", "u2", "u3"};
      String[] other = new String[]{"channel", "cifa", "from"};
      // A session in the config wins over the one kept in SessionInfo.
      String session = hasKey(config, "session") ? config.getString("session") : SessionInfo.getSessionId();
      String spm = SessionInfo.getSpm();
      if (hasKey(config, "stepid")) {
        stepid = config.getString("stepid");
      }
      if (hasKey(config, "tid")) {
        tid = config.getString("tid");
      }

      // Example: {"diu":"a","aosextra":{"diu":"b","tid":"t","k":"v"}} moves "diu" into config,
      // replacing "a" with "b", and leaves aosExtraMap as {tid=t, k=v}.
      if (hasKey(config, "aosextra")) {
        JSONObject aosExtra = config.getJSONObject("aosextra");
        // move the "di*" device fields up into the main config
        for (String key : diKeys) {
          key = "di" + key;
          if (hasKey(aosExtra, key)) {
            config.put(key, aosExtra.get(key));
            aosExtra.remove(key);
          }
        }

        // tid and appkey are not moved out, so they remain in aosExtraMap as well as being read
        // below.
        for (String key : other) {
          if (hasKey(aosExtra, key)) {
            config.put(key, aosExtra.get(key));
            aosExtra.remove(key);
          }
        }

        // Every remaining entry is copied as a string, and getString turns numbers or booleans
        // into their text form.
        Iterator iterator = aosExtra.keys();
        while (iterator != null && iterator.hasNext()) {
          String key = (String) iterator.next();
          aosExtraMap.put(key, aosExtra.getString(key));
        }
        // A tid inside aosextra overrides the top-level one read earlier.
        if (aosExtra.has("tid")) {
          tid = aosExtra.optString("tid");
        }
        appKey = aosExtra.optString("appkey");
      }
      // These reads happen after the moves above, so values from aosextra win. A missing key
      // yields "" rather than null.
      String diup = config.optString("dip");
      String divb = config.optString("div");
      String dibv = "";
      String die = config.optString("die");
      String did = config.optString("did");
      String dic = config.optString("dic");
      String diu = config.optString("diu");
      String diu2 = config.optString("diu2");
      String diu3 = config.optString("diu3");
      String channel = config.optString("channel");
      String cifa = config.optString("cifa");
      String from = config.optString("from");
      // dibv is never moved out of aosextra and stays "" unless given at the top level.
      if (config.has("dibv")) {
        dibv = config.optString("dibv");
      }
      // When loc_scene is absent, the value stored by an earlier call is reused, because the
      // static is updated whenever the key is present.
      String loc_scene = LocationParams.AMAP_LOC_SCENE;
      if (config.has("loc_scene")) {
        loc_scene = config.optString("loc_scene", "0");
        LocationParams.AMAP_LOC_SCENE = loc_scene;
      }
      // drive_mode only updates the static and is not put into paramsMap.
      if (config.has("drive_mode")) {
        LocationParams.AMAP_DRIVE_MODE = config.optString("drive_mode", "-1");
      }
      String adiu = config.optString("adiu");
      String autodiv = config.optString("autodiv");
      paramsMap.put("session", session);
      paramsMap.put("spm", spm);
      paramsMap.put("dip", diup);
      paramsMap.put("div", divb);
      paramsMap.put("dibv", dibv);
      paramsMap.put("die", die);
      paramsMap.put("did", did);
      paramsMap.put("dic", dic);
      paramsMap.put("diu", diu);
      paramsMap.put("diu2", diu2);
      paramsMap.put("diu3", diu3);
      paramsMap.put("channel", channel);
      paramsMap.put("cifa", cifa);
      paramsMap.put("from", from);
      paramsMap.put("tid", tid);
      paramsMap.put("stepid", stepid);
      paramsMap.put("appkey", appKey);
      paramsMap.put("loc_scene", loc_scene);
      paramsMap.put("adiu", adiu);
      paramsMap.put("autodiv", autodiv);
    } catch (Exception e) {
      Logger.logException(e);
    }
    // Encryption goes straight to Crypto, and every other method reads the maps captured above.
    return new ProtocolParams() {
      @Override
      public String getSession() {
        return paramsMap.get("session");
      }

      @Override
      public String encrypt(String src) {
        return Crypto.encrypt(src);
      }

      @Override
      public byte[] encrypt(byte[] src) {
        return Crypto.encrypt(src);
      }

      @Override
      public String getSpm() {
        return paramsMap.get("spm");
      }

      @Override
      public String getDip() {
        return paramsMap.get("dip");
      }

      @Override
      public String getDiv() {
        return paramsMap.get("div");
      }

      @Override
      public String getAutodiv() {
        return paramsMap.get("autodiv");
      }

      @Override
      public String getAdiu() {
        return paramsMap.get("adiu");
      }

      @Override
      public String getDibv() {
        return paramsMap.get("dibv");
      }

      @Override
      public String getDie() {
        return paramsMap.get("die");
      }

      @Override
      public String getDid() {
        return paramsMap.get("did");
      }

      @Override
      public String getDic() {
        return paramsMap.get("dic");
      }

      @Override
      public String getDiu() {
        return paramsMap.get("diu");
      }

      @Override
      public String getDiu2() {
        return paramsMap.get("diu2");
      }

      @Override
      public String getDiu3() {
        return paramsMap.get("diu3");
      }

      @Override
      public String getChannel() {
        return paramsMap.get("channel");
      }

      @Override
      public String getCifa() {
        return paramsMap.get("cifa");
      }

      @Override
      public String getFrom() {
        return paramsMap.get("from");
      }

      @Override
      public String getTid() {
        return paramsMap.get("tid");
      }

      @Override
      public String getStepId() {
        return paramsMap.get("stepid");
      }

      @Override
      public String getAppKey() {
        return paramsMap.get("appkey");
      }

      @Override
      public String getLocScene() {
        return paramsMap.get("loc_scene");
      }

      @Override
      public Map<String, String> getAosExtra() {
        return aosExtraMap;
      }
    };
  }
}
