/*
 * Tracks, per client package name, the version string each client reports and the model-version
 * map it sends along. saveClientVersion puts the version into a static map and writes the whole
 * map back to shared preferences as one JSON object. getClientVersions reloads that JSON into the
 * map whenever the map is empty. Model-version maps are kept only in a static map, and on save
 * they are compared with ModelVersionRegistry's table and the differences are logged.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientVersionManager {

    /**
     * Package name to reported version string; this same map object is returned by
     * getClientVersions and mutated in place by saveClientVersion.
     */
    private static Map<String, String> clientVersions = new HashMap<>();

    /**
     * Package name to the client's own model-name-to-version map, filled only by
     * saveClientVersion.
     */
    private static Map<String, Map<String, Integer>> packageModelVersions = new HashMap<>();

    /**
     * Returns -1 when either the package or the model name has no entry, so callers cannot tell
     * which one was missing.
     */
    public static int getModelVersion(String packageName, String modelName) {
        int version = -1;
        Map<String, Integer> map = packageModelVersions.get(packageName);
        if (map != null) {
            Integer v = map.get(modelName);
            if (v != null) {
                version = v;
            }
        }
        return version;
    }

    public static Map<String, String> getClientVersions() {
        // The cache counts as loaded only when non-empty, so while the stored JSON is empty, every
        // call reads preferences again.
        if ((clientVersions != null) && (clientVersions.size() > 0)) {
            return clientVersions;
        }
        String json = new SharedPreferencesUtil("protocol_client_version").getString("key_clientverion", "");
        if (TextUtils.isEmpty(json)) {
            Log.i("[Protocol] VersionUtil", "getClientVersion isEmpty");
            // Returns the live empty map rather than a new one, so saveClientVersion's put still
            // lands in the cache.
            return clientVersions;
        }
        try {
            JSONObject versionsJson = new JSONObject(json);
            Iterator<String> keys = versionsJson.keys();
            String key;
            while (keys.hasNext()) {
                key = String.valueOf(keys.next());
                Logger.d("ProtocolAPIControl", "clientVersion key = {?}", key);
                Log.i("[Protocol] VersionUtil", "clientVersion key = " + key);
                // Empty keys are skipped; optString turns non-string JSON values into their string
                // form.
                if ((!TextUtils.isEmpty(key)) && (null != clientVersions)) {
                    clientVersions.put(key, versionsJson.optString(key));
                }
            }
        } catch (JSONException e) {
            // Keys parsed before the failure stay in the cache.
            ExceptionReporter.report(e);
        }
        return clientVersions;
    }

    public static void saveClientVersion(String packagename, String clientversion, Map<String, Integer> modelVersions) {
        Log.i("[Protocol] VersionUtil", "saveClientVersion, packagename=" + packagename + ",clientversion=" + clientversion);
        // The full map is serialized after the put, so the preference value always overwrites
        // every package's version at once.
        getClientVersions().put(packagename, clientversion);
        JSONObject versionsJson = new JSONObject(clientVersions);
        new SharedPreferencesUtil("protocol_client_version").put("key_clientverion", versionsJson.toString());
        Log.i("[Protocol] VersionUtil", "saveClientVersion, preferencesUtil.put:key_clientverion=" + versionsJson.toString());

        // add model versions
        if (modelVersions != null) {
            // save model versions for every single client
            packageModelVersions.put(packagename, modelVersions);

            // log model version different or not
            Logger.d("[Protocol] VersionUtil", "client apk:{?}", packagename);
            Log.i("[Protocol] VersionUtil", "client apk:" + packagename);
            logModelVersionDiff(modelVersions, ModelVersionRegistry.getModelVersions());
        }
    }

    private static void logModelVersionDiff(Map<String, Integer> clientModels, Map<String, Integer> serviceModels) {
        StringBuilder sb = new StringBuilder();
        // Client models missing from the service table print as null, e.g. client {A:1,B:2}
        // against service {A:1,C:0} yields "[B:2|null], ".
        for (Map.Entry e : clientModels.entrySet()) {
            Integer serviceVersion = serviceModels.get(e.getKey());
            String diff = String.format(Locale.getDefault(), "%s:%d|%d", e.getKey(), e.getValue(), serviceVersion);
            if ((serviceVersion == null) ||
                    ((int) e.getValue() != serviceVersion)) {
                sb.append('[').append(diff).append("], ");
            }
        }

        // Second pass adds service-only models, continuing the example with "[C:null|0], "; models
        // equal on both sides never appear.
        for (Map.Entry e : serviceModels.entrySet()) {
            Integer clientVersion = clientModels.get(e.getKey());
            if (clientVersion == null) {
                String diff = String.format(Locale.getDefault(), "%s:%d|%d", e.getKey(), clientVersion, e.getValue());
                sb.append('[').append(diff).append("], ");
            }
        }
        Logger.d("[Protocol] VersionUtil", "diff model, format:[modelName:clientVersion|serviceVersion]");
        Logger.d("[Protocol] VersionUtil", "diff model, {?}", sb.toString());
    }

    /**
     * Plain prefix test on the cached string: "3.10.0" matches, "30.1" does not. Reads the cache
     * without loading preferences first.
     */
    public static boolean isMajorVersionThree(String packagename) {
        String version = clientVersions.get(packagename);
        return (version != null) && version.startsWith("3.");
    }

    private static int parseVersionNumber(String versionName) {
        try {
            int end = versionName.lastIndexOf(".");
            String subString = versionName.substring(0, end);
            subString = subString.replace(".", "");
            return Integer.parseInt(subString);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean hasModelVersion(String packagename, String modeName) {
        // a client without registered model versions is treated as supporting every model
        boolean supported = false;
        // Only checks that the name is present in the client's own map; the version number and
        // ModelVersionRegistry are not consulted.
        Map<String, Integer> serviceModels = packageModelVersions.get(packagename);
        if (serviceModels == null || serviceModels.isEmpty() || serviceModels.containsKey(modeName)) {
            supported = true;
        }
        return supported;
    }
}
