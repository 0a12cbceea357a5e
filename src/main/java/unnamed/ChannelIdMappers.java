/*
 * Five device-specific rules turn a raw satellite PRN into a channel number. Each subtracts a
 * fixed offset inside set PRN ranges and returns other values unchanged, and each rule is
 * reachable only by its array index.
 */
package unnamed;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.location.LocationModuleFuncGroup;

public class ChannelIdMappers
{
    public static final LocationModuleFuncGroup.SatellitePrnQuery[] channelIdFuncs = {new LocationModuleFuncGroup.SatellitePrnQuery() {
        @Override
        public int getSatellitePrn(int prn) {
            // PRNs 201 to 299 lose 200, so 205 becomes 5; 200 and 300 pass through.
            return (prn <= 200 || prn >= 300) ? prn : prn - 200;
        }
    }, new LocationModuleFuncGroup.SatellitePrnQuery() {
        @Override
        public int getSatellitePrn(int prn) {
            return prn < 160 ? prn : prn - 160;
        }
    }, new LocationModuleFuncGroup.SatellitePrnQuery() {
        @Override
        public int getSatellitePrn(int prn) {
            // PRNs 160 to 190 lose 160; 200 and up lose 169, so 201 gives 32; 97 to 159 lose 32,
            // so 100 gives 68; the rest, including 191 to 199, pass through.
            return (prn < 160 || prn > 190) ? prn >= 200 ? prn - 169 : (prn < 97 || prn > 160) ? prn : prn - 32 : prn - 160;
        }
    }, new LocationModuleFuncGroup.SatellitePrnQuery() {
        @Override
        public int getSatellitePrn(int prn) {
            return (prn <= 200 || prn > 237) ? prn : prn - 200;
        }
    }, new LocationModuleFuncGroup.SatellitePrnQuery() {
        @Override
        public int getSatellitePrn(int prn) {
            // This is the same mapping as index 2.
            return (prn < 160 || prn > 190) ? prn >= 200 ? prn - 169 : (prn < 97 || prn > 160) ? prn : prn - 32 : prn - 160;
        }
    }};
}
