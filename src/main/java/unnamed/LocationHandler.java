/*
 * Runs on the main looper and turns message codes into actions on the owning provider. Code 241
 * clears the owner's fixing flag and reports a GPS failure to each non-null status listener. Code
 * 242 reports a good location to them. Code 243, only while the flag is clear, sets the flag, sets
 * the provider mask to 1 and requests updates again with the owner's interval and distance. Code
 * 240 and any other code do nothing. The owner's listener set is locked while it is walked.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.amapauto.service.Locator;

class LocationHandler extends Handler {
    final LocationProviderBase owner;

    LocationHandler(LocationProviderBase owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 241:
                this.owner.gpsFixing = false;
                synchronized (this.owner.statusListeners) {
                    for (LocationStatusListener<Locator.Status> listener : this.owner.statusListeners) {
                        if (listener != null) {
                            listener.notifyStatus(Locator.Status.ON_LOCATION_GPS_FAIl);
                        }
                    }
                }
                return;
            case 242:
                synchronized (this.owner.statusListeners) {
                    for (LocationStatusListener<Locator.Status> listener : this.owner.statusListeners) {
                        if (listener != null) {
                            listener.notifyStatus(Locator.Status.ON_LOCATION_OK);
                        }
                    }
                }
                return;
            case 243:
                // onLocationChanged posts 243 for every GPS fix, so this flag limits the new
                // request to the first such fix until a 241 clears it.
                if (!this.owner.gpsFixing) {
                    this.owner.gpsFixing = true;
                    this.owner.providerMask = 1;
                    LocationProviderBase locationProviderBase = this.owner;
                    locationProviderBase.requestLocationUpdates(locationProviderBase.providerMask, this.owner.interval, this.owner.minDistance, this.owner);
                    return;
                }
                return;
            case 240:
                return;
            default:
                return;
        }
    }
}
