/*
 * Callback that receives an Intent whenever the network connection changes.
 */
package unnamed;

import android.content.Intent;

public interface ConnectListener {
    void onConnectChange(Intent intent);
}
