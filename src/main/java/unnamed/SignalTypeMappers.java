/*
 * Thirteen per-device rules assign a satellite PRN to a constellation constant from fixed PRN
 * ranges, selected by array index. Ten of them split only between GPS and BEIDOU and return GPS
 * for anything outside their BEIDOU range, negatives included. Indexes 4, 10 and 12 can return
 * GLONASS, and only 10 and 12 can return OTHER.
 */
package unnamed;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.location.LocationModuleFuncGroup;

public class SignalTypeMappers
{
    public static final LocationModuleFuncGroup.SatelliteTypeQuery[] signalTypeFuncs = {new LocationModuleFuncGroup.SatelliteTypeQuery() {
        @Override
        public int getSatelliteType(int prn) {
            // PRN 101 and above is BEIDOU; 100 itself is GPS.
            return prn > 100 ? ConstellationType.BEIDOU : ConstellationType.GPS;
        }
    }, new LocationModuleFuncGroup.SatelliteTypeQuery() {
        @Override
        public int getSatelliteType(int prn) {
            // PRNs 201 to 299 are BEIDOU, the range that ChannelIdMappers index 0 shifts down by
            // 200.
            return (prn <= 200 || prn >= 300) ? ConstellationType.GPS : ConstellationType.BEIDOU;
        }
    }, new LocationModuleFuncGroup.SatelliteTypeQuery() {
        @Override
        public int getSatelliteType(int prn) {
            return (prn <= 200 || prn >= 231) ? ConstellationType.GPS : ConstellationType.BEIDOU;
        }
    }, new LocationModuleFuncGroup.SatelliteTypeQuery() {
        @Override
        public int getSatelliteType(int prn) {
            // PRN 160 and above is BEIDOU, the range that ChannelIdMappers index 1 shifts by 160.
            return prn < 160 ? ConstellationType.GPS : ConstellationType.BEIDOU;
        }
    }, new LocationModuleFuncGroup.SatelliteTypeQuery() {
        @Override
        public int getSatelliteType(int prn) {
            // PRNs 160 to 190 and 200 upward are BEIDOU; of the rest, 65 to 96 is GLONASS and
            // everything else, 191 to 199 included, is GPS.
            return ((prn < 160 || prn > 190) && prn < 200) ? (prn < 65 || prn > 96) ? ConstellationType.GPS : ConstellationType.GLONASS : ConstellationType.BEIDOU;
        }
    }, new LocationModuleFuncGroup.SatelliteTypeQuery() {
        @Override
        public int getSatelliteType(int prn) {
            // There are two BEIDOU bands, 201 to 237 and 401 to 437; 300 or 400 stays GPS.
            if ((prn <= 200 || prn > 237) && (prn <= 400 || prn > 437)) {
                return ConstellationType.GPS;
            }
            return ConstellationType.BEIDOU;
        }
    }, new LocationModuleFuncGroup.SatelliteTypeQuery() {
        @Override
        public int getSatelliteType(int prn) {
            // PRNs 0 to 40 inclusive are BEIDOU, so PRN 0 counts as BEIDOU; index 7 repeats this
            // rule.
            return (prn < 0 || prn > 40) ? ConstellationType.GPS : ConstellationType.BEIDOU;
        }
    }, new LocationModuleFuncGroup.SatelliteTypeQuery() {
        @Override
        public int getSatelliteType(int prn) {
            return (prn < 0 || prn > 40) ? ConstellationType.GPS : ConstellationType.BEIDOU;
        }
    }, new LocationModuleFuncGroup.SatelliteTypeQuery() {
        @Override
        public int getSatelliteType(int prn) {
            return prn < 150 ? ConstellationType.GPS : ConstellationType.BEIDOU;
        }
    }, new LocationModuleFuncGroup.SatelliteTypeQuery() {
        @Override
        public int getSatelliteType(int prn) {
            return (prn < 201 || prn > 237) ? ConstellationType.GPS : ConstellationType.BEIDOU;
        }
    }, new LocationModuleFuncGroup.SatelliteTypeQuery() {
        @Override
        public int getSatelliteType(int prn) {
            // PRNs 1 to 64 are GPS, 65 to 90 GLONASS and 159 to 163 BEIDOU; zero, negatives and
            // all other values, such as 100, are OTHER.
            return (prn <= 0 || prn > 64) ? (prn <= 64 || prn > 90) ? (prn < 159 || prn > 163) ? ConstellationType.OTHER : ConstellationType.BEIDOU : ConstellationType.GLONASS : ConstellationType.GPS;
        }
    }, new LocationModuleFuncGroup.SatelliteTypeQuery() {
        @Override
        public int getSatelliteType(int prn) {
            return (prn <= 160 || prn >= 198) ? ConstellationType.GPS : ConstellationType.BEIDOU;
        }
    }, new LocationModuleFuncGroup.SatelliteTypeQuery() {
        @Override
        public int getSatelliteType(int prn) {
            // Like index 10 but with narrower bands: 1 to 32 GPS, 65 to 96 GLONASS, 201 to 232
            // BEIDOU; 33 to 64 falls through to OTHER.
            return (prn <= 0 || prn > 32) ? (prn <= 64 || prn > 96) ? (prn <= 200 || prn > 232) ? ConstellationType.OTHER : ConstellationType.BEIDOU : ConstellationType.GLONASS : ConstellationType.GPS;
        }
    }};
}
