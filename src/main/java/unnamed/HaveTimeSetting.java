/*
 * Reports whether the system setting isHaveTime equals 1. If the setting is missing, it logs,
 * reports the exception and defaults to true.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

public class HaveTimeSetting {
    public static boolean hasTimeSetting(Context context) {
        try {
		int result = Settings.System.getInt(context.getContentResolver(), "isHaveTime");
		return (1 == result);
		
	} catch ( Settings.SettingNotFoundException ex ) {
	    NaviLog.error("incall", "getSetting isHaveTime failed to return default value true" );
	    ExceptionReporter.report( ex );
	    return true;
	}

    }
}
