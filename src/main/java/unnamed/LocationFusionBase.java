/*
 * Accepts every location update request and does nothing, so a fusion provider gets updates only
 * where a subclass overrides requestLocationUpdates.
 */
package unnamed;

import android.content.Context;
import android.location.LocationListener;

public class LocationFusionBase extends LocationProviderBase {
    public LocationFusionBase(Context context) {
        super(context);
    }

    @Override
    protected void requestLocationUpdates(int type, long minTime, float minDistance, LocationListener listener) {
    }
}
