/*
 * Loads optional plugins and the "alc" settings from the JSON config, but only outside the main
 * process. Errors are logged and never thrown.
 */
package com.amap.location.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.amap.location.common.log.Logger;
import com.amap.location.icecream.IcecreamManager;

import org.json.JSONObject;

public class PluginLoader {
  public static void loadPlugins(Context context, JSONObject config) {
    if (ProcessUtils.isMainProcess(context)) {
      return;
    }
    try {
      if (config.has("locsdk_plugin")) {
        String icJson = config.optString("locsdk_plugin");
        // The plugin JSON is parsed only when it mentions "list_", so an empty or unrelated value
        // is ignored.
        if (!TextUtils.isEmpty(icJson) && icJson.contains("list_")) {
          IcecreamManager.getInstance().load(context, new JSONObject(icJson));
        }
      }

      if (config.has("alc")) {
        String alcs = config.optString("alc", "");
        if (TextUtils.isEmpty(alcs)) {
          return;
        }
        AlcParser.parse(alcs);
      }
    } catch (Exception e) {
      Logger.logException(e);
    }
  }
}
