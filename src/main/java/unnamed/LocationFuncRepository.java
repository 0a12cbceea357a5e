/*
 * Provides a one-entry array of dead-reckoning position providers, whose single implementation
 * turns an Android Location into a LocDrPos.
 */
package unnamed;

import android.location.Location;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.location.LocationModuleFuncGroup;
import com.autonavi.amapauto.business.utils.LocationUtils;
import com.autonavi.amapauto.location.model.LocDrPos;

public class LocationFuncRepository {
    public static final LocationModuleFuncGroup.DrPosProvider[] locationFuncs =
            new LocationModuleFuncGroup.DrPosProvider[] {
                    new LocationModuleFuncGroup.DrPosProvider() {
                        @Override

                        public LocDrPos getDrPos(Location location) {
                            // The Location is passed on unchecked, so the whole conversion and any
                            // handling of null are left to LocationUtils.
                            return LocationUtils.getLocationInfo(location);
                        }
                    }
            };
}
