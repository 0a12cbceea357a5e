/*
 * Receives each mobile SignalStrength update; NetworkManager forwards telephony callbacks through
 * it.
 */
package unnamed;

import android.telephony.SignalStrength;

public interface SignalStrengthListener {
    void onSignalStrengthChanged(SignalStrength s);
}
