/*
 * Converts a raw satellite SNR into a display integer by classifying the PRN, adding that system's
 * offset and rounding.
 */
package unnamed;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.location.LocationModuleFuncGroup;
import com.autonavi.amapauto.utils.Logger;

public class SnrForShowFuncs
{
    public static final LocationModuleFuncGroup.SnrCalculator[] snrForShowFuncs = {new LocationModuleFuncGroup.SnrCalculator() {
        @Override
        public int calculate(int prn, float snr) {
            int snrData;
            // The branches below compare against the literals 0 to 3, so the result depends on the
            // numeric values of the ConstellationType constants.
            int systemType = getSatelliteSystem(prn);
            // Display SNR is the rounded raw SNR plus a per-system offset
            if (systemType == 0) {
                // Math.round rounds halves up, so snr 30.5 gives round(33.5) = 34.
                snrData = Math.round(snr + 3.0f);
            } else if (systemType == 1) {
                snrData = Math.round(snr + 6.0f);
            } else if (systemType == 2) {
                snrData = Math.round(snr + 3.0f);
            } else if (systemType != 3) {
                // Any system code outside 0 to 3 displays 0, whatever the raw SNR.
                snrData = 0;
            } else {
                snrData = Math.round(snr + 6.0f);
            }
            Logger.d("SNRForShowFuncRepository", "getSNRForShow prn:{?}, snr:{?}, roundSnr:{?}, snrData:{?}", Integer.valueOf(prn), Float.valueOf(snr), Integer.valueOf(Math.round(snr)), Integer.valueOf(snrData));
            return snrData;
        }
    }};

    public static int getSatelliteSystem(int prn) {
        if (prn > 0 && prn <= 64) {
            return ConstellationType.GPS;
        }
        if (prn > 64 && prn <= 90) {
            return ConstellationType.GLONASS;
        }
        if (prn > 90 && prn <= 160) {
            return ConstellationType.OTHER;
        }
        // Zero, negative PRNs and anything above 160 all land here.
        return ConstellationType.BEIDOU;
    }
}
