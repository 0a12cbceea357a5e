/*
 * Static helpers that start activities through the shared application context and report failures.
 * startIntent and startComponentIntent both delegate to startIntentWithReport with module type 3
 * and function id 0. A failed start is caught, logged, passed to
 * AdapteResultCollectionUtils.collect together with the current adapter info and the exception
 * message, and then turned into a false return.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

import com.autonavi.amapauto.business.deviceadapter.tools.AdapteResultCollectionUtils;
import com.autonavi.amapauto.utils.Logger;

public class IntentLauncher {
    /**
     * Falls back to defaultInt when str is not a decimal int. For example, "42" gives 42, while
     * "4x" logs and gives defaultInt. Integer.parseInt also throws NumberFormatException for null,
     * so a null str yields defaultInt as well.
     */
    public static int parseIntOrDefault(String str, int defaultInt) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            Logger.e("valueOfInt", "exception:", e);
            return defaultInt;
        }
    }

    public static boolean startIntent(Intent intent) {
        return startIntentWithReport(intent, 3, 0);
    }

    public static boolean startIntentWithReport(Intent intent, int moduleType, int funcId) {
        try {
            Logger.d("startActivity", "intent {?}", intent);
            AppContextHolder.getInstance().getContext().startActivity(intent);
            return true;
        } catch (Exception er) {
            Logger.d("startActivity", "SHOW_NETWORK_SETTING {?}", er);
            AdapteResultCollectionUtils.collect(moduleType, funcId, 2, 0,
                    AdapterInfoProvider.getInstance().getAdapterInfo(), er.getMessage());
            return false;
        }
    }

    public static boolean startComponentIntent(String action, ComponentName componentName, int flag) {
        // setFlags replaces any flags on the new Intent with flag rather than adding to them.
        return startIntentWithReport(new Intent(action).setComponent(componentName).setFlags(flag), 3, 0);
    }
}
